package unnamed;

/**
 * The factory of all model loaders, handed to each ModelLoaderFactory.
 */
public interface MultiModelLoaderFactory {
}
