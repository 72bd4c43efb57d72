/*
 * Custom notification layout that fills itself with one drama and reports through a callback when
 * it is ready to post. loadDrama picks the record: the current episode first, then the cached
 * tickets, then the first item of a freshly loaded list, and it reports false when none of these
 * exists. showDrama sets the title, subtitle and shareUrl, which the manager later reads for
 * tracking, and then loads the cover with Glide, reporting true whether the image arrives or
 * fails. The close button sends a broadcast that the constructor wires up.
 */
package com.syvetor.drama.notification;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;

import com.blankj.utilcode.util.RomUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.syvetor.basis.utils.AppContext;
import com.syvetor.drama.R;
import com.syvetor.drama.datacenter.DramaDataCenter;
import com.syvetor.drama.datacenter.DramaRecord;
import com.syvetor.drama.util.DimenUtils;
import com.syvetor.vipgift.StringDecoder;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;

import unnamed.EventTracker;
import unnamed.ResultCallback;

public class DramaNotificationRemoteViews extends IDramaNotificationRemoteViews {

    static final String broadcastKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    private final Context context;
    private final int cornerRadius;
    private final int coverWidth;
    private final int coverHeight;
    /**
     * Caches the RomUtils check; it stays null until the first showDrama.
     */
    private Boolean isXiaomi;

    public DramaNotificationRemoteViews(Context context) {
        super(context.getPackageName(), R.layout.gz_drama_notification_view);
        this.context = context;
        // 关闭按钮
        Intent intent = new Intent(StringDecoder.decode(new byte[]{}, new byte[]{}));
        int vibrateViewId = R.id.close;
        // Request code 0 with FLAG_UPDATE_CURRENT means every instance shares a single
        // PendingIntent for the close broadcast.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 0,
                intent, PendingIntent.FLAG_UPDATE_CURRENT);
        setOnClickPendingIntent(vibrateViewId, pendingIntent);
        // Pixel sizes; the width and height set the requested cover bitmap size and the radius
        // sets the rounded corners.
        cornerRadius = DimenUtils.getDimensionPixelSize(R.dimen.gz_dp_5);
        coverWidth = DimenUtils.getDimensionPixelSize(R.dimen.gz_dp_55);
        coverHeight = DimenUtils.getDimensionPixelSize(R.dimen.gz_dp_72);
    }

    @Override
    public void loadDrama(ResultCallback<Boolean> callback) {
        // 优先使用主会话记录
        DramaRecord primarySession = DramaDataCenter.Companion.getInstance().getEpisode();
        // A session record is shown with isSessionRecord true, which selects the fixed subtitle;
        // the other two sources pass false.
        if (primarySession == null) {
            DramaRecord cachedTickets = DramaDataCenter.Companion.getInstance().getCachedTickets();
            if (cachedTickets != null) {
                showDrama(cachedTickets, false, callback);
            } else {
                DramaDataCenter.Companion.getInstance().loadDramaList(result -> {
                    // A null or empty list, or a null first item, reports false, so the manager
                    // posts nothing.
                    if (result == null || result.isEmpty()) {
                        callback.onResult(false);
                        return null;
                    }
                    DramaRecord dpDrama = result.get(0);
                    if (dpDrama != null) {
                        showDrama(dpDrama, false, callback);
                        return null;
                    }
                    callback.onResult(false);
                    return null;
                });
            }
        } else {
            showDrama(primarySession, true, callback);
        }
    }

    /**
     * @param record          要展示的短剧记录
     * @param isSessionRecord 是否为主会话记录
     * @param callback        结果回调
     */
    private void showDrama(DramaRecord record,
                           boolean isSessionRecord,
                           ResultCallback<Boolean> callback) {
        // 小米特殊处理
        if (isXiaomi == null) {
            isXiaomi = RomUtils.isXiaomi();
        }
        // On that ROM, an int setter on both padding views is called with 8.
        if (isXiaomi) {
            setInt(R.id.l_padding,
                    StringDecoder.decode(new byte[]{}, new byte[]{}), 8);
            setInt(R.id.r_padding,
                    StringDecoder.decode(new byte[]{}, new byte[]{}), 8);
        }

        // 标题最多8个字
        title = record.getTitle();
        // Titles longer than 8 chars are cut to their first 8 plus a suffix, so a 10-char title
        // shows 8; the field keeps the full title for tracking.
        String finalTitle = title.length() > 8 ? title.substring(0, 8) + StringDecoder.decode(new byte[]{}, new byte[]{}) : title;
        setTextViewText(R.id.title, finalTitle);
        // 子标题
        if (isSessionRecord) {
            // Session records get a fixed subtitle, while other records wrap their drama type
            // between two strings.
            subTitle = StringDecoder.decode(new byte[]{}, new byte[]{});
            setTextViewText(R.id.sub_title, subTitle);
        } else {
            subTitle = StringDecoder.decode(new byte[]{}, new byte[]{}) + record.getDramaType() + StringDecoder.decode(new byte[]{}, new byte[]{});
            setTextViewText(R.id.sub_title, subTitle);
        }
        shareUrl = record.shareUrl;
        String cover;
        // Source type 1 takes its cover from dpDrama and any other type from ksDrama.info; when
        // the needed data is missing the cover is an empty string.
        if (record.dramaSourceType == 1) {
            if (record.dpDrama != null) {
                cover = record.dpDrama.coverImage;
            } else {
                cover = "";
            }
        } else if (record.ksDrama != null && record.ksDrama.info != null) {
            cover = record.ksDrama.info.coverImage;
        } else {
            cover = "";
        }
        // Clears the old cover first so that a failed load does not leave the previous drama's
        // image; any exception from this call is ignored.
        try {
            // 清除上一次的bitmap
            setImageViewBitmap(R.id.drama_cover, null);
        } catch (Exception ignored) {
        }
        // submit loads the image asynchronously, so the callback fires after showDrama has
        // returned and the tracking event below has been sent.
        Glide.with(AppContext.getApplication())
                .asBitmap()
                .addListener(new RequestListener<Bitmap>() {
                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                        // A failed cover still reports true, so the notification is posted without
                        // an image.
                        callback.onResult(true);
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                        // The bitmap is set before the callback so that the notification posted
                        // from it already contains the cover.
                        setImageViewBitmap(R.id.drama_cover, resource);
                        callback.onResult(true);
                        return false;
                    }
                })
                .optionalTransform(new CenterCropRoundedTransform(cornerRadius))
                .load(cover)
                .submit(coverWidth, coverHeight);
        // 埋点
        EventTracker.trackSimpleEvent(title, subTitle, shareUrl);
    }
}
