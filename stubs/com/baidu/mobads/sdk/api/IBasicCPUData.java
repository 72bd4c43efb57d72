/*
 * Stand-in for the Baidu content SDK's feed item (com.baidu.mobads.sdk), which can't be had here.
 * NativeCPUManager hands back blank items (empty strings, no images, zero values).
 */
package com.baidu.mobads.sdk.api;

import java.util.List;

public interface IBasicCPUData {

    String getType();

    String getTitle();

    List<String> getImageUrls();

    List<String> getSmallImageUrls();

    String getThumbUrl();

    int getPlayCounts();

    int getDuration();

    String getAppPackageName();

    String getBrandName();

    boolean isNeedDownloadApp();

    String getAppPublisher();

    String getAppVersion();

    String getAppPrivacyUrl();

    String getAppPermissionUrl();

    String getHotWord();

    double getScore();

    String getImage();

    String getAuthor();

    String getLabel();

    int getCommentCounts();

    String getUpdateTime();
}
