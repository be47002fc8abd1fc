/*
 * Backs lookups with a HashMap: get returns null for an unknown id, and put with an existing id
 * replaces the earlier entry.
 */
package storage;

import java.util.HashMap;
import java.util.Map;

/** Query info by ad unit id. */
public class QueryInfoStore<T> {
    private final Map<String, T> items = new HashMap<>();

    public T get(String adUnitId) {
        return items.get(adUnitId);
    }

    public void put(String adUnitId, T item) {
        items.put(adUnitId, item);
    }
}
