/*
 * Stand-in for the Kuaishou content SDK's content (short-drama) page (com.kwad.sdk), which can't be had
 * here. com.syvetor.main.services.KsContentService wraps it for the drama code (GZKsContentPage).
 * getFragment() hands back a blank androidx Fragment holding an empty FrameLayout. When the code plays
 * it (the fragment resumes), the page reports onPageEnter with one blank item (empty strings, zero
 * values), asks InteractListener.canPlay, and either reports onVideoPlayStart or asks requestUnlock and
 * starts once the RewardCallback reports success. Pausing the fragment reports onVideoPlayPaused and
 * onPagePause, resuming onPageResume and onVideoPlayResume, destroying onPageLeave. All callbacks are
 * posted on the main looper.
 */
package com.kwad.sdk.api;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

public class KsContentPage {

    private final Handler main = new Handler(Looper.getMainLooper());
    private final ContentItem item = new ContentItem();
    private PageListener pageListener;
    private VideoListener videoListener;
    private InteractListener interactListener;
    private PageFragment fragment;
    private boolean entered;
    private boolean playing;

    KsContentPage() {
    }

    public void setPageListener(PageListener listener) {
        this.pageListener = listener;
    }

    public void setVideoListener(VideoListener listener) {
        this.videoListener = listener;
    }

    public void setInteractListener(InteractListener listener) {
        this.interactListener = listener;
    }

    public Fragment getFragment() {
        if (fragment == null) {
            fragment = new PageFragment();
            fragment.page = this;
        }
        return fragment;
    }

    private void onShown(Activity activity) {
        main.post(() -> {
            if (!entered) {
                entered = true;
                if (pageListener != null) {
                    pageListener.onPageEnter(item);
                }
                if (interactListener == null || interactListener.canPlay(item)) {
                    startPlay();
                } else {
                    interactListener.requestUnlock(activity, item, new InteractListener.RewardCallback() {
                        @Override
                        public void onRewardSuccess() {
                            main.post(KsContentPage.this::startPlay);
                        }

                        @Override
                        public void onRewardFail(int code) {
                        }
                    });
                }
                return;
            }
            if (pageListener != null) {
                pageListener.onPageResume(item);
            }
            if (playing && videoListener != null) {
                videoListener.onVideoPlayResume(item);
            }
        });
    }

    private void startPlay() {
        if (playing) {
            return;
        }
        playing = true;
        if (videoListener != null) {
            videoListener.onVideoPlayStart(item);
        }
    }

    private void onHidden() {
        main.post(() -> {
            if (playing && videoListener != null) {
                videoListener.onVideoPlayPaused(item);
            }
            if (pageListener != null) {
                pageListener.onPagePause(item);
            }
        });
    }

    private void onGone() {
        main.post(() -> {
            if (entered && pageListener != null) {
                pageListener.onPageLeave(item);
            }
            playing = false;
        });
    }

    /** One blank item of the page: empty strings and zero values. */
    public static class ContentItem {
        public String id = "";
        public int position;
        public long videoDuration;
        public long tubeId;
        public String tubeName = "";
        public int totalEpisodeCount;
    }

    public interface PageListener {
        void onPageEnter(ContentItem item);

        void onPageResume(ContentItem item);

        void onPagePause(ContentItem item);

        void onPageLeave(ContentItem item);
    }

    public interface VideoListener {
        void onVideoPlayStart(ContentItem item);

        void onVideoPlayPaused(ContentItem item);

        void onVideoPlayResume(ContentItem item);

        void onVideoPlayCompleted(ContentItem item);

        void onVideoPlayError(ContentItem item, int what, int extra);
    }

    public interface InteractListener {
        boolean canPlay(ContentItem item);

        void requestUnlock(Activity activity, ContentItem item, RewardCallback callback);

        interface RewardCallback {
            void onRewardSuccess();

            void onRewardFail(int code);
        }
    }

    /** The blank page: an empty FrameLayout. */
    public static class PageFragment extends Fragment {
        KsContentPage page;

        public PageFragment() {
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            return new FrameLayout(inflater.getContext());
        }

        @Override
        public void onResume() {
            super.onResume();
            if (page != null) {
                page.onShown(getActivity());
            }
        }

        @Override
        public void onPause() {
            super.onPause();
            if (page != null) {
                page.onHidden();
            }
        }

        @Override
        public void onDestroy() {
            super.onDestroy();
            if (page != null) {
                page.onGone();
            }
        }
    }
}
