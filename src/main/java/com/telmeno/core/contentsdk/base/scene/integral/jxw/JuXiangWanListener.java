package com.telmeno.core.contentsdk.base.scene.integral.jxw;

/**
 * Told when the JuXiangWan scene could not be shown (its config request failed).
 */
public interface JuXiangWanListener {

    void onFailure(String message);
}
