package unnamed;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * One row kind of a {@link com.cmcm.cmgame.common.adapter.TypedListAdapter}: which items it shows,
 * its layout, its holder, and how a holder is bound and recycled.
 */
public interface ViewTypeDefinition<T> {
    boolean isForViewType(T item, int position);

    int getLayoutId();

    RecyclerView.ViewHolder createViewHolder(View view);

    void bindViewHolder(RecyclerView.ViewHolder holder, T item, int position);

    void recycleViewHolder(RecyclerView.ViewHolder holder, T item);
}
