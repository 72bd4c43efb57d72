/*
 * Builds a bid request from the app's package data, device hardware, network state and device
 * identifiers, then posts it as JSON. It hands the parsed reply, or the error text, back to the
 * caller's NetCallback. One shared instance is created on the first getInstance call and is bound
 * to the context from AdCoreConfig through the BaseNetController constructor. requestBid assembles
 * a BidRequest3, converts it to a JSONObject and queues the request. When the reply or failure
 * arrives, the anonymous listeners route it to onBidSuccess or onBidError, the only places the
 * callback is invoked.
 */
package unnamed;

import android.os.Build;

import com.alibaba.fastjson.JSON;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.PhoneUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.telmeno.core.adcore.core.AdCoreConfig;
import com.telmeno.core.base.net.BaseNetController;
import com.telmeno.core.base.net.NetCallback;
import com.telmeno.core.base.net.NetRequest;
import com.telmeno.core.base.net.NetUrlHelper;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.BidRequest3.App;
import unnamed.BidRequest3.Device;
import unnamed.BidRequest3.Impression;

public final class BidRequester extends BaseNetController {

    /**
     * The JVM initializes this holder, and so builds INSTANCE, only on the first getInstance call,
     * and class initialization runs once even when calls are concurrent.
     */
    private static class SingletonHolder {

