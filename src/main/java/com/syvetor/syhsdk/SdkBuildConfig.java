/*
 * Compile-time constants for this build: release type, debug off, a version code and a channel
 * name.
 */
package com.syvetor.syhsdk;

/**
 * 记录一些与编译类型相关的信息
 */
public final class SdkBuildConfig {
    public static final boolean DEBUG = false;
    public static final String PLACEHOLDER = "";
    public static final String BUILD_TYPE = "release";
    public static final int VERSION_CODE = 2080001;
    public static final String CHANNEL = "unspecified";
}
