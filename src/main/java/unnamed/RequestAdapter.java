/*
 * RequestHandler whose constructor ignores the given request and holds nothing.
 */
package unnamed;

public class RequestAdapter implements RequestHandler {

    public RequestAdapter(Request request) {
    }
}
