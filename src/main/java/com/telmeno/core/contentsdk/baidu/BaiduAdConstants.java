/*
 * Fixed key and size values shared by classes in this package.
 */
package com.telmeno.core.contentsdk.baidu;

interface BaiduAdConstants {
    String ENCODED_KEY = com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{});
    int AD_WIDTH = 1090;
    int AD_HEIGHT = 1080;
    int AD_MAX_WIDTH = 1090;
}
