/*
 * Sends a server-to-server bid request for one ad position and reports the result to a NetCallback
 * as a protobuf Resp. requestBidding picks the transport from AdLoaderConfig on every call: the
 * JSON path posts a hand-built JSONObject through the shared Volley queue and copies the JSON
 * reply field by field into a protobuf Resp, while the protobuf path sends a Req through
 * ProtoRequest and hands the parsed reply back unchanged. Replies arrive later on Volley
 * listeners, so the request methods return before the callback runs. A single lazily created
 * instance is shared by all callers.
 */
package unnamed;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.googlecode.protobuf.format.JsonFormat;
import com.telmeno.core.adcore.core.AdCoreConfig;
import com.telmeno.core.adcore.ad.loader.config.AdLoaderConfig;
import com.telmeno.core.base.net.BaseNetController;
import com.telmeno.core.base.net.NetUrlHelper;
import com.telmeno.core.base.net.NetCallback;
import com.telmeno.core.base.net.RequestQueueHolder;
import com.telmeno.core.base.utils.StringUtils;
import com.telmeno.core.kuaishoucore.bidding.pb.KuaiShouS2SBiddingBean;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * mContext, used by requestProto, comes from BaseNetController and is set through the constructor
 * below.
 */
public class BiddingClient2 extends BaseNetController {

    /**
     * Holder idiom: the JVM creates the instance the first time getInstance touches this class,
     * once and thread-safely, without explicit locking.
     */
    private static class InstanceHolder {
        private static final BiddingClient2 instance = new BiddingClient2();
    }

    /**
     * Every call returns the same object held by InstanceHolder.
     */
    public static BiddingClient2 getInstance() {
        long currentTimeMillis = System.currentTimeMillis();
        BiddingClient2 instance = InstanceHolder.instance;
        // elapsed-time guard, never true in practice
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1696927315970L) {
            System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return instance;
    }

    /**
     * AdCoreConfig.getContext() is read only once, when the holder first builds the instance, so
     * the context must be available before the first getInstance call.
     */
    protected BiddingClient2() {
        super(AdCoreConfig.getContext());
    }

