/*
 * Stand-in for the Pangle/CSJ dislike dialog types, which can't be had here (see TTAdSdk).
 * The stand-in shows no dislike dialog, so the callback the code hands in is never called.
 */
package com.bytedance.sdk.openadsdk;

public interface TTAdDislike {

    interface DislikeInteractionCallback {
        void onShow();

        void onSelected(int position, String value, boolean enforce);

        void onCancel();
    }
}
