/*
 * Plain mutable record of a text, an integer count and a long timestamp.
 */
package metrics.config;

public class LogEntry {
    public String text;
    public int count;
    public long timestamp;

    public LogEntry(String text, int count, long timestamp) {
        this.text = text;
        this.count = count;
        this.timestamp = timestamp;
    }
}
