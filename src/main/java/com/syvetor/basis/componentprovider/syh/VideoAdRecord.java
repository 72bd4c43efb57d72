/*
 * Plain mutable record with public fields, held globally through VideoAdRecordProvider and read
 * there by the ecpm rules.
 */
package com.syvetor.basis.componentprovider.syh;

/**
 * 激励视频记录：已看视频次数与最近几次的 ecpm（以分隔符连接）。
 */
public class VideoAdRecord {

    public long videoTimes;

    public String recentEcpms;

    @Override
    public String toString() {
        return "VideoAdRecord{videoTimes=" + videoTimes + ", recentEcpms='" + recentEcpms + "'}";
    }
}
