/*
 * Stand-in for the Tencent GDT self-rendered ad load listener (com.qq.e), which can't be had here (see GDTAdSdk).
 */
package com.qq.e.ads.nativ;

import com.qq.e.comm.util.AdError;

import java.util.List;

public interface NativeADUnifiedListener {

    void onNoAD(AdError error);

    void onADLoaded(List<NativeUnifiedADData> ads);
}
