/*
 * Reads dimension resources from the application returned by Utils.getApp(), so callers need no
 * Context. The int method rounds; the float method does not.
 */
package com.syvetor.drama.util;

import com.blankj.utilcode.util.Utils;

/**
 * 读取 dimen 资源
 */
public class DimenUtils {

    /**
     * 像素尺寸（取整）
     */
    public static int getDimensionPixelSize(int id) {
        return Utils.getApp().getResources().getDimensionPixelSize(id);
    }

    /**
     * 像素尺寸（浮点）
     */
    public static float getDimension(int id) {
        return Utils.getApp().getResources().getDimension(id);
    }
}
