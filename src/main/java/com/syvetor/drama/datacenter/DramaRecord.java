/*
 * Holds a followed drama's record, read and written as JSON by fastjson, wrapping either a
 * DramaInfo or a KsDramaItem together with per-episode lock and finish flags. Accessors such as
 * getTitle and getCoverUrl read dpDrama first and fall back to ksDrama. copy builds a new record
 * whose episode list is copied entry by entry and whose finish counters are recomputed from those
 * copies. The count and max helpers walk the episodes list and treat a null list as empty.
 */
package com.syvetor.drama.datacenter;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.ArrayList;
import java.util.List;

import com.syvetor.basis.componentprovider.thridggsdk.drama.ks.KsDramaItem;
import com.syvetor.vipgift.StringDecoder;

import unnamed.DramaInfo;

public class DramaRecord {
    @JSONField(name = "gzdpDrama")
    public DramaInfo dpDrama;

    @JSONField(name = "gzKSDrama")
    public KsDramaItem ksDrama;

    /**
     * When this is 0, copy fills the copy's value from the title hash instead.
     */
    @JSONField(name = "heatNum")
    public long heatNum;
    @JSONField(name = "lastViewNo")
    public int lastViewNo;
    @JSONField(name = "lastViewTime")
    public String lastViewTime;
    @JSONField(name = "episode")
    public List<Episode> episodes;
    @JSONField(name = "unLockEpisodes")
    public List<String> unLockEpisodes;
    @JSONField(name = "finishEpisodes")
    public List<String> finishEpisodes;
    @JSONField(name = "indexUnlock")
    public int indexUnlock;
    @JSONField(name = "heatType")
    public int heatType;

    @JSONField(name = "gzType")
    public int gzType;

    @JSONField(name = "isFinishedNum")
    public int isFinishedNum;  // 追剧结束的集数

    @JSONField(name = "isFinishedMaxNum")
    public int isFinishedMaxNum;  // 追剧结束的最新集数

    @JSONField(name = "viewOrder")
    public int viewOrder;

    /**
     * Starts at 1, and fastjson keeps that value when the JSON has no dramaSourceType key.
     */
    @JSONField(name = "dramaSourceType")
    public int dramaSourceType = 1;

    /**
     * Starts at -1 and is likewise kept when the key is absent.
     */
    @JSONField(name = "receiveFinishAwardNo")
    public int receiveFinishAwardNo = -1;

    /**
     * serialize = false keeps this field and the next two out of JSON output, and copy does not
     * carry any of the three over.
     */
    @JSONField(serialize = false)
    public String shareUrl;

    @JSONField(serialize = false)
    public Integer serialNo;

    @JSONField(serialize = false)
    public String dramaId;

    /**
     * unLockEpisodes, finishEpisodes and ksDrama are the same objects as in from, so edits to
     * those lists show in both records; only the Episode entries are duplicated.
     */
    public static DramaRecord copy(DramaRecord from) {
        DramaRecord drama = new DramaRecord();
        drama.dpDrama = from.dpDrama == null ? null : DramaInfo.copy(from.dpDrama);
        // A zero heatNum is replaced by a number from hashToId applied to the title's hashCode.
        if (from.heatNum == 0) {
            drama.heatNum = hashToId(from.getTitle().hashCode());
        } else {
            drama.heatNum = from.heatNum;
        }
        drama.heatType = from.heatType;
        drama.lastViewNo = from.lastViewNo;
        drama.lastViewTime = from.lastViewTime;
        drama.unLockEpisodes = from.unLockEpisodes;
        drama.finishEpisodes=from.finishEpisodes;
        drama.indexUnlock = from.indexUnlock;
        drama.gzType = from.gzType;
        drama.receiveFinishAwardNo=from.receiveFinishAwardNo;
        if (from.episodes != null) {
            List<Episode> newEpisodes = new ArrayList<>();
            for (Episode e : from.episodes) {
                newEpisodes.add(Episode.copy(e));
            }
            drama.episodes = newEpisodes;
        }
        // Computed from the copied episodes rather than read from from, so they match the new
        // list; with no episodes both are 0.
        drama.isFinishedNum=drama.countFinished();
        drama.isFinishedMaxNum=drama.maxFinishedIndex();
        drama.viewOrder = from.viewOrder;
        drama.ksDrama = from.ksDrama;
        drama.dramaSourceType = from.dramaSourceType;

        return drama;
    }

    /**
     * Maps a hash to 0..9999: hash -123456 gives 123456 % 10000 = 3456. Math.abs leaves
     * Integer.MIN_VALUE negative, so that hash yields -3648.
     */
    public static long hashToId(int hash) {
        return Math.abs(hash) % 10000;
    }


    /**
     * Takes a 1-based number, so no = 1 reads list position 0; a null list, or a number outside
     * 1..size, returns null.
     */
    public Episode getEpisode(int no) {
        if (episodes != null && no - 1 >= 0 && episodes.size() > no - 1) {
            return episodes.get(no - 1);
        } else {
            return null;
        }
    }

    /**
     * Also 1-based. With a list present, no must lie in 1..size or the get throws; without a list,
     * every episode reads as unlocked.
     */
    public boolean isEpisodeLocked(int no) {
        if (episodes != null) {
            return episodes.get(no - 1).locked;
        } else {
            return false;
        }
    }

    /**
     * Counts entries whose locked flag is false; returns 0 when episodes is null.
     */
    public int countUnlocked() {
        int cnt = 0;
        if (episodes != null) {
            for (Episode e : episodes) {
                if (!e.locked) {
                    cnt++;
                }
            }
        }
        return cnt;
    }

