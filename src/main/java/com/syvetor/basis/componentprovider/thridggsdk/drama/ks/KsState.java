package com.syvetor.basis.componentprovider.thridggsdk.drama.ks;

/**
 * 快手短剧的播放状态：the home feed hands it over when a drama is picked, and the player page
 * opens its content page from it. Its content belongs to the Kuaishou content service.
 */
public interface KsState {
}
