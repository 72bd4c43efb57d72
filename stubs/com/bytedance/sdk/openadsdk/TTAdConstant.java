/*
 * Stand-in for the Pangle/CSJ SDK constants, which can't be had here (see TTAdSdk): only those the code uses.
 */
package com.bytedance.sdk.openadsdk;

public final class TTAdConstant {

    public static final int VERTICAL = 1;

    public static final int INTERACTION_TYPE_DOWNLOAD = 4;

    private TTAdConstant() {
    }

    /** Scene passed to showFullScreenVideoAd. */
    public enum RitScenes {
        GAME_GIFT_BONUS
    }
}
