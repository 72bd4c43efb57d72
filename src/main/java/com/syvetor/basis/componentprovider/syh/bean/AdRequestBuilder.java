package com.syvetor.basis.componentprovider.syh.bean;

import android.content.Context;
import android.view.ViewGroup;

import com.syvetor.basis.componentprovider.syh.AdLoadCallback;

/**
 * 广告请求参数：广告位、上下文、容器、回调。
 */
public class AdRequestBuilder {

    private Context context;
    private String slotId;
    private ViewGroup container;
    private AdLoadCallback callback;
    private boolean cache;
    private String value;

    public Context getContext() {
        return context;
    }

    /**
     * The context the ad is loaded with; an Activity when the ad is to be shown.
     */
    public void setContext(Context context) {
        this.context = context;
    }

    /**
     * 广告位 id.
     */
    public String getSlotId() {
        return slotId;
    }

    public void setSlotId(String slotId) {
        this.slotId = slotId;
    }

    public ViewGroup getContainer() {
        return container;
    }

    public void setContainer(ViewGroup container) {
        this.container = container;
    }

    public AdLoadCallback getCallback() {
        return callback;
    }

    public void setCallback(AdLoadCallback callback) {
        this.callback = callback;
    }

    /**
     * Whether the loaded ad is kept as a cache for the position.
     */
    public boolean isCache() {
        return cache;
    }

    public void setCache(boolean cache) {
        this.cache = cache;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
