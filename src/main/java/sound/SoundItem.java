/*
 * Holds a row's name and path, both fixed at construction, and two flags that the adapter and its
 * listener change and that each bind reads.
 */
package sound;

/** One audio row. checked = the saved choice, selected = now playing. */
public class SoundItem {
    private final String name;
    private final String path;
    private boolean checked;
    private boolean selected;

    /**
     * Both flags start false, so a new row is neither chosen nor playing.
     */
    public SoundItem(String name, String path) {
        this.name = name;
        this.path = path;
    }

    public String getName() {
        return name;
    }

    public String getPath() {
        return path;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
