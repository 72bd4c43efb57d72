package com.syvetor.drama.play.ks;

/**
 * 快手短剧播放页（KSDramaPlayFragment）的标记接口；调用方不经它取用任何成员。
 * Marker type of the Kuaishou player page; nothing is called through it.
 */
public interface DramaPlayListener {
}
