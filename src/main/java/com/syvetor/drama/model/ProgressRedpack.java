/*
 * Public-field data holder for a progress red packet. A nested object carries its counters, a
 * duration and a list of amounts.
 */
package com.syvetor.drama.model;

import java.util.List;

/**
 * 进度红包
 */
public class ProgressRedpack {

    /**
     * 0 进行中
     */
    public int status;

    public int redpackId;

    public int position;

    public double amount;

    public RedEnvelopeProgress progress;

    public static class RedEnvelopeProgress {

        public int total;

        public int current;

        public int duration;

        public List<Double> amounts;
    }
}
