package unnamed;

/** A web view of the optional X5 engine, as the game page drives it. */
public interface WebViewModule {
    void loadUrl(String url);
}
