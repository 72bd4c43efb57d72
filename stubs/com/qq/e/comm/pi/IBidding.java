/*
 * Stand-in for the Tencent GDT ad SDK's bidding members (com.qq.e), which can't be had here (see GDTAdSdk),
 * shared by the banner, interstitial, reward video, splash, self-rendered and express ads: ECPM 0,
 * level "", empty extra info; win/loss notices are accepted and dropped.
 */
package com.qq.e.comm.pi;

import java.util.HashMap;
import java.util.Map;

public interface IBidding extends AdData {

    default Map<String, Object> getExtraInfo() {
        return new HashMap<>();
    }

    default void sendWinNotification(int price) {
    }

    default void sendLossNotification(int price, int reason, String adnId) {
    }
}
