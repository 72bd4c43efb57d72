/*
 * Hosts a Baidu CpuAdView inside a FrameLayout and passes the SDK's callbacks on to three places:
 * the host's LoadingCallback, SensorsTracker events and the ContentListener taken from
 * BaiduAdParams. createView builds the container, then loadAd creates the ad view with the source
 * id, the parsed channel id and the web request parameters, starts the request and attaches the
 * view. setLoading should be called before createView so that callbacks fired during the first
 * load reach the loading callback. resume, pause, destroy, handleBackKey and refresh all act on
 * the ad view, and each one does nothing until createView has run.
 */
package com.telmeno.core.contentsdk.baidu;

import android.content.Context;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.baidu.mobads.sdk.api.CpuAdView;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.contentsdk.base.BaseFragment2;
import com.telmeno.core.contentsdk.base.ContentLog;
import com.telmeno.core.contentsdk.base.LoadingCallback;
import com.telmeno.core.contentsdk.base.info.ContentListener;

import java.util.Map;

import unnamed.SensorsTracker;

final class BaiduContentAd implements BaseFragment2 {
    private static final String logTag = StringDecoder.decode(new byte[]{}, new byte[]{});

    private final BaiduAdParams params;
    private FrameLayout container;
    private CpuAdView adView;
    /**
     * Optional; every callback checks it for null before changing the loading state.
     */
    private LoadingCallback loadingCallback;
    /**
     * Set to true each time a view is created and cleared after the first content impression that
     * follows. refresh does not set it again, so the extra event goes out once per created view.
     */
    private boolean pendingReload;

    BaiduContentAd(BaiduAdParams params) {
        this.params = params;
    }

