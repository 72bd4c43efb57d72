/*
 * Item decoration for a grid in which every item takes one span. It puts columnSpacing only
 * between columns and rowSpacing above every row except the first, with no outer margin. Integer
 * division can make column insets differ by a pixel, but each gap still adds up to columnSpacing.
 */
package com.syvetor.drama.util;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 网格间距：只在列与列、行与行之间留白，外侧不留白
 */
public class GridSpaceItemDecoration2 extends RecyclerView.ItemDecoration {

    private final int spanCount;
    private final int columnSpacing;
    private final int rowSpacing;

    public GridSpaceItemDecoration2(int spanCount, int columnSpacing, int rowSpacing) {
        this.spanCount = spanCount;
        this.columnSpacing = columnSpacing;
        this.rowSpacing = rowSpacing;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        int column = position % spanCount;
        // 列间距平均分给每一列：第 c 列左侧 c * g / n，右侧 g - (c + 1) * g / n
        outRect.left = column * columnSpacing / spanCount;
        // For example, 3 columns with spacing of 10 give left/right insets of 0/7, 3/4 and 6/0.
        outRect.right = columnSpacing - (column + 1) * columnSpacing / spanCount;
        if (position >= spanCount) {
            outRect.top = rowSpacing;
        }
    }
}
