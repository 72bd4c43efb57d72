package com.telmeno.core.contentsdk.baidu;

import com.baidu.mobads.sdk.api.CpuAdView;

/**
 * A page that shows Baidu web content (BaiduInfoFragment): its content view and a reload.
 */
public interface InfoContentSource {

    CpuAdView getContentView();

    void requestData();
}
