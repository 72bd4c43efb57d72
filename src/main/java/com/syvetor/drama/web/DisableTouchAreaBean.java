/*
 * Public fields: x and y give the position, w and h the size.
 */
package com.syvetor.drama.web;

/**
 * 网页声明的一块矩形区域（dp），浮层在区域内才接收触摸
 */
public class DisableTouchAreaBean {

    public float x;

    public float y;

    public float w;

    public float h;
}
