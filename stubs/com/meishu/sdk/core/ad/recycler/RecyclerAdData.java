/*
 * Stand-in for the Meishu ad SDK's native (recycler) ad (com.meishu.sdk), which can't be had here.
 * Only the members MeishuRecyclerAd calls; RecyclerAdLoader hands out a blank one.
 */
package com.meishu.sdk.core.ad.recycler;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public interface RecyclerAdData {

    void bindAdToView(Activity activity, ViewGroup adContainer, List<View> clickViews,
                      RecylcerAdInteractionListener listener);

    void bindMediaView(ViewGroup mediaContainer, RecyclerAdMediaListener listener);

    int getAdPatternType();

    int getInteractionType();

    String getTitle();

    String getContent();

    String getIconUrl();

    String[] getImgUrls();

    String getFrom();

    void destroy();
}
