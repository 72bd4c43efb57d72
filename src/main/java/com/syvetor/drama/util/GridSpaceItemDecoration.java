/*
 * Item decoration for a grid in which every item takes one span. Each column gets the same total
 * horizontal inset, while startEdge stays before the first column, endEdge after the last and
 * columnSpacing between neighbours. Every row except the first gets rowSpacing above it.
 */
package com.syvetor.drama.util;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 网格间距：列间距、行间距，以及左右两侧的边距
 */
public class GridSpaceItemDecoration extends RecyclerView.ItemDecoration {

    private final int spanCount;
    private final int columnSpacing;
    private final int rowSpacing;
    private final int startEdge;
    private final int endEdge;

    public GridSpaceItemDecoration(int spanCount, int columnSpacing, int rowSpacing, int startEdge, int endEdge) {
        this.spanCount = spanCount;
        this.columnSpacing = columnSpacing;
        this.rowSpacing = rowSpacing;
        this.startEdge = startEdge;
        this.endEdge = endEdge;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        int column = position % spanCount;
        // 每列分得的总留白相同：两侧边距加 (spanCount - 1) 个列间距
        float perItem = (startEdge + endEdge + columnSpacing * (spanCount - 1)) / (float) spanCount;
        // For example, 3 columns with edges of 12 and spacing of 6 give a perItem of 12. The
        // left/right insets are then 12/0, 6/6 and 0/12, and each gap adds up to 6.
        float left = startEdge + column * (columnSpacing - perItem);
        outRect.left = Math.round(left);
        outRect.right = Math.round(perItem - left);
        if (position >= spanCount) {
            outRect.top = rowSpacing;
        }
    }
}
