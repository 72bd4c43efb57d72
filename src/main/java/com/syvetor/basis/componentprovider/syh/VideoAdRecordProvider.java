package com.syvetor.basis.componentprovider.syh;

/**
 * 当前的激励视频记录。The ad layer stores the record here as videos are shown; the ecpm rules
 * read it.
 */
public final class VideoAdRecordProvider {

    private static volatile VideoAdRecord record;

    private VideoAdRecordProvider() {
    }

    /**
     * The current record, or null while the ad layer has stored none.
     */
    public static VideoAdRecord getRecord() {
        return record;
    }

    public static void setRecord(VideoAdRecord value) {
        record = value;
    }
}
