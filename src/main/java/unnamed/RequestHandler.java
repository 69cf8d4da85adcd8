package unnamed;

/**
 * Handles a Request.
 */
public interface RequestHandler {
}
