/*
 * Stand-in for the CSJ drama/content SDK (com.bytedance.sdk.dp), which can't be had here.
 * com.syvetor.main.services.DramaService wraps it as the drama code's content service (IDramaService).
 * factory().createDramaDetail(params) hands back an IDPWidget whose fragment is a blank player (a Fragment
 * showing an empty FrameLayout). It plays no video. An episode is played when the fragment's view is made
 * (the params' index) and on each setCurrentDramaIndex: the listener's isNeedBlock is asked first; a
 * blocked episode goes to showAdIfNeeded and plays once the code calls that Callback's
 * onDramaRewardArrived. A played episode reports onDPVideoPlay, then (the blank video ends at once)
 * onDPVideoCompletion. seekTo reports onDPSeekTo. Maps passed to the listener hold "drama_id" (the id the
 * code passed in) and "index" (the episode). Episodes count from 1. Every callback is posted on the main
 * looper.
 * factory().requestDramas(ids, callback) answers one drama for each id asked, in that order: the id and blank
 * fields (DPDrama). factory().requestAllDramas(callback) answers the catalogue the stand-in holds: it starts
 * empty, and only a test's own call (DPSdk.addDramaForTest) adds to it. Both answers are posted on the main
 * looper. factory().createDraw() hands back a blank video feed page (a Fragment showing an empty FrameLayout).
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

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class DPSdk {

    private static final IDPWidgetFactory FACTORY = new Factory();
    private static final List<DPDrama> CATALOGUE = new ArrayList<>();

    private DPSdk() {
    }

    public static IDPWidgetFactory factory() {
        return FACTORY;
    }

    /** Test switch: adds a drama to the catalogue that requestAllDramas answers. */
    public static void addDramaForTest(DPDrama drama) {
        synchronized (CATALOGUE) {
            CATALOGUE.add(drama);
        }
    }

    static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }

    static final class Factory implements IDPWidgetFactory {
        @Override
        public IDPWidget createDramaDetail(DPWidgetDramaDetailParams params) {
            return new Widget(params);
        }

        @Override
        public Fragment createDraw() {
            return new DrawFragment();
        }

        @Override
        public void requestDramas(List<Long> ids, DramaCallback callback) {
            List<DPDrama> dramas = new ArrayList<>();
            for (Long id : ids) {
                dramas.add(new DPDrama(id));
            }
            post(() -> callback.onSuccess(dramas));
        }

        @Override
        public void requestAllDramas(DramaCallback callback) {
            List<DPDrama> dramas;
            synchronized (CATALOGUE) {
                dramas = new ArrayList<>(CATALOGUE);
            }
            post(() -> callback.onSuccess(dramas));
        }
    }

    /** The blank video feed page. */
    public static class DrawFragment extends Fragment {
        public DrawFragment() {
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            return new FrameLayout(inflater.getContext());
        }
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
