/*
 * Stand-in for the Tencent GDT banner (com.qq.e), which can't be had here (see GDTAdSdk): a blank
 * FrameLayout. loadAD posts onADReceive. Once received, attaching the view to a window reports
 * onADExposure (once) and a click on it reports onADClicked. ECPM 0, level "", empty extra info; refresh
 * is not used (nothing reloads); win/loss notices are dropped.
 */
package com.qq.e.ads.banner2;

import android.app.Activity;
import android.widget.FrameLayout;

import com.qq.e.comm.managers.GDTAdSdk;
import com.qq.e.comm.pi.IBidding;

import java.util.Map;

public class UnifiedBannerView extends FrameLayout implements IBidding {

    private final UnifiedBannerADListener listener;

    public UnifiedBannerView(Activity activity, String posId, UnifiedBannerADListener listener) {
        this(activity, posId, listener, null, null);
    }

    public UnifiedBannerView(Activity activity, String posId, UnifiedBannerADListener listener,
                             Map<String, String> params, String token) {
        super(activity);
        this.listener = listener;
    }

    public void setRefresh(int seconds) {
    }

    public void loadAD() {
        GDTAdSdk.runOnMain(() -> {
            setOnClickListener(v -> listener.onADClicked());
            GDTAdSdk.whenAttached(this, listener::onADExposure);
            listener.onADReceive();
        });
    }

    public void destroy() {
    }
}
