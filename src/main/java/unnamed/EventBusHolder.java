package unnamed;

import org.greenrobot.eventbus.EventBus;

/**
 * The app's one event bus, the default EventBus, under the names its callers use.
 */
public class EventBusHolder {
    public static EventBus getDefault() {
        return EventBus.getDefault();
    }

    public static EventBus getInstance() {
        return EventBus.getDefault();
    }

    public static EventBus get() {
        return EventBus.getDefault();
    }
}
