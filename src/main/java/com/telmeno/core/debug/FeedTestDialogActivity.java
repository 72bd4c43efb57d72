package com.telmeno.core.debug;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.telmeno.core.adcore.core.AdWorker;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.base.common.ad.SceneAdRequest;

/**
 * Debug screen, shown as a dialog, that loads the feed ad of one position into itself.
 */
public class FeedTestDialogActivity extends Activity {

    private static final String EXTRA_POSITION_ID = "com.telmeno.core.debug.extra.POSITION_ID";

    private AdWorker adWorker;

    public static void start(Activity activity, String positionId) {
        Intent intent = new Intent(activity, FeedTestDialogActivity.class);
        intent.putExtra(EXTRA_POSITION_ID, positionId);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setTheme(android.R.style.Theme_DeviceDefault_Light_Dialog);
        super.onCreate(savedInstanceState);
        FrameLayout container = new FrameLayout(this);
        setContentView(container, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        AdWorkerParams params = new AdWorkerParams();
        params.setBannerContainer(container);
        String positionId = getIntent().getStringExtra(EXTRA_POSITION_ID);
        adWorker = new AdWorker(this, new SceneAdRequest(positionId), params, new IAdListener() {
            @Override
            public void onAdLoaded() {
                if (!isFinishing() && adWorker != null) {
                    adWorker.show(FeedTestDialogActivity.this);
                }
            }

            @Override
            public void onAdFailed(String msg) {
                Toast.makeText(FeedTestDialogActivity.this, String.valueOf(msg), Toast.LENGTH_SHORT).show();
                finish();
            }

            @Override
            public void onAdClicked() {
            }

            @Override
            public void onAdShowed() {
            }

            @Override
            public void onAdShowFailed() {
                finish();
            }

            @Override
            public void onAdClosed() {
                finish();
            }

            @Override
            public void onSkippedVideo() {
            }

            @Override
            public void onVideoFinish() {
            }

            @Override
            public void onStimulateSuccess() {
            }

            @Override
            public void onRewardFinish() {
            }
        });
        adWorker.load();
    }

    @Override
    protected void onDestroy() {
        if (adWorker != null) {
            adWorker.destroy();
            adWorker = null;
        }
        super.onDestroy();
    }
}
