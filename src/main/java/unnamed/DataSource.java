package unnamed;

/**
 * Where fetched data came from.
 */
public enum DataSource {
    LOCAL
}
