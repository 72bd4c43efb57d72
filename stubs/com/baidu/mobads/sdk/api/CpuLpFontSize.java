/*
 * Stand-in for the Baidu content SDK's landing-page font sizes (com.baidu.mobads.sdk), which can't be had here.
 */
package com.baidu.mobads.sdk.api;

public enum CpuLpFontSize {
    SMALL,
    REGULAR,
    LARGE
}
