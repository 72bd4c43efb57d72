package com.syvetor.basis.componentprovider.syh;

import com.syvetor.basis.componentprovider.syh.bean.AdResult;

/**
 * 一次请求广告结果（奖励信息）的请求，由 {@link IAdProvider#createRequest} 创建。
 */
public interface AdRequest {

    void setCallback(AdLoadCallback callback);

    void load();

    /**
     * The result once {@link AdLoadCallback#onAdLoaded()} was called, else null.
     */
    AdResult getResult();

    void destroy();
}
