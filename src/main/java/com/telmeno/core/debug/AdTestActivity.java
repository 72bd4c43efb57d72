/*
 * Loads the ad of the position carried in the launching intent into a FrameLayout that each
 * subclass puts on screen, then shows it as soon as it is loaded. onCreate builds the container,
 * hands it to the AdWorker as its banner container and starts the load. The listener closes the
 * screen when the load fails, when showing fails or when the ad is closed. onDestroy releases the
 * worker and clears the field, which the loaded callback checks.
 */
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
 * Base of the debug screens that load the ad of one position into themselves, show it when it is
 * loaded and close when it fails or is closed.
 */
abstract class AdTestActivity extends Activity {

    /**
     * Intent extra holding the ad position id; intentFor writes it and onCreate reads it back.
     */
    static final String EXTRA_POSITION_ID = "com.telmeno.core.debug.extra.POSITION_ID";

    private AdWorker adWorker;

    /**
     * Builds the launch intent for any subclass, so every screen reads the position id under the
     * same key.
     */
    static Intent intentFor(Context context, Class<? extends AdTestActivity> screen, String positionId) {
        Intent intent = new Intent(context, screen);
        intent.putExtra(EXTRA_POSITION_ID, positionId);
        return intent;
    }

    /** Puts the ad's container on screen. */
    protected abstract void showContainer(FrameLayout container);

    /** Whether skipping the ad's video closes the screen. */
    protected abstract boolean finishOnSkip();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout container = new FrameLayout(this);
        // The subclass places the container before the worker is built, so it is already in the
        // view tree when the worker gets it.
        showContainer(container);
        AdWorkerParams params = new AdWorkerParams();
        params.setBannerContainer(container);
        // getStringExtra gives null when the intent carries no id, and that null goes into the
        // request as it is.
        String positionId = getIntent().getStringExtra(EXTRA_POSITION_ID);
        adWorker = new AdWorker(this, new SceneAdRequest(positionId), params, new IAdListener() {
            @Override
            public void onAdLoaded() {
                // Skips showing once the screen is finishing or onDestroy has released the worker.
                if (!isFinishing() && adWorker != null) {
                    adWorker.show(AdTestActivity.this);
                }
            }

            @Override
            public void onAdFailed(String msg) {
                // String.valueOf turns a null message into the text "null".
                Toast.makeText(AdTestActivity.this, String.valueOf(msg), Toast.LENGTH_SHORT).show();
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
                // Each subclass decides here whether a skipped video ends the screen.
                if (finishOnSkip()) {
                    finish();
                }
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
        // The load starts only after the listener is attached, so no callback can arrive before it
        // is set.
        adWorker.load();
    }

    @Override
    protected void onDestroy() {
        if (adWorker != null) {
            // The field is cleared after destroy, so a late onAdLoaded finds null and does not
            // show.
            adWorker.destroy();
            adWorker = null;
        }
        super.onDestroy();
    }
}
