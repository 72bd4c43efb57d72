/*
 * Sends POST requests whose caller-supplied fields travel in an extra encrypted layer.
 * encryptParams adds the product id, device id and a millisecond timestamp, encrypts the JSON text
 * with EncryptUtils and Base64-encodes the result. post and postWithTimeout each place that string
 * under one key of the base params, then encode the body, flag the request for encryption and
 * queue it. post first adds the DeviceConfig status to the params, while postWithTimeout adds no
 * status and limits the request to a single five-second attempt.
 */
package unnamed;

import android.util.Base64;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Response;
import com.syvetor.basis.net.BaseNetController;
import com.syvetor.basis.net.NetRequest;
import com.syvetor.basis.net.RequestHandle;
import com.syvetor.basis.utils.AppContext;
import com.syvetor.basis.utils.AppContextHolder;
import com.syvetor.basis.utils.DeviceConfig;
import com.syvetor.basis.utils.EncryptUtils;
import com.syvetor.basis.net.NetIdentity;
import com.syvetor.vipgift.StringDecoder;

import java.nio.charset.StandardCharsets;

import org.json.JSONObject;

/**
 * POST请求客户端
 * 用于发送带有加密参数的POST请求
 */
public class PostClient extends BaseNetController {
    private static volatile PostClient instance;

    private PostClient() {
        super(AppContext.getApplication());
    }

    /**
     * 获取单例实例 - 双重检查锁定模式
     */
    public static PostClient getInstance() {
        if (instance == null) {
            synchronized (PostClient.class) {
                if (instance == null) {
                    instance = new PostClient();
                }
            }
        }
        return instance;
    }

    /**
     * 获取基础URL
     */
    @Override
    protected String getBaseUrl() {
        return StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    /**
     * 加密参数
     */
    private String encryptParams(JSONObject params) {
        // Holds either the Base64 ciphertext or, after a failure, the plain JSON text.
        String result;
        try {
            // Writes into the caller's JSONObject, so the added fields stay on it after the call
            // returns.
            params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), AppConfig.PRODUCT_ID);
            params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), NetIdentity.getDeviceId(context));
            // The timestamp changes on every call, so two calls with identical params still
            // encrypt different text.
            params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), System.currentTimeMillis());
            byte[] encryptedParams = EncryptUtils.encrypt(params.toString().getBytes(), 3);
            // NO_WRAP keeps the Base64 output on one line with no newline characters.
            result = new String(Base64.encode(encryptedParams, Base64.NO_WRAP), StandardCharsets.UTF_8);//编码为base64的字符串
        } catch (Exception e) {
            e.printStackTrace();
            // On any exception the plain JSON text, including the fields already added, is
            // returned in place of the Base64 string.
            result = params.toString();
        }
        return result;
    }

    /**
     * 发送POST请求
     * @param params 请求参数
     * @param responseListener 成功回调
     * @param errorListener 错误回调
     * @return RequestHandle对象
     */
    public RequestHandle post(JSONObject params, Response.Listener<JSONObject> responseListener,
                                Response.ErrorListener errorListener) throws Exception {

        String url = NetIdentity.getUrl(
                StringDecoder.decode(new byte[]{}, new byte[]{}),
                getBaseUrl(),
                AppContextHolder.isDebug()
        );
        JSONObject body = NetIdentity.getBaseParams(context);
        // The status is put into params before encryption, so it travels inside the encrypted
        // layer rather than the outer body.
        int a = DeviceConfig.getInstance().getStatus();
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), a);
        body.put(StringDecoder.decode(new byte[]{}, new byte[]{}), encryptParams(params));
        // The outer body goes through NetIdentity encoding as well, on top of the encrypted inner
        // string.
        NetRequest request = new NetRequest(url, NetIdentity.encodeParams(body, AppContextHolder.isDebug()), responseListener, errorListener);
        request.setEncrypt(true);
        requestQueue.add(request);
        // Returns as soon as the request is queued; the listeners fire when Volley completes it.
        return RequestHandle.of(request);
    }

    /**
     * 发送POST请求 - 超时控制
     * @param params 请求参数
     * @param responseListener 成功回调
     * @param errorListener 错误回调
     * @return RequestHandle对象
     */
    public RequestHandle postWithTimeout(JSONObject params, Response.Listener<JSONObject> responseListener,
                                         Response.ErrorListener errorListener) throws Exception {

        String url = NetIdentity.getUrl(
                StringDecoder.decode(new byte[]{}, new byte[]{}),
                getBaseUrl(),
                AppContextHolder.isDebug()
        );
        JSONObject body = NetIdentity.getBaseParams(context);
        // Unlike post, no status field is added here, so only the fields from encryptParams join
        // the caller's params.
        body.put(StringDecoder.decode(new byte[]{}, new byte[]{}), encryptParams(params));
        NetRequest request = new NetRequest(url, NetIdentity.encodeParams(body, AppContextHolder.isDebug()), responseListener, errorListener);
        request.setEncrypt(true);
        // A 5000 ms timeout, zero retries and a backoff multiplier of 0 mean a single attempt that
        // fails after five seconds.
        request.setRetryPolicy(new DefaultRetryPolicy(5000, 0, 0.0F));
        requestQueue.add(request);
        return RequestHandle.of(request);
    }
}
