/*
 * Stand-in for the Tencent GDT express ad size (com.qq.e), which can't be had here (see GDTAdSdk).
 */
package com.qq.e.ads.nativ;

public class ADSize {

    public static final int AUTO_HEIGHT = -2;

    public ADSize(int width, int height) {
    }
}
