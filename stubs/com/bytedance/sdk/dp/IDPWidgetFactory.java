/*
 * Stand-in for the CSJ drama SDK's widget factory (com.bytedance.sdk.dp), which can't be had here (see DPSdk).
 */
package com.bytedance.sdk.dp;

public interface IDPWidgetFactory {

    IDPWidget createDramaDetail(DPWidgetDramaDetailParams params);
}
