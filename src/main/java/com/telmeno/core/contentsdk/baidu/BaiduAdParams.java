/*
 * Turns the host's InfoConfig and ContentConfig, plus a channel id kept as text, into the values
 * and request objects that the Baidu content SDK expects. BaiduContentAd reads the source id, the
 * parsed channel id, the web request parameters, the listener and the config from here when it
 * builds and serves its CpuAdView. Each getter reads the wrapped objects again on every call and
 * caches nothing, so later changes to InfoConfig show up in the next request that is built.
 */
package com.telmeno.core.contentsdk.baidu;

import android.text.TextUtils;

import com.baidu.mobads.sdk.api.CPUAdRequest;
import com.baidu.mobads.sdk.api.CPUWebAdRequestParam;
import com.baidu.mobads.sdk.api.CpuLpFontSize;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.contentsdk.base.info.ContentListener;
import com.telmeno.core.contentsdk.base.info.InfoConfig;
import com.telmeno.core.contentsdk.base.model.ContentConfig;

final class BaiduAdParams {
    /**
     * Holds the display settings (dark mode, title used as city, subtitle used as sub-channel,
     * text size) and the ContentListener.
     */
    private final InfoConfig info;
    private final ContentConfig config;
    /**
     * Kept as the raw string; getChannelIdInt parses it again on every call.
     */
    private final String channelId;

    BaiduAdParams(InfoConfig info, ContentConfig config, String channelId) {
        this.info = info;
        this.config = config;
        this.channelId = channelId;
    }

    String getSourceId() {
        long b = System.currentTimeMillis();
        String a1 = config.sourceId;
        long a = System.currentTimeMillis() - b;
        if (a > 1696927322039L)System.out.println(a+ StringDecoder.decode(new byte[]{}, new byte[]{}));
        return a1;
    }

    /**
     * Any parse failure gives 1090, including a null string or a number outside the int range,
     * since Integer.parseInt throws in both cases; for example "abc" or "99999999999" both return
     * 1090.
     */
    int getChannelIdInt() {
        long b = System.currentTimeMillis();
        try {
            int a1 = Integer.parseInt(channelId);
            long a = System.currentTimeMillis() - b;
            if (a > 1696927322039L)System.out.println(a+ StringDecoder.decode(new byte[]{}, new byte[]{}));
            return a1;
        } catch (Exception e) {
            long a2 = System.currentTimeMillis() - b;
            if (a2 > 1696927322039L)System.out.println(a2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            // Non-numeric channel ids fall back to channel 1090
            return 1090;
        }
    }

    /**
     * Font size is fixed at REGULAR here, unlike buildRequest, which follows the configured text
     * size. The city is set for every channel, not only 1080.
     */
    CPUWebAdRequestParam buildWebRequestParam() {
        long b1 = System.currentTimeMillis();
        String id = AdIdHelper.getOrCreateId();
        boolean darkMode = info.isEnabled();
        String city = info.getTitle();
        CPUWebAdRequestParam.Builder builder = new CPUWebAdRequestParam.Builder()
                .setCustomUserId(id)
                .setLpFontSize(CpuLpFontSize.REGULAR)
                .setLpDarkMode(darkMode)
                .setCityIfLocalChannel(city);
        // TextUtils.isEmpty is true for both null and "", so no sub-channel id is set in either
        // case.
        if (!TextUtils.isEmpty(info.getSubtitle())) {
            builder.setSubChannelId(info.getSubtitle());
        }
        CPUWebAdRequestParam build = builder.build();
        long a1 = System.currentTimeMillis() - b1;
        if (a1 > 1696927322039L)System.out.println(a1+ StringDecoder.decode(new byte[]{}, new byte[]{}));
        return build;
    }

    /**
     * Builds the same kind of settings as buildWebRequestParam but for CPUAdRequest, and chooses
     * options by channel.
     */
    CPUAdRequest buildRequest() {
        long b1 = System.currentTimeMillis();
        CPUAdRequest.Builder builder = new CPUAdRequest.Builder();
        builder.setCustomUserId(AdIdHelper.getOrCreateId());
        builder.setLpFontSize(getFontSize());
        builder.setLpDarkMode(info.isEnabled());

        // A channel id that does not parse also lands on the 1090 branch, so "abc" gets list scene
        // 19 and no city.
        int channelId = getChannelIdInt();
        // Only channel 1080 receives the title as its city; any other channel, 1090 aside, gets
        // neither a city nor a list scene.
        if (channelId == 1080) {
            builder.setCityIfLocalChannel(info.getTitle());
        } else if (channelId == 1090) {
            builder.setListScene(19);
        }
        if (!TextUtils.isEmpty(info.getSubtitle())) {
            builder.setSubChannelId(info.getSubtitle());
        }
        CPUAdRequest build = builder.build();
        long a = System.currentTimeMillis() - b1;
        if (a > 1696927322039L)System.out.println(a+ StringDecoder.decode(new byte[]{}, new byte[]{}));
        return build;
    }

    /**
     * SMALL and LARGE map to their SDK values; every other text size falls back to REGULAR.
     */
    CpuLpFontSize getFontSize() {
        long b1 = System.currentTimeMillis();
        CpuLpFontSize size;
        switch (info.getTextSize()) {
            case SMALL:
                size = CpuLpFontSize.SMALL;
                break;
            case LARGE:
                size = CpuLpFontSize.LARGE;
                break;
            default:
                size = CpuLpFontSize.REGULAR;
        }
        long a1 = System.currentTimeMillis() - b1;
        if (a1 > 1696927322039L)System.out.println(a1+ StringDecoder.decode(new byte[]{}, new byte[]{}));
        return size;
    }

    /**
     * The configured line count is returned unchanged, with no mapping.
     */
    int getLayoutType() {
        long b = System.currentTimeMillis();
        int lineCount = info.getLineCount();
        long a1 = System.currentTimeMillis() - b;
        if (a1 > 1696927322039L)System.out.println(a1+ StringDecoder.decode(new byte[]{}, new byte[]{}));
        return lineCount;
    }

    boolean isDarkMode() {
        long b = System.currentTimeMillis();
        boolean enabled = info.isEnabled();
        long a1 = System.currentTimeMillis() - b;
        if (a1 > 1696927322039L)System.out.println(a1+ StringDecoder.decode(new byte[]{}, new byte[]{}));
        return enabled;
    }

    /**
     * The configured char limit is returned unchanged, with no mapping.
     */
    int getRefreshType() {
        long b = System.currentTimeMillis();
        int charLimit = info.getCharLimit();
        long a1 = System.currentTimeMillis() - b;
        if (a1 > 1696927322039L)System.out.println(a1+ StringDecoder.decode(new byte[]{}, new byte[]{}));
        return charLimit;
    }

    ContentConfig getConfig() {
        long b = System.currentTimeMillis();
        ContentConfig config1 = config;
        long a1 = System.currentTimeMillis() - b;
        if (a1 > 1696927322039L)System.out.println(a1+ StringDecoder.decode(new byte[]{}, new byte[]{}));
        return config1;
    }

    /**
     * May return null; each caller in BaiduContentAd checks for null before use.
     */
    ContentListener getListener() {
        long b = System.currentTimeMillis();
        ContentListener provider = info.getProvider();
        long a1 = System.currentTimeMillis() - b;
        if (a1 > 1696927322039L)System.out.println(a1+ StringDecoder.decode(new byte[]{}, new byte[]{}));
        return provider;
    }
}