    /**
     * Returns the highest episodeIndex among locked entries, not a list position, and 0 when none
     * are locked. A locked entry with a null episodeIndex throws on unboxing.
     */
    public int maxLockedIndex() {
        int max = 0;
        if (episodes != null) {
            for (Episode e : episodes) {
                if (e.locked && e.episodeIndex > max) {
                    max = e.episodeIndex;
                }
            }
        }
        return max;
    }

    public int countFinished() {
        int cnt = 0;
        if (episodes != null) {
            for (Episode e : episodes) {
                if (e.finished) {
                    cnt++;
                }
            }
        }
        return cnt;
    }

    /**
     * Same scan as maxLockedIndex but over finished entries; for finished indices 2, 5 and 3 it
     * returns 5, which copy stores in isFinishedMaxNum.
     */
    public int maxFinishedIndex() {
        int max = 0;
        if (episodes != null) {
            for (Episode e : episodes) {
                if (e.finished && e.episodeIndex > max) {
                    max = e.episodeIndex;
                }
            }
        }
        return max;
    }

    //获取剧集名称
    public String getTitle() {
        // dpDrama takes precedence over ksDrama when both are set.
        if (dpDrama != null) {
            return dpDrama.title;
        }
        if (ksDrama != null) {
            return ksDrama.info.title;
        }
        return "";
    }

    //获取剧集id
    public long getDramaId() {
        // Returns -1 when neither source is set.
        if (dpDrama != null) {
            return dpDrama.dramaId;
        }
        if (ksDrama != null) {
            return ksDrama.info.dramaId;
        }
        return -1;
    }

    //获取剧集集数
    public int getEpisodeCount() {
        // For dpDrama the count is the size of the local episodes list (0 if null); for ksDrama it
        // is the source's totalEpisodes, regardless of what episodes holds.
        if (dpDrama != null) {
            return episodes == null ? 0 : episodes.size();
        }
        if (ksDrama != null) {
            return ksDrama.info.totalEpisodes;
        }
        return 0;
    }

    //获取剧集类型
    public int getDramaType() {
        // Reads dpDrama.current or ksDrama.info.type, and gives 0 when neither source is set.
        if (dpDrama != null) {
            return dpDrama.current;
        }
        if (ksDrama != null) {
            return ksDrama.info.type;
        }
        return 0;
    }

    //获取剧集简介
    public String getDescription() {
        // Each source is used only if its text is non-null, so a dpDrama without desc falls
        // through to ksDrama.
        if (dpDrama != null && dpDrama.desc != null) {
            return dpDrama.desc;
        }

        if (ksDrama != null && ksDrama.info != null && ksDrama.info.desc != null) {
            return ksDrama.info.desc;
        }
        return "";
    }

    //获取剧集封面url
    public String getCoverUrl() {
        // Uses the same fallback order as getDescription, applied to coverImage.
        if (dpDrama != null && dpDrama.coverImage != null) {
            return dpDrama.coverImage;
        }

        if (ksDrama != null && ksDrama.info != null && ksDrama.info.coverImage != null) {
            return ksDrama.info.coverImage;
        }
        return "";
    }

    @Override
    public String toString() {
        // Includes dpDrama, heatNum, lastViewNo, lastViewTime, unLockEpisodes, indexUnlock and
        // episodes; ksDrama and the finish fields are not shown.
        return StringDecoder.decode(new byte[]{}, new byte[]{}) +
                dpDrama +
                StringDecoder.decode(new byte[]{}, new byte[]{}) + heatNum +
                StringDecoder.decode(new byte[]{}, new byte[]{}) + lastViewNo +
                StringDecoder.decode(new byte[]{}, new byte[]{}) + lastViewTime + "'" +
                StringDecoder.decode(new byte[]{}, new byte[]{}) + unLockEpisodes +
                StringDecoder.decode(new byte[]{}, new byte[]{}) + indexUnlock +
                StringDecoder.decode(new byte[]{}, new byte[]{}) + episodes +
                "}";
    }

    /**
     * Holds one episode entry; the raw Comparable sorts entries by episodeIndex in ascending
     * order.
     */
    public static class Episode implements Comparable {
        @JSONField(name = "episodeIndex")
        public Integer episodeIndex;

        @JSONField(name = "episode")
        public String episodeName;

        @JSONField(name = "isLock")
        public boolean locked;

        @JSONField(name = "isFinished")
        public boolean finished;

        /**
         * Leaves finished false; the name is built around index.
         */
        public static Episode create(int index, boolean locked) {
            Episode e = new Episode();
            e.episodeIndex = index;
            e.episodeName = StringDecoder.decode(new byte[]{}, new byte[]{}) + index
                    + StringDecoder.decode(new byte[]{}, new byte[]{});
            e.locked = locked;
            return e;
        }

        /**
         * Copies all four fields into a new Episode.
         */
        public static Episode copy(Episode e) {
            Episode another = new Episode();
            another.episodeIndex = e.episodeIndex;
            another.episodeName = e.episodeName;
            another.locked = e.locked;
            another.finished=e.finished;
            return another;
        }

        /**
         * Throws NullPointerException if either episodeIndex is null; comparing 3 with 5 gives a
         * negative result.
         */
        public int compareByIndex(Episode another) {
            return this.episodeIndex.compareTo(another.episodeIndex);
        }

        @Override
        public String toString() {
            return StringDecoder.decode(new byte[]{}, new byte[]{}) + episodeIndex +
                    StringDecoder.decode(new byte[]{}, new byte[]{}) + locked +
                    "}";
        }

        @Override
        public int compareTo(Object o) {
            // The cast throws ClassCastException when o is not an Episode.
            return compareByIndex((Episode) o);
        }
    }
}
