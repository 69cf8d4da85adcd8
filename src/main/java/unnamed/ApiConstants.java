package unnamed;

/**
 * Where the app's server is: the base URL is the preference BASE_URL_KEY, and this machine when it
 * is not set.
 */
public interface ApiConstants {
    String BASE_URL_KEY = "api_base_url";

    String BASE_URL = "http://127.0.0.1:8080/";
}
