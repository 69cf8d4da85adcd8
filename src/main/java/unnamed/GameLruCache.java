/*
 * A bounded least-recently-used cache over an access-ordered LinkedHashMap; every method
 * synchronizes on the cache.
 */
package unnamed;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

/** At most maxSize entries; get and put make an entry the newest, the eldest goes first. */
public class GameLruCache<K, V> {
    private final int maxSize;
    private final LinkedHashMap<K, V> map;

    public GameLruCache(final int maxSize) {
        this.maxSize = maxSize;
        // Access order (true) makes get, not just put, move an entry to the end.
        this.map = new LinkedHashMap<K, V>(16, 0.75f, true) {
            @Override
            protected boolean removeEldestEntry(Map.Entry<K, V> eldest) {
                // With maxSize 3, putting a fourth key drops the least recently used one.
                return size() > maxSize;
            }
        };
    }

    public synchronized void put(K key, V value) {
        map.put(key, value);
    }

    public synchronized V get(K key) {
        return map.get(key);
    }

    public synchronized boolean isFull() {
        return map.size() >= maxSize;
    }

    public synchronized K getEldestKey() {
        // This is the least recently used key, the next to be dropped; null when empty.
        return map.isEmpty() ? null : map.keySet().iterator().next();
    }

    /** Eldest first. */
    public synchronized ArrayList<K> keys() {
        return new ArrayList<>(map.keySet());
    }

    @Override
    public synchronized String toString() {
        return map.keySet().toString();
    }
}
