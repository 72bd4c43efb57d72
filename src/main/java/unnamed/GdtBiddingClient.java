/*
 * Builds a real-time bidding request that describes the app, one ad impression sized to the
 * screen, and the device, POSTs it, and reports the outcome to a NetCallback as a
 * GDTS2SBiddingBean.Resp. requestBidding reads a flag from AdLoaderConfig and takes one of two
 * routes. One builds a protobuf Req and sends it through ProtoRequest. The other fills BidRequest
 * objects, sends them as JSON on a Volley queue, and converts the JSON reply back into the same
 * protobuf Resp type. Both routes end in the caller's callback through onSuccess or onFail, and
 * they share one lazily created instance held by InstanceHolder.
 */
package unnamed;

import android.os.Build;

import com.alibaba.fastjson.JSON;
import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.googlecode.protobuf.format.JsonFormat;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.loader.config.AdLoaderConfig;
import com.telmeno.core.adcore.core.AdCoreConfig;
import com.telmeno.core.base.net.BaseNetController;
import com.telmeno.core.base.net.NetUrlHelper;
import com.telmeno.core.base.net.NetUtils;
import com.telmeno.core.base.net.NetCallback;
import com.telmeno.core.base.utils.StringUtils;
import com.telmeno.core.gdtcore.bidding.pb.GDTS2SBiddingBean;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * GDT 服务端竞价请求
 */
public final class GdtBiddingClient extends BaseNetController {

    /**
     * Only InstanceHolder calls this, so it runs once, on the first getInstance call, with
     * whatever context AdCoreConfig holds at that moment.
     */
    private GdtBiddingClient() {
        super(AdCoreConfig.getContext());
    }

    /**
     * 获取实例
     */
    public static GdtBiddingClient getInstance() {
        long currentTimeMillis = System.currentTimeMillis();
        // Reading the holder's static field triggers class initialization on first access, and the
        // JVM runs that initialization once and thread-safely, so no locking is needed here.
        GdtBiddingClient instance = InstanceHolder.instance;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1696927315828L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return instance;
    }

