/*
 * Describes an ad bid request as fastjson-mapped public fields, where each @JSONField name gives
 * the JSON key written or read for that field. The top-level request nests impressions, app,
 * device and extension objects, and Device further nests geo and device extension data. Every
 * Device sets os at construction from a decoded constant, so callers fill only the remaining
 * fields.
 */
package unnamed;

import com.alibaba.fastjson.annotation.JSONField;

import com.syvetor.vipgift.StringDecoder;

import java.util.List;

public class BidRequest {
    /**
     * Reference fields left null are omitted from fastjson output by default, so only the assigned
     * parts of the request are sent.
     */
    @JSONField(name = "id")
    public String requestId;

    @JSONField(name = "imp")
    public List<Impression> impressions;

    @JSONField(name = "app")
    public App app;

    @JSONField(name = "device")
    public Device device;

    @JSONField(name = "cur")
    public List<String> currencies;

    @JSONField(name = "ext")
    public RequestExt extension;

    /**
     * These Boolean wrappers stay null until set, which lets the request omit a flag rather than
     * send false.
     */
    public static class RequestExt {
        @JSONField(name = "buyer_id")
        public String buyerId;

        @JSONField(name = "wx_installed")
        public Boolean wxInstalled;

        @JSONField(name = "opensdk_ver")
        public String sdkVersion;

        @JSONField(name = "support_h265")
        public Boolean supportH265;

        @JSONField(name = "support_splash_zoomout")
        public Boolean supportSplashZoomOut;
    }

    public static class Device {
        @JSONField(name = "ua")
        public String userAgent;

        @JSONField(name = "ip")
        public String ip;

        @JSONField(name = "ipv6")
        public String ipv6Address;

        /**
         * Primitive dimensions are always serialized, as 0 when never assigned.
         */
        @JSONField(name = "w")
        public int width;

        @JSONField(name = "h")
        public int height;

        @JSONField(name = "connectiontype")
        public int connectionType;

        @JSONField(name = "ifa")
        public String advertisingId;

        @JSONField(name = "geo")
        public Geo geo;

        @JSONField(name = "make")
        public String make;

        @JSONField(name = "model")
        public String model;

        @JSONField(name = "osv")
        public String osVersion;

        @JSONField(name = "devicetype")
        public String deviceType;

        @JSONField(name = "language")
        public String language;

        @JSONField(name = "didmd5")
        public String didMd5;

        @JSONField(name = "ext")
        public DeviceExt extension;

        @JSONField(name = "os")
        public String os;

        {
            // This runs before any constructor body, so os is set on every new Device, and
            // assigning os afterwards replaces it.
            byte[] encodedOs = new byte[]{};
            byte[] decodeKey = new byte[]{};
            this.os = StringDecoder.decode(encodedOs, decodeKey);
        }

        public static class DeviceExt {
            @JSONField(name = "oaid")
            public String oaid;

            @JSONField(name = "android_id")
            public String androidId;

            @JSONField(name = "time_zone")
            public String timeZone;
        }

        public static class Geo {
            @JSONField(name = "country")
            public String country;

            /**
             * Coordinates are strings, so they serialize as quoted JSON text rather than numbers.
             */
            @JSONField(name = "lat")
            public String latitude;

            @JSONField(name = "long")
            public String longitude;
        }
    }

    public static class App {
        @JSONField(name = "id")
        public String appId;

        @JSONField(name = "bundle")
        public String bundle;

        @JSONField(name = "name")
        public String name;
    }

    public static class Impression {
        @JSONField(name = "id")
        public String impressionId;

        @JSONField(name = "bidfloorcur")
        public String bidFloorCurrency;

        @JSONField(name = "video")
        public Video video;

        @JSONField(name = "tagid")
        public String tagId;

        public static class Video {
            @JSONField(name = "w")
            public int width;

            @JSONField(name = "h")
            public int height;

            /**
             * These are Integer rather than int, so an unset duration is null and omitted, unlike
             * width and height, which default to 0.
             */
            @JSONField(name = "minduration")
            public Integer minDuration;

            @JSONField(name = "maxduration")
            public Integer maxDuration;
        }
    }
}
