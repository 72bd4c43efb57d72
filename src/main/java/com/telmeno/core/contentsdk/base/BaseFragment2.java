package com.telmeno.core.contentsdk.base;

/**
 * Content page that reports its loading and error states to the host (ContentActivity,
 * SceneXiaomanFragment) through a LoadingCallback.
 */
public interface BaseFragment2 {

    void setLoading(LoadingCallback loading);
}
