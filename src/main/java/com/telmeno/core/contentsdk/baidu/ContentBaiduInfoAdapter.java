/*
 * Feeds a ListView from a mixed list, giving ad slots and news items separate view types so that a
 * recycled view is only reused for an item of its own kind. Each time a news item is drawn, it is
 * bound to its view and told that it was shown.
 */
package com.telmeno.core.contentsdk.baidu;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

import unnamed.ContentItem;
import unnamed.TextHolder;
import unnamed.TimedContentInfo;

/**
 * Adapter of the Baidu news feed: news items (TimedContentInfo) are drawn by
 * ContentBaiduInfoItemBaiduView and reported as exposed when shown; ad slots (TextHolder)
 * are drawn by ContentBaiduInfoItemXmView, whose close button goes to the item-close listener.
 */
public class ContentBaiduInfoAdapter extends BaseAdapter {

    /**
     * These values must stay below getViewTypeCount, which is 2.
     */
    private static final int TYPE_INFO = 0;
    private static final int TYPE_AD = 1;

    private List<ContentItem> data = new ArrayList<>();
    private ContentBaiduInfoItemXmView.OnItemCloseListener onItemCloseListener;

    public void setData(List<ContentItem> data) {
        // A null list becomes an empty one, so getCount never dereferences null.
        this.data = data == null ? new ArrayList<ContentItem>() : data;
    }

    public void setOnItemCloseListener(ContentBaiduInfoItemXmView.OnItemCloseListener listener) {
        this.onItemCloseListener = listener;
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public ContentItem getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        return getItem(position) instanceof TextHolder ? TYPE_AD : TYPE_INFO;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ContentItem item = getItem(position);
        if (item instanceof TextHolder) {
            // A recycled view is reused only when it already has the needed class; otherwise a new
            // one is made.
            ContentBaiduInfoItemXmView adView = convertView instanceof ContentBaiduInfoItemXmView
                    ? (ContentBaiduInfoItemXmView) convertView
                    : new ContentBaiduInfoItemXmView(parent.getContext());
            // Set on every bind, so a view keeps up with the current listener even when it was
            // replaced after the view was made.
            adView.setListener(onItemCloseListener);
            adView.bindItem((TextHolder) item);
            return adView;
        }
        ContentBaiduInfoItemBaiduView infoView = convertView instanceof ContentBaiduInfoItemBaiduView
                ? (ContentBaiduInfoItemBaiduView) convertView
                : new ContentBaiduInfoItemBaiduView(parent.getContext());
        if (item instanceof TimedContentInfo) {
            TimedContentInfo info = (TimedContentInfo) item;
            infoView.bind(info);
            // bindView is called on every getView for the row, including when it is scrolled back
            // into sight.
            info.bindView(infoView);
        }
        return infoView;
    }
}
