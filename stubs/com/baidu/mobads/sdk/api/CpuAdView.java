/*
 * Stand-in for the Baidu content SDK's web content view (com.baidu.mobads.sdk), which can't be had here. A
 * plain, empty FrameLayout. requestData() fetches nothing: it reports onContentImpression with the number
 * of blank items in the page (NativeCPUManager.DEFAULT_PAGE_SIZE), posted on the main looper. A click on
 * the view reports onContentClick. There is no landing page, so the back key is never consumed.
 */
package com.baidu.mobads.sdk.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.widget.FrameLayout;

import java.util.Map;

public class CpuAdView extends FrameLayout {

    private final Handler main = new Handler(Looper.getMainLooper());
    private final CpuAdViewInternalStatusListener listener;

    public CpuAdView(Context context, String appSid, int channelId, CPUWebAdRequestParam param,
                     CpuAdViewInternalStatusListener listener) {
        super(context);
        this.listener = listener;
        setOnClickListener(v -> {
            if (this.listener != null) {
                this.listener.onContentClick();
            }
        });
    }

    public void requestData() {
        main.post(() -> {
            if (listener == null) {
                return;
            }
            listener.onContentImpression(String.valueOf(NativeCPUManager.DEFAULT_PAGE_SIZE));
        });
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onDestroy() {
        main.removeCallbacksAndMessages(null);
    }

    public boolean onKeyBackDown(int keyCode, KeyEvent event) {
        return false;
    }

    public interface CpuAdViewInternalStatusListener {
        void loadDataError(String message);

        void onAdClick();

        void onAdImpression(String impressionAdNums);

        void onContentClick();

        void onContentImpression(String impressionContentNums);

        void onLpContentStatus(Map<String, Object> data);

        void onExitLp();
    }
}
