package model;

/**
 * One entry of Home's colour, font and background lists: an id, an optional resource id (0 for
 * fonts) and the selection flag.
 */
public class FontItem {
    private final int id;
    private final int resId;
    private boolean selected;

    public FontItem(int id, int resId, boolean selected) {
        this.id = id;
        this.resId = resId;
        this.selected = selected;
    }

    public FontItem(int id, boolean selected) {
        this(id, 0, selected);
    }

    public int getId() {
        return id;
    }

    public int getResId() {
        return resId;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
