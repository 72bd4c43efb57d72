/*
 * A lazily created singleton sends encrypted requests through the request queue it inherits. Each
 * public method builds a URL with NetIdentity.getUrl from a path string and getBaseUrl(), and all
 * but requestSigned build a JSON body that starts from NetIdentity.getBaseParams. It wraps them in
 * a NetRequest flagged for encryption, enqueues it and returns a RequestHandle. Results and
 * failures reach only the caller's listeners, and the AppContextHolder debug flag is passed into
 * URL building and body encoding.
 */
package unnamed;

import android.text.TextUtils;
import android.util.Base64;

import com.android.volley.Response;
import com.syvetor.basis.componentprovider.ComponentProvider;
import com.syvetor.basis.net.BaseNetController;
import com.syvetor.basis.net.NetIdentity;
import com.syvetor.basis.net.NetRequest;
import com.syvetor.basis.net.RequestHandle;
import com.syvetor.basis.utils.AppContext;
import com.syvetor.basis.utils.AppContextHolder;
import com.syvetor.basis.utils.DeviceConfig;
import com.syvetor.basis.utils.EncryptUtils;

import org.json.JSONObject;

public class VipGiftRequester extends BaseNetController {

    /**
     * Volatile so the double-checked locking in getInstance never lets another thread see a partly
     * built instance.
     */
    private volatile static VipGiftRequester instance;

    /**
     * Private, so instances come only from getInstance.
     */
    private VipGiftRequester() {
        super(AppContext.getApplication());
    }

    public static VipGiftRequester getInstance() {
        // The outer check skips locking once the instance exists, and the inner check stops two
        // threads that both passed the outer one from each creating an instance.
        if (instance == null) {
            synchronized (VipGiftRequester.class) {
                if (instance == null) {
                    instance = new VipGiftRequester();
                }
            }
        }
        return instance;
    }

    @Override
    protected String getBaseUrl() {
            // Every request method passes this as the base argument to NetIdentity.getUrl.
            return com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{});
    }

    public RequestHandle requestSigned(Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) throws Exception {
        // The path joins three pieces: a prefix, the product path for the application, and a
        // suffix.
        String urlWithParam = NetIdentity.getUrl(
            com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}) + NetIdentity.getProductPath(AppContext.getApplication())
                + com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}), getBaseUrl(), AppContextHolder.isDebug());
        // The body is null, so only the URL carries data.
        NetRequest request = new NetRequest(urlWithParam, null, listener, errorListener);
        request.setEncrypt(true);
        // The request runs asynchronously on the inherited queue, and the listeners are called
        // when it finishes.
        requestQueue.add(request);
        return RequestHandle.of(request);
    }


    public RequestHandle requestWithDeviceInfo(Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) throws Exception {
        String urlWithParam = NetIdentity.getUrl(com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}), getBaseUrl(), AppContextHolder.isDebug());

        JSONObject jsonObject = NetIdentity.getBaseParams(context);
        // Any exception here is printed and swallowed, so the request still goes out with whatever
        // fields were added before the failure; for example, if the user service throws, none of
        // the device fields are present.
        try {
            //添加当前用户
            String userId = NetIdentity.getUserId(context);
            // A null or empty id skips this field entirely.
            if (!TextUtils.isEmpty(userId)) {
                byte[] bytes = EncryptUtils.encrypt(userId.getBytes(), 3);
                // The second argument to new String is a charset name, used to turn the Base64
                // bytes, encoded without line breaks, back into text.
                String userStr = new String(Base64.encode(bytes, Base64.NO_WRAP), com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}));
                jsonObject.put(com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}), userStr);
            }

            // Unlike the id above, this value is added without an emptiness check.
            String realUserId = ComponentProvider.getInstance().getUserService().getUserId();
            jsonObject.put(com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}), realUserId);

            jsonObject.put(com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}), DeviceConfig.getInstance().getDeviceId());
            ComponentProvider.getInstance().getDeviceProvider().getDeviceId();
            jsonObject.put(com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}), DeviceConfig.getInstance().getPhoneModel());
            jsonObject.put(com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}), DeviceConfig.getInstance().getPrivateDid());
            jsonObject.put(com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}), DeviceConfig.getInstance().getPseudoDid());
        } catch (Exception e) {
            e.printStackTrace();
        }


        NetRequest postRequest = new NetRequest(urlWithParam, NetIdentity.encodeParams(jsonObject, AppContextHolder.isDebug()), listener, errorListener);
        postRequest.setEncrypt(true);
        requestQueue.add(postRequest);
        return RequestHandle.of(postRequest);
    }

    public RequestHandle requestBasic(Response.Listener<JSONObject> listener, Response.ErrorListener errorListener)
        throws Exception {
        String urlWithParam = NetIdentity.getUrl(com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}), getBaseUrl(), AppContextHolder.isDebug());
        JSONObject jsonObject = NetIdentity.getBaseParams(context);
        NetRequest postRequest = new NetRequest(urlWithParam, NetIdentity.encodeParams(jsonObject, AppContextHolder.isDebug()), listener, errorListener);
        postRequest.setEncrypt(true);
        requestQueue.add(postRequest);
        return RequestHandle.of(postRequest);
    }

    public RequestHandle requestWithParam(String param, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener)
        throws Exception {
        String urlWithParam = NetIdentity.getUrl(com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}), getBaseUrl(), AppContextHolder.isDebug());
        JSONObject jsonObject = NetIdentity.getBaseParams(context);
        // A JSON error here is not caught and propagates through the throws clause, unlike in
        // requestWithDeviceInfo.
        jsonObject.put(com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}), param);
        NetRequest postRequest = new NetRequest(urlWithParam, NetIdentity.encodeParams(jsonObject, AppContextHolder.isDebug()), listener, errorListener);
        postRequest.setEncrypt(true);
        requestQueue.add(postRequest);
        return RequestHandle.of(postRequest);
    }

    public RequestHandle requestWithIdParam(int id, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener)
        throws Exception {
        // The source value is read before the body is built and added as is, even if empty.
        String from = AppContext.getFrom();
        String urlWithParam = NetIdentity.getUrl(com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}), getBaseUrl(), AppContextHolder.isDebug());
        JSONObject jsonObject = NetIdentity.getBaseParams(context);
        jsonObject.put(com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}), from);
        // The id is stored as a JSON number, not as a string.
        jsonObject.put(com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}), id);
        NetRequest postRequest = new NetRequest(urlWithParam, NetIdentity.encodeParams(jsonObject, AppContextHolder.isDebug()), listener, errorListener);
        postRequest.setEncrypt(true);
        requestQueue.add(postRequest);
        return RequestHandle.of(postRequest);
    }

}