        private static final BidRequester INSTANCE = new BidRequester();
    }
    /**
     * Private, so getInstance is the only way to get an instance; the context is read from
     * AdCoreConfig once, when that instance is first built.
     */
    private BidRequester() {
        super(AdCoreConfig.getContext());
    }
    public static BidRequester getInstance() {
        long currentTimeMillis = System.currentTimeMillis();
        BidRequester instance = SingletonHolder.INSTANCE;
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1696927316039L) {
            System.out.println(currentTimeMillis2 + com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}));
        }
        return instance;
    }

    @Override
    protected String getFunName(){
        long currentTimeMillis = System.currentTimeMillis();
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1696927316039L) {
            System.out.println(currentTimeMillis2 + com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    /**
     * Sends one bid request for placementId and returns at once, without waiting for the reply.
     * The result comes later through bidListener: a BidResponse3 via onSuccess, or the error
     * message via onFail. appKey becomes app.id, and sdkToken is copied to the top-level field.
     */
    public final void requestBid(String appKey, String placementId, String sdkToken, NetCallback<BidResponse3> bidListener) {
        long currentTimeMillis = System.currentTimeMillis();
        BidRequest3 bidRequest = new BidRequest3();
        Impression impression = new Impression();
        impression.placementId = placementId;
        impression.displayManager = com.syvetor.vipgift.b.a(new byte[]{},
                new byte[]{});
        impression.displayManagerVer = com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{});
        impression.bidFloorCur = com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{});
        // A one-element list, so each call bids on a single placement.
        ArrayList arrayList = new ArrayList();
        arrayList.add(impression);
        bidRequest.imp = arrayList;
        App app = new App();
        app.id = appKey;
        app.ver = AppUtils.getAppVersionName();
        app.bundle = AppUtils.getAppPackageName();
        // Orientation and, below, device type are both fixed at 1 instead of read from the device.
        app.orientation = 1;
        app.name = AppUtils.getAppName();
        bidRequest.app = app;
        Device device = new Device();
        device.ua = DeviceInfo.getWebUserAgent();
        device.deviceType = 1;
        device.brand = Build.BRAND;
        device.make = Build.MANUFACTURER;
        device.model = Build.MODEL;
        device.os = com.syvetor.vipgift.b.a(new byte[]{},
                new byte[]{});
        device.osv = Build.VERSION.RELEASE;
        // height and screenHeight both use the full screen height, but width uses the app's screen
        // width and screenWidth the full screen width.
        device.height = ScreenUtils.getScreenHeight();
        device.width = ScreenUtils.getAppScreenWidth();
        device.language = com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{});
        // mccmnc is chosen by matching the operator name. The hash code narrows it to one
        // candidate and equals confirms it, setting c to 0, 1 or 2. c starts at 65535, which
        // matches none of the branches below. An operator name outside the three cases, or a
        // matching hash whose equals fails, therefore leaves mccmnc null.
        String simOperatorByMnc = PhoneUtils.getSimOperatorByMnc();
        char c = 65535;
        switch (simOperatorByMnc.hashCode()) {
            case 618558396:
                if (simOperatorByMnc.equals(com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}))) {
                    c = 2;
                    break;
                }
                break;
            case 618596989:
                if (simOperatorByMnc.equals(com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}))) {
                    c = 0;
                    break;
                }
                break;
            case 618663094:
                if (simOperatorByMnc.equals(com.syvetor.vipgift.b.a(new byte[]{},
                        new byte[]{}))) {
                    c = 1;
                    break;
                }
                break;
        }
        // c picks which fixed mccmnc value is written; the final else branch handles c == 1.
        if (c == 0) {
            device.mccmnc = com.syvetor.vipgift.b.a(new byte[]{},
                    new byte[]{});
        } else if (c != 1) {
            if (c == 2) {
                device.mccmnc = com.syvetor.vipgift.b.a(new byte[]{},
                        new byte[]{});
            }
        } else {
            device.mccmnc = com.syvetor.vipgift.b.a(new byte[]{},
                    new byte[]{});
        }
        // Any network type not listed here, such as no network, falls through to connection type
        // 0.
        NetworkUtils.NetworkType networkType = NetworkUtils.getNetworkType();
        if (networkType == NetworkUtils.NetworkType.NETWORK_ETHERNET) {
            device.connectionType = 101;
        } else if (networkType == NetworkUtils.NetworkType.NETWORK_WIFI) {
            device.connectionType = 100;
        } else if (networkType == NetworkUtils.NetworkType.NETWORK_2G) {
            device.connectionType = 2;
        } else if (networkType == NetworkUtils.NetworkType.NETWORK_3G) {
            device.connectionType = 3;
        } else if (networkType == NetworkUtils.NetworkType.NETWORK_4G) {
            device.connectionType = 4;
        } else {
            device.connectionType = 0;
        }
        // Each identifier is sent both raw and through Md5Utils.hashString, so the receiver gets
        // the hashed form alongside the original.
        device.imei = DeviceInfo.getImei(AdCoreConfig.getContext());
        device.imeiMd5 = Md5Utils.hashString(device.imei);
        device.oaid = AdCoreConfig.getDeviceIdentifiers().getOaid();
        device.oaidMd5 = Md5Utils.hashString(device.oaid);
        device.dpid = DeviceInfo.getDeviceId(AdCoreConfig.getContext());
        device.dpidMd5 = Md5Utils.hashString(device.dpid);
        device.screenHeight = ScreenUtils.getScreenHeight();
        device.screenWidth = ScreenUtils.getScreenWidth();
        bidRequest.device = device;
        bidRequest.sdkToken = sdkToken;
        // The endpoint is the host from NetHostConfig, joined by NetUrlHelper.buildUrl with two
        // further values.
        String url = NetUrlHelper.buildUrl(com.telmeno.core.base.net.NetHostConfig.getHost(),
                com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}),
                com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}));
        try {
            // fastjson writes the request with its @JSONField key names, and the text is reparsed
            // into an org.json JSONObject because setJsonBody takes that type. setMethod(1) is
            // Volley's POST method code.
            JSONObject jSONObject = new JSONObject(JSON.toJSONString(bidRequest));
            ((NetRequest) NetRequest.newBuilder(mContext).setUrl(url).setJsonBody(jSONObject).setMethod(1)
                    .setSuccessListener(new Response.Listener<JSONObject>() {
                        @Override
                        public void onResponse(JSONObject response) {
                            BidRequester.onBidSuccess(bidListener, response);
                        }
                    })
                    .setErrorListener(new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            onBidError(bidListener, error);
                        }
                    }).build()).request();
        } catch (JSONException e) {
        }
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1696927316039L) {
            System.out.println(currentTimeMillis2 + com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}));
        }
    }

    private static void onBidSuccess(NetCallback callback, JSONObject response) {
        long currentTimeMillis = System.currentTimeMillis();
        BidResponse3 bidResponse3 = (BidResponse3) JSON.parseObject(response.toString(), BidResponse3.class);
        callback.onSuccess(bidResponse3);
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1696927316039L) {
            System.out.println(currentTimeMillis2 + com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Passes only the error's message to onFail, so the VolleyError itself and any status code are
     * not forwarded; getMessage may also return null.
     */
    private static void onBidError(NetCallback callback, VolleyError volleyError) {
        long currentTimeMillis = System.currentTimeMillis();
        callback.onFail(volleyError.getMessage());
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1696927316039L) {
            System.out.println(currentTimeMillis2 + com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}));
        }
    }

}
