/*
 * Stand-in for the CSJ drama/content SDK (com.bytedance.sdk.dp), which can't be had here.
 * com.syvetor.main.services.DramaService wraps it as the drama code's DpWidget.
 * factory().createDramaDetail(params) hands back an IDPWidget whose fragment is a blank player (a Fragment
 * showing an empty FrameLayout). It plays no video. An episode is played when the fragment's view is made
 * (the params' index) and on each setCurrentDramaIndex: the listener's isNeedBlock is asked first; a
 * blocked episode goes to showAdIfNeeded and plays once the code calls that Callback's
 * onDramaRewardArrived. A played episode reports onDPVideoPlay, then (the blank video ends at once)
 * onDPVideoCompletion. seekTo reports onDPSeekTo. Maps passed to the listener hold "drama_id" (the id the
 * code passed in) and "index" (the episode). Episodes count from 1. Every callback is posted on the main
 * looper.
 */
package com.bytedance.sdk.dp;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

import java.util.HashMap;
import java.util.Map;

public final class DPSdk {

    private static final IDPWidgetFactory FACTORY = Widget::new;

    private DPSdk() {
    }

    public static IDPWidgetFactory factory() {
        return FACTORY;
    }

    static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }

    /** The blank player fragment a widget hands back. */
    public static class DramaFragment extends Fragment {
        Widget widget;

        public DramaFragment() {
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            return new FrameLayout(inflater.getContext());
        }

        @Override
        public void onViewCreated(View view, Bundle savedInstanceState) {
            super.onViewCreated(view, savedInstanceState);
            Widget w = widget;
            if (w != null) {
                post(() -> w.play(w.current));
            }
        }
    }

    static final class Widget implements IDPWidget {
        private final long dramaId;
        private final DramaFragment fragment = new DramaFragment();
        private IDPDramaListener listener;
        private int current;

        Widget(DPWidgetDramaDetailParams params) {
            dramaId = params.id;
            current = Math.max(1, params.index);
            listener = params.listener;
            fragment.widget = this;
        }

        @Override
        public Fragment getFragment() {
            return fragment;
        }

        @Override
        public void setCurrentDramaIndex(int index) {
            post(() -> play(index));
        }

        @Override
        public int getCurrentDramaIndex() {
            return current;
        }

        @Override
        public void seekTo(long positionMs) {
            post(() -> {
                IDPDramaListener l = listener;
                if (l != null) {
                    l.onDPSeekTo(current, positionMs);
                }
            });
        }

        @Override
        public void destroy() {
            listener = null;
            fragment.widget = null;
        }

        void play(int index) {
            IDPDramaListener l = listener;
            if (l == null) {
                return;
            }
            Map<String, Object> map = info(index);
            if (l.isNeedBlock(dramaId, index, map)) {
                l.showAdIfNeeded(dramaId, () -> post(() -> start(index)), map);
                return;
            }
            start(index);
        }

        private void start(int index) {
            IDPDramaListener l = listener;
            if (l == null) {
                return;
            }
            current = index;
            l.onDPVideoPlay(info(index));
            l.onDPVideoCompletion(info(index));
        }

        private Map<String, Object> info(int index) {
            Map<String, Object> map = new HashMap<>();
            map.put("drama_id", dramaId);
            map.put("index", index);
            return map;
        }
    }
}
