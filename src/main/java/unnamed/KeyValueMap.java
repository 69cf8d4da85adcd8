/*
 * Mapping of keys to values that has no members of its own.
 */
package unnamed;

public interface KeyValueMap<K, V> extends Mapping<K, V>{

}
