package unnamed;

/**
 * A request given to a RequestHandler.
 */
public class Request {
}
