/*
 * Public-field data holder for a radar red packet, with drama and ad position ids and a nested
 * count and round-time progress.
 */
package com.syvetor.drama.model;

/**
 * 雷达红包
 */
public class RadarRedpackBean {

    /**
     * 0 进行中
     */
    public int status;

    public int dramaId;

    public int adPosition;

    public ProgressInfo progressInfo;

    public static class ProgressInfo {

        public int totalCount;

        public int currentCount;

        public int roundTime;
    }
}
