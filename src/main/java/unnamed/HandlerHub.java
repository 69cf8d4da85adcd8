package unnamed;

import android.os.Handler;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Handlers registered per message type; send delivers a message to each handler of its type.
 */
public class HandlerHub {
    private static final Map<Integer, List<Handler>> handlers = new HashMap<>();

    public static synchronized void register(int type, Handler handler) {
        List<Handler> list = handlers.get(type);
        if (list == null) {
            list = new ArrayList<>();
            handlers.put(type, list);
        }
        if (!list.contains(handler)) {
            list.add(handler);
        }
    }

    public static synchronized void unregister(int type, Handler handler) {
        List<Handler> list = handlers.get(type);
        if (list != null) {
            list.remove(handler);
        }
    }

    /**
     * Sends a message with what = type and the given obj to every handler registered for type.
     */
    public static synchronized void send(int type, Object obj) {
        List<Handler> list = handlers.get(type);
        if (list != null) {
            for (Handler handler : list) {
                handler.obtainMessage(type, obj).sendToTarget();
            }
        }
    }
}
