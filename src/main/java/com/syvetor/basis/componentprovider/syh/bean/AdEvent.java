package com.syvetor.basis.componentprovider.syh.bean;

/**
 * 广告事件，经 {@code AdLoadCallback.onAdEvent} 传递；callers only pass it on.
 */
public class AdEvent {
}
