package unnamed;

import android.util.SparseArray;

import androidx.recyclerview.widget.RecyclerView;

/**
 * The view types of a typed list: each item gets the type of the first definition that takes it
 * (-1, an empty row, when none does), and binding and recycling go to that type's definition.
 */
public class ViewTypeRegistry<T> {
    private final SparseArray<ViewTypeDefinition<T>> definitions = new SparseArray<>();

    /** Registers under the next free view type, counting from 0. */
    public void register(ViewTypeDefinition<T> definition) {
        int viewType = definitions.size();
        while (definitions.get(viewType) != null) {
            viewType++;
        }
        registerForType(viewType, definition);
    }

    public void registerForType(int viewType, ViewTypeDefinition<T> definition) {
        definitions.put(viewType, definition);
    }

    public int getViewType(T item, int position) {
        for (int i = 0; i < definitions.size(); i++) {
            if (definitions.valueAt(i).isForViewType(item, position)) {
                return definitions.keyAt(i);
            }
        }
        return -1;
    }

    public ViewTypeDefinition<T> getDefinition(int viewType) {
        return definitions.get(viewType);
    }

    public void bindViewHolder(RecyclerView.ViewHolder holder, T item, int position) {
        ViewTypeDefinition<T> definition = getDefinition(holder.getItemViewType());
        if (definition != null) {
            definition.bindViewHolder(holder, item, position);
        }
    }

    public void recycleViewHolder(RecyclerView.ViewHolder holder, T item) {
        ViewTypeDefinition<T> definition = getDefinition(holder.getItemViewType());
        if (definition != null) {
            definition.recycleViewHolder(holder, item);
        }
    }
}
