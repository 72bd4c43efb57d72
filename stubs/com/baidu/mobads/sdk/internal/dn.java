/*
 * Stand-in for an internal class of the Baidu ad SDK (com.baidu.mobads.sdk.internal.dn), which can't be
 * had here. BaiduSplashLoader only casts a reflected field to it; nothing in the stand-in holds one.
 */
package com.baidu.mobads.sdk.internal;

public class dn {
}