    /**
     * 请求实时竞价
     */
    public final void requestBidding(String sdkToken, String posId, String adLoadInfo, NetCallback<KuaiShouS2SBiddingBean.Resp> responseListener) {
        long currentTimeMillis = System.currentTimeMillis();
        // With the flag on, adLoadInfo becomes the user-info body field and the S2S URL from
        // config travels inside the body; with it off, adLoadInfo is ignored and only sdkToken and
        // posId are sent.
        if (AdLoaderConfig.getInstance().isJsonBiddingEnabled()) {
            requestJson(sdkToken, posId, AdLoaderConfig.getInstance().getS2sBiddingUrl(), adLoadInfo, responseListener);
        } else {
            requestProto(sdkToken, posId, responseListener);
        }
        // elapsed-time guard, never true in practice
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1696927315970L) {
            System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * posId goes through Long.parseLong while the request is built, so a null or non-numeric id
     * such as "12a" throws NumberFormatException out of requestBidding instead of reaching
     * rspListener; "12345" becomes 12345. The URL joins the NetHostConfig host with two
     * StringDecoder.decode results, and setMethod(1) is Volley's POST constant.
     */
    private void requestProto(String sdkToken, String posId, NetCallback<KuaiShouS2SBiddingBean.Resp> rspListener){
        long currentTimeMillis = System.currentTimeMillis();
        ((ProtoRequest) ProtoRequest.newBuilder(mContext, KuaiShouS2SBiddingBean.Resp.getDefaultInstance())
                .setBody(KuaiShouS2SBiddingBean.Req.newBuilder()
                        .setSdkToken(StringUtils.toSafeString(sdkToken))
                        .addAdImpInfo(KuaiShouS2SBiddingBean.AdImpInfo.newBuilder()
                                .setPosId(Long.parseLong(posId))
                                .build()
                        ).build()
                )
                .setUrl(NetUrlHelper.buildUrl(com.telmeno.core.base.net.NetHostConfig.getHost(),
                        com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}),
                        com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{})))
                .setMethod(1)
                .setSuccessListener((Response.Listener<KuaiShouS2SBiddingBean.Resp>)(response) -> {
                    // The reply is already a parsed protobuf Resp, so it is passed on without any
                    // field mapping.
                    onProtoSuccess(rspListener, response);
                })
                .setErrorListener((Response.ErrorListener)e -> {
                    // Only the message reaches the caller; the status code and body held by the
                    // VolleyError are dropped.
                    onProtoError(rspListener, e);
                })
                .build()).request();
        // elapsed-time guard, never true in practice
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1696927315970L) {
            System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Static, so the listener lambdas capture only the callback and not the client.
     */
    private static void onProtoSuccess(NetCallback<KuaiShouS2SBiddingBean.Resp> rspListener, KuaiShouS2SBiddingBean.Resp response){
        long currentTimeMillis = System.currentTimeMillis();
        // The check stops JsonFormat.printToString from walking the whole message when logging is
        // off.
        if(AppLogger.isEnabled()) {
            AppLogger.logInfo(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}),
                    com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}) + JsonFormat.printToString(response));
        }
        rspListener.onSuccess(response);
        // elapsed-time guard, never true in practice
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1696927315970L) {
            System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private static void onProtoError(NetCallback<KuaiShouS2SBiddingBean.Resp> rspListener, VolleyError e){
        long currentTimeMillis = System.currentTimeMillis();
        // Throwable.getMessage() can return null, so onFail may receive null here.
        rspListener.onFail(e.getMessage());
        // elapsed-time guard, never true in practice
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1696927315970L) {
            System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * The POST goes to the fixed host string below; s2sBiddingUrl is only written into the body,
     * never used as the target address.
     */
    private final void requestJson(String sdkToken, String posId, String s2sBiddingUrl, String userInfo, NetCallback<KuaiShouS2SBiddingBean.Resp> rspListener){
        long currentTimeMillis = System.currentTimeMillis();
        String host = com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{});

        // Any exception while building the body or queuing the request is routed to onFail, so the
        // caller still gets an answer when the request never leaves the device.
        try {
            JSONObject condition = new JSONObject();
            condition.put( com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), s2sBiddingUrl);
            condition.put( com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), userInfo);
            // org.json's put removes the key when the value is null, so a null sdkToken, userInfo
            // or URL leaves that field out of the body rather than sending null.
            condition.put( com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), sdkToken);

            JSONArray adImps = new JSONArray();

            // Exactly one impression is sent: posId as a string, plus the integer 1 under a second
            // key.
            JSONObject adImp = new JSONObject();
            adImp.put( com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), posId);
            adImp.put( com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), 1);

            // On an empty array, put(0, ...) fills the first slot, same as appending.
            adImps.put(0, adImp);

            // The body ends with at most four top-level fields: URL, user info, token and the
            // impression array.
            condition.put( com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), adImps);

            // Logs the target host and the full body, sdkToken included, between two verbose
            // markers.
            AppLogger.logVerbose( com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
            AppLogger.logInfo( com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}) + host);
            AppLogger.logInfo( com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}) + condition.toString());
            AppLogger.logVerbose( com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));

            // add() only queues the request; both listeners also receive host so their logs can
            // name the address used.
            RequestQueueHolder.getRequestQueue(AdCoreConfig.getContext())
                    .add(new JsonObjectRequest(Request.Method.POST, host, condition, (response) -> {
                        onJsonSuccess(host, rspListener, response);
                    }, (error) -> {
                        onJsonError(host, rspListener, error);
                    }));
        }catch (Exception e) {
            // The message may be null, as in onProtoError.
            rspListener.onFail(e.getMessage());
        }
        // elapsed-time guard, never true in practice
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1696927315970L) {
            System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }


    /**
     * Missing keys fall back to defaults: -1 for result and llsid, an empty string for each text
     * field.
     */
    private static void onJsonSuccess(String host, NetCallback<KuaiShouS2SBiddingBean.Resp> rspListener, JSONObject response){
        long currentTimeMillis = System.currentTimeMillis();
        AppLogger.logVerbose( com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        AppLogger.logInfo( com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}) + host);
        AppLogger.logInfo( com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}) + response.toString());
        AppLogger.logVerbose( com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));

        try {
            // optLong also accepts numeric strings, so "200" gives 200, while a non-numeric value
            // gives the fallback -1.
            long result = response.optLong( com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), -1);
            String errorMsg = response.optString( com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), "");
            long llsid = response.optLong( com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), -1);

            KuaiShouS2SBiddingBean.KsOriginResponse.Builder ksOriginResponse = KuaiShouS2SBiddingBean.KsOriginResponse.newBuilder()
                    .setResult(result)
                    .setErrorMsg(errorMsg)
                    .setLlsid(llsid)
                    .setEgid(response.optString( com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), ""))
                    .setCookie(response.optString( com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), ""))
                    .setImpAdInfo(response.optString( com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), ""))
                    .setExtra(response.optString( com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), ""));

            // optJSONArray returns null when the key is absent or not an array; in either case the
            // Resp carries no bids.
            JSONArray adBidsArray = response.optJSONArray( com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
            if(adBidsArray != null && adBidsArray.length() != 0){
                for(int index = 0; index < adBidsArray.length(); index++){
                    JSONObject adBids = adBidsArray.optJSONObject(index);
                    // Entries that are not objects are skipped, so [{...}, 5, {...}] yields two
                    // bids.
                    if(adBids == null){
                        continue;
                    }
                    // creativeId falls back to -1 but both prices fall back to 0, so a bid without
                    // a price reads as zero.
                    KuaiShouS2SBiddingBean.AdBids.Builder adBid = KuaiShouS2SBiddingBean.AdBids.newBuilder()
                            .setCreativeId(adBids.optLong( com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), -1))
                            .setEcpm(adBids.optLong( com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), 0))
                            .setBidEcpm(adBids.optLong( com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), 0))
                            .setWinNoticeUrl(adBids.optString( com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), ""))
                            .setLossNoticeUrl(adBids.optString( com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), ""));

                    ksOriginResponse.addAdBids(adBid.build());
                }
            }

            // The request id is llsid as decimal text, so a reply with no llsid gives "-1".
            KuaiShouS2SBiddingBean.Resp.Builder res = KuaiShouS2SBiddingBean.Resp.newBuilder()
                    .setRequestId("" + llsid)
                    .setKsOriginResponse(ksOriginResponse.build());


            // This call sits inside the try, so an exception thrown from the callback's onSuccess
            // is caught and passed to onFail as well.
            rspListener.onSuccess(res.build());
        }catch (Exception e){
            rspListener.onFail(e.getMessage());
        }
        // elapsed-time guard, never true in practice
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1696927315970L) {
            System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private static void onJsonError(String host, NetCallback<KuaiShouS2SBiddingBean.Resp> rspListener, VolleyError e){
        long currentTimeMillis = System.currentTimeMillis();
        // Starts from a StringDecoder.decode result and switches to the error's own message only
        // when e is non-null; that message may itself be null.
        String error = com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{});
        if(e != null){
            error = e.getMessage();
        }

        AppLogger.logVerbose( com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        AppLogger.logInfo( com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}) + host);
        AppLogger.logInfo( com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}) + error);
        AppLogger.logVerbose( com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));

        // Called once, after all four log lines are written.
        rspListener.onFail(error);
        // elapsed-time guard, never true in practice
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1696927315970L) {
            System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }


    /**
     * Runs StringDecoder.decode again on every call instead of caching the result.
     */
    @Override
    protected String getFunName() {
        long currentTimeMillis = System.currentTimeMillis();
        String funName = com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{});
        // elapsed-time guard, never true in practice
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1696927315970L) {
            System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return funName;
    }

    /**
     * Reads NetHostConfig on every call, the same source requestProto uses for its URL, so a host
     * change takes effect without recreating the client.
     */
    @Override
    protected String getHost() {
        long currentTimeMillis = System.currentTimeMillis();
        String host = com.telmeno.core.base.net.NetHostConfig.getHost();
        // elapsed-time guard, never true in practice
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1696927315970L) {
            System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return host;
    }
}
