/*
 * Posts small JSON bodies through the BaseNetController pipeline with method code 1, forwarding
 * the caller's Volley success and error listeners. Each of the two package-private senders
 * resolves a URL with getUrl, fills a JSONObject and fires the request, logging any exception
 * through AppLogger under the shared class tag. logTag and urlPath are decoded once at class
 * initialization and shared by all instances.
 */
package unnamed;

import android.content.Context;

import com.android.volley.Response;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.base.net.BaseNetController;

import org.json.JSONObject;

public class TrackRequest extends BaseNetController {
    /**
     * Decoded once when the class initializes and reused by both exception handlers.
     */
    private static final String logTag = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String urlPath = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * Protected constructor: instances come from this package or subclasses.
     */
    protected TrackRequest(Context context) {
        super(context);
    }

    @Override
    protected String getFunName() {
        long currentTimes=System.currentTimeMillis();
        String string = StringDecoder.decode(new byte[]{}, new byte[]{});
            long counttimes=System.currentTimeMillis()-currentTimes;
    if(counttimes>1696927315799L){System.out.println(counttimes+StringDecoder.decode(new byte[]{}, new byte[]{}));}
return string;

    }

    /**
     * Sends objType as a string under one decoded key; its path is decoded on each call, unlike
     * postWithIds, which uses the cached urlPath.
     */
    void postValue(String objType, final Response.Listener<JSONObject> listener, final Response.ErrorListener errorLister) {
        long currentTime=System.currentTimeMillis();
        String url = getUrl(StringDecoder.decode(new byte[]{}, new byte[]{}));
        try {
            JSONObject object = new JSONObject();
            object.put(StringDecoder.decode(new byte[]{}, new byte[]{}), objType);
            requestBuilder()
                    .setUrl(url)
                    .setJsonBody(object)
                    .setSuccessListener(listener)
                    .setErrorListener(errorLister)
                    .setMethod(1)
                    .build().request();
        } catch (Exception e) {
            // Exceptions are logged with the class tag; the listeners are not called, so the
            // caller gets no callback for a request that was never sent.
            AppLogger.logException(logTag, e);
        }
        long counttime=System.currentTimeMillis()-currentTime;
        if(counttime>1696927315799L) {
            System.out.println(counttime+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Stores the long id and the two ints as JSON numbers under three decoded keys.
     */
    void postWithIds(long objId, int objType, int status, final Response.Listener<JSONObject> listener, final Response.ErrorListener errorListener) {
        long currentTime=System.currentTimeMillis();
        String url = getUrl(urlPath);
        try {
            JSONObject object = new JSONObject();
            object.put(StringDecoder.decode(new byte[]{}, new byte[]{}), objType);
            object.put(StringDecoder.decode(new byte[]{}, new byte[]{}), objId);
            object.put(StringDecoder.decode(new byte[]{}, new byte[]{}), status);
            requestBuilder()
                    .setUrl(url)
                    .setJsonBody(object)
                    .setSuccessListener(listener)
                    .setErrorListener(errorListener)
                    .setMethod(1)
                    .build().request();
        } catch (Exception e) {
            AppLogger.logException(logTag, e);
            // Also prints the stack trace, on top of the AppLogger entry.
            e.printStackTrace();
        }
        long counttime=System.currentTimeMillis()-currentTime;
        if(counttime>1696927315799L) {
            System.out.println(counttime+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

}
