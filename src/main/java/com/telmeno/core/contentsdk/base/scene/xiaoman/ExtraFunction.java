package com.telmeno.core.contentsdk.base.scene.xiaoman;

/**
 * What a Xiaoman scene page asks of its host activity: show the page title, close the page.
 */
public interface ExtraFunction {

    void onReceivedTitle(String title);

    void onFinishActivity();
}
