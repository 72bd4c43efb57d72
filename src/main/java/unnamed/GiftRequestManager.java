/*
 * Builds JSON request bodies for a set of server calls and hands them to the request queue
 * inherited from BaseNetController, through one shared instance. Each public method resolves a URL
 * with NetIdentity.getUrl, starts from NetIdentity.getBaseParams(context), adds its own fields
 * under keys produced by StringDecoder.decode, encodes the body with the debug flag and queues a
 * NetRequest marked for encryption. The first five methods join a decoded segment with
 * getApiPath(); the last three join a host from NetIdentity.getHost with a decoded segment and
 * getBaseUrl(). Only requestWithUserInfo wraps its listener, so the host it used is put into the
 * response before the caller sees it.
 */
package unnamed;

import android.text.TextUtils;

import com.android.volley.Response;
import com.syvetor.basis.componentprovider.account.alipay.AlipayAuthBean;
import com.syvetor.basis.componentprovider.ComponentProvider;
import com.syvetor.basis.net.BaseNetController;
import com.syvetor.basis.net.NetIdentity;
import com.syvetor.basis.net.NetRequest;
import com.syvetor.basis.net.RequestHandle;
import com.syvetor.basis.utils.AppContext;
import com.syvetor.basis.utils.AppContextHolder;
import com.syvetor.basis.utils.DeviceConfig;
import com.syvetor.vipgift.StringDecoder;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Callers reach this class through getInstance rather than the protected constructor, so every
 * request shares one inherited request queue and context.
 */
public class GiftRequestManager extends BaseNetController {

    /**
     * Lazily created on the first getInstance call and kept for the life of the process.
     */
    private static GiftRequestManager instance = null;

    /**
     * Passes the application context to BaseNetController; the context and requestQueue fields
     * used below are inherited, since this class declares neither.
     */
    protected GiftRequestManager() {
        super(AppContext.getApplication());
    }

    /**
     * Synchronized so two threads making the first call at once cannot each create an instance.
     */
    public static synchronized GiftRequestManager getInstance() {
        if (instance == null) {
            instance = new GiftRequestManager();
        }
        return instance;
    }

