package com.syvetor.main.services;

import android.app.Activity;
import android.content.Context;

import androidx.fragment.app.Fragment;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsContentPage;
import com.kwad.sdk.api.KsScene;
import com.syvetor.basis.componentprovider.thridggsdk.drama.ks.GZKsContentPage;
import com.syvetor.basis.componentprovider.thridggsdk.drama.ks.KsDramaItem;
import com.syvetor.basis.componentprovider.thridggsdk.drama.ks.KsState;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * 快手短剧内容服务，包着快手内容 SDK 的内容页（KsContentPage）：剧场页与播放页。播放页的条目换成
 * {@link KsDramaItem}，页面、视频与解锁的回调转给调用方；每一集是否可播由调用方的解锁检查决定。
 */
public class KsContentService implements GZKsContentPage {

    /**
     * The app's Kuaishou content position id is not in the tree; the content SDK here takes any.
     */
    private static final long CONTENT_POS_ID = 0L;

    private KsContentPage playerPage;

    /**
     * The feed page. The caller passes in {@code dramaId} its unlocked-episode count (or
     * Int.MAX_VALUE) and waits in {@code onDramaPicked} for the drama the user picks; the content
     * SDK here shows a blank page in which nothing can be picked, so it is never called.
     */
    @Override
    public Page createContentPage(Context context, String userId, int dramaId, int type,
                                  Function1<? super KsState, Unit> onDramaPicked) {
        KsContentPage page = KsAdSDK.getLoadManager().loadContentPage(new KsScene.Builder(CONTENT_POS_ID).build());
        return page::getFragment;
    }

    /**
     * The player page of the drama in {@code state}.
     */
    @Override
    public Page createContentPage(KsState state, PageListener pageListener, VideoListener videoListener,
                                  InteractListener interactListener) {
        KsContentPage page = KsAdSDK.getLoadManager().loadContentPage(new KsScene.Builder(CONTENT_POS_ID).build());
        if (pageListener != null) {
            page.setPageListener(new KsContentPage.PageListener() {
                @Override
                public void onPageEnter(KsContentPage.ContentItem item) {
                    pageListener.onPageEnter(toDramaItem(item));
                }

                @Override
                public void onPageResume(KsContentPage.ContentItem item) {
                    pageListener.onPageResume(toDramaItem(item));
                }

                @Override
                public void onPagePause(KsContentPage.ContentItem item) {
                    pageListener.onPagePause(toDramaItem(item));
                }

                @Override
                public void onPageLeave(KsContentPage.ContentItem item) {
                    pageListener.onPageLeave(toDramaItem(item));
                }
            });
        }
        if (videoListener != null) {
            page.setVideoListener(new KsContentPage.VideoListener() {
                @Override
                public void onVideoPlayStart(KsContentPage.ContentItem item) {
                    videoListener.onVideoPlayStart(toDramaItem(item));
                }

                @Override
                public void onVideoPlayPaused(KsContentPage.ContentItem item) {
                    videoListener.onVideoPlayPaused(toDramaItem(item));
                }

                @Override
                public void onVideoPlayResume(KsContentPage.ContentItem item) {
                    videoListener.onVideoPlayResume(toDramaItem(item));
                }

                @Override
                public void onVideoPlayCompleted(KsContentPage.ContentItem item) {
                    videoListener.onVideoPlayCompleted(toDramaItem(item));
                }

                @Override
                public void onVideoPlayError(KsContentPage.ContentItem item, int what, int extra) {
                    videoListener.onVideoPlayError(toDramaItem(item), what, extra);
                }
            });
        }
        if (interactListener != null) {
            page.setInteractListener(new KsContentPage.InteractListener() {
                @Override
                public boolean canPlay(KsContentPage.ContentItem item) {
                    return interactListener.canPlay(toDramaItem(item));
                }

                @Override
                public void requestUnlock(Activity activity, KsContentPage.ContentItem item,
                                          KsContentPage.InteractListener.RewardCallback callback) {
                    interactListener.requestUnlock(activity, toDramaItem(item),
                            new InteractListener.RewardCallback() {
                                @Override
                                public void onRewardSuccess() {
                                    callback.onRewardSuccess();
                                }

                                @Override
                                public void onRewardFail(int code) {
                                    callback.onRewardFail(code);
                                }
                            });
                }
            });
        }
        synchronized (this) {
            playerPage = page;
        }
        return page::getFragment;
    }

    /**
     * Pauses the player page (its page reports the pause to the listeners).
     */
    @Override
    public void pause() {
        Fragment fragment = playerFragment();
        if (fragment != null && fragment.isResumed()) {
            fragment.onPause();
        }
    }

    @Override
    public void resume() {
        Fragment fragment = playerFragment();
        if (fragment != null && fragment.isAdded()) {
            fragment.onResume();
        }
    }

    /**
     * Lets go of the player page: it reports nothing more.
     */
    @Override
    public synchronized void release() {
        if (playerPage != null) {
            playerPage.setPageListener(null);
            playerPage.setVideoListener(null);
            playerPage.setInteractListener(null);
            playerPage = null;
        }
    }

    private synchronized Fragment playerFragment() {
        return playerPage != null ? playerPage.getFragment() : null;
    }

    /**
     * The page's item as the drama code reads it: the drama (tube) and the episode (its position in
     * the drama, counted from 1). The content page says nothing of free episodes (the state of a
     * picked drama would), so no episode is marked playable: each goes through the caller's unlock
     * check.
     */
    static KsDramaItem toDramaItem(KsContentPage.ContentItem item) {
        KsDramaItem dramaItem = new KsDramaItem();
        KsDramaItem.KsDramaInfo info = new KsDramaItem.KsDramaInfo();
        info.dramaId = item.tubeId;
        info.title = item.tubeName;
        info.totalEpisodes = item.totalEpisodeCount;
        info.episodeIndex = item.position + 1;
        info.episodeId = item.id;
        info.duration = item.videoDuration;
        info.allowPlay = false;
        dramaItem.info = info;
        dramaItem.totalDuration = item.videoDuration;
        return dramaItem;
    }

}
