/*
 * Stand-in for the Tencent GDT ad SDK's bound ad data (com.qq.e), which can't be had here (see GDTAdSdk).
 * The blank ads' data: ECPM 0, level "".
 */
package com.qq.e.comm.pi;

public interface AdData {

    default int getECPM() {
        return 0;
    }

    default String getECPMLevel() {
        return "";
    }
}
