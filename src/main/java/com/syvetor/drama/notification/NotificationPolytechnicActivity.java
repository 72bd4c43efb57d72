/*
 * Handles a tap on the drama notification and has no screen of its own. When the intent action
 * matches a decoded constant, it records an event with the current notification's title, subtitle
 * and share URL. It then opens the drama play page at once if the user is logged in, or otherwise
 * after the next successful login through a login callback. Every launch, whatever its action,
 * starts the app process through ProcessLauncher and then finishes. The navigation path asks the
 * data center for a drama id, falls back to the current episode and then to cached tickets, and as
 * a last resort opens the app's own package.
 */
package com.syvetor.drama.notification;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.AppUtils;
import com.syvetor.basis.componentprovider.ComponentProvider;
import com.syvetor.basis.utils.AppContext;
import unnamed.AppUtils2;
import com.syvetor.basis.utils.ProcessLauncher;
import com.syvetor.drama.datacenter.DramaDataCenter;
import com.syvetor.drama.datacenter.DramaRecord;
import com.syvetor.drama.play.DramaPlayActivity;
import com.syvetor.vipgift.StringDecoder;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import unnamed.ActivityOrientationFixer;
import unnamed.EventTracker;
import unnamed.ThreadUtils2;
import unnamed.ResultCallback;

/**
 * 通知栏点击入口，处理通知动作后跳转到短剧播放页
 */
public class NotificationPolytechnicActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        ActivityOrientationFixer.fixOrientation(this);
        super.onCreate(savedInstanceState);
        String action = getIntent().getAction();

        if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(action)) {
            IDramaNotificationRemoteViews remoteViews = DramaNotificationManagement.getInstance().getRemoteViews();
            if (remoteViews != null) {
                // The event is skipped when the management singleton holds no remote views, but
                // navigation still goes ahead.
                EventTracker.trackDetailedEvent(remoteViews.title, remoteViews.subTitle, StringDecoder.decode(new byte[]{}, new byte[]{}), remoteViews.shareUrl);
            }

            if (ComponentProvider.getInstance().getUserService().isLogin()) {
                jumpToDramaPagePlay();
            } else {
                // The callback removes itself after its first result, whether true or false, so a
                // failed login will not reopen the play page on a later login.
                ComponentProvider.getInstance().getUserService().addLoginCallback(new ResultCallback<Boolean>() {
                    @Override
                    public void onResult(Boolean aBoolean) {
                        if (aBoolean) {
                            // Navigation is posted to the UI thread with a 100 ms delay rather
                            // than run directly from the login result.
                            ThreadUtils2.postOnUiThreadDelayed(() -> jumpToDramaPage(), 100);
                        }
                        ComponentProvider.getInstance().getUserService().removeLoginCallback(this);
                    }

                    private void jumpToDramaPage(){
                        jumpToDramaPagePlay();
                    }
                });
            }

        }

        // This runs for every action, including ones that do not match the notification action.
        ProcessLauncher.launch(AppContext.getContext());

        // The activity finishes at once while the login wait or drama fetch may still be pending;
        // those paths use only ARouter, ActivityUtils and the application context, not this
        // activity.
        finish();
    }

    private void jumpToDramaPagePlay() {
        // The callback receives a drama id, or null when none is available, and then the local
        // fallbacks are tried.
        DramaDataCenter.Companion.getInstance().fetchTicketNotice(new Function1<String, Unit>() {
            @Override
            public Unit invoke(String dramaId) {
                if (dramaId != null) {
                    Postcard card = ARouter.getInstance().build(StringDecoder.decode(new byte[]{}, new byte[]{}))
                            .withString(StringDecoder.decode(new byte[]{}, new byte[]{}), String.valueOf(dramaId))
                            .withInt(StringDecoder.decode(new byte[]{}, new byte[]{}), 1);
                    card.withString(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                    // The extra string and int are added only when no DramaPlayActivity is already
                    // in the back stack.
                    if (!ActivityUtils.isActivityExistsInStack(DramaPlayActivity.class)) {
                        card.withString(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{})).withInt(StringDecoder.decode(new byte[]{}, new byte[]{}), 1);
                    }
                    // Navigation is posted to the UI thread whatever thread delivers the fetch
                    // result.
                    ThreadUtils2.runOnUiThread(card::navigation);
                } else {
                    // The current episode is tried before the cached tickets, so cached tickets
                    // are used only when there is no episode.
                    DramaRecord dramaRecord = DramaDataCenter.Companion.getInstance().getEpisode();
                    if (dramaRecord == null) {
                        dramaRecord = DramaDataCenter.Companion.getInstance().getCachedTickets();
                    }
                    if (dramaRecord != null) {
                        Postcard card = ARouter.getInstance().build(StringDecoder.decode(new byte[]{}, new byte[]{}))
                                .withString(StringDecoder.decode(new byte[]{}, new byte[]{}), String.valueOf(dramaRecord.getDramaId()))
                                .withInt(StringDecoder.decode(new byte[]{}, new byte[]{}), 1);
                        card.withString(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                        if (!ActivityUtils.isActivityExistsInStack(DramaPlayActivity.class)) {
                            card.withString(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{})).withInt(StringDecoder.decode(new byte[]{}, new byte[]{}), 1);
                        }
                        ThreadUtils2.runOnUiThread(card::navigation);
                    } else {
                        // When neither source has a record, the app's own package is opened
                        // instead of a drama page.
                        AppUtils2.openPackageUri(AppContext.getContext(), AppUtils.getAppPackageName());
                    }
                }
                return null;
            }
        });
    }
}
