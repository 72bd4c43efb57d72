/*
 * Base for network controllers whose teardown is tied to the screen that created them. The
 * constructor resolves the Activity behind the context. When that Activity is a ComponentActivity,
 * the controller subscribes to its lifecycle, so ON_DESTROY calls destroy, which unsubscribes and
 * then runs the parent teardown. Subclasses build requests through newContentRequest and attach a
 * response parser with parse.
 */
package com.telmeno.core.contentsdk.base.network;

import android.app.Activity;
import android.content.Context;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import com.telmeno.core.base.net.BaseNetController;

import org.json.JSONObject;

import unnamed.ActivityHelper;

abstract class BaseContentNetworkController extends BaseNetController
        implements LifecycleEventObserver {
    private Lifecycle mLifecycle;


    /**
     * If the context does not resolve to a ComponentActivity, mLifecycle stays null and nothing
     * destroys the controller automatically. The owner must then call destroy itself.
     */
    protected BaseContentNetworkController(Context context) {
        super(context);
        Activity activity = ActivityHelper.getActivity(context);
        if (activity instanceof ComponentActivity) {
            mLifecycle = ((ComponentActivity) activity).getLifecycle();
            mLifecycle.addObserver(this);
        }

    }

    @Override
    public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
        long startTime = System.currentTimeMillis();
        // Only ON_DESTROY is acted on; every other event just passes through the timing check.
        if (event == Lifecycle.Event.ON_DESTROY) {
            destroy();
        }

        long elapseTime = System.currentTimeMillis() - startTime;
        if (elapseTime > 1696927322012L) {
            System.out.println(elapseTime + com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void destroy() {
        long startTime = System.currentTimeMillis();
        // Clearing mLifecycle makes a second destroy skip the removal, while super.destroy still
        // runs on each call.
        if (mLifecycle != null) {
            mLifecycle.removeObserver(this);
            mLifecycle = null;
        }
        super.destroy();

        long elapseTime = System.currentTimeMillis() - startTime;
        if (elapseTime > 1696927322012L) {
            System.out.println(elapseTime + com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}));
        }
    }

    protected RequestBuilder2 newContentRequest() {
        long startTime = System.currentTimeMillis();
        // mContext is the context held by BaseNetController. The builder comes back unconfigured
        // for the subclass to fill in.
        RequestBuilder2 retval = RequestBuilder2.create(mContext);
        long elapseTime = System.currentTimeMillis() - startTime;
        if (elapseTime > 1696927322012L) {
            System.out.println(elapseTime + com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}));
        }
        return retval;
    }

    protected <T> void parse(ParsedJsonRequest<T> request, ResponseParser<T, JSONObject> parser) {
        long startTime = System.currentTimeMillis();
        // The parser is stored on the request, so it has to be attached before the request is sent
        // for its response to be converted.
        request.setParser(parser);
        long elapseTime = System.currentTimeMillis() - startTime;
        if (elapseTime > 1696927322012L) {
            System.out.println(elapseTime + com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}));
        }
    }
}
