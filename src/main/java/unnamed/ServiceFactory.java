package unnamed;

import java.util.HashMap;
import java.util.Map;

/**
 * Hands out the program's own implementation of each service interface its pages ask for, one
 * shared instance each.
 */
public class ServiceFactory {
    private static final Map<Class<?>, Object> SERVICES = new HashMap<>();

    static {
        SERVICES.put(HomeNavigator.class, new HomeNavigatorImpl());
    }

    public static <T> T getService(Class<T> type) {
        return type.cast(SERVICES.get(type));
    }
}
