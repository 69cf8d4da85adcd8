/*
 * A single shared instance fans out the game home's visibility value to registered listeners, in
 * registration order, on the caller's thread.
 */
package unnamed;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** Hands the game home's own visibility (View.VISIBLE, INVISIBLE, GONE) to the cubes that ask. */
public class VisibilityDispatcher {
    private static final VisibilityDispatcher instance = new VisibilityDispatcher();
    /**
     * Copy-on-write lets a listener add or remove itself during dispatch; that loop keeps the
     * snapshot it started with.
     */
    private final List<OnVisibilityChangedListener> listeners = new CopyOnWriteArrayList<>();

    public static VisibilityDispatcher getInstance() {
        return instance;
    }

    /**
     * A listener that is already registered is not added twice, so each registered listener gets
     * one call per dispatch.
     */
    public void addListener(OnVisibilityChangedListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeListener(OnVisibilityChangedListener listener) {
        listeners.remove(listener);
    }

    /**
     * The value is passed through unchecked.
     */
    public void dispatch(int visibility) {
        for (OnVisibilityChangedListener listener : listeners) {
            listener.onVisibilityChanged(visibility);
        }
    }

    public interface OnVisibilityChangedListener {
        void onVisibilityChanged(int visibility);
    }
}