    /**
     * 广告请求
     * @param appId 应用ID
     * @param posId 广告位ID
     * @param buyId 购买方ID
     * @param ip ip
     * @param callback callback
     */
    public void requestBidding(String appId,String posId, String buyId, String ip, NetCallback<GDTS2SBiddingBean.Resp> callback) {
        long currentTimeMillis = System.currentTimeMillis();

        // When the flag is true the JSON route is used and the ip argument is sent. When it is
        // false the protobuf route is used and ip is not sent at all. Both routes report to the
        // same callback with the same Resp type.
        boolean refactorBiddingRequest = AdLoaderConfig.getInstance().isBiddingEnabled();
        if (refactorBiddingRequest){
            sendJsonRequest(appId,posId,  buyId,ip, callback);
        }else {
            sendProtoRequest(appId,posId, buyId, callback);
        }

        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1696927315828L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Assembles the protobuf Req from an ext holding the buyer id, the app, exactly one impression
     * and the device, then POSTs it asynchronously. Protobuf string setters throw
     * NullPointerException on null, so every string value here goes through
     * StringUtils.toSafeString first. The JSON route assigns raw values instead.
     */
    private void sendProtoRequest(String appId,String posId, String buyId, NetCallback<GDTS2SBiddingBean.Resp> callback){
        long currentTimeMillis = System.currentTimeMillis();

        NetworkUtils.NetworkType type = NetworkUtils.getNetworkType();
        // Connection type codes: ethernet 1, wifi 2, 2G 4, 3G 5, 4G 6. Any network type not
        // matched below keeps 0. The JSON route repeats this table, so change both together.
        int connectType = 0;//未知网络
        if (type == NetworkUtils.NetworkType.NETWORK_ETHERNET) {
            connectType = 1;//以太网
        } else if (type == NetworkUtils.NetworkType.NETWORK_WIFI) {
            connectType = 2;//WIFI
        } else if (type == NetworkUtils.NetworkType.NETWORK_2G) {
            connectType = 4;//2G
        } else if (type == NetworkUtils.NetworkType.NETWORK_3G) {
            connectType = 5;//3G
        } else if (type == NetworkUtils.NetworkType.NETWORK_4G) {
            connectType = 6;//4G
        }

        GDTS2SBiddingBean.Ext ext = GDTS2SBiddingBean.Ext.newBuilder().setBuyerId(StringUtils.toSafeString(buyId)).build();
        GDTS2SBiddingBean.App app = GDTS2SBiddingBean.App.newBuilder()
                .setId(StringUtils.toSafeString(appId))
                .setBundle(StringUtils.toSafeString(AppUtils.getAppPackageName()))
                .setName(StringUtils.toSafeString(AppUtils.getAppName())).build();

        // The impression's video size is the app-area height and width from ScreenUtils, and posId
        // becomes the tag id.
        GDTS2SBiddingBean.Imp imp = GDTS2SBiddingBean.Imp.newBuilder()
                .setBidfloorcur(StringDecoder.decode(new byte[]{}, new byte[]{}))
                .setTagid(StringUtils.toSafeString(posId))
                .setVideo(GDTS2SBiddingBean.Video.newBuilder().setH(ScreenUtils.getAppScreenHeight())
                .setW(ScreenUtils.getAppScreenWidth()).build())
                .build();

        // Height is the full screen height, but width is the app-area width. The JSON route uses
        // the same pairing. The ifa field is filled from DeviceInfo.getImei.
        GDTS2SBiddingBean.Device device = GDTS2SBiddingBean.Device.newBuilder()
                .setUa(StringUtils.toSafeString(DeviceInfo.getWebUserAgent()))
                .setH(ScreenUtils.getScreenHeight())
                .setW(ScreenUtils.getAppScreenWidth())
                .setConnectiontype(connectType)
                .setIfa(StringUtils.toSafeString(DeviceInfo.getImei(AdCoreConfig.getContext())))
                .setMake(StringUtils.toSafeString(Build.MANUFACTURER))
                .setModel(StringUtils.toSafeString(Build.MODEL))
                .setOsv(StringUtils.toSafeString(Build.VERSION.RELEASE))
                .setOs(StringDecoder.decode(new byte[]{}, new byte[]{}))
                .setDevicetype(StringDecoder.decode(new byte[]{}, new byte[]{}))
                .setLanguage(StringDecoder.decode(new byte[]{}, new byte[]{}))
                .setGeo(GDTS2SBiddingBean.Geo.newBuilder().setCountry(StringDecoder.decode(new byte[]{}, new byte[]{})).build())
                .setExt(GDTS2SBiddingBean.DeviceExt.newBuilder().setOaid(StringUtils.toSafeString(AdCoreConfig.getDeviceIdentifiers().getOaid()))
                        .setAndroidId(StringUtils.toSafeString(NetUtils.getId(AdCoreConfig.getContext()))).build())
                .build();

        // addImp is called once, so the request always carries a single impression.
        GDTS2SBiddingBean.Req body = GDTS2SBiddingBean.Req.newBuilder()
                .setExt(ext)
                .setApp(app)
                .addImp(imp)
                .setDevice(device)
                .build();

        // The default Resp instance is handed to the builder as the message type for the reply.
        // The cast narrows the builder's result to the typed request. The URL is built from the
        // host in NetHostConfig, unlike the JSON route, which uses a fixed decoded URL.
        ProtoRequest<GDTS2SBiddingBean.Resp> mRequest = (ProtoRequest<GDTS2SBiddingBean.Resp>) ProtoRequest.newBuilder(mContext, GDTS2SBiddingBean.Resp.getDefaultInstance())
                .setBody(body)
                .setUrl(NetUrlHelper.buildUrl(com.telmeno.core.base.net.NetHostConfig.getHost(), StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{})))
                .setMethod(Request.Method.POST)
                .setSuccessListener((com.android.volley.Response.Listener<GDTS2SBiddingBean.Resp>) resp -> {
                    onProtoSuccess(callback, resp);
                })
                .setErrorListener(error -> {
                    onProtoError(callback, error);
                })
                .build();
        // Sending is asynchronous, so this method returns before either listener runs.
        mRequest.request();

        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1696927315828L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Prints the response as JSON text only when AppLogger is enabled, which avoids the cost of
     * JsonFormat.printToString otherwise. The response is then passed to the callback unchanged.
     */
    private static void onProtoSuccess(NetCallback callback, GDTS2SBiddingBean.Resp res){
        long currentTimeMillis = System.currentTimeMillis();

        if (AppLogger.isEnabled()) {
            AppLogger.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + JsonFormat.printToString(res));
        }
        callback.onSuccess(res);

        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1696927315828L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private static void onProtoError(NetCallback callback, VolleyError error) {
        long currentTimeMillis = System.currentTimeMillis();

        // Forwards the Volley error message, which can be null when the error carries none.
        callback.onFail(error.getMessage());

        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1696927315828L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * JSON route. It fills a BidRequest field by field, serializes it with fastjson, wraps the
     * result in an org.json JSONObject as JsonObjectRequest requires, and adds the request to a
     * shared Volley queue. The reply goes to onJsonSuccess, which also needs the original request
     * for default sizes. A transport failure goes to onJsonError.
     */
    private void sendJsonRequest(String appId,String posId, String buyId,String ip, NetCallback<GDTS2SBiddingBean.Resp> callback){
        long currentTimeMillis = System.currentTimeMillis();

        BidRequest request  =new BidRequest();
        // The request id and the impression id both come from
        // AdStatisticsReporter.getSessionTag(), so they carry the same value.
        request.requestId = AdStatisticsReporter.getSessionTag();

        BidRequest.Impression impression =new BidRequest.Impression();
        impression.impressionId = AdStatisticsReporter.getSessionTag();
        impression.bidFloorCurrency = StringDecoder.decode(new byte[]{}, new byte[]{});
        impression.video = new BidRequest.Impression.Video();
        impression.video.height = ScreenUtils.getAppScreenHeight();
        impression.video.width = ScreenUtils.getAppScreenWidth();
        impression.tagId = posId;

        // A one-element list, matching the single impression of the protobuf route.
        List<BidRequest.Impression> impressionList = new ArrayList<>();
        impressionList.add(impression);
        request.impressions = impressionList;

        BidRequest.App app = new BidRequest.App();
        app.appId = appId;
        app.bundle = AppUtils.getAppPackageName();
        app.name = AppUtils.getAppName();
        request.app = app;

        // Values here are not passed through toSafeString, so some may be null. By default,
        // fastjson's toJSONString leaves null fields out of the output.
        BidRequest.Device device = new BidRequest.Device();
        device.userAgent = DeviceInfo.getWebUserAgent();
        device.height = ScreenUtils.getScreenHeight();
        device.width = ScreenUtils.getAppScreenWidth();
        // Same code table as in sendProtoRequest, with an explicit else for 0.
        NetworkUtils.NetworkType type = NetworkUtils.getNetworkType();
        if (type == NetworkUtils.NetworkType.NETWORK_ETHERNET) {
            device.connectionType = 1;//以太网
        } else if (type == NetworkUtils.NetworkType.NETWORK_WIFI) {
            device.connectionType = 2;//WIFI
        } else if (type == NetworkUtils.NetworkType.NETWORK_2G) {
            device.connectionType = 4;//2G
        } else if (type == NetworkUtils.NetworkType.NETWORK_3G) {
            device.connectionType = 5;//3G
        } else if (type == NetworkUtils.NetworkType.NETWORK_4G) {
            device.connectionType = 6;//4G
        } else {
            device.connectionType = 0;//未知网络
        }
        device.advertisingId = DeviceInfo.getImei(AdCoreConfig.getContext());
        // The hash is taken from the same identifier just stored in advertisingId, so the two
        // fields always describe one value. What happens on a null identifier depends on Md5Utils.
        device.didMd5 = Md5Utils.hashString(device.advertisingId);
        // The caller-supplied ip is sent only on this route.
        device.ip = ip;
        device.geo = new BidRequest.Device.Geo();
        device.geo.country = StringDecoder.decode(new byte[]{}, new byte[]{});
        device.make = Build.MANUFACTURER;
        device.model = Build.MODEL;
        device.os = StringDecoder.decode(new byte[]{}, new byte[]{});
        device.osVersion = Build.VERSION.RELEASE;
        device.deviceType = StringDecoder.decode(new byte[]{}, new byte[]{});
        device.language = StringDecoder.decode(new byte[]{}, new byte[]{});
        device.extension = new BidRequest.Device.DeviceExt();
        device.extension.oaid = AdCoreConfig.getDeviceIdentifiers().getOaid();
        device.extension.androidId = NetUtils.getId(AdCoreConfig.getContext());
        request.device = device;

        BidRequest.RequestExt requestExt = new BidRequest.RequestExt();
        requestExt.buyerId = buyId;
        request.extension = requestExt;

        // This route's URL does not use NetHostConfig, so host configuration has no effect on it.
        String mUrl = StringDecoder.decode(new byte[]{}, new byte[]{});

        try {
            // Round-trips fastjson output through org.json because JsonObjectRequest takes an
            // org.json JSONObject. If that parse throws, control reaches the catch below and the
            // caller gets onFail.
            JSONObject jsonObject = new JSONObject(JSON.toJSONString(request));
            AppLogger.logVerbose(StringDecoder.decode(new byte[]{}, new byte[]{}),StringDecoder.decode(new byte[]{}, new byte[]{}));
            AppLogger.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + mUrl);
            AppLogger.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + jsonObject.toString());
            AppLogger.logVerbose(StringDecoder.decode(new byte[]{}, new byte[]{}),StringDecoder.decode(new byte[]{}, new byte[]{}));
            JsonObjectRequest jsonRequest = new JsonObjectRequest(Request.Method.POST, mUrl, jsonObject,
                    response -> {
                        onJsonSuccess(mUrl, request, callback, response);
                    },
                    error -> {
                        onJsonError(mUrl, callback, error);
                    });
            // Enqueueing only schedules the request. The listeners fire later, after this method
            // has returned.
            com.telmeno.core.base.net.RequestQueueHolder.getRequestQueue(AdCoreConfig.getContext()).add(jsonRequest);
        } catch (Exception e) {
            callback.onFail(e.getMessage());
        }

        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1696927315828L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Converts the JSON reply into a Resp. Top-level fields fall back to "" when absent. Each
     * seatbid element that is an object becomes a SeatBid, and each bid element that is an object
     * becomes a Bid. Any exception during parsing turns the whole reply into one onFail call, so
     * bids already parsed are dropped.
     */
    private static void onJsonSuccess(String url, BidRequest request, NetCallback callback, JSONObject response) {
        long currentTimeMillis = System.currentTimeMillis();

        AppLogger.logVerbose(StringDecoder.decode(new byte[]{}, new byte[]{}),StringDecoder.decode(new byte[]{}, new byte[]{}));
        AppLogger.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + url);
        AppLogger.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + response.toString());
        AppLogger.logVerbose(StringDecoder.decode(new byte[]{}, new byte[]{}),StringDecoder.decode(new byte[]{}, new byte[]{}));

