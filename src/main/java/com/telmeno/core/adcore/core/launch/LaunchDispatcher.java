/*
 * Routes a JSON launch request through several handlers in a fixed order. dispatchLaunch first
 * reads a nested config object from the JSON, updates AdCoreConfig from it, reports a statistics
 * value, and may start the configured launch activity. It then offers the raw string to two
 * handler methods that are looked up by reflection when the class loads. If neither returns true,
 * it falls back to LaunchChain.launch. The reflected methods sit in static fields shared by all
 * calls, and a failed lookup leaves a field null. The other helpers copy values into an Intent or
 * wrap an id and a parsed payload into a new JSON string.
 */
package com.telmeno.core.adcore.core.launch;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.core.AdCoreConfig;
import com.telmeno.core.statistics.StatisticsReporter;

import java.lang.reflect.Method;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 启动分发器：先处理内部配置字段，再依次尝试两个反射取得的处理方法，
 * 都未处理时交给 LaunchChain
 */
public class LaunchDispatcher {

    /**
     * Each field holds a static method taking (Context, String) whose result is unboxed to a
     * boolean handled flag; it stays null when the lookup in the static block throws.
     */
    private static Method primaryLaunchMethod;
    private static Method secondaryLaunchMethod;

    static {
        // Each lookup has its own try, so a missing class or method for one handler does not stop
        // the other from being resolved.
        try {
            primaryLaunchMethod = Class
                    .forName(StringDecoder.decode(new byte[]{}, new byte[]{}))
                    .getMethod(StringDecoder.decode(new byte[]{}, new byte[]{}), Context.class, String.class);
        } catch (Exception ignore) {
        }

        try {
            secondaryLaunchMethod = Class
                    .forName(StringDecoder.decode(new byte[]{}, new byte[]{}))
                    .getMethod(StringDecoder.decode(new byte[]{}, new byte[]{}), Context.class, String.class);
        } catch (Exception ignore) {
        }
    }

    /**
     * 外部调用入口，接收 json 字符串
     */
    public static void dispatchLaunch(Context context, String jsonString) {
        long tracerStartTime = System.currentTimeMillis();

        {
            // The whole config step is guarded: malformed JSON or any failing call inside skips
            // the rest of this block, but the handler chain below still runs.
            try {
                JSONObject json = new JSONObject(jsonString);
                JSONObject configObject = json.optJSONObject(StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (configObject != null) {
                    String configValue = configObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    if (!TextUtils.isEmpty(configValue)) {
                        // An empty or missing value leaves the current config untouched.
                        AdCoreConfig.updateConfig(configValue);
                    }
                    StatisticsReporter.report(configObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{})));
                    // optBoolean returns false when the key is absent or not a boolean, so no
                    // activity is started by default.
                    boolean shouldLaunch = configObject.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), false);
                    if (shouldLaunch) {
                        // The activity starts only when params exist and name a launch class;
                        // otherwise the flag is silently ignored.
                        if (AdCoreConfig.getParams() != null && AdCoreConfig.getParams().getLaunchActivityClass() != null) {
                            Intent intent = new Intent(context, AdCoreConfig.getParams().getLaunchActivityClass());
                            // NEW_TASK lets startActivity work when the context is not an
                            // Activity.
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            context.startActivity(intent);
                        }
                    }
                }
            } catch (Exception ignore) {
            }
        }

        boolean result;
        try {
            // A null method short-circuits to false without invoking; an exception from invoke, or
            // a null return that fails unboxing, also counts as not handled.
            result = primaryLaunchMethod != null && (boolean) primaryLaunchMethod.invoke(null, context, jsonString);
        } catch (Exception e) {
            result = false;
        }
        // The secondary handler is tried only when the primary did not handle the request; if it
        // throws, result keeps its false value.
        if (!result) {
            try {
                result =  secondaryLaunchMethod != null && (boolean) secondaryLaunchMethod.invoke(null, context, jsonString);
            } catch (Exception ignore) {
            }
        }

        // LaunchChain is the last resort and receives the same unparsed string.
        if (!result) {
            LaunchChain.launch(context, jsonString);
        }


        {
            // Elapsed time is printed only when it exceeds the fixed threshold; the same check
            // ends every method here.
            long tracerDuration = System.currentTimeMillis() - tracerStartTime;
            if (tracerDuration > 1696927315593L) {
                System.out.println(tracerDuration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

    }

    /**
     * 从 json 中取出一个字段写入 intent
     */
    public static void putJsonExtra(Intent intent, JSONObject adCore) {
        long tracerStartTime = System.currentTimeMillis();

        // A null intent or object makes this a no-op; optString yields an empty string when the
        // key is missing.
        if (intent != null && adCore != null) {
            intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), adCore.optString(StringDecoder.decode(new byte[]{}, new byte[]{})));
        }

        {
            long tracerDuration = System.currentTimeMillis() - tracerStartTime;
            if (tracerDuration > 1696927315593L) {
                System.out.println(tracerDuration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

    }

    /**
     * 向 intent 写入字符串参数，第二个参数非空时才写入
     */
    public static void putStringExtras(Intent intent, String action, String category) {
        long tracerStartTime = System.currentTimeMillis();

        // The early return still runs the timing check before leaving.
        if(intent == null || TextUtils.isEmpty(action)) {
            {
                long tracerDuration = System.currentTimeMillis() - tracerStartTime;
                if (tracerDuration > 1696927315593L) {
                    System.out.println(tracerDuration + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
            return;
        }
        intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), action);
        // The category extra is optional and is written only after the action has been stored.
        if(!TextUtils.isEmpty(category)) {
            intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), category);
        }

        {
            long tracerDuration = System.currentTimeMillis() - tracerStartTime;
            if (tracerDuration > 1696927315593L) {
                System.out.println(tracerDuration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

    }


    /**
     * 将 id 与 payload 包装成 json 字符串
     */
    public static String buildWrapperJson(String compId, String payLoad) {
        long tracerStartTime = System.currentTimeMillis();

        JSONObject json = new JSONObject();
        // If payLoad is not valid JSON, say "abc", the exception is printed and the object is
        // returned holding only the id entry.
        try {
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), compId);
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), new JSONObject(payLoad));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        {
            String str = json.toString();
            long tracerDuration = System.currentTimeMillis() - tracerStartTime;
            if (tracerDuration > 1696927315593L) {
                System.out.println(tracerDuration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return str;
        }

    }
}
