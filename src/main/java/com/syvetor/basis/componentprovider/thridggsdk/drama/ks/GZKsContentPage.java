package com.syvetor.basis.componentprovider.thridggsdk.drama.ks;

import android.app.Activity;
import android.content.Context;

import androidx.fragment.app.Fragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * 快手短剧内容服务：剧场页与播放页。
 */
public interface GZKsContentPage {

    /**
     * The home feed of dramas, starting at {@code dramaId}; {@code onDramaPicked} gets the state of
     * the drama the user picks. {@code type}: the one caller passes 1.
     */
    Page createContentPage(Context context, String userId, int dramaId, int type,
                           Function1<? super KsState, Unit> onDramaPicked);

    /**
     * The player page of the drama in {@code state}.
     */
    Page createContentPage(KsState state, PageListener pageListener, VideoListener videoListener,
                           InteractListener interactListener);

    void pause();

    void resume();

    void release();

    interface Page {
        Fragment getFragment();
    }

    interface PageListener {
        void onPageEnter(KsDramaItem item);

        void onPageResume(KsDramaItem item);

        void onPagePause(KsDramaItem item);

        void onPageLeave(KsDramaItem item);
    }

    interface VideoListener {
        void onVideoPlayStart(KsDramaItem item);

        void onVideoPlayPaused(KsDramaItem item);

        void onVideoPlayResume(KsDramaItem item);

        void onVideoPlayCompleted(KsDramaItem item);

        void onVideoPlayError(KsDramaItem item, int what, int extra);
    }

    interface InteractListener {
        /**
         * Whether the episode may play; when not, the page asks {@link #requestUnlock}.
         */
        boolean canPlay(KsDramaItem item);

        void requestUnlock(Activity activity, KsDramaItem item, RewardCallback callback);

        interface RewardCallback {
            void onRewardSuccess();

            void onRewardFail(int code);
        }
    }
}
