package com.telmeno.core.contentsdk.base.model;

/**
 * The content page a launch target names (parsed by fastjson), handed on to ContentActivity as extras.
 */
public class ContentLaunchInfo {

    public String contentType;
    public String contentId;
    public String contentName;
    public String contentExtra;
}
