/*
 * Manages a single SpaceItemDecoration for a RecyclerView that belongs to a fragment. The
 * constructor stores the divider flag and spacing, and resolves three colors from application
 * resources once. applySpaceDecoration keeps the helper's own decoration in first position and
 * replaces whatever was there before. findRecyclerView locates a RecyclerView by walking a view
 * hierarchy.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.syvetor.basis.utils.AppContext;
import com.syvetor.basis.widget.SpaceItemDecoration;
import com.hh.dsfgg.R;

public class RecyclerSpacingHelper {

    private static final int TYPE_LINEAR = 1;
    private static final int TYPE_GRID = 2;

    private final Fragment fragment;
    private RecyclerView recyclerView;
    private SpaceItemDecoration spaceDecoration;
    private boolean initialized;

    private final boolean showDivider;
    private final int colorTransparent;
    private final int colorWhite;
    private final int colorHalfWhite;
    private int spacing;
    private boolean enabled;

    public RecyclerSpacingHelper(Fragment fragment, boolean showDivider, int spacing) {
        this.fragment = fragment;
        this.showDivider = showDivider;
        this.spacing = spacing;
        colorTransparent = AppContext.getContext().getColor(R.color.color_00000000);
        colorWhite = AppContext.getContext().getColor(R.color.color_ffffff);
        colorHalfWhite = AppContext.getContext().getColor(R.color.color_80ffffff);
    }

    public static RecyclerSpacingHelper create(Fragment fragment, boolean showDivider, int spacing) {
        return new RecyclerSpacingHelper(fragment, showDivider, spacing);
    }

    public void attach() {

    }

    /**
     * Expects recyclerView to be non-null. The same decoration object is reused across calls, so
     * repeated calls do not stack decorations.
     */
    private void applySpaceDecoration() {
        //检测当前recycler的间隔装饰器
        int decorationCount = recyclerView.getItemDecorationCount();
        if (decorationCount > 0) {
            //如果正在使用本recycler的装饰
            if (null != spaceDecoration && recyclerView.getItemDecorationAt(0) == spaceDecoration) {
                return;
            }
            //清除老旧的装饰，用自己的装饰器（从后往前删除，避免下标越界）
            for (int i = decorationCount - 1; i >= 0; i--) {
                recyclerView.removeItemDecorationAt(i);
            }
        }
        if (spaceDecoration == null) {
            // Created lazily with a height of 0.5 dp converted to pixels, independent of the
            // spacing field.
            spaceDecoration = new SpaceItemDecoration(DensityUtils.dpToPx(0.5F));
        }
        recyclerView.addItemDecoration(spaceDecoration);
    }

    private void release() {

    }

    //查找viewGroup里面的recyclerView
    private RecyclerView findRecyclerView(ViewGroup viewGroup) {
        // The search is depth-first in child order and returns the first RecyclerView found, so a
        // RecyclerView nested inside another one is never reached.
        if (null == viewGroup || viewGroup.getChildCount() <= 0) {
            return null;
        }
        for (int i = 0; i < viewGroup.getChildCount(); i++) {
            View child = viewGroup.getChildAt(i);
            if (child instanceof RecyclerView) {
                return (RecyclerView) child;
            }
            if (child instanceof ViewGroup) {
                RecyclerView recyclerView = findRecyclerView((ViewGroup) child);
                if (null != recyclerView) {
                    return recyclerView;
                }
            }
        }
        return null;
    }


    private void detach() {

    }
}
