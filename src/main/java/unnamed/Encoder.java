package unnamed;

/**
 * Writes data of type T to persistent storage.
 */
public interface Encoder<T> {
}
