/*
 * Stand-in for the Meishu ad SDK's click listener (com.meishu.sdk), which can't be had here.
 * Spelled as the caller spells it. The callback MeishuRecyclerAd implements.
 */
package com.meishu.sdk.core.ad.recycler;

public interface RecylcerAdInteractionListener {
    void onAdClicked();
}
