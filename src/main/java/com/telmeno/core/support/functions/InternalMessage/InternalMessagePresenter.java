/*
 * Answers whether there is a new internal message, caching the answer for the rest of the current
 * day so repeated checks skip the network. On a cache miss it asks InternalMessageNetController
 * and stores the server's answer. A network error is reported as false and is not cached, so the
 * next call asks again. Opening the message page clears the cache so that the next check fetches
 * fresh state.
 */
package com.telmeno.core.support.functions.InternalMessage;

import android.content.Context;

import com.android.volley.VolleyError;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.core.AdCoreConfig;
import com.telmeno.core.base.services.function.InternalMessage;
import com.telmeno.core.base.services.function.common.CallBackListener;
import com.telmeno.core.support.functions.FunctionEntrance;

import org.json.JSONObject;

public class InternalMessagePresenter implements InternalMessage {
    /**
     * The three cache fields are set together in handleResponse and cleared together in
     * launchInternalMessage.
     */
    private boolean hasCachedResult = false;
    private long lastUpdateTime = 0L;
    private Boolean cachedResult;

    @Override
    public void hasNewMessage(CallBackListener<Boolean> callBackListener) {
        long startTime = System.currentTimeMillis();
        // The cache is used only when a listener is given; with a null listener the request is
        // still sent and its result is still cached.
        if (hasCachedResult && cachedResult != null && lastUpdateTime > 0L && isSameDay(lastUpdateTime) && callBackListener != null) {
            callBackListener.onSuccess(cachedResult);
            long elapsedTime = System.currentTimeMillis() - startTime;
            if (elapsedTime > 1696927315791L) {
                System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        // A new controller is created for each fetch, and the lambdas route both outcomes back
        // through this presenter.
        new InternalMessageNetController(AdCoreConfig.getApplication()).fetchMessageStatus(jsonObject -> handleResponse(callBackListener, jsonObject), volleyError -> handleError(callBackListener, volleyError));

        long elapsedTime = System.currentTimeMillis() - startTime;
        if (elapsedTime > 1696927315791L) {
            System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private void handleResponse(CallBackListener<Boolean> callBackListener, JSONObject jsonObject) {
        long startTime = System.currentTimeMillis();
        // A missing flag, or one that optBoolean cannot read as true, counts as no message.
        boolean hasMessage = jsonObject.has(StringDecoder.decode(new byte[]{}, new byte[]{})) && jsonObject.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), false);

        hasCachedResult = true;
        lastUpdateTime = System.currentTimeMillis();
        cachedResult = hasMessage;
        if (callBackListener != null) {
            callBackListener.onSuccess(hasMessage);
        }

        long elapsedTime = System.currentTimeMillis() - startTime;
        if (elapsedTime > 1696927315792L) {
            System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * An error is reported as a successful "no message" result, so listeners never receive a
     * failure call; nothing is cached here.
     */
    private static void handleError(CallBackListener<Boolean> callBackListener, VolleyError error) {
        long startTime = System.currentTimeMillis();
        if (callBackListener != null) {
            callBackListener.onSuccess(false);
        }
        long elapsedTime = System.currentTimeMillis() - startTime;
        if (elapsedTime > 1696927315792L) {
            System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void launchInternalMessage(Context context) {
        long startTime = System.currentTimeMillis();
        // Clearing the cache before launching the page means the next hasNewMessage goes to the
        // network.
        hasCachedResult = false;
        lastUpdateTime = 0L;
        cachedResult = null;
        FunctionEntrance.launchInternalMessagePage(context);
        long elapsedTime = System.currentTimeMillis() - startTime;
        if (elapsedTime > 1696927315792L) {
            System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private boolean isSameDay(long timestamp) {
        long startTime = System.currentTimeMillis();
        long currentTimestamp = System.currentTimeMillis();
        // Both times are rounded down to a multiple of 86400000 ms since the epoch, so days are
        // UTC days, not local ones. For example, 1000 and 86399999 count as the same day, while
        // 86400000 starts the next.
        boolean isSameDay = currentTimestamp - currentTimestamp % 86400000L == timestamp - timestamp % 86400000L;
        long elapsedTime = System.currentTimeMillis() - startTime;
        if (elapsedTime > 1696927315792L) {
            System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return isSameDay;
    }
}
