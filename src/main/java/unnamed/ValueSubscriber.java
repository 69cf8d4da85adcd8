package unnamed;

/**
 * Receives the values of type T that a producer emits.
 */
public interface ValueSubscriber<T> {
}
