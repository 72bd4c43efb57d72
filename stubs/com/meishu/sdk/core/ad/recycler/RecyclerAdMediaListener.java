/*
 * Stand-in for the Meishu ad SDK's video listener (com.meishu.sdk), which can't be had here.
 * The callbacks MeishuRecyclerAd implements.
 */
package com.meishu.sdk.core.ad.recycler;

public interface RecyclerAdMediaListener {
    void onVideoLoaded();

    void onVideoStart();

    void onVideoPause();

    void onVideoResume();

    void onVideoCompleted();

    void onVideoError();
}
