/*
 * Singleton that sends a request through HttpClient after merging the caller's JSON fields into
 * the base parameters from NetIdentity and encoding the merged object.
 */
package unnamed;

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.syvetor.basis.net.HttpClient;
import com.syvetor.basis.net.NetIdentity;
import com.syvetor.basis.net.RequestQueueProvider;
import com.syvetor.basis.utils.AppContext;
import com.syvetor.basis.utils.AppContextHolder;

import java.util.Iterator;

import okhttp3.Call;

import org.json.JSONObject;

public class HttpRequester {
    /**
     * Created eagerly at class load, so AppContext must already hold a context when HttpRequester
     * is first touched.
     */
    private static final HttpRequester instance = new HttpRequester();
    protected RequestQueue requestQueue;

    protected HttpRequester() {
        requestQueue = RequestQueueProvider.getRequestQueue(AppContext.getContext());
    }

    public static HttpRequester getInstance() {
        return instance;
    }

    public Call sendSignedRequest(
            String url,
            String data,
            Response.Listener<JSONObject> listener,
            Response.ErrorListener errorListener) throws Exception {

        JSONObject baseParams = NetIdentity.getBaseParams(AppContext.getContext());

        // Caller keys overwrite base keys of the same name, e.g. base {"a":1} with data
        // {"a":2,"b":3} gives {"a":2,"b":3}; if data fails to parse as a JSON object, the base
        // parameters are sent alone.
        try {
            JSONObject customParams = new JSONObject(data);
            Iterator<String> keys = customParams.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                baseParams.put(key, customParams.get(key));
            }
        } catch (Exception ignored) {
        }

        // The debug flag from AppContextHolder is passed into the parameter encoding.
        return HttpClient.request(url,
                NetIdentity.encodeParams(baseParams, AppContextHolder.isDebug()),
                listener,
                errorListener);
    }
}