        try {
            // optString with a "" fallback turns absent keys into empty strings instead of null,
            // which the protobuf setters would reject.
            GDTS2SBiddingBean.Resp.Builder respBuilder = GDTS2SBiddingBean.Resp.newBuilder()
                    .setId(response.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), ""))
                    .setBidid(response.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), ""))
                    .setCur(response.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), ""))
                    .setToken(response.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), ""))
                    .setNbr(response.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), ""))
                    ;

            JSONArray seatbidJsonArray = response.optJSONArray(StringDecoder.decode(new byte[]{}, new byte[]{}));
            // A missing or empty seatbid array still produces a Resp with no seat bids, and that
            // Resp is reported through onSuccess.
            if (null != seatbidJsonArray && seatbidJsonArray.length() > 0) {
                for (int i = 0; i < seatbidJsonArray.length(); i++) {
                    JSONObject seatbidJsonObject = seatbidJsonArray.optJSONObject(i);
                    // optJSONObject returns null for elements that are not objects, and those
                    // elements are skipped rather than failing the reply.
                    if (null == seatbidJsonObject) {
                        continue;
                    }

                    GDTS2SBiddingBean.SeatBid.Builder seatbidBuilder = GDTS2SBiddingBean.SeatBid.newBuilder()
                            .setSeat(seatbidJsonObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), ""));

                    JSONArray bidJsonArray = seatbidJsonObject.optJSONArray(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    if (null != bidJsonArray && bidJsonArray.length() > 0) {
                        for (int j = 0; j < bidJsonArray.length(); j++) {
                            JSONObject bidJsonObject = bidJsonArray.optJSONObject(j);
                            if (null == bidJsonObject) {
                                continue;
                            }

                            // The price is read as a string and then parsed, so a JSON number and
                            // a numeric string are both accepted. For example, 12.5 becomes "12.5"
                            // and then 12.5. A value that Double.parseDouble rejects throws
                            // NumberFormatException, which lands in the catch. Missing height and
                            // width default to the device height and width sent in the request.
                            GDTS2SBiddingBean.Bid bid = GDTS2SBiddingBean.Bid.newBuilder()
                                    .setPrice(Double.parseDouble(bidJsonObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}))))
                                    .setLurl(bidJsonObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), ""))
                                    .setNurl(bidJsonObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), ""))
                                    .setId(bidJsonObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), ""))
                                    .setImpid(bidJsonObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), ""))
                                    .setCid(bidJsonObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), ""))
                                    .setCrid(bidJsonObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), ""))
                                    .setBundle(bidJsonObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), ""))
                                    .setH(bidJsonObject.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}), request.device.height))
                                    .setW(bidJsonObject.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}), request.device.width))
                                    .build();

                            seatbidBuilder.addBid(bid);
                        }

                    }
                    // The seat is added even when it has no usable bids.
                    respBuilder.addSeatbid(seatbidBuilder.build());
                }

            }
            // The Resp is built and delivered only after every seat and bid has been parsed
            // without error.
            callback.onSuccess(respBuilder.build());
        } catch (Exception e) {
            callback.onFail(e.getMessage());
        }

        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1696927315828L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }


    private static void onJsonError(String url, NetCallback callback, VolleyError error) {
        long currentTimeMillis = System.currentTimeMillis();

        // Starts from a fixed default message and replaces it with the error's own message when an
        // error object is present. That message can itself be null.
        String errMsg = StringDecoder.decode(new byte[]{}, new byte[]{});
        if (null != error) {
            errMsg = error.getMessage();
        }

        AppLogger.logVerbose(StringDecoder.decode(new byte[]{}, new byte[]{}),StringDecoder.decode(new byte[]{}, new byte[]{}));
        AppLogger.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + url);
        AppLogger.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}),StringDecoder.decode(new byte[]{}, new byte[]{}) + errMsg);
        AppLogger.logVerbose(StringDecoder.decode(new byte[]{}, new byte[]{}),StringDecoder.decode(new byte[]{}, new byte[]{}));

        callback.onFail(errMsg);

        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1696927315828L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns null. Both send methods build their URLs themselves and never call this.
     */
    @Override
    protected String getFunName() {
        long currentTimeMillis = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1696927315828L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    /**
     * Holder class that creates the single client instance the first time getInstance reads it.
     */
    private static class InstanceHolder {
        private static final GdtBiddingClient instance = new GdtBiddingClient();
    }
}
