/*
 * Stand-in for the Tencent GDT ad SDK's bound ad data (com.qq.e), which can't be had here (see GDTAdSdk).
 */
package com.qq.e.comm.pi;

public interface AdData {

    int getECPM();

    String getECPMLevel();
}
