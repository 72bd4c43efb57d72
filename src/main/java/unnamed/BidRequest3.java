/*
 * Holds the bid request that BidRequester.requestBid fills in and fastjson turns into JSON text.
 * Each public field is written under the key in its @JSONField annotation, not under its Java
 * name. The top level carries a list of impressions, the app, the device and a token, and the
 * nested static classes describe each part. The classes hold data only, with no methods or checks,
 * so any int field the caller leaves unset is written as 0.
 */
package unnamed;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

public class BidRequest3 {
    @JSONField(name = "id")
    public String id;
    /**
     * requestBid puts exactly one Impression in this list.
     */
    @JSONField(name = "imp")
    public List<Impression> imp;
    @JSONField(name = "app")
    public App app;
    @JSONField(name = "device")
    public Device device;
    /**
     * requestBid never sets at or test, so both are serialized as 0.
     */
    @JSONField(name = "at")
    public int at;
    @JSONField(name = "sdktoken")
    public String sdkToken;
    @JSONField(name = "test")
    public int test;

    /**
     * One ad slot being bid on; requestBid fills placementId, displayManager, displayManagerVer
     * and bidFloorCur but leaves id null.
     */
    public static class Impression {
        @JSONField(name = "id")
        public String id;
        @JSONField(name = "placementid")
        public String placementId;
        @JSONField(name = "displaymanager")
        public String displayManager;
        @JSONField(name = "displaymanagerver")
        public String displayManagerVer;
        @JSONField(name = "bidfloorcur")
        public String bidFloorCur;
    }

    public static class App {
        @JSONField(name = "id")
        public String id;
        @JSONField(name = "name")
        public String name;
        @JSONField(name = "bundle")
        public String bundle;
        @JSONField(name = "ver")
        public String ver;
        /**
         * requestBid sets this to a fixed 1 and does not read it from the device.
         */
        @JSONField(name = "orientation")
        public int orientation;
    }

    public static class Device {
        @JSONField(name = "ua")
        public String ua;
        @JSONField(name = "ip")
        public String ip;
        @JSONField(name = "ipv6")
        public String ipv6;
        @JSONField(name = "devicetype")
        public int deviceType;
        @JSONField(name = "brand")
        public String brand;
        @JSONField(name = "make")
        public String make;
        @JSONField(name = "model")
        public String model;
        /**
         * Starts with a value from b.a when a Device is constructed, and requestBid overwrites it
         * with another b.a result before sending.
         */
        @JSONField(name = "os")
        public String os = com.syvetor.vipgift.b.a(new byte[]{},
                new byte[]{});
        @JSONField(name = "osv")
        public String osv;
        /**
         * requestBid fills width from the app's screen width but screenWidth from the full screen
         * width, so the two can differ, while height and screenHeight both come from the full
         * screen height.
         */
        @JSONField(name = "w")
        public int width;
        @JSONField(name = "h")
        public int height;
        @JSONField(name = "language")
        public String language;
        @JSONField(name = "mccmnc")
        public String mccmnc;
        /**
         * requestBid chooses this code from the network type: 101 for ethernet, 100 for Wi-Fi, 2,
         * 3 or 4 for 2G, 3G or 4G, and 0 for anything else.
         */
        @JSONField(name = "connectiontype")
        public int connectionType;
        @JSONField(name = "ifa")
        public String ifa;
        @JSONField(name = "imei")
        public String imei;
        @JSONField(name = "imeimd5")
        public String imeiMd5;
        @JSONField(name = "oaid")
        public String oaid;
        @JSONField(name = "oaidmd5")
        public String oaidMd5;
        @JSONField(name = "dpid")
        public String dpid;
        @JSONField(name = "dpidmd5")
        public String dpidMd5;
        @JSONField(name = "geo")
        public Geo geo;
        @JSONField(name = "timezone")
        public String timezone;
        @JSONField(name = "screenheight")
        public int screenHeight;
        @JSONField(name = "scrennwidth")
        public int screenWidth;

        /**
         * Nested device location; requestBid never creates one, so geo stays null.
         */
        public static class Geo {
            @JSONField(name = "lat")
            public String lat;
            @JSONField(name = "lon")
            public String lon;
            @JSONField(name = "accuracy")
            public String accuracy;
        }
    }
}
