package com.telmeno.core.deviceActivate;

/**
 * What the server tells about the device's activation: whether it came through the natural
 * channel, the channel and the creative (idea) it was attributed to.
 */
public class DeviceActivateBean {

    public boolean isNatureChannel;

    public String activityChannel;

    public String winningIdea;
}
