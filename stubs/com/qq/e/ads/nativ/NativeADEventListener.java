/*
 * Stand-in for the Tencent GDT self-rendered ad event listener (com.qq.e), which can't be had here (see GDTAdSdk).
 */
package com.qq.e.ads.nativ;

import com.qq.e.comm.util.AdError;

public interface NativeADEventListener {

    void onADExposed();

    void onADClicked();

    void onADError(AdError error);

    void onADStatusChanged();
}
