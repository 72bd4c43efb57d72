/*
 * Network controller built on BaseNetController for ad-related requests. getFunName gives the base
 * class its function name, which is produced freshly by b.a on each call. postJsonRequest resolves
 * a URL through getUrl, builds a request with the given JSON body and listeners, and sends it with
 * method code 1, which is Volley's Request.Method.POST. AdEventReporter creates this client with
 * the application context, which the protected constructor passes on to the base class.
 */
package unnamed;

import android.content.Context;

import com.android.volley.Response;

import org.json.JSONObject;

public class AdRequestClient extends com.telmeno.core.base.net.BaseNetController {
    private final String funName = com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{});
    protected AdRequestClient(Context context) {
        super(context);
    }

    @Override
    protected String getFunName() {
        long startTime = System.currentTimeMillis();
        String name = com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{});
        long cost = System.currentTimeMillis() - startTime;
        if (cost > 1696927316223L) {
            System.out.println(cost + com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}));
        }
        return name;
    }

    protected void postJsonRequest(JSONObject param, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener){
        long startTime = System.currentTimeMillis();
        String url = getUrl(com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}), com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}));
        // The builder only configures the request; sending happens in the final request() call,
        // and the results arrive through the success and error listeners passed in.
        requestBuilder().setUrl(url).setJsonBody(param).setSuccessListener(listener).setErrorListener(errorListener).setMethod(1).build().request();
        long cost = System.currentTimeMillis() - startTime;
        if (cost > 1696927316223L) {
            System.out.println(cost + com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}));
        }
    }

    protected void postRequestWithType(int typeValue, String key1, String key2, String key3, String key4, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        long startTime = System.currentTimeMillis();
        long cost = System.currentTimeMillis() - startTime;
        if (cost > 1696927316223L) {
            System.out.println(cost + com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}));
        }
    }
}
