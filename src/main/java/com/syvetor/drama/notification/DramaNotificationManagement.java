/*
 * Shows, refreshes and cancels one tagged drama notification whose body is a custom remote view.
 * The observe methods first read a cached position from DramaDataCenter and go no further when it
 * is 2 or when AppConfig's user-id check matches; otherwise they show the vibrate variant or the
 * sound variant, or cancel the notification. Each show path runs the one-time setup in register,
 * rebuilds the remote views once more than ten successful posts have happened, and lets the views
 * load a drama asynchronously. The shared builder is posted only when that load reports true. The
 * broadcast receiver set up in register records the content that was shown, cancels the
 * notification and launches the app process.
 */
package com.syvetor.drama.notification;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.provider.Settings;
import android.service.notification.StatusBarNotification;
import android.text.TextUtils;

import com.syvetor.basis.utils.AppContext;
import com.syvetor.basis.utils.DeviceConfig;
import com.syvetor.basis.utils.ProcessLauncher;
import com.syvetor.drama.R;
import com.syvetor.drama.datacenter.DramaDataCenter;
import com.syvetor.drama.util.AppConfig;
import com.syvetor.vipgift.StringDecoder;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;

import kotlin.Unit;

import unnamed.EventTracker;
import unnamed.NotificationHelper;
import unnamed.ResultCallback;
import unnamed.StringPair2;

public class DramaNotificationManagement {

    /**
     * Used both as an action in the receiver's filter and as the action of the activity intent
     * that a tap on the notification fires.
     */
    public static final String openAction = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static volatile DramaNotificationManagement instance;
    private static final String channelId = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String channelName = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String fallbackChannelId = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String secondaryAction = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * Once refreshCount exceeds this, the next show rebuilds the views: after 11 successful posts
     * the count is 11, so the 12th show starts from fresh views.
     */
    private static final int maxRefreshCount = 10;
    public static String extraKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String notificationTag = unnamed.AppConfig.PRODUCT_ID;
    /**
     * Derived from the product id, so an id of "7" gives 100007; parseInt throws during class
     * initialisation if the id is not an integer.
     */
    private static final int notificationId = Integer.parseInt(unnamed.AppConfig.PRODUCT_ID) + 100000;
    /**
     * Channel settings for the vibrate variant; register creates them with the flags true, true.
     */
    private final StringPair2 primaryListener = new StringPair2(StringDecoder.decode(new byte[]{}, new byte[]{}),
            StringDecoder.decode(new byte[]{}, new byte[]{}));

    private IDramaNotificationRemoteViews remoteViews;
    /**
     * Channel settings for the sound variant; register creates them with the flags true, false.
     */
    private final StringPair2 secondaryListener = new StringPair2(StringDecoder.decode(new byte[]{}, new byte[]{}),
            StringDecoder.decode(new byte[]{}, new byte[]{}));
    /**
     * Counts successful posts since the remote views were last built, and returns to 0 only when
     * they are rebuilt.
     */
    private int refreshCount;
    /**
     * Makes register do its work once per instance, so the receiver, the builder and the channels
     * are set up a single time.
     */
    private boolean registered = false;
    /**
     * Shared by both show paths, so each path sets sound, vibration and timestamp again before it
     * posts.
     */
    private Notification.Builder builder;

