package unnamed;

/**
 * A loaded resource wrapping a value of type T.
 */
public interface Resource<T> {
}
