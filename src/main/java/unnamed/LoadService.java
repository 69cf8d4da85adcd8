package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.HashMap;
import java.util.Map;

/**
 * Load-state holder around a page's content: it shows the content (showSuccess) or, in its place,
 * the view of a state callback such as LoadingCallback or ErrorCallback (showCallback). A tap on a
 * state view whose callback retries goes to the reload listener.
 */
public class LoadService {
    private final FrameLayout loadLayout;
    private final View content;
    private final OnReloadListener onReloadListener;
    private final Map<Class<?>, View> stateViews = new HashMap<>();

    public interface OnReloadListener {
        void onReload(View v);
    }

    /** A state shown in place of the content. Subclasses need a no-argument constructor. */
    public abstract static class Callback {
        protected abstract View onCreateView(Context context);

        /** Whether a tap on this state's view asks for a reload. */
        protected boolean retryOnClick() {
            return false;
        }
    }

    public LoadService(View content, OnReloadListener onReloadListener) {
        this.content = content;
        this.onReloadListener = onReloadListener;
        loadLayout = new FrameLayout(content.getContext());
        loadLayout.addView(content, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /** The view to put on screen in the content's place. */
    public View getLoadLayout() {
        return loadLayout;
    }

    public void showSuccess() {
        content.setVisibility(View.VISIBLE);
        for (View view : stateViews.values()) {
            view.setVisibility(View.GONE);
        }
    }

    public void showCallback(Class<?> callbackClass) {
        View shown = stateViews.get(callbackClass);
        if (shown == null) {
            shown = createStateView(callbackClass);
            stateViews.put(callbackClass, shown);
            loadLayout.addView(shown, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
        }
        content.setVisibility(View.INVISIBLE);
        for (View view : stateViews.values()) {
            view.setVisibility(view == shown ? View.VISIBLE : View.GONE);
        }
    }

    private View createStateView(Class<?> callbackClass) {
        final Callback callback;
        try {
            callback = (Callback) callbackClass.getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("not a load-state callback: " + callbackClass, e);
        }
        View view = callback.onCreateView(loadLayout.getContext());
        if (callback.retryOnClick()) {
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onReloadListener.onReload(v);
                }
            });
        }
        return view;
    }
}
