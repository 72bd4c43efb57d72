package com.telmeno.core.deviceActivate;

/**
 * The SDK's first guess whether the device came through the natural channel, before the
 * server's answer.
 */
public class PrejudgeNatureBean {

    public boolean isNatureChannel;

    public PrejudgeNatureBean() {
    }

    public PrejudgeNatureBean(boolean isNatureChannel) {
        this.isNatureChannel = isNatureChannel;
    }
}
