package unnamed;

/**
 * Options of one load; none are defined yet.
 */
public final class Options {
}
