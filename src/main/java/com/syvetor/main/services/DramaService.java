/*
 * Bridges the drama SDK's catalogue, player and feed page to the app's drama interfaces. Catalogue
 * queries convert each SDK drama with toInfos and deliver the list on the main thread through
 * ThreadUtils2. The player and the feed page are built at once and are also handed over on the
 * main thread. Each PlayerWidget wraps one SDK detail widget. Through its inner Events listener it
 * forwards playback events and the block and ad questions to the caller's PlayerEventListener, and
 * it answers the block question itself for episodes up to its unlock index.
 */
package com.syvetor.main.services;

import android.content.Context;

import androidx.fragment.app.Fragment;

import com.bytedance.sdk.dp.DPDrama;
import com.bytedance.sdk.dp.DPSdk;
import com.bytedance.sdk.dp.DPWidgetDramaDetailParams;
import com.bytedance.sdk.dp.IDPDramaListener;
import com.bytedance.sdk.dp.IDPWidget;
import com.syvetor.basis.componentprovider.thridggsdk.DpWidget;
import com.syvetor.basis.componentprovider.thridggsdk.IDramaService;
import com.syvetor.basis.utils.LogUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import unnamed.AdWidgetCallback;
import unnamed.DramaInfo;
import unnamed.PlayerEventListener;
import unnamed.ThreadUtils2;

/**
 * 穿山甲短剧内容服务，包着短剧 SDK（DPSdk）：剧目目录、按 id 查剧、短剧播放组件与沉浸式视频页都向
 * SDK 要，SDK 的剧目转成 {@link DramaInfo}；播放组件的事件与两个问题（是否要解锁、展示解锁广告）转给
 * 调用方的 {@link PlayerEventListener}。回调都在主线程。
 */
public class DramaService implements IDramaService {

    private static final String TAG = "DramaService";

    /**
     * All dramas of the SDK's catalogue.
     */
    @Override
    public void loadDramaList(Context context, Function1<? super List<DramaInfo>, Unit> callback) {
        // The conversion and the callback are posted to the main thread, whichever thread the SDK
        // answers on.
        DPSdk.factory().requestAllDramas(dramas -> ThreadUtils2.runOnUiThread(() -> callback.invoke(toInfos(dramas))));
    }

    /**
     * The SDK's dramas with these ids.
     */
    @Override
    public void requestDramasByIds(Context context, List<Long> ids, Function1<? super List<DramaInfo>, Unit> callback) {
        DPSdk.factory().requestDramas(ids, dramas -> ThreadUtils2.runOnUiThread(() -> callback.invoke(toInfos(dramas))));
    }

    /**
     * The SDK's player for the drama, starting at its current episode. The two gaps lay out the
     * SDK's own bars and the ad listener feeds its ad slots: the SDK here has neither.
     */
    @Override
    public void requestDramaWidget(Context context, DramaInfo drama, int gapSmall, int gap,
                                   AdWidgetCallback adListener, PlayerEventListener listener,
                                   Function1<? super DpWidget, Unit> callback) {
        PlayerWidget widget = new PlayerWidget(drama, listener);
        // The widget is created on the calling thread; only its delivery is posted to the main
        // thread.
        ThreadUtils2.runOnUiThread(() -> callback.invoke(widget));
    }

    /**
     * The SDK's immersive video feed page; the ad listener feeds its ad slots, which the SDK here
     * doesn't have.
     */
    @Override
    public void loadDrawWidget(Context context, boolean option, int type, AdWidgetCallback adListener,
                               Function2<? super Fragment, ? super String, Unit> callback) {
        Fragment page = DPSdk.factory().createDraw();
        // The second callback argument is always null here.
        ThreadUtils2.runOnUiThread(() -> callback.invoke(page, null));
    }

