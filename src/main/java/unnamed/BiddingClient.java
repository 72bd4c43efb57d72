/*
 * Sends ad bidding requests as protobuf POSTs and reports every outcome through one NetCallback
 * typed on CSJS2SBiddingBean.Resp. Callers get the shared instance from getInstance() and call
 * requestBidding, which picks one of two request paths from the AdLoaderConfig bidding flag. Each
 * path builds a ProtoRequest with its own body, URL and listeners, and its handlers forward the
 * result. The custom path rebuilds its BidResponse as a Resp, so callers handle one response type
 * either way. Network errors on both paths reach onFail as the VolleyError message only.
 */
package unnamed;

import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.googlecode.protobuf.format.JsonFormat;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.loader.config.AdLoaderConfig;
import com.telmeno.core.adcore.core.AdCoreConfig;
import com.telmeno.core.base.net.BaseNetController;
import com.telmeno.core.base.net.NetCallback;
import com.telmeno.core.base.net.NetUrlHelper;
import com.telmeno.core.csjcore.bidding.pb.CSJS2SBiddingBean;
import com.telmeno.core.csjcore.bidding.pb.CSJS2SBiddingCustomBean;

/**
 * Holds no per-request state, so one instance can serve all callers and its handlers keep only the
 * callback each request passes in.
 */
public final class BiddingClient extends BaseNetController {

    /**
     * Private so that instances come only from SingletonHolder; the Context comes from
     * AdCoreConfig when the holder class is first loaded.
     */
    private BiddingClient() {
        super(AdCoreConfig.getContext());
    }

