/*
 * Mutable holder for one Kuaishou drama and its current episode. It is passed to the page, video
 * and interact listeners of GZKsContentPage.
 */
package com.syvetor.basis.componentprovider.thridggsdk.drama.ks;

/**
 * 快手短剧条目：剧与当前集的信息。
 */
public class KsDramaItem {

    public KsDramaInfo info;

    /**
     * 当前集时长（毫秒）。
     */
    public long totalDuration;

    /**
     * Static nested, so it can be created without an enclosing KsDramaItem.
     */
    public static class KsDramaInfo {
        public long dramaId;
        public String title;
        public String coverImage;
        public String desc;
        public int type;
        public int totalEpisodes;

        /**
         * 当前集序号。
         */
        public int episodeIndex;
        public String episodeId;
        public long duration;
        /**
         * 当前集是否可播放（已解锁）。
         */
        public boolean allowPlay;
    }
}