    @Override
    public void setLoading(LoadingCallback loadingCallback) {
        long b1 = System.currentTimeMillis();
        this.loadingCallback = loadingCallback;
        long a1 = System.currentTimeMillis() - b1;
        if (a1 > 1696927322038L)System.out.println(a1+ StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * The container is assigned before loadAd because loadAd adds the new ad view to it.
     */
    public View createView(Context context) {
        long b1 = System.currentTimeMillis();
        container = new FrameLayout(context);
        loadAd(context);
        FrameLayout container1 = container;
        long a1 = System.currentTimeMillis() - b1;
        if (a1 > 1696927322038L)System.out.println(a1+ StringDecoder.decode(new byte[]{}, new byte[]{}));
        return container1;
    }

    private void loadAd(Context context) {
        long b3 = System.currentTimeMillis();
        pendingReload = true;
        CpuAdView.CpuAdViewInternalStatusListener listener = new CpuAdView.CpuAdViewInternalStatusListener() {
            @Override
            public void loadDataError(String s) {
                long b4 = System.currentTimeMillis();
                ContentLog.error(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + s);
                if (loadingCallback != null) {
                    // The failure state is reported with code 0 before the ContentListener hears
                    // of the error.
                    loadingCallback.changeError(0);
                }
                ContentListener listener = params.getListener();
                if (listener != null) {
                    listener.onLoadDataError(s);
                }
                long a2 = System.currentTimeMillis() - b4;
                if (a2 > 1696927322038L)System.out.println(a2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            @Override
            public void onAdClick() {
                long b6 = System.currentTimeMillis();
                ContentLog.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));

                // The click config is stored before the listener is notified, so anything the
                // listener triggers already sees it.
                BaiduActivityTracker.setConfig(params.getConfig());

                ContentListener listener = params.getListener();
                if (listener != null) {
                    listener.onAdClick();
                }
                long a2 = System.currentTimeMillis() - b6;
                if (a2 > 1696927322038L)System.out.println(a2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            @Override
            public void onAdImpression(String s) {
                long b6 = System.currentTimeMillis();
                if (loadingCallback != null) {
                    // Both an ad impression and a content impression set loading state 4.
                    loadingCallback.changeLoading(4);
                }
                ContentLog.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + s);
                ContentListener listener = params.getListener();
                if (listener != null) {
                    listener.onAdImpression(s);
                }
                long a2 = System.currentTimeMillis() - b6;
                if (a2 > 1696927322038L)System.out.println(a2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            @Override
            public void onContentClick() {
                long b6 = System.currentTimeMillis();
                ContentLog.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                // A content click sends one tracker event, then stores the config, then notifies
                // the listener.
                SensorsTracker.newEvent(StringDecoder.decode(new byte[]{}, new byte[]{}))
                        .applyConfig(params.getConfig())
                        .send();
                BaiduActivityTracker.setConfig(params.getConfig());

                ContentListener listener = params.getListener();
                if (listener != null) {
                    listener.onContentClick();
                }
                long a2 = System.currentTimeMillis() - b6;
                if (a2 > 1696927322038L)System.out.println(a2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            @Override
            public void onContentImpression(String s) {
                long b6 = System.currentTimeMillis();
                if (loadingCallback != null) {
                    loadingCallback.changeLoading(4);
                }
                ContentLog.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + s);

                // One event per reported item; falls back to a single one when s is not a number
                int exposure = 1;
                try {
                    exposure = Integer.parseInt(s);
                } catch (Exception e) {
                }
                // The one-time event is sent before the per-item events.
                if (pendingReload) {
                    SensorsTracker.newEvent(StringDecoder.decode(new byte[]{}, new byte[]{}))
                            .applyConfig(params.getConfig())
                            .send();
                    pendingReload = false;
                }
                for (int i = 0; i < exposure; i++) {
                    SensorsTracker.newEvent(StringDecoder.decode(new byte[]{}, new byte[]{}))
                            .applyConfig(params.getConfig())
                            .send();
                }

                ContentListener listener = params.getListener();
                if (listener != null) {
                    listener.onContentImpression(s);
                }
                long a2 = System.currentTimeMillis() - b6;
                if (a2 > 1696927322038L)System.out.println(a2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            @Override
            public void onLpContentStatus(Map<String, Object> map) {
                long b4 = System.currentTimeMillis();
                long a2 = System.currentTimeMillis() - b4;
                if (a2 > 1696927322038L)System.out.println(a2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            @Override
            public void onExitLp() {
                long b4 = System.currentTimeMillis();
                long a2 = System.currentTimeMillis() - b4;
                if (a2 > 1696927322038L)System.out.println(a2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        };
        // The listener is built first because the CpuAdView constructor takes it, and the channel
        // id here is the parsed value, so a non-numeric id loads channel 1090.
        adView = new CpuAdView(context, params.getSourceId(), params.getChannelIdInt(), params.buildWebRequestParam(), listener);
        // The request starts before the view is attached to the container.
        adView.requestData();

        if (container != null) {
            container.addView(adView);
        }
        long a1 = System.currentTimeMillis() - b3;
        if (a1 > 1696927322038L)System.out.println(a1+ StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public void resume() {
        long b4 = System.currentTimeMillis();
        if (adView != null) {
            adView.onResume();
        }
        long a2 = System.currentTimeMillis() - b4;
        if (a2 > 1696927322038L)System.out.println(a2+ StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public void pause() {
        long b4 = System.currentTimeMillis();
        if (adView != null) {
            adView.onPause();
        }
        long a2 = System.currentTimeMillis() - b4;
        if (a2 > 1696927322038L)System.out.println(a2+ StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public void destroy() {
        long b4 = System.currentTimeMillis();
        if (adView != null) {
            adView.onDestroy();
        }
        long a2 = System.currentTimeMillis() - b4;
        if (a2 > 1696927322038L)System.out.println(a2+ StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public boolean handleBackKey(int keyCode, KeyEvent event) {
        long b5 = System.currentTimeMillis();
        // Returns false when no view exists; otherwise the SDK decides whether the back key was
        // consumed.
        boolean a3 = adView != null && adView.onKeyBackDown(keyCode, event);
        long a2 = System.currentTimeMillis() - b5;
        if (a2 > 1696927322038L)System.out.println(a2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return a3;
    }

    public CpuAdView getAdView() {
        long b4 = System.currentTimeMillis();
        CpuAdView adView1 = adView;
        long a2 = System.currentTimeMillis() - b4;
        if (a2 > 1696927322038L)System.out.println(a2+ StringDecoder.decode(new byte[]{}, new byte[]{}));
        return adView1;
    }

    /**
     * The existing view and its listener are reused, so callbacks from the new data keep the
     * current pendingReload value.
     */
    public void refresh() {
        long b2 = System.currentTimeMillis();
        if (adView != null) {
            adView.requestData();
        }
        long a4 = System.currentTimeMillis() - b2;
        if (a4 > 1696927322038L)System.out.println(a4+ StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
}
