package unnamed;

/**
 * An action taking one value.
 */
public interface Action<T> {
    void call(T t);
}
