/*
 * Stand-in for the CSJ drama SDK's player settings (com.bytedance.sdk.dp), which can't be had here
 * (see DPSdk): the drama id, the first episode (from 1) and the listener.
 */
package com.bytedance.sdk.dp;

public final class DPWidgetDramaDetailParams {

    long id;
    int index = 1;
    IDPDramaListener listener;

    private DPWidgetDramaDetailParams() {
    }

    public static DPWidgetDramaDetailParams obtain() {
        return new DPWidgetDramaDetailParams();
    }

    public DPWidgetDramaDetailParams id(long dramaId) {
        this.id = dramaId;
        return this;
    }

    public DPWidgetDramaDetailParams index(int episode) {
        this.index = episode;
        return this;
    }

    public DPWidgetDramaDetailParams listener(IDPDramaListener listener) {
        this.listener = listener;
        return this;
    }
}
