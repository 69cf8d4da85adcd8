/*
 * Static forwarding to HandlerHub of handler registration and removal for a message type.
 */
package unnamed;

import android.os.Handler;

public class HandlerRegistry {

    public static void register(int type, Handler handler) {
        HandlerHub.register(type, handler);
    }

    public static void unregister(int type, Handler handler) {
        HandlerHub.unregister(type, handler);
    }

}
