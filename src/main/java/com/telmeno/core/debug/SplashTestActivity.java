package com.telmeno.core.debug;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.telmeno.core.adcore.core.AdWorker;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.base.common.ad.SceneAdRequest;

/**
 * Debug screen that loads the splash ad of one position full screen and closes when the ad ends.
 */
public class SplashTestActivity extends Activity {

    private static final String EXTRA_POSITION_ID = "com.telmeno.core.debug.extra.POSITION_ID";

    private AdWorker adWorker;

    public static void start(Context context, String positionId) {
        Intent intent = new Intent(context, SplashTestActivity.class);
        intent.putExtra(EXTRA_POSITION_ID, positionId);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout container = new FrameLayout(this);
        setContentView(container);
        AdWorkerParams params = new AdWorkerParams();
        params.setBannerContainer(container);
        String positionId = getIntent().getStringExtra(EXTRA_POSITION_ID);
        adWorker = new AdWorker(this, new SceneAdRequest(positionId), params, new IAdListener() {
            @Override
            public void onAdLoaded() {
                if (!isFinishing() && adWorker != null) {
                    adWorker.show(SplashTestActivity.this);
                }
            }

            @Override
            public void onAdFailed(String msg) {
                Toast.makeText(SplashTestActivity.this, String.valueOf(msg), Toast.LENGTH_SHORT).show();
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
                finish();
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
