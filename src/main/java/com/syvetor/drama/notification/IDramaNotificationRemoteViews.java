/*
 * Subclasses pass the package name and layout id through to RemoteViews and implement loadDrama.
 * The public text fields are left for the caller or the subclass to set.
 */
package com.syvetor.drama.notification;

import android.widget.RemoteViews;

import unnamed.ResultCallback;

/**
 * 短剧通知栏的自定义视图：展示的标题、副标题和分享地址，以及加载要展示的剧集
 */
public abstract class IDramaNotificationRemoteViews extends RemoteViews {

    public String title;

    public String subTitle;

    public String shareUrl;

    public IDramaNotificationRemoteViews(String packageName, int layoutId) {
        super(packageName, layoutId);
    }

    /**
     * 加载剧集并填充视图
     *
     * @param callback 视图可以发出时回调 true，没有可展示的剧集时回调 false
     */
    public abstract void loadDrama(ResultCallback<Boolean> callback);
}
