package com.telmeno.core.contentsdk.base.scene.xiaoman;

import com.android.volley.VolleyError;

/**
 * Result of XiaomanSceneEntry.bindListener: the scene's entrance, or the config request's error.
 */
public interface XiaomanEntranceListener {

    void onSuccess(XiaomanEntrance entrance);

    void onError(VolleyError error);
}
