package com.syvetor.basis.widget;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Spacing for a linear list: {@code edgeStart} before the first item, {@code space} between items,
 * {@code edgeEnd} after the last one, along the list's orientation.
 */
public class SpaceItemDecoration extends RecyclerView.ItemDecoration {

    private final int edgeStart;
    private final int space;
    private final int edgeEnd;

    /** The same space between items and none at the ends. */
    public SpaceItemDecoration(int space) {
        this(0, space, 0);
    }

    public SpaceItemDecoration(int edgeStart, int space, int edgeEnd) {
        this.edgeStart = edgeStart;
        this.space = space;
        this.edgeEnd = edgeEnd;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        int count = state.getItemCount();
        int before = position == 0 ? edgeStart : 0;
        int after = position == count - 1 ? edgeEnd : space;
        boolean horizontal = parent.getLayoutManager() instanceof LinearLayoutManager
                && ((LinearLayoutManager) parent.getLayoutManager()).getOrientation() == RecyclerView.HORIZONTAL;
        if (horizontal) {
            outRect.set(before, 0, after, 0);
        } else {
            outRect.set(0, before, 0, after);
        }
    }
}
