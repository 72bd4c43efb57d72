package com.syvetor.basis.componentprovider.syh;

import android.app.Activity;

import com.syvetor.basis.componentprovider.syh.bean.AdRequestBuilder;
import com.syvetor.basis.componentprovider.syh.bean.ValidCache;

import java.util.List;

/**
 * 广告服务。
 */
public interface IAdProvider {

    AdLoader createAdLoader(AdRequestBuilder builder);

    AdRequest createRequest(AdRequestBuilder builder);

    /**
     * At most {@code count} loaded, not yet shown ads of a position.
     */
    List<ValidCache> getValidCaches(String position, int count);

    void reset(Activity activity);
}
