/*
 * Network client built on BaseNetController that sends one kind of encrypted request. getInstance
 * lazily creates a single shared client from the application context. request builds the endpoint
 * URL from getBaseUrl and the debug flag, then adds keyword, source and idx to the base
 * parameters. It encodes those parameters, marks the request encrypted and queues it on the
 * inherited requestQueue. Results arrive through the supplied listeners, and the returned handle
 * wraps the queued request.
 */
package unnamed;

import com.android.volley.Response;
import com.syvetor.basis.net.BaseNetController;
import com.syvetor.basis.net.NetIdentity;
import com.syvetor.basis.net.NetRequest;
import com.syvetor.basis.net.RequestHandle;
import com.syvetor.basis.utils.AppContext;
import com.syvetor.basis.utils.AppContextHolder;
import com.syvetor.vipgift.StringDecoder;

import org.json.JSONObject;

public class DramaRequestClient extends BaseNetController {
    /**
     * The volatile field lets the double-checked locking in getInstance publish a fully
     * constructed client to other threads.
     */
    private static volatile DramaRequestClient instance;

    private DramaRequestClient() {
        super(AppContext.getContext());
    }

    public static DramaRequestClient getInstance() {
        if (instance == null) {
            synchronized (DramaRequestClient.class) {
                if (instance == null) {
                    instance = new DramaRequestClient();
                }
            }
        }
        return instance;
    }


    @Override
    protected String getBaseUrl() {
        return StringDecoder.decode(
                new byte[] {},
                new byte[] {});
    }


    public RequestHandle request(String keyword, String source, int idx, Response.Listener<JSONObject> lis,
            Response.ErrorListener error) throws Exception {
        String url = NetIdentity.getUrl(StringDecoder.decode(
                new byte[] {},
                new byte[] {}), getBaseUrl(), AppContextHolder.isDebug());
        // The three fields go on top of the shared base parameters, and JSONObject.put replaces
        // any base entry that has the same key.
        JSONObject json = NetIdentity.getBaseParams(context);
        json.put(StringDecoder.decode(
                new byte[] {},
                new byte[] {}), keyword);
        json.put(StringDecoder.decode(
                new byte[] {},
                new byte[] {}), source);
        json.put(StringDecoder.decode(
                new byte[] {},
                new byte[] {}), idx);


        NetRequest request = new NetRequest(
                url,
                NetIdentity.encodeParams(json, AppContextHolder.isDebug()),
                lis,
                error
        );
        request.setEncrypt(true);
        requestQueue.add(request);
        return RequestHandle.of(request);

    }


}
