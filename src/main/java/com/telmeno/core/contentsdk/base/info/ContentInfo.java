package com.telmeno.core.contentsdk.base.info;

import android.view.View;

import com.telmeno.core.contentsdk.base.ContentType;

import java.util.List;

/**
 * One item of a news feed (news, image, video or ad), as the feed views read it.
 * Implemented by BaiduCpuDataInfo over the Baidu content SDK's data and decorated by
 * TimedContentInfo. The getter names are the feed's own; BaiduCpuDataInfo documents which
 * SDK value each one carries.
 */
public interface ContentInfo {

    InfoType getInfoType();

    /** Called when the item's view is shown (exposure). */
    void bindView(View view);

    /** Called when the item's view is clicked. */
    void bindClickView(View view);

    ContentType getType();

    String getDescription();

    String getBrand();

    String getSubtitle();

    int getPriority();

    String getIconUrl();

    List<String> getImageUrls();

    List<String> getTags();

    String getLandingUrl();

    int getCreativeType();

    int getWidth();

    String getCategory();

    String getSource();

    boolean isValid();

    String getPackageName();

    String getVersion();

    String getAppName();

    String getPublisher();

    String getExpireTime();

    String getStatus();

    long getTimestamp();
}
