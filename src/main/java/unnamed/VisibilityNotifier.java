package unnamed;

import android.view.ViewTreeObserver;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Tells the game home's rows that what is on screen may have changed (the list scrolled or was laid
 * out), so each can check its own visibility: load an icon, report an exposure.
 */
public class VisibilityNotifier {
    private static final VisibilityNotifier instance = new VisibilityNotifier();
    private final List<Listener> listeners = new CopyOnWriteArrayList<>();

    public static VisibilityNotifier getInstance() {
        return instance;
    }

    public void addListener(Listener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeListener(Listener listener) {
        listeners.remove(listener);
    }

    /** Has the list tell the listeners whenever it scrolls or is laid out. */
    public void watch(RecyclerView list) {
        list.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                notifyListeners();
            }
        });
        list.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                notifyListeners();
            }
        });
    }

    public void notifyListeners() {
        for (Listener listener : listeners) {
            listener.onVisibilityChanged();
        }
    }

    public interface Listener {
        void onVisibilityChanged();
    }
}
