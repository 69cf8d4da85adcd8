package unnamed;

/**
 * Identifies loaded data; equal keys stand for the same data.
 */
public interface Key {
}
