/*
 * Base adapter for the Baidu native content-ad callbacks. Load and error results are accepted and
 * ignored, while video download outcomes and dislike clicks are written to the debug log. The
 * class is abstract but declares no abstract methods, so subclasses override only the callbacks
 * they need.
 */
package com.telmeno.core.contentsdk.baidu;

import com.baidu.mobads.sdk.api.IBasicCPUData;
import com.baidu.mobads.sdk.api.NativeCPUManager;
import com.telmeno.core.contentsdk.base.ContentLog;

import java.util.List;

abstract class BaiduCpuAdListener implements NativeCPUManager.CPUAdListener {
    @Override
    public void onAdLoaded(List<IBasicCPUData> adList) {
        long start = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1696927322039L) {
            System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onAdError(String message, int errorCode) {
        long start = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1696927322039L) {
            System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onVideoDownloadSuccess() {
        long start = System.currentTimeMillis();
        // Only logs at debug level; no state changes follow a finished download.
        ContentLog.debug(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1696927322039L) {
            System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onVideoDownloadFailed() {
        long start = System.currentTimeMillis();
        // The failure is only logged; no retry or state change happens here.
        ContentLog.debug(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1696927322039L) {
            System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onDisLikeAdClick(int position, String reason) {
        long start = System.currentTimeMillis();
        // The dislike reason text is appended to the log message; the position argument is not
        // included.
        ContentLog.debug(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}) + reason);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1696927322039L) {
            System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
