/*
 * Stand-in for a Tencent GDT express (template) ad view (com.qq.e), which can't be had here (see GDTAdSdk):
 * a blank FrameLayout. render() posts onRenderSuccess; attaching it to a window reports onADExposure (once);
 * a click on it reports onADClicked. Bound data: ECPM 0, level ""; empty extra info. Win/loss notices are
 * accepted and dropped.
 */
package com.qq.e.ads.nativ;

import android.content.Context;
import android.widget.FrameLayout;

import com.qq.e.comm.managers.GDTAdSdk;
import com.qq.e.comm.pi.AdData;
import com.qq.e.comm.pi.IBidding;

public class NativeExpressADView extends FrameLayout implements IBidding {

    private final NativeExpressAD.NativeExpressADListener listener;

    NativeExpressADView(Context context, NativeExpressAD.NativeExpressADListener listener) {
        super(context);
        this.listener = listener;
        setOnClickListener(v -> listener.onADClicked(this));
        GDTAdSdk.whenAttached(this, () -> listener.onADExposure(this));
    }

    public AdData getBoundData() {
        return new AdData() {
        };
    }

    public void render() {
        GDTAdSdk.runOnMain(() -> listener.onRenderSuccess(this));
    }

    public void destroy() {
    }
}
