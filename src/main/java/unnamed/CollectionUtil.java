/*
 * A null list counts as empty, just like one of size 0.
 */
package unnamed;

import java.util.List;

public class CollectionUtil {
    public static boolean isEmpty(List<?> list) {
        return list == null || list.isEmpty();
    }
}
