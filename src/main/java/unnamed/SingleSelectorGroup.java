package unnamed;

import com.lorleza.base.view.SingleSelector;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Keeps the selection of the selectors bound to it, per group tag: at most selectionLimit of them
 * are selected (1: single choice), a new selection unselecting the oldest. Its listener gives each
 * selector's tip when it is bound and hears of each selection.
 */
public class SingleSelectorGroup {

    public interface SelectorListener {
        String getTipText(String selectorTag);

        void onSelected(String groupTag, String selectorTag, boolean selected);
    }

    private int selectionLimit = 1;
    private SelectorListener listener;
    private final Map<String, List<SingleSelector>> selected = new HashMap<>();

    public void setSelectionLimit(int selectionLimit) {
        this.selectionLimit = selectionLimit;
    }

    public void setSelectorListener(SelectorListener listener) {
        this.listener = listener;
    }

    /** The selector last selected in the group, or null. */
    public SingleSelector getSelector(String groupTag) {
        List<SingleSelector> list = selected.get(groupTag);
        return list == null || list.isEmpty() ? null : list.get(list.size() - 1);
    }

    public void add(SingleSelector selector) {
        if (listener != null) {
            selector.setTipText(listener.getTipText(selector.getSelectorTag()));
        }
    }

    public void select(String groupTag, SingleSelector selector) {
        List<SingleSelector> list = selected.computeIfAbsent(groupTag, k -> new ArrayList<>());
        list.remove(selector);
        list.add(selector);
        selector.setSelected(true);
        while (list.size() > selectionLimit) {
            list.remove(0).setSelected(false);
        }
        if (listener != null) {
            listener.onSelected(groupTag, selector.getSelectorTag(), true);
        }
    }
}
