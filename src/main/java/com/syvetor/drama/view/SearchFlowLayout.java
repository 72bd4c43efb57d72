/*
 * Shows up to ten search-history strings as clickable text chips in a flow layout, keeping a list
 * of strings and a matching list of chip views. setTags replaces every string at once and rebuilds
 * all chips in a posted runnable. addTag changes the string list at once but posts the chip
 * removal and insertion, so the view list catches up later on the UI thread. Each chip keeps the
 * listener that was set when the chip was built, so setOnTagClickListener must come before setTags
 * or addTag for those chips to respond to clicks.
 */
package com.syvetor.drama.view;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.AppCompatTextView;

import com.syvetor.drama.R;
import com.syvetor.drama.util.DimenUtils;
import com.syvetor.vipgift.StringDecoder;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 搜索流式布局
 */
public class SearchFlowLayout extends FlowLayout {

    /**
     * Newest entry first after addTag. Copy-on-write lets the loop in addTag and callers of
     * getTags iterate while the list is being changed.
     */
    private List<String> tags = new CopyOnWriteArrayList<>();

    /**
     * Kept in the same order as tags, but changed only inside posted runnables, so it can briefly
     * lag behind tags.
     */
    private List<TagTextView> tagViews = new CopyOnWriteArrayList<>();

    private OnTagClickListener listener;

    public SearchFlowLayout(Context context) {
        super(context);
    }

    public SearchFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 覆盖设置新的搜索历史
     */
    public void setTags(List<String> newTags) {
        // Null keeps the current history and chips; an empty list clears both.
        if (newTags == null) {
            return;
        }

        tags.clear();
        tags.addAll(newTags);
        // The rebuild reads tags when it runs, so several quick calls each rebuild from the latest
        // list.
        post(this::refreshViews);
    }

    private void refreshViews() {
        tagViews.clear();
        removeAllViews();

        for (int i = 0; i < tags.size(); i++) {
            // The listener is read here, so a later setOnTagClickListener does not reach chips
            // that already exist.
            TagTextView tagView = new TagTextView(getContext(), tags.get(i), getOnTagClickListener());
            tagViews.add(tagView);
            addView(tagView);
        }
    }

    /**
     * 添加新的搜索历史
     */
    public boolean addTag(String tag) {
        // Rejects null, empty and whitespace-only text; for example "  " trims to length 0 and
        // returns false. Other text is stored untrimmed.
        if (TextUtils.isEmpty(tag) || tag.trim().length() == 0) {
            return false;
        }

        // 历史中已存在，则不增加
        for (String tagStr : tags) {
            // Exact, case-sensitive match; a duplicate returns false and is not moved to the
            // front.
            if (tag.equals(tagStr)) {
                return false;
            }
        }

        int size = tags.size();
        // With ten entries, the oldest (last) entry is dropped before the new one goes to index 0:
        // size 10 becomes 9, then 10 again.
        if (size >= 10) {
            // 限制10条历史搜索
            tags.remove(size - 1);
            // This removal is posted before the insertion below, so on the UI thread the last chip
            // goes first and tagViews stays aligned with tags.
            post(() -> {
                removeTagView(tagViews.remove(tagViews.size() - 1));
            });
        }

        // Returning true means the string list changed; the chip appears only once the posted
        // runnable runs.
        tags.add(0, tag);
        post(() -> {
            insertTagView(tag);
        });
        return true;
    }

    private void removeTagView(TagTextView tagView) {
        removeView(tagView);
    }

    private void insertTagView(String tag) {
        TagTextView tagView = new TagTextView(getContext(), tag, getOnTagClickListener());
        // Index 0 in both the view list and the layout mirrors tags.add(0, tag).
        tagViews.add(0, tagView);
        addView(tagView, 0);
    }

    /**
     * Returns the live list, not a copy; changes made through it do not refresh the chips.
     */
    public List<String> getTags() {
        return tags;
    }

    public OnTagClickListener getOnTagClickListener() {
        return listener;
    }

    public void setOnTagClickListener(OnTagClickListener listener) {
        this.listener = listener;
    }

    /**
     * 历史搜索点击回调
     */
    public interface OnTagClickListener {
        void onTagClick(String tag);
    }

    /**
     * A constructor without a tag or listener only applies the style, which gives an empty chip
     * that ignores clicks.
     */
    static class TagTextView extends AppCompatTextView {

        public TagTextView(Context context, String tag, OnTagClickListener listener) {
            super(context);
            bindTag(tag, listener);
        }

        public TagTextView(Context context) {
            super(context);
            bindTag(null, null);
        }

        public TagTextView(Context context, AttributeSet attrs) {
            super(context, attrs);
            bindTag(null, null);
        }

        public TagTextView(Context context, AttributeSet attrs, int defStyleAttr) {
            super(context, attrs, defStyleAttr);
            bindTag(null, null);
        }

        private void bindTag(String tag, OnTagClickListener listener) {
            applyStyle();

            if (listener != null) {
                // A click reports this chip's text to the listener first, then passes the view to
                // SensorsData click tracking.
                setOnClickListener((view) -> {
                    listener.onTagClick(tag);
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                });
            }

            if (tag != null) {
                setText(tag);
            }
        }

        private void applyStyle() {
            // The colour comes from Color.parseColor on a decoded string; the text is a fixed 14sp
            // and centred.
            setTextColor(Color.parseColor(StringDecoder.decode(new byte[]{}, new byte[]{})));
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f);
            setGravity(Gravity.CENTER);

            setPadding(
                    DimenUtils.getDimensionPixelSize(R.dimen.gz_dp_8),
                    DimenUtils.getDimensionPixelSize(R.dimen.gz_dp_4),
                    DimenUtils.getDimensionPixelSize(R.dimen.gz_dp_8),
                    DimenUtils.getDimensionPixelSize(R.dimen.gz_dp_4));

            setBackground(AppCompatResources.getDrawable(getContext(), R.drawable.drama_corner_14_solid_ffffff));
        }
    }
}
