package com.telmeno.core.contentsdk.base.info;

import java.util.List;

/**
 * Receives the items of one feed channel, or the reason none came
 * (BaiduContentLoader reports to it; ContentBaiduInfoFragment implements it).
 */
public interface AdLayoutParams {

    void onLoadedContent(String channel, List<ContentInfo> infoList);

    void onLoadedContentError(String error);
}
