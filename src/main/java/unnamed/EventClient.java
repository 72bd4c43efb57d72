/*
 * Builds and queues the request that reports one test match result. sendEvent starts from the
 * shared base params, adds the match flag, owner and test name, and encodes the body through
 * NetIdentity. It then flags the request for encryption and hands it to the inherited Volley
 * request queue, so the listeners are called later.
 */
package unnamed;

import com.android.volley.Response;
import com.syvetor.basis.net.BaseNetController;
import com.syvetor.basis.net.NetRequest;
import com.syvetor.basis.net.RequestHandle;
import com.syvetor.basis.utils.AppContext;
import com.syvetor.basis.utils.AppContextHolder;
import com.syvetor.basis.net.NetIdentity;
import com.syvetor.vipgift.StringDecoder;

import org.json.JSONObject;

/**
 * 事件客户端
 * 用于发送事件请求到服务器
 */
public class EventClient extends BaseNetController {
    private static volatile EventClient instance;

    protected EventClient() {
        // Bound to the application context, so the client does not hold any Activity.
        super(AppContext.getApplication());
    }

    /**
     * 获取单例实例 - 双重检查锁定模式
     */
    public static EventClient getInstance() {
        if (instance == null) {
            synchronized (EventClient.class) {
                if (instance == null) {
                    instance = new EventClient();
                }
            }
        }
        return instance;
    }

    /**
     * 发送事件请求
     * @param data 事件数据
     * @param responseListener 成功回调
     * @param errorListener 错误回调
     * @return RequestHandle对象
     */
    public RequestHandle sendEvent(TestMatchInfo data, Response.Listener<JSONObject> responseListener,
                                            Response.ErrorListener errorListener) throws Exception {
        String url = NetIdentity.getUrl(StringDecoder.decode(new byte[]{}, new byte[]{}), getBaseUrl(), AppContextHolder.isDebug());
        // A JSONException from the puts below propagates to the caller; EventCache catches it and
        // clears its pending key.
        JSONObject bodyJson = NetIdentity.getBaseParams(context);
        bodyJson.put(StringDecoder.decode(new byte[]{}, new byte[]{}), data.isMatch);
        bodyJson.put(StringDecoder.decode(new byte[]{}, new byte[]{}), data.owner);
        bodyJson.put(StringDecoder.decode(new byte[]{}, new byte[]{}), data.testName);

        NetRequest request = new NetRequest(url, NetIdentity.encodeParams(bodyJson, AppContextHolder.isDebug()),
                responseListener, errorListener);
        request.setEncrypt(true);
        requestQueue.add(request);
        // The returned handle wraps the queued request, and sendEvent returns before any response
        // arrives.
        return RequestHandle.of(request);
    }

    /**
     * 获取基础URL
     */
    @Override
    protected String getBaseUrl() {
        return StringDecoder.decode(new byte[]{}, new byte[]{});
    }
}
