/*
 * Draws dividers between RecyclerView items, either from a drawable or as a filled rectangle in a
 * given color. getItemOffsets reserves mDividerHeight pixels below each item, and onDraw paints
 * into that gap. Vertical lists get a horizontal strip under each child; any other orientation
 * gets a vertical strip right of each child. The base constructor loads the theme's list divider,
 * and the paint-based constructors keep it, so they draw the colored rectangle over that drawable.
 */
package com.syvetor.drama.review.adapter;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.syvetor.vipgift.StringDecoder;

public class RecycleViewDivider extends RecyclerView.ItemDecoration {

    /**
     * Single-attribute array read in the two-argument constructor to get the theme's listDivider
     * drawable at index 0.
     */
    private static final int[] ATTRS = new int[]{
            android.R.attr.listDivider
    };

    private Drawable mDivider;
    private Paint mPaint;

    /**
     * Either LinearLayoutManager.VERTICAL or HORIZONTAL, because the constructor rejects any other
     * value.
     */
    private int mOrientation;
    // divider高度
    private int mDividerHeight = 2;
    // Item左偏移
    private int mDividerPaddingLeft = 0;
    // Item右偏移
    private int mDividerPaddingRight = 0;

    public RecycleViewDivider(Context context, int orientation) {
        if (orientation != LinearLayoutManager.VERTICAL && orientation != LinearLayoutManager.HORIZONTAL) {
            throw new IllegalArgumentException(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        mOrientation = orientation;
        // The TypedArray is recycled as soon as the drawable is read and is not kept.
        final TypedArray mAttrs = context.obtainStyledAttributes(ATTRS);
        mDivider = mAttrs.getDrawable(0);
        mAttrs.recycle();
    }

    public RecycleViewDivider(Context context, int orientation, int drawableId) {
        this(context, orientation);
        mDivider = ContextCompat.getDrawable(context, drawableId);
        // Here the thickness follows the drawable, replacing the 2 px default.
        mDividerHeight = mDivider.getIntrinsicHeight();
    }

    public RecycleViewDivider(Context context, int orientation,  int dividerHeight, int mDividerPaddingLeft, int mDividerPaddingRight, int paintColor) {
        // Delegates for height and color, then stores the side insets, which only the
        // vertical-list drawing uses.
        this(context, orientation, dividerHeight, paintColor);
        this.mDividerPaddingLeft = mDividerPaddingLeft;
        this.mDividerPaddingRight = mDividerPaddingRight;
    }

    public RecycleViewDivider(Context context, int orientation, int dividerHeight, int paintColor) {
        this(context, orientation);
        mDividerHeight = dividerHeight;
        // A non-null mPaint makes each draw pass also fill the divider rectangle with this color.
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setColor(paintColor);
        mPaint.setStyle(Paint.Style.FILL);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        // 设置Item的偏移,注意是一个Item整体的偏移, 所以对于小于height的部分使用paint画
        outRect.set(0, 0, 0, mDividerHeight);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDraw(c, parent, state);
        if (mOrientation == LinearLayoutManager.VERTICAL) {
            drawHorizontal(c, parent);
        } else {
            drawVertical(c, parent);
        }
    }

    private void drawHorizontal(Canvas c, RecyclerView parent) {
        // Example: with width 1080, no parent padding and 48 px insets on each side, the strip
        // runs from 48 to 1032.
        final int left = parent.getPaddingLeft() + mDividerPaddingLeft;
        final int right = parent.getMeasuredWidth() - parent.getPaddingRight() - mDividerPaddingRight;
        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            // Starts after the child's bottom margin, so the strip fills the space reserved by
            // getItemOffsets instead of overlapping the item.
            final int top = child.getBottom() + params.bottomMargin;
            final int bottom = top + mDividerHeight;
            if (mDivider != null) {
                mDivider.setBounds(left, top, right, bottom);
                mDivider.draw(c);
            }
            if (mPaint != null) {
                c.drawRect(left, top, right, bottom, mPaint);
            }
        }
    }

    private void drawVertical(Canvas c, RecyclerView parent) {
        // Vertical strips span the parent's full padded height and ignore the side insets.
        final int top = parent.getPaddingTop();
        final int bottom = parent.getMeasuredHeight() - parent.getPaddingBottom();

        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            // Each strip begins just past the child's right margin and is mDividerHeight wide.
            final int left = child.getRight() + params.rightMargin;
            final int right = left + mDividerHeight;
            if (mDivider != null) {
                mDivider.setBounds(left, top, right, bottom);
                mDivider.draw(c);
            }
            if (mPaint != null) {
                c.drawRect(left, top, right, bottom, mPaint);
            }
        }
    }
}
