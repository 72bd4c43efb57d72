/*
 * Stand-in for the Tencent GDT express (template) ad loader (com.qq.e), which can't be had here (see GDTAdSdk).
 * loadAD posts onADLoaded with blank NativeExpressADView (as many as asked, at least one). The views
 * report render, exposure and click themselves.
 */
package com.qq.e.ads.nativ;

import android.content.Context;

import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.comm.managers.GDTAdSdk;
import com.qq.e.comm.util.AdError;

import java.util.ArrayList;
import java.util.List;

public class NativeExpressAD {

    private final Context context;
    private final NativeExpressADListener listener;

    public NativeExpressAD(Context context, ADSize adSize, String posId, NativeExpressADListener listener) {
        this(context, adSize, posId, listener, null);
    }

    public NativeExpressAD(Context context, ADSize adSize, String posId, NativeExpressADListener listener,
                           String token) {
        this.context = context;
        this.listener = listener;
    }

    /** The blank ads play no video, so the setting is not used. */
    public void setVideoOption(VideoOption videoOption) {
    }

    public void loadAD(int count) {
        GDTAdSdk.runOnMain(() -> {
            List<NativeExpressADView> views = new ArrayList<>();
            for (int i = 0; i < Math.max(1, count); i++) {
                views.add(new NativeExpressADView(context, listener));
            }
            listener.onADLoaded(views);
        });
    }

    public interface NativeExpressADListener {
        void onADLoaded(List<NativeExpressADView> views);

        void onRenderFail(NativeExpressADView view);

        void onRenderSuccess(NativeExpressADView view);

        void onADExposure(NativeExpressADView view);

        void onADClicked(NativeExpressADView view);

        void onADClosed(NativeExpressADView view);

        void onADLeftApplication(NativeExpressADView view);

        void onNoAD(AdError error);
    }
}
