/*
 * Plain holder with one public field per red packet kind; a field left unset is null.
 */
package com.syvetor.drama.model;

/**
 * 播放页弹窗配置：进度红包或雷达红包
 */
public class MovieTicketDialog {

    public ProgressRedpack progressRedpack;

    public RadarRedpackBean radarRedpack;
}
