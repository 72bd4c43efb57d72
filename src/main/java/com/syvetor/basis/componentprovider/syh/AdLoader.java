/*
 * Declares the loader for one ad position. A callback is set, load fetches the ad, isLoaded
 * reports it and show displays it in an Activity. pause, resume, stop, reset and destroy control
 * it, and two getters return its request and the loaded ad's info.
 */
package com.syvetor.basis.componentprovider.syh;

import android.app.Activity;

import com.syvetor.basis.componentprovider.syh.bean.AdInfo;
import com.syvetor.basis.componentprovider.syh.bean.AdRequestBuilder;

/**
 * 一个广告位的加载器，由 {@link IAdProvider#createAdLoader(AdRequestBuilder)} 创建。
 */
public interface AdLoader {

    void setCallback(AdLoadCallback callback);

    void load();

    void show(Activity activity);

    void pause();

    void resume();

    void stop();

    void reset();

    void destroy();

    boolean isLoaded();

    AdRequestBuilder getRequestBuilder();

    AdInfo getAdInfo();
}
