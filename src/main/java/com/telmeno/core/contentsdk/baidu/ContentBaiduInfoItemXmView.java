/*
 * Hosts banner ads for ad holder items in a feed row and keeps one BaiduBannerAdLoader per item in
 * itemViews. bindItem reuses or creates the loader for an item, hides every other child except
 * that loader's ad view, and refreshes the ad. release destroys all loaders and drops the map and
 * the close listener; the fragment calls it on destroy.
 */
package com.telmeno.core.contentsdk.baidu;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import java.util.HashMap;
import java.util.Map;

import unnamed.ContentItem;
import unnamed.TextHolder;

/**
 * 信息流广告条目视图
 */
public final class ContentBaiduInfoItemXmView extends RelativeLayout {

    /**
     * Loaders keyed by item, so rebinding a recycled row to the same item reuses its loader
     * instead of creating another.
     */
    private Map<ContentItem,BaiduBannerAdLoader> itemViews = new HashMap<>();
    private OnItemCloseListener listener;
    public ContentBaiduInfoItemXmView(Context context) {
        this(context, null);
    }

    public ContentBaiduInfoItemXmView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ContentBaiduInfoItemXmView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Must be set before bindItem, because each loader only receives the listener that is current
     * when it is created.
     */
    public void setListener(OnItemCloseListener listener) {
        this.listener = listener;
    }

    public void bindItem(TextHolder item){
        if (item == null) {
            return;
        }
        BaiduBannerAdLoader loader = itemViews.get(item);
        if (loader == null){
            loader = new BaiduBannerAdLoader(this, item);
            loader.setListener(listener);
            itemViews.put(item, loader);
        }
        View adView = loader.getAdView();
        for (int i = 0; i < getChildCount(); i++) {
            View view = getChildAt(i);
            // Hides children other than this item's ad view, so an ad left from an earlier item
            // stays hidden; views already invisible are skipped.
            if (adView != view && view != null && view.getVisibility() != INVISIBLE){
                view.setVisibility(INVISIBLE);
            }
        }
        // A cached loader is also refreshed on every bind.
        loader.refreshAd();
    }

    public void release(){
        if (itemViews != null){
            for (ContentItem item : itemViews.keySet()) {
                BaiduBannerAdLoader loader = itemViews.get(item);
                if (loader != null) {
                    loader.destroy();
                }
            }
            itemViews.clear();
            itemViews = null;
        }
        listener = null;
    }

    public interface OnItemCloseListener{
        void onItemClosed(ContentItem item);
    }

}
