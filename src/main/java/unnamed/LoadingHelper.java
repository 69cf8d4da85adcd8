package unnamed;

/** The load-state changes a page asks of its LoadService, under the names its callers use. */
public class LoadingHelper {
    public static void showLoading(LoadService loadService) {
        loadService.showCallback(LoadingCallback.class);
    }

    public static void showCallback(LoadService loadService, Class<?> callbackClass) {
        loadService.showCallback(callbackClass);
    }

    public static void showSuccess(LoadService loadService) {
        loadService.showSuccess();
    }
}
