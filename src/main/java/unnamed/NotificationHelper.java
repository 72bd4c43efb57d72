/*
 * Builds and posts app notifications from one lazily created singleton that holds a single
 * NotificationManager. On API 26+ it creates or refreshes a channel before each post, so the
 * channel id set on the builder exists. notifyWithContent fills placeholders in template text,
 * then either posts a standard notification or hands off to notifyCustomLayout. notifyCustomLayout
 * renders a RemoteViews layout and may load an image with Glide before posting. A sound key
 * resolves to a packaged raw resource URI that goes on both the builder and the channel, and
 * dark-theme detection inflates the system's default notification layout to measure its text color
 * against black.
 */
package unnamed;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.media.AudioAttributes;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RemoteViews;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.syvetor.basis.R;
import com.syvetor.basis.utils.DeviceConfig;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;

import java.util.LinkedList;

/**
 * 通知栏的帮助类
 */
// 显式指定自己通知的一个渠道,该只对 26以上的手机生效.
public class NotificationHelper {
    /**
     * Published through volatile so the double-checked locking in getInstance sees a fully built
     * object; only the first caller's context is ever used.
     */
    private static volatile NotificationHelper instance = null;
    private final NotificationManager notificationManager;
    /**
     * Layout styles for notifyWithContent: RIGHT and LEFT pick which side of the custom layout
     * shows the image, and TEXT_ONLY suppresses the large icon on the standard notification.
     */
    private final int STYLE_RIGHT = 1;
    private final int STYLE_LEFT = 2;
    private final int STYLE_TEXT_ONLY = 3;
    /**
     * Keys compared against soundKey in resolveSoundUri; a key that matches neither gets no
     * packaged sound.
     */
    private final String SOUND_DEFAULT_KEY = com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{});
    private final String SOUND_GOLD_KEY = com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * Tokens replaced in template title and text, the first with the user name and the second with
     * a fixed fallback string.
     */
    private final String PLACEHOLDER_USER = com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{});
    private final String PLACEHOLDER_FALLBACK = com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * The unsynchronized check skips the lock once the instance exists, and the inner check stops
     * two threads that both passed the first check from creating two instances.
     */
    public static NotificationHelper getInstance(Context context) {
        if (null == instance) {
            synchronized (NotificationHelper.class) {
                if (null == instance) {
                    instance = new NotificationHelper(context);
                }
            }
        }
        return instance;
    }

    private NotificationHelper(Context context) {
        // The manager is fetched once here and kept for the life of the singleton; the cancel
        // methods guard against it being null.
        notificationManager = (NotificationManager) context.getSystemService(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Creates or refreshes a channel with sound, lights and vibration on (silent is false); does
     * nothing below API 26.
     */
    public void createChannel(StringPair2 pair) {
        createChannelSettings(pair, true, false);
    }

    /**
     * Posts with a null tag, so only the id identifies the notification when it is later replaced
     * or cancelled.
     */
    public void notifyWithId(int id, StringPair2 channel, Notification.Builder builder, boolean enableSound, boolean silent) {
        notifyWithTag(null, id, channel, builder, enableSound, silent);
    }

    public void notifyWithTag(String tag, int id, StringPair2 channel, Notification.Builder builder, boolean enableSound, boolean silent) {
        // A channel must exist before a builder names it, so it is created or updated first; below
        // 26 there are no channels and the builder is posted as is.
        if (Build.VERSION.SDK_INT >= 26) {
            createChannelSettings(channel, enableSound, silent);
            // 设置渠道
            builder.setChannelId(channel.first);
        }
        NotificationManager nm = notificationManager;
        Notification notification = builder.build();
        // Posting again with the same tag and id replaces the earlier notification instead of
        // adding a second one.
        nm.notify(tag, id, notification);
    }

    public void cancelAll() {
        if (notificationManager != null) {
            notificationManager.cancelAll();
        }
    }

    public void cancelWithTag(String tag, int id) {
        if (notificationManager != null) {
            notificationManager.cancel(tag, id);
        }
    }

    /**
     * Every channel gets IMPORTANCE_HIGH, and applyChannelSound decides sound, lights and
     * vibration from silent alone.
     */
    public void createChannelSettings(StringPair2 channel, boolean enableSound, boolean silent) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (notificationManager == null) {
                return;
            }
            String id = channel.first;
            String name = channel.second;
            NotificationChannel oldChannel = notificationManager.getNotificationChannel(id);
            // On first creation the sound, lights and vibration set here take effect; for an id
            // that already exists the platform keeps the channel's existing behavior settings and
            // only updates fields such as the name.
            if (oldChannel == null) {
                NotificationChannel newChannel = new NotificationChannel(id, name, NotificationManager.IMPORTANCE_HIGH);
                applyChannelSound(silent, newChannel);
                notificationManager.createNotificationChannel(newChannel);
            } else {
                // 渠道已存在时不删除（删除会清掉渠道上已发的通知），同 id 再次创建只更新名称
                NotificationChannel newChannel = new NotificationChannel(id, name, NotificationManager.IMPORTANCE_HIGH);
                applyChannelSound(silent, newChannel);
                notificationManager.createNotificationChannel(newChannel);
            }
        }
    }

    /**
     * When silent is set, sound, lights and vibration are all off. Otherwise the channel uses the
     * system default notification sound with default audio attributes, and lights and vibration
     * are on. The vibration pattern is an empty array in both cases.
     */
    private void applyChannelSound(boolean silent, NotificationChannel channel) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (silent) {
                channel.setSound(null, null);
                channel.setVibrationPattern(new long[]{});
            } else {
                channel.setSound(Settings.System.DEFAULT_NOTIFICATION_URI, Notification.AUDIO_ATTRIBUTES_DEFAULT);
                channel.setVibrationPattern(new long[]{});
            }
            channel.enableLights(!silent);// 开启指示灯
            channel.enableVibration(!silent);//开启震动
        }
    }

    /**
     * soundKey must be non-null, because equals is called on it. Template text replaces
     * contentTitle and contentText only when both template_title and template_text are non-empty,
     * and only then can a RIGHT or LEFT style reach the custom layout. Otherwise the caller's own
     * title and text go into a standard notification.
     */
    public void notifyWithContent(final Context context, StringPair2 channel, final int id, PendingIntent pendingIntent, final String contentTitle, final String contentText,
                                  String template_title, String template_text, int style, String img_url, String soundKey) {
        Uri packSound = resolveSoundUri(context, soundKey);
        String finalTitle = contentTitle;
        String finalContent = contentText;
        if (!TextUtils.isEmpty(template_title) && !TextUtils.isEmpty(template_text)) {
            // 获取普通消息文案中的变量
            String userName = com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{});
            String welName = DeviceConfig.getInstance().getUserName();
            if (!TextUtils.isEmpty(welName)) {
                userName = welName;
            }
            String welareaname = com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{});
            // 当使用普通消息的文案时，做相应的变量替换
            if (template_title.contains(PLACEHOLDER_USER)) {
                template_title = template_title.replace(PLACEHOLDER_USER, userName);
            }
            if (template_title.contains(PLACEHOLDER_FALLBACK)) {
                template_title = template_title.replace(PLACEHOLDER_FALLBACK, welareaname);
            }
            finalTitle = template_title;
            if (template_text.contains(PLACEHOLDER_USER)) {
                template_text = template_text.replace(PLACEHOLDER_USER, userName);
            }
            if (template_text.contains(PLACEHOLDER_FALLBACK)) {
                template_text = template_text.replace(PLACEHOLDER_FALLBACK, welareaname);
            }
            finalContent = template_text;

            // The custom layout returns early. TEXT_ONLY and any other style fall through to the
            // standard builder with the filled-in template text.
            if (style == STYLE_RIGHT || style == STYLE_LEFT) {
                notifyCustomLayout(context, channel, id, pendingIntent, finalTitle, finalContent, style, img_url, packSound);
                return;
            }
        }

        Notification.Builder builder = createBuilder(context, pendingIntent, packSound);

        // Title and text are parsed as HTML, so markup in the text renders as styled text rather
        // than literal tags.
        builder.setContentTitle(Html.fromHtml(finalTitle));
        builder.setContentText(Html.fromHtml(finalContent));
        // Every other style gets the app icon as the large icon, including RIGHT and LEFT when the
        // templates were empty.
        if (style != STYLE_TEXT_ONLY) {//当样式是纯文字样式的话不应该显示头像
            builder.setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.mipmap.business_app_icon));
        }

        final NotificationManager manager = (NotificationManager) context.getSystemService(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));

        // The channel is recreated with the resolved sound before build, so the channel id placed
        // on the builder exists when the notification is posted.
        attachChannel(channel, packSound, builder, manager);

        final Notification build = builder.build();

        // 利用 NotificationManager.notify(id, notification);发送通知栏消息
        if (com.syvetor.basis.utils.SystemUtils.getRomType() == com.syvetor.basis.utils.SystemUtils.ROM_FLYME) {
            // Assigning flags replaces whatever the builder set. On ROM_FLYME the notification is
            // also marked ongoing; elsewhere it only auto-cancels.
            build.flags = Notification.FLAG_ONGOING_EVENT | Notification.FLAG_AUTO_CANCEL;
        } else {
            build.flags = Notification.FLAG_AUTO_CANCEL;
        }
        manager.notify(id, build);
    }

    /**
     * Fills the custom layout's title, text and one image slot and applies dark-theme text colors.
     * It then posts either at once or after Glide has tried to load img_url.
     */
    private void notifyCustomLayout(final Context context, StringPair2 channel, final int id, PendingIntent pendingIntent, final String contentTitle, final String contentText, int style, String img_url, Uri packSound) {
        RemoteViews remoteViews = new RemoteViews(context.getPackageName(), R.layout.notification_custom);
        remoteViews.setTextViewText(R.id.tv_title, Html.fromHtml(contentTitle));
        remoteViews.setTextViewText(R.id.tv_content, Html.fromHtml(contentText));
        final int viewId;
        // The style decides which image view is shown and later receives the bitmap; viewId 0
        // marks no image slot, which makes the method post straight away.
        switch (style) {
            case STYLE_LEFT:
                viewId = R.id.iv_left;
                remoteViews.setViewVisibility(R.id.iv_left, View.VISIBLE);
                remoteViews.setViewVisibility(R.id.iv_right, View.GONE);
                break;
            case STYLE_RIGHT:
                viewId = R.id.iv_right;
                remoteViews.setViewVisibility(R.id.iv_left, View.GONE);
                remoteViews.setViewVisibility(R.id.iv_right, View.VISIBLE);
                break;
            default:
                viewId = 0;
                remoteViews.setViewVisibility(R.id.iv_left, View.GONE);
                remoteViews.setViewVisibility(R.id.iv_right, View.GONE);
                break;
        }

        // Theme probing inflates system layouts and reads resources, so any exception is logged
        // and the layout keeps its own text colors.
        try {
            if (isDarkTheme(context)) {
                // 对于黑暗主题，需要把自定义通知栏的颜色进行适配
                remoteViews.setTextColor(R.id.tv_title, context.getResources().getColor(R.color.custom_notification_title_color));
                remoteViews.setTextColor(R.id.tv_content, context.getResources().getColor(R.color.custom_notification_content_color));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        Notification.Builder builder = createBuilder(context, pendingIntent, packSound);
        builder.setContent(remoteViews);

        final NotificationManager manager = (NotificationManager) context.getSystemService(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));

        attachChannel(channel, packSound, builder, manager);

        final Notification built = builder.build();
        // The custom layout is always ongoing plus auto-cancel, whatever the ROM, and this
        // replaces the builder's flags.
        built.flags = Notification.FLAG_ONGOING_EVENT | Notification.FLAG_AUTO_CANCEL;

        // With no image slot or no URL there is nothing to load, so the notification is posted
        // immediately.
        if (viewId == 0 || TextUtils.isEmpty(img_url)) {
            if (manager != null) {
                manager.notify(id, built);
            }
            return;
        }
        final int imageId = viewId;
        // The Glide request is started on the UI thread with the application context, so it is
        // tied to the application rather than to the calling component.
        ThreadUtils2.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Glide.with(context.getApplicationContext())
                        .asBitmap()
                        .load(img_url)
                        .listener(new RequestListener<Bitmap>() {
                            @Override
                            public boolean onLoadFailed(GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                                if (manager != null) {
                                    manager.notify(id, built);
                                }
                                return false;
                            }

                            @Override
                            public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource
                                    dataSource, boolean isFirstResource) {
                                // The bitmap is set on the layout and the notification is then
                                // posted; returning true tells Glide the result was handled here.
                                remoteViews.setImageViewBitmap(imageId, resource);
                                if (manager != null) {
                                    manager.notify(id, built);
                                }
                                return true;
                            }
                        })
                        .submit();
            }
        });
    }

    /**
     * The small icon is the colored or white variant, as SystemUtils.useColorSmallIcon decides.
     * Sound and PRIORITY_MAX are the builder-level settings that matter below API 26, where no
     * channel exists.
     */
    private Notification.Builder createBuilder(Context context, PendingIntent pendingIntent, Uri packSound) {
        int icon = com.syvetor.basis.utils.SystemUtils.useColorSmallIcon() ? R.drawable.business_app_icon_small : R.drawable.business_app_icon_small_white;
        Notification.Builder builder = new Notification.Builder(context)
                .setSmallIcon(icon)
                // 音频
                .setSound(packSound)
                .setPriority(Notification.PRIORITY_MAX)
                // 显示时间
                .setWhen(System.currentTimeMillis())
                .setShowWhen(true)
                // 消失方式
                .setAutoCancel(true)
                .setContentIntent(pendingIntent);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Private visibility hides the notification's content on a secure lock screen.
            builder.setVisibility(Notification.VISIBILITY_PRIVATE);
        }
        return builder;
    }

    /**
     * Unlike createChannelSettings, this recreates the channel without looking up an existing one
     * and without touching lights or vibration. On API 26+ the manager must be non-null.
     */
    private void attachChannel(StringPair2 channel, Uri packSound, Notification.Builder builder, NotificationManager manager) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            String id = channel.first;
            String name = channel.second;
            NotificationChannel originChannel = new NotificationChannel(id, name, NotificationManager.IMPORTANCE_HIGH);
            setChannelSound(packSound, originChannel);
            manager.createNotificationChannel(originChannel);

            // 设置渠道
            builder.setChannelId(channel.first);
        }
    }

    /**
     * A null URI leaves the channel's sound untouched, so a new channel keeps the platform default
     * sound.
     */
    private void setChannelSound(Uri soundUri, NotificationChannel channel) {
        if (soundUri == null) {
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            channel.setSound(soundUri, new AudioAttributes.Builder()
                    .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                    .setUsage(AudioAttributes.USAGE_NOTIFICATION)
                    .build());
        }
    }

    // 根据声音 key 返回打包在应用内的提示音，未匹配时返回 null
    private Uri resolveSoundUri(Context context, String soundKey) {
        // The URI is built from a prefix, the package name, a separator and the raw resource id.
        // An unmatched key returns null, which leaves the sound to the defaults.
        Uri packSound = null;
        if (soundKey.equals(SOUND_DEFAULT_KEY)) {
            packSound = Uri.parse(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}) + context.getPackageName() + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}) + R.raw.notify_iphone);
        } else if (soundKey.equals(SOUND_GOLD_KEY)) {
            packSound = Uri.parse(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}) + context.getPackageName() + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}) + R.raw.notify_gold);
        }
        return packSound;
    }

    private boolean isDarkTheme(Context context) {
        // Light default text is taken to mean a dark background, so this returns true when the
        // text color is far from black; for example, white text lies about 441.7 from black and
        // counts as dark.
        return !isColorSimilar(Color.BLACK, getDefaultTextColor(context));
    }

    private int getDefaultTextColor(Context context) {
        // A throwaway builder is built only to obtain the system's default content layout and is
        // never posted.
        Notification.Builder builder = new Notification.Builder(context);
        Notification notification = builder.build();

        RemoteViews views;
        // From API 24 the content view comes from createContentView; earlier releases keep it on
        // notification.contentView.
        if (Build.VERSION.SDK_INT >= 24) {
            views = builder.createContentView();
        } else {
            views = notification.contentView;
        }

        // inflate the layout
        ViewGroup localView = (ViewGroup) LayoutInflater.from(context).inflate(views.getLayoutId(), null, false);
        // The platform title view gives the color directly; without it the whole layout tree is
        // searched.
        if (localView.findViewById(android.R.id.title) != null) {
            return ((TextView) localView.findViewById(android.R.id.title)).getCurrentTextColor();
        }
        return findTextColor(localView);
    }

    private boolean isColorSimilar(int baseColor, int color) {
        // OR-ing in 0xff000000 forces full alpha, so only RGB counts. The distance is Euclidean
        // over the three channels with a threshold of 180: dark gray 0x606060 lies about 166.3
        // from black (similar), and 0x757575 about 202.6 (not similar).
        int simpleBaseColor = baseColor | 0xff000000;
        int simpleColor = color | 0xff000000;
        int baseRed = Color.red(simpleBaseColor) - Color.red(simpleColor);
        int baseGreen = Color.green(simpleBaseColor) - Color.green(simpleColor);
        int baseBlue = Color.blue(simpleBaseColor) - Color.blue(simpleColor);
        double value = Math.sqrt(baseRed * baseRed + baseGreen * baseGreen + baseBlue * baseBlue);
        if (value < 180.0) {
            return true;
        }
        return false;
    }

    private int findTextColor(ViewGroup localView) {
        // Breadth-first walk over view groups in which the last TextView whose color is not -1
        // (opaque white) wins. When none qualifies it returns 0, which isColorSimilar treats as
        // black.
        int curColor = 0;
        LinkedList<ViewGroup> nodesToInspect = new LinkedList<ViewGroup>();
        nodesToInspect.add(localView);
        while (nodesToInspect.size() > 0) {
            ViewGroup node = nodesToInspect.getFirst();
            for (int i = 0; i < node.getChildCount(); ++i) {
                if (node.getChildAt(i) instanceof ViewGroup) {
                    nodesToInspect.add((ViewGroup) node.getChildAt(i));
                } else if (node.getChildAt(i) instanceof TextView
                        && ((TextView) node.getChildAt(i)).getCurrentTextColor() != -1) {
                    curColor = ((TextView) node.getChildAt(i))
                            .getCurrentTextColor();
                }
            }
            // Removes the head that getFirst just returned, since it is the first equal element in
            // the list.
            nodesToInspect.remove(node);
        }
        return curColor;
    }
}