    /**
     * Copies the shown fields into a new list in the SDK's order and keeps the SDK object itself
     * in csjDPDrama; an empty input gives an empty list.
     */
    private static List<DramaInfo> toInfos(List<DPDrama> dramas) {
        List<DramaInfo> infos = new ArrayList<>();
        for (DPDrama drama : dramas) {
            DramaInfo info = new DramaInfo();
            info.dramaId = drama.id;
            info.title = drama.title;
            info.coverImage = drama.coverImage;
            info.status = drama.status;
            info.totalEpisodes = drama.total;
            info.type = drama.type;
            info.desc = drama.desc;
            info.csjDPDrama = drama;
            infos.add(info);
        }
        return infos;
    }

    /**
     * One player: the SDK's widget, its events passed on to the caller's listener. Episodes up to
     * the unlock index play without asking the listener.
     */
    static final class PlayerWidget implements DpWidget {
        private final DramaInfo drama;
        private final PlayerEventListener listener;
        private final IDPWidget widget;
        /**
         * Highest episode that plays without asking the listener; it is 0 until setUnlockIndex is
         * called. It is volatile, so a value set on one thread is seen by the SDK listener on
         * another.
         */
        private volatile int unlockIndex;

        PlayerWidget(DramaInfo drama, PlayerEventListener listener) {
            this.drama = drama;
            this.listener = listener;
            // The player starts at drama.current but never below episode 1, so a current of 0
            // opens episode 1.
            DPWidgetDramaDetailParams params = DPWidgetDramaDetailParams.obtain()
                    .id(drama.dramaId)
                    .index(Math.max(1, drama.current))
                    .listener(new Events());
            this.widget = DPSdk.factory().createDramaDetail(params);
        }

        @Override
        public Fragment getFragment() {
            return widget.getFragment();
        }

        @Override
        public void playEpisode(int index, long seekMs) {
            // The caller's index counts from 0 and the widget counts episodes from 1, so index 0
            // selects episode 1.
            widget.setCurrentDramaIndex(index + 1);
            // A seekMs of 0 or less skips the seek.
            if (seekMs > 0) {
                widget.seekTo(seekMs);
            }
        }

        @Override
        public int getCurrentEpisode() {
            return widget.getCurrentDramaIndex();
        }

        @Override
        public void setUnlockIndex(int index) {
            unlockIndex = index;
        }

        @Override
        public void setCurrentDramaIndex(int index) {
            // Unlike playEpisode, this passes the index to the widget unchanged.
            widget.setCurrentDramaIndex(index);
        }

        @Override
        public void destroy() {
            widget.destroy();
        }

        private final class Events extends IDPDramaListener {
            @Override
            public void onDPVideoPlay(Map<String, Object> map) {
                if (listener == null) {
                    return;
                }
                // The episode number read from the event map goes first to onDramaStart, then the
                // raw map goes to onVideoPlay.
                listener.onDramaStart(episode(map), map);
                listener.onVideoPlay(map);
            }

            @Override
            public void onDPVideoCompletion(Map<String, Object> map) {
                if (listener != null) {
                    listener.onVideoCompletion(map);
                }
            }

            @Override
            public void onDPSeekTo(int index, long positionMs) {
                if (listener != null) {
                    listener.onSeek(index, positionMs);
                }
            }

            @Override
            public void onDPRequestFail(int code, String msg, Map<String, Object> map) {
                LogUtils.warn(TAG, "drama " + drama.dramaId + " failed: " + code + " " + msg);
            }

            @Override
            public boolean isNeedBlock(long dramaId, int index, Map<String, Object> map) {
                // Worked case: with unlockIndex 5, episode 3 plays at once while episode 6 goes to
                // the listener; with no listener nothing is blocked.
                if (index <= unlockIndex) {
                    return false;
                }
                return listener != null && listener.isNeedBlock(drama, index, map);
            }

            @Override
            public void showAdIfNeeded(long dramaId, Callback callback, Map<String, Object> map) {
                if (listener != null) {
                    // The listener gets a method reference to the SDK's callback and reports the
                    // reward through it.
                    listener.showAdIfNeeded(drama, callback::onDramaRewardArrived, map);
                }
            }
        }

        private static int episode(Map<String, Object> map) {
            // A missing map, a missing "index" key or a value that is not a number all give
            // episode 0.
            Object index = map != null ? map.get("index") : null;
            return index instanceof Number ? ((Number) index).intValue() : 0;
        }
    }
}
