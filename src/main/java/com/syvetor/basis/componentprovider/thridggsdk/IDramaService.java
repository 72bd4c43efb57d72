package com.syvetor.basis.componentprovider.thridggsdk;

import android.content.Context;

import androidx.fragment.app.Fragment;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import unnamed.AdWidgetCallback;
import unnamed.DramaInfo;
import unnamed.PlayerEventListener;

/**
 * 穿山甲短剧内容服务：剧目列表、短剧播放组件、沉浸式视频组件。
 */
public interface IDramaService {

    /**
     * All dramas the content SDK offers.
     */
    void loadDramaList(Context context, Function1<? super List<DramaInfo>, Unit> callback);

    /**
     * The dramas with these ids; the callback gets null when the request failed.
     */
    void requestDramasByIds(Context context, List<Long> ids, Function1<? super List<DramaInfo>, Unit> callback);

    /**
     * Creates the player of {@code drama}, laid out with the two gaps (dp) the caller measures;
     * the widget goes to {@code callback}.
     */
    void requestDramaWidget(Context context, DramaInfo drama, int gapSmall, int gap,
                            AdWidgetCallback adListener, PlayerEventListener listener,
                            Function1<? super DpWidget, Unit> callback);

    /**
     * Creates the immersive video feed page; the callback gets the page, or an error message.
     * The one caller passes ({@code true}, 2) for the two options; the code says no more of them.
     */
    void loadDrawWidget(Context context, boolean option, int type, AdWidgetCallback adListener,
                        Function2<? super Fragment, ? super String, Unit> callback);
}
