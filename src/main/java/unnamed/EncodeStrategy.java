package unnamed;

/**
 * How a resource is encoded; no strategies are defined yet.
 */
public enum EncodeStrategy {
}
