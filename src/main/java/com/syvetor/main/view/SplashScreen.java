package com.syvetor.main.view;

import android.content.Context;
import android.widget.FrameLayout;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.SplashEvent;

/**
 * The launch screen's view: it stays up until the sticky {@link SplashEvent} arrives, then tells its
 * host that the splash is over.
 */
public class SplashScreen extends FrameLayout {

    private final Runnable onFinished;

    public SplashScreen(Context context, Runnable onFinished) {
        super(context);
        this.onFinished = onFinished;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        EventBus.getDefault().unregister(this);
        super.onDetachedFromWindow();
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onSplashEvent(SplashEvent event) {
        EventBus.getDefault().removeStickyEvent(event);
        onFinished.run();
    }
}
