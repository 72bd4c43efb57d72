/*
 * Sends a device id to a server endpoint as a JSON POST through the BaseNetController base class.
 * getHost chooses a test or production host from the scene-ad service's net mode, and getUrl joins
 * it with getFunName and an action name through NetUrlHelper. sendCdid and sendCdidWithType build
 * the same request and differ only in one body field: a fixed 2 or a name from
 * StatsReporter2.pickName. Both fire and forget: the response handlers only run the timing check,
 * so callers get no result back.
 */
package unnamed;

import android.content.Context;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.core.AdCoreParams;
import com.telmeno.core.base.net.BaseNetController;
import com.telmeno.core.base.net.NetRequest;
import com.telmeno.core.base.net.NetUrlHelper;
import com.telmeno.core.base.services.IModuleSceneAdService;
import com.telmeno.core.base.services.ServiceLocator;

import org.json.JSONException;
import org.json.JSONObject;

public class SceneAdRequest2 extends BaseNetController {
    @Override
    protected String getFunName() {
        long MethodTimer = System.currentTimeMillis();
        String funName = StringDecoder.decode(new byte[]{}, new byte[]{});
        long l = System.currentTimeMillis() - MethodTimer;
        if (l > 1696927315674L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return funName;
    }
    /**
     * Protected, so only this package or subclasses can create it; the context becomes the base
     * class's mContext, which the builders use.
     */
    protected SceneAdRequest2(Context context) {
        super(context);
    }

    public void sendCdid(String cdid) {
        long MethodTimer = System.currentTimeMillis();
        JSONObject jsonObject = new JSONObject();
        // put with a non-null key and an int or String value does not throw here; the catch only
        // prints, and the request is still sent.
        try {
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 2);
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), cdid);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String url = getUrl(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // setMethod(1) is Volley's POST; the JSON object becomes the request body.
        NetRequest request = (NetRequest) NetRequest.newBuilder(mContext).setUrl(url).setJsonBody(jsonObject).setMethod(1).setSuccessListener(new Response.Listener<JSONObject>() {
            public void onResponse(JSONObject response) {
                long MethodTimer = System.currentTimeMillis();
                // The response is passed on but handleResponse reads nothing from it.
                handleResponse(response);
                long l = System.currentTimeMillis() - MethodTimer;
                if (l > 1696927315673L) {
                    System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
            public void handleResponse(JSONObject response) {
                long MethodTimer = System.currentTimeMillis();
                long l = System.currentTimeMillis() - MethodTimer;
                if (l > 1696927315673L) {
                    System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        })
                .setErrorListener(new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError volleyError) {
                        long MethodTimer = System.currentTimeMillis();
                        long l = System.currentTimeMillis() - MethodTimer;
                        if (l > 1696927315673L) {
                            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }
                })
                .build();
        // Queues the request and returns at once; the listeners run later.
        request.request();
        long l = System.currentTimeMillis() - MethodTimer;
        if (l > 1696927315674L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Same request as sendCdid, but the first field carries StatsReporter2.pickName(adType)
     * instead of the fixed 2, so the server can tell ad types apart.
     */
    public void sendCdidWithType(String cdid, int adType) {
        long MethodTimer = System.currentTimeMillis();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StatsReporter2.pickName(adType));
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), cdid);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String url = getUrl(StringDecoder.decode(new byte[]{}, new byte[]{}));
        NetRequest request = (NetRequest) NetRequest.newBuilder(mContext).setUrl(url).setJsonBody(jsonObject).setMethod(1).setSuccessListener(new Response.Listener<JSONObject>() {
            public void onResponse(JSONObject response) {
                long MethodTimer = System.currentTimeMillis();
                handleResponse(response);
                long l = System.currentTimeMillis() - MethodTimer;
                if (l > 1696927315674L) {
                    System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
            public void handleResponse(JSONObject response) {
                long MethodTimer = System.currentTimeMillis();
                long l = System.currentTimeMillis() - MethodTimer;
                if (l > 1696927315674L) {
                    System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        })
                .setErrorListener(new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError volleyError) {
                        long MethodTimer = System.currentTimeMillis();
                        long l = System.currentTimeMillis() - MethodTimer;
                        if (l > 1696927315674L) {
                            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }
                })
                .build();
        request.request();
        long l = System.currentTimeMillis() - MethodTimer;
        if (l > 1696927315674L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected String getUrl(String ac) {
        long MethodTimer = System.currentTimeMillis();
        String urll = NetUrlHelper.buildUrl(
                getHost(),
                getFunName(),
                ac);
        long l = System.currentTimeMillis() - MethodTimer;
        if (l > 1696927315674L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return urll;
    }

    protected String getHost() {
        long MethodTimer = System.currentTimeMillis();
        // Compared against AdCoreParams.NET_MODE_TEST on each call, with no caching; any other
        // mode gets the production host.
        if (ServiceLocator.getService(IModuleSceneAdService.class).getNetMode() == AdCoreParams.NET_MODE_TEST) {
            String string = StringDecoder.decode(new byte[]{}, new byte[]{});

            long l = System.currentTimeMillis() - MethodTimer;
            if (l > 1696927315674L) {
                System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return string;
        } else {
            String string = StringDecoder.decode(new byte[]{}, new byte[]{});

            long l = System.currentTimeMillis() - MethodTimer;
            if (l > 1696927315674L) {
                System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return string;
        }

    }
}
