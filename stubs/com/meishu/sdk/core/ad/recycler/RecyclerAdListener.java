/*
 * Stand-in for the Meishu ad SDK (com.meishu.sdk), which can't be had here: the listener of a
 * native (recycler) ad load, with the callbacks unnamed.NativeAdLoader implements.
 */
package com.meishu.sdk.core.ad.recycler;

import java.util.List;

public interface RecyclerAdListener {
    void onAdLoaded(List<RecyclerAdData> list);

    void onAdError(int code, String message);
}
