package com.syvetor.basis.bean;

/**
 * One entry of the first-splash timeout setting: the splash timeout (seconds) for a user group.
 */
public class FirstSplashTimeoutBean {
    public Integer userGroup;
    public Integer timeout;
}
