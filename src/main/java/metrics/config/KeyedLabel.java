/*
 * Plain mutable pair of an integer id and a text label.
 */
package metrics.config;

public class KeyedLabel {
    public int id;
    public String label;

    public KeyedLabel(int id, String label) {
        this.id = id;
        this.label = label;
    }
}