    /**
     * Supplies the last argument to the four-argument getUrl used by the three host-based methods.
     */
    @Override
    protected String getBaseUrl() {
        return StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    /**
     * Shared path piece for the first five request methods, passed as the second argument of the
     * three-argument getUrl.
     */
    protected String getApiPath() {
        return StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    /**
     * Copies seven fields of accountRequest into the base params; a null accountRequest throws
     * before anything is queued, and with org.json a null field value removes that key instead of
     * sending it.
     */
    public RequestHandle requestWithParams(final AccountRequest accountRequest, Response.Listener<JSONObject> responseListener,
                               Response.ErrorListener errorListener) throws Exception {
        final String url = NetIdentity.getUrl(StringDecoder.decode(new byte[]{}, new byte[]{}), getApiPath(), AppContextHolder.isDebug());
        JSONObject params = NetIdentity.getBaseParams(context);
        params.put(StringDecoder.decode(new byte[] {}, new byte[] {}), accountRequest.userId);
        params.put(StringDecoder.decode(new byte[] {}, new byte[] {}), accountRequest.platform);
        params.put(StringDecoder.decode(new byte[] {}, new byte[] {}), accountRequest.price);
        params.put(StringDecoder.decode(new byte[] {}, new byte[] {}), accountRequest.orderId);
        params.put(StringDecoder.decode(new byte[] {}, new byte[] {}), accountRequest.channel);
        params.put(StringDecoder.decode(new byte[] {}, new byte[] {}), accountRequest.productId);
        params.put(StringDecoder.decode(new byte[] {}, new byte[] {}), accountRequest.amount);
        // Encoding happens after all fields are added, so later puts would not reach the body.
        String body = NetIdentity.encodeParams(params, AppContextHolder.isDebug());
        NetRequest request = new NetRequest(url, body, responseListener, errorListener);
        // Every method here marks its request for encryption before queueing it.
        request.setEncrypt(true);
        // Queueing starts dispatch; the returned handle wraps this same request object.
        requestQueue.add(request);
        return RequestHandle.of(request);
    }

    /**
     * Sends only the base parameters; its body building matches requestSimple.
     */
    public RequestHandle requestDefault(Response.Listener<JSONObject> responseListener, Response.ErrorListener errorListener) throws Exception {
        final String url = NetIdentity.getUrl(StringDecoder.decode(new byte[]{}, new byte[]{}), getApiPath(), AppContextHolder.isDebug());
        JSONObject params = NetIdentity.getBaseParams(context);
        String body = NetIdentity.encodeParams(params, AppContextHolder.isDebug());
        NetRequest request = new NetRequest(url, body, responseListener, errorListener);
        request.setEncrypt(true);
        requestQueue.add(request);
        return RequestHandle.of(request);
    }

    /**
     * Sends the two account identifiers from the AlipayAuthBean on top of the base params; a null
     * bean throws a NullPointerException.
     */
    public RequestHandle requestAlipayAuth(final AlipayAuthBean accountRequest, Response.Listener<JSONObject> responseListener,
                               Response.ErrorListener errorListener) throws Exception {
        final String url = NetIdentity.getUrl(StringDecoder.decode(new byte[]{}, new byte[]{}), getApiPath(), AppContextHolder.isDebug());
        JSONObject params = NetIdentity.getBaseParams(context);
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), accountRequest.aliOpenId);
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), accountRequest.aliUserId);

        String body = NetIdentity.encodeParams(params, AppContextHolder.isDebug());
        NetRequest request = new NetRequest(url, body, responseListener, errorListener);
        request.setEncrypt(true);
        requestQueue.add(request);
        return RequestHandle.of(request);
    }

    /**
     * Sends only the base parameters, with the same URL form as the other getApiPath methods.
     */
    public RequestHandle requestSimple(Response.Listener<JSONObject> responseListener, Response.ErrorListener errorListener) throws Exception {
        final String url = NetIdentity.getUrl(StringDecoder.decode(new byte[]{}, new byte[]{}), getApiPath(), AppContextHolder.isDebug());
        JSONObject params = NetIdentity.getBaseParams(context);
        String body = NetIdentity.encodeParams(params, AppContextHolder.isDebug());
        NetRequest request = new NetRequest(url, body, responseListener, errorListener);
        request.setEncrypt(true);
        requestQueue.add(request);
        return RequestHandle.of(request);
    }

    /**
     * Of the AccountRequest fields, only orderId is added to the base params.
     */
    public RequestHandle requestWithHeader(final AccountRequest accountRequest, Response.Listener<JSONObject> responseListener,
                               Response.ErrorListener errorListener) throws Exception {
        final String url = NetIdentity.getUrl(StringDecoder.decode(new byte[]{}, new byte[]{}), getApiPath(), AppContextHolder.isDebug());
        JSONObject params = NetIdentity.getBaseParams(context);
        params.put(StringDecoder.decode(new byte[] {}, new byte[] {}), accountRequest.orderId);
        String body = NetIdentity.encodeParams(params, AppContextHolder.isDebug());
        NetRequest request = new NetRequest(url, body, responseListener, errorListener);
        request.setEncrypt(true);
        requestQueue.add(request);
        return RequestHandle.of(request);
    }

    public RequestHandle requestWithUserInfo(Response.Listener<JSONObject> responseListener, Response.ErrorListener errorListener) throws Exception {
        // The host is kept in a final local so the lambda below can attach exactly the value used
        // to build this URL.
        final String base = NetIdentity.getHost(AppContextHolder.getContext());
        final String url = NetIdentity.getUrl(base,
                StringDecoder.decode(new byte[]{}, new byte[]{}), getBaseUrl(), AppContextHolder.isDebug());
        JSONObject params = NetIdentity.getBaseParams(context);
        int userId = DeviceConfig.getInstance().getUserId();
        // The user id is sent only when positive, so 0 or a negative id leaves the key out.
        if (userId > 0) {
            params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), userId);
        }
        String deviceUid = ComponentProvider.getInstance().getDeviceProvider().getDeviceUid();
        // A null or empty device uid is skipped, as TextUtils.isEmpty covers both.
        if (!TextUtils.isEmpty(deviceUid)) {
            params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), deviceUid);
        }
        // The device id is always put; with org.json a null value drops the key.
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), DeviceConfig.getInstance().getDeviceId());
        String body = NetIdentity.encodeParams(params, AppContextHolder.isDebug());
        // Routes success through putTokenAndRespond so the caller's listener receives the response
        // with the host added; errors go straight to errorListener.
        NetRequest request = new NetRequest(url, body, response -> putTokenAndRespond(base, responseListener, response), errorListener);
        request.setEncrypt(true);
        requestQueue.add(request);
        return RequestHandle.of(request);
    }

    // Adds the host used for the request to the response before passing it on
    private static void putTokenAndRespond(final String baseUrl, Response.Listener listener, JSONObject response) {
        // Mutates the response object itself; a failed put is ignored so the listener is still
        // called, just without the host entry.
        try {
            response.put(StringDecoder.decode(new byte[]{}, new byte[]{}), baseUrl);
        } catch (JSONException e) {
        }
        // Reached on both paths, so the listener gets exactly one call per response.
        listener.onResponse(response);
    }

    /**
     * Same URL as requestWithUserInfo, but sends only base params and passes the caller's listener
     * unchanged.
     */
    public RequestHandle requestWithAltBaseUrl(Response.Listener<JSONObject> responseListener, Response.ErrorListener errorListener) throws Exception {
        final String base = NetIdentity.getHost(AppContextHolder.getContext());
        final String url = NetIdentity.getUrl(base,
                StringDecoder.decode(new byte[]{}, new byte[]{}), getBaseUrl(), AppContextHolder.isDebug());

        JSONObject params = NetIdentity.getBaseParams(context);
        String body = NetIdentity.encodeParams(params, AppContextHolder.isDebug());
        NetRequest request = new NetRequest(url, body, responseListener, errorListener);
        request.setEncrypt(true);
        requestQueue.add(request);
        return RequestHandle.of(request);
    }

    /**
     * Adds the given id without any range check, so 0 or negative values are sent as they are.
     */
    public RequestHandle requestById(int id, Response.Listener<JSONObject> responseListener, Response.ErrorListener errorListener) throws Exception {
        final String base = NetIdentity.getHost(AppContextHolder.getContext());
        final String url = NetIdentity.getUrl(base,
                StringDecoder.decode(new byte[]{}, new byte[]{}), getBaseUrl(), AppContextHolder.isDebug());

        JSONObject params = NetIdentity.getBaseParams(context);
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), id);
        String body = NetIdentity.encodeParams(params, AppContextHolder.isDebug());
        NetRequest request = new NetRequest(url, body, responseListener, errorListener);
        request.setEncrypt(true);
        requestQueue.add(request);
        return RequestHandle.of(request);
    }
}
