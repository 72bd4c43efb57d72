package com.syvetor.drama.play.csj;

import com.syvetor.basis.componentprovider.thridggsdk.DpWidget;
import com.syvetor.drama.datacenter.DramaRecord;

import unnamed.PlayerEventListener;

/**
 * 穿山甲短剧播放页与 CsjDramaPresenter 之间的回调。
 * What CsjDramaPresenter hands back to the CSJ player page (CSJDramaPlayFragment).
 */
public interface DramaPlayView {

    /** The drama queried by id; null when the query failed. */
    void requestDramaDetailResult(DramaRecord dramaItem);

    /** The listener of the player widget about to be made for {@code drama}. */
    PlayerEventListener createPlayerEventListener(DramaRecord drama);

    /** The player widget, ready to be put in the page. */
    void requestDramaDetailResultDpWidget(DpWidget widget);

    /** The page's back arrow was tapped. */
    void closeOnClick();
}
