package unnamed;

/**
 * How urgently data is wanted by a load.
 */
public enum Priority {
    NORMAL
}
