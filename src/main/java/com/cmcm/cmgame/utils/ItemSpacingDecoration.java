/*
 * Splits the column gap among the cells of a row so each cell gives up the same total width, and
 * puts the row gap below every row except the last. A plain list counts as a single column, so it
 * gets only the row gap.
 */
package com.cmcm.cmgame.utils;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/** Space between rows (below each row but the last) and, in a grid, between columns. */
public class ItemSpacingDecoration extends RecyclerView.ItemDecoration {
    private final int rowSpace;
    private final int columnSpace;

    public ItemSpacingDecoration(int rowSpace, int columnSpace) {
        this.rowSpace = rowSpace;
        this.columnSpace = columnSpace;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
                               @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        int spans = 1;
        if (parent.getLayoutManager() instanceof GridLayoutManager) {
            spans = ((GridLayoutManager) parent.getLayoutManager()).getSpanCount();
        }
        int column = position % spans;
        // Worked example with spans 3 and columnSpace 30: column 0 gets left 0 and right 20,
        // column 1 gets 10 and 10, and column 2 gets 20 and 0. Each pair of neighbours therefore
        // adds up to 30.
        outRect.left = column * columnSpace / spans;
        outRect.right = columnSpace - (column + 1) * columnSpace / spans;
        // This compares the item's row with the last row. With 7 items and 3 spans the last row is
        // (7-1)/3 = 2, so position 6 gets no bottom gap.
        outRect.bottom = position / spans < (state.getItemCount() - 1) / spans ? rowSpace : 0;
    }
}
