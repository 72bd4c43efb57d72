package com.telmeno.core.debug;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.FrameLayout;

/**
 * Debug screen that loads the splash ad of one position full screen and closes when the ad ends.
 */
public class SplashTestActivity extends AdTestActivity {

    public static void start(Context context, String positionId) {
        Intent intent = intentFor(context, SplashTestActivity.class, positionId);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void showContainer(FrameLayout container) {
        setContentView(container);
    }

    @Override
    protected boolean finishOnSkip() {
        return true;
    }
}
