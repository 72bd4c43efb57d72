/*
 * Stand-in for the Tencent GDT express ad size (com.qq.e), which can't be had here (see GDTAdSdk).
 */
package com.qq.e.ads.nativ;

public class ADSize {

    public static final int AUTO_HEIGHT = -2;

    private final int width;
    private final int height;

    public ADSize(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