    public static class RouterBroadcastReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent == null) {
                return;
            }
            final String action = intent.getAction();
            // Only the action compared here is handled; any other action that reaches this
            // receiver falls through and does nothing.
            if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(action)) {
                IDramaNotificationRemoteViews remoteViews = getInstance().getRemoteViews();
                // remoteViews is null until register has built it, so tracking is skipped in that
                // case while the cancel and launch still happen.
                if (remoteViews != null) {
                    EventTracker.trackDetailedEvent(remoteViews.title, remoteViews.subTitle, StringDecoder.decode(new byte[]{}, new byte[]{}), remoteViews.shareUrl);
                }
                // 取消通知
                DramaNotificationManagement.getInstance().observeCancel();
                ProcessLauncher.launch(AppContext.getApplication());
            }
        }
    }

    private DramaNotificationManagement() {
    }

    /**
     * Double-checked locking: the volatile field makes a fully built instance visible to other
     * threads, and the lock ensures that only one instance is created.
     */
    public static DramaNotificationManagement getInstance() {
        if (instance == null) {
            synchronized (DramaNotificationManagement.class) {
                if (instance == null) {
                    instance = new DramaNotificationManagement();
                }
            }
        }
        return instance;
    }

    /**
     * The builder and remoteViews must exist before any show, so both show paths call this
     * themselves; calls after the first return at once.
     */
    public void register() {
        if (registered) {
            return;
        }
        registered = true;
        // 监听通知栏广播
        RouterBroadcastReceiver receiver = new RouterBroadcastReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction(openAction);
        filter.addAction(StringDecoder.decode(new byte[]{}, new byte[]{}));
        AppContext.getApplication().registerReceiver(receiver, filter);
        // 点击通知栏事件
        Intent intent = new Intent(openAction);
        intent.setClass(AppContext.getApplication(), NotificationPolytechnicActivity.class);
        Application mAppContext = AppContext.getApplication();
        // Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent and refreshes its
        // extras instead of creating another.
        PendingIntent action = PendingIntent.getActivity(mAppContext, 0,
                intent, PendingIntent.FLAG_UPDATE_CURRENT);
        // setDefaults is called twice in this chain, and the later value 16 is the one that
        // remains on the builder.
        builder = new Notification.Builder(AppContext.getApplication())
                .setDefaults(8)
                .setSmallIcon(R.drawable.business_app_icon_small)
                // 通知显示的时间戳
                .setWhen(System.currentTimeMillis())
                // 通知是否显示时间戳: true、false
                .setShowWhen(false)
                // 通知优先级
                .setPriority(Notification.PRIORITY_HIGH)
                // 通知类型
                .setCategory(StringDecoder.decode(new byte[]{}, new byte[]{}))
                // 是否为常驻通知: true、false
                .setOngoing(false)
                // 通知默认行为
                .setDefaults(16)
                .setContentIntent(action);
        // buildContent writes to the builder, so it can run only after the chain above has
        // assigned it.
        buildContent();
        NotificationHelper.getInstance(AppContext.getApplication()).createChannelSettings(primaryListener, true, true);
        NotificationHelper.getInstance(AppContext.getApplication()).createChannelSettings(secondaryListener, true, false);
    }

    /**
     * When remoteViews is null the callback is never invoked, so nothing is posted.
     */
    private void bindRemoteViews(ResultCallback<Boolean> callback) {
        if (remoteViews != null) {
            remoteViews.loadDrama(callback);
        }
    }

    /**
     * Replaces remoteViews with a new instance and attaches it to the shared builder; visibility
     * is set only on API 21 and above, where that call exists.
     */
    private void buildContent() {
        remoteViews = new DramaNotificationRemoteViews(AppContext.getApplication());
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            builder.setVisibility(Notification.VISIBILITY_PRIVATE);
        }
        builder.setContent(remoteViews);
    }

    private void showVibrateNotification() {
        // Does nothing when DeviceConfig reports that notifications are disabled.
        if (DeviceConfig.getInstance().isNotifyEnabled()) {
            register();
            // Rebuilding starts again from a fresh RemoteViews, so the actions recorded by earlier
            // loads stop piling up in one object.
            if (refreshCount > maxRefreshCount) {
                remoteViews = null;
                refreshCount = 0;
                buildContent();
            }
            bindRemoteViews(new ResultCallback<Boolean>() {
                @Override
                public void onResult(Boolean result) {
                    // False means no drama could be shown, so nothing is posted and the count
                    // stays unchanged.
                    if (!result) {
                        return;
                    }
                    refreshCount++;
                    builder.setVibrate(new long[]{});
                    // The sound is cleared here because the shared builder may still hold the
                    // sound that showSoundNotification set.
                    builder.setSound(null);
                    // 通知显示的时间戳
                    builder.setWhen(System.currentTimeMillis());
                    // 通知是否显示时间戳: true、false
                    builder.setShowWhen(true);
                    // Posted under the fixed tag and id, so it replaces any notification already
                    // shown rather than adding a second one.
                    NotificationHelper.getInstance(AppContext.getApplication()).notifyWithTag(notificationTag, notificationId, primaryListener, builder, false, true);
                }
            });
        }
    }

    private void showSoundNotification() {
        if (DeviceConfig.getInstance().isNotifyEnabled()) {
            register();
            if (refreshCount > maxRefreshCount) {
                remoteViews = null;
                refreshCount = 0;
                buildContent();
            }
            bindRemoteViews(new ResultCallback<Boolean>() {
                @Override
                public void onResult(Boolean result) {
                    if (!result) {
                        return;
                    }
                    refreshCount++;
                    // Uses the system default notification sound with the default audio
                    // attributes.
                    builder.setSound(Settings.System.DEFAULT_NOTIFICATION_URI, Notification.AUDIO_ATTRIBUTES_DEFAULT);
                    builder.setVibrate(new long[]{});
                    // 通知显示的时间戳
                    builder.setWhen(System.currentTimeMillis());
                    // 通知是否显示时间戳: true、false
                    builder.setShowWhen(true);
                    // Same tag and id as the vibrate variant, so the two replace each other; only
                    // the channel settings and the two boolean flags differ.
                    NotificationHelper.getInstance(AppContext.getApplication()).notifyWithTag(notificationTag, notificationId, secondaryListener, builder, true, false);
                }
            });
        }
    }

    /**
     * Returns true for an active notification with this tag and id. On API 26 and above its
     * channel must also equal channelId or fallbackChannelId; below that the channel is not
     * checked.
     */
    private static boolean isNotificationActive() {
        NotificationManager sNotifyMgr = (NotificationManager) AppContext.getApplication().getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // 判断通知是否在通知栏中
        final boolean is26OrOver = Build.VERSION.SDK_INT >= 26;
        for (StatusBarNotification notification : sNotifyMgr.getActiveNotifications()) {
            final boolean tagEquals = TextUtils.equals(notification.getTag(), notificationTag);
            final boolean idEquals = notification.getId() == notificationId;
            final boolean channelIdEquals;
            if (is26OrOver) {
                // Android 8.0以上判断CHANNEL_ID是否相同
                channelIdEquals = TextUtils.equals(notification.getNotification().getChannelId(), channelId)
                        || TextUtils.equals(notification.getNotification().getChannelId(), fallbackChannelId);
            } else {
                channelIdEquals = true;
            }
            if (tagEquals && idEquals && channelIdEquals) {
                return true;
            }
        }
        return false;
    }

    /**
     * Refreshes only a notification that is already shown, so it never brings one back after the
     * user has dismissed it.
     */
    public void observeActiveVibrate() {
        DramaDataCenter.Companion.getInstance().getCachedPosition(this::onActiveVibrateChanged);
    }

    /**
     * Returns null as Unit because the caller takes a Kotlin function; a position of 2 or a
     * matching user id suppresses the refresh.
     */
    private Unit onActiveVibrateChanged(Integer position) {
        if (position == 2) {
            return null;
        }
        if (!AppConfig.Companion.getInstance().matchesUserId()) {
            if (isNotificationActive()) {
                showVibrateNotification();
            }
        }
        return null;
    }

    public void observeVibrate() {
        DramaDataCenter.Companion.getInstance().getCachedPosition(this::onVibrateChanged);
    }

    /**
     * Same checks as the active variant, but it posts even when no notification is currently
     * shown.
     */
    private Unit onVibrateChanged(Integer position) {
        if (position == 2) {
            return null;
        }
        if (!AppConfig.Companion.getInstance().matchesUserId()) {
            showVibrateNotification();
        }
        return null;
    }

    public void observeSound() {
        DramaDataCenter.Companion.getInstance().getCachedPosition(this::onSoundChanged);
    }

    /**
     * Posts the sound variant under the same position and user-id checks.
     */
    private Unit onSoundChanged(Integer position) {
        if (position == 2) {
            return null;
        }
        if (!AppConfig.Companion.getInstance().matchesUserId()) {
            showSoundNotification();
        }
        return null;
    }

    /**
     * Removes the notification by tag and id, with the same position and user-id checks used for
     * showing it.
     */
    public void observeCancel() {
        DramaDataCenter.Companion.getInstance().getCachedPosition(
                position -> {
            if (position == 2) {
                return null;
            }
            if (!AppConfig.Companion.getInstance().matchesUserId()) {
                NotificationHelper.getInstance(AppContext.getApplication()).cancelWithTag(notificationTag, notificationId);
            }
            return null;
        });
    }

    /**
     * Returns null until register or a show has built the views.
     */
    public IDramaNotificationRemoteViews getRemoteViews() {
        return remoteViews;
    }
}