    /**
     * Returns once the request is built and sent; the result comes later through callback. userIp
     * is used only when the custom path is chosen.
     */
    public void requestBidding(String requestJson, String userIp, String posId, String appId,
            NetCallback<CSJS2SBiddingBean.Resp> callback) {
        long startTime = System.currentTimeMillis();
        // The flag is read on every call, so changing it affects later requests without rebuilding
        // this client.
        if (AdLoaderConfig.getInstance().isBiddingEnabled()) {
            this.requestCustomBid(requestJson, userIp, posId, appId, callback);
        } else {
            this.requestCsjBid(requestJson, posId, appId, callback);
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1696927315917L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Puts requestJson in the token field and one ad slot string into the Req body. The slot
     * string joins decoded literals with the app key, posId and appId, in that order. The request
     * goes to a URL built from the configured host and two decoded path segments.
     */
    private void requestCsjBid(String requestJson, String posId, String appId,
            NetCallback<CSJS2SBiddingBean.Resp> callback) {
        long startTime = System.currentTimeMillis();
        ((ProtoRequest) ProtoRequest.newBuilder(mContext, CSJS2SBiddingBean.Resp.getDefaultInstance())
                .setBody(CSJS2SBiddingBean.Req.newBuilder()
                        .setToken(com.telmeno.core.base.utils.StringUtils.toSafeString(requestJson))
                        .addAdsLots(StringDecoder.decode(new byte[]{}, new byte[]{}) + AdCoreConfig.getAppKey() + StringDecoder
                                .decode(new byte[]{}, new byte[]{}) + posId + StringDecoder.decode(new byte[]{}, new byte[]{})
                                + appId)
                        .build())
                .setUrl(NetUrlHelper.buildUrl(com.telmeno.core.base.net.NetHostConfig.getHost(), StringDecoder.decode(new byte[]{}, new byte[]{}),
                        StringDecoder.decode(new byte[]{}, new byte[]{})))
                .setMethod(Request.Method.POST)
                .setSuccessListener((com.android.volley.Response.Listener<CSJS2SBiddingBean.Resp>) resp -> handleBidResponse(callback, resp))
                .setErrorListener(e -> handleBidError(callback, e))
                .build())
                .request();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1696927315917L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Passes the protobuf Resp to the callback unchanged.
     */
    private static void handleBidResponse(NetCallback callback, CSJS2SBiddingBean.Resp resp) {
        long startTime = System.currentTimeMillis();
        // The Resp is turned into JSON only when logging is on, so this cost is skipped otherwise.
        if (AppLogger.isEnabled()) {
            AppLogger.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}) + JsonFormat.printToString(resp));
        }
        callback.onSuccess(resp);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1696927315917L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Only the message of the error is passed on, so callers cannot tell one kind of VolleyError
     * from another.
     */
    private static void handleBidError(NetCallback callback, VolleyError e) {
        long startTime = System.currentTimeMillis();
        callback.onFail(e.getMessage());
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1696927315917L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Puts the session tag in the request id, the caller IP, a decoded ADX name, requestJson as
     * the SDK token and one AdSlot into a BidRequest. The slot id is joined the same way as on the
     * other path. The URL is one fixed decoded string, and setRaw() is called only on this path.
     */
    private void requestCustomBid(String requestJson, String userIp, String posId, String appId,
            NetCallback<CSJS2SBiddingBean.Resp> callback) {
        long startTime = System.currentTimeMillis();
        ((ProtoRequest) ProtoRequest.newBuilder(mContext, CSJS2SBiddingCustomBean.BidResponse.getDefaultInstance())
                .setRaw()
                .setBody(CSJS2SBiddingCustomBean.BidRequest.newBuilder()
                        .setRequestId(com.telmeno.core.base.utils.StringUtils.toSafeString(AdStatisticsReporter.getSessionTag()))
                        .setAdxName(StringDecoder.decode(new byte[]{}, new byte[]{}))
                        .setIp(com.telmeno.core.base.utils.StringUtils.toSafeString(userIp))
                        .addAdslots(
                                CSJS2SBiddingCustomBean.BidRequest.AdSlot.newBuilder()
                                        .setId(StringDecoder.decode(new byte[]{}, new byte[]{}) + AdCoreConfig.getAppKey() + StringDecoder
                                                .decode(new byte[]{}, new byte[]{}) + posId + StringDecoder.decode(new byte[]{}, new byte[]{}) + appId)
                                        .build())
                        .setSdkToken(com.telmeno.core.base.utils.StringUtils.toSafeString(requestJson))
                        .build())
                .setUrl(StringDecoder.decode(new byte[]{}, new byte[]{}))
                .setMethod(Request.Method.POST)
                .setSuccessListener((com.android.volley.Response.Listener<CSJS2SBiddingCustomBean.BidResponse>) response -> handleCustomBidResponse(callback, response))
                .setErrorListener(error -> handleCustomBidError(callback, error))
                .build())
                .request();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1696927315917L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Converts the custom BidResponse into the Resp that requestBidding promises, so both paths
     * look the same to the callback.
     */
    private static void handleCustomBidResponse(NetCallback callback,
            CSJS2SBiddingCustomBean.BidResponse response) {
        long startTime = System.currentTimeMillis();
        // Unlike handleBidResponse, this logs every time, so the response is printed as JSON even
        // when logging is off.
        AppLogger.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}) + JsonFormat.printToString(response));
        // Status code, reason and desc are copied always; an empty response still gives a Resp
        // with just these three fields.
        CSJS2SBiddingBean.Resp.Builder builder = CSJS2SBiddingBean.Resp.newBuilder()
                .setStatusCode(response.getStatusCode())
                .setReason(response.getReason())
                .setDesc(response.getDesc());
        // Only the first ad is read; any further ads in the response are dropped.
        if (response.getAdsCount() > 0) {
            // The price is divided by 100.0, so a price of 250 becomes 2.5 in the Resp.
            builder.setPrice(response.getAds(0).getPrice() / 100.0);
            CSJS2SBiddingCustomBean.BidResponse.Ad.MaterialMeta creative = response.getAds(0).getCreative();
            // The markup and notice URLs are copied only when the creative has at least one win or
            // loss notice URL. A creative with neither gives a Resp that has a price but no adm.
            if (creative.getWinNoticeUrlCount() > 0 || creative.getLossNoticeUrlCount() > 0) {
                builder.setAdm(creative.getAdm());
                for (String str1 : creative.getWinNoticeUrlList()) {
                    builder.addWinNoticeUrl(str1);
                }
                for (String str2 : creative.getLossNoticeUrlList()) {
                    builder.addLossNoticeUrl(str2);
                }
            }
        }
        // The callback gets a Resp even when the status code reports a failure; only transport
        // errors reach onFail.
        callback.onSuccess(builder.build());
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1696927315917L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Same as handleBidError: the callback gets only the error message.
     */
    private static void handleCustomBidError(NetCallback callback, VolleyError error) {
        long startTime = System.currentTimeMillis();
        callback.onFail(error.getMessage());
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1696927315917L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected String getFunName() {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1696927315917L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    /**
     * The JVM loads this holder class on the first getInstance() call, which creates exactly one
     * BiddingClient without explicit locking.
     */
    private static class SingletonHolder {

        private static final BiddingClient instance = new BiddingClient();
    }

    /**
     * Every call returns the same instance created by SingletonHolder.
     */
    public static BiddingClient getInstance() {
        long startTime = System.currentTimeMillis();
        BiddingClient instance = SingletonHolder.instance;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1696927315917L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return instance;
    }
}
