/*
 * Stand-in for DSBridge's web view (wendu.dsbridge.DWebView). DSBridge is not served at the API the
 * code uses, so this is a small working replacement that hands on to android.webkit.WebView:
 *
 * - addJavascriptObject(object, namespace) keeps the object under its namespace and puts one bridge
 *   object on the page with WebView.addJavascriptInterface, named "_dsbridge". The page calls
 *   _dsbridge.call("namespace.method", argJson), argJson being {"data": value, "_dscbstub": name}
 *   (the call form DSBridge pages use; the namespace part and "_dscbstub" may be left out).
 *   Only public methods marked @JavascriptInterface are reached. A method (arg) answers at once: the
 *   call returns {"code":0,"data":answer}. A method (arg, CompletionHandler) answers later: its
 *   complete(value) runs window[name](value) on the page, through evaluateJavascript. An unknown
 *   method, or one that throws, gives {"code":-1}.
 *   The argument is handed over as a JSONObject, a String or the parsed value, as the method takes it.
 * - evaluateJavascript(script) runs a script on the main thread, ignoring its answer.
 */
package wendu.dsbridge;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.Log;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import org.json.JSONException;
import org.json.JSONObject;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

public class DWebView extends WebView {

    private static final String TAG = "DWebView";
    private static final String BRIDGE_NAME = "_dsbridge";
    private static final String KEY_DATA = "data";
    private static final String KEY_CALLBACK = "_dscbstub";
    private static final String KEY_CODE = "code";

    private final Map<String, Object> javascriptObjects = new HashMap<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private boolean bridgeAdded;

    public DWebView(Context context) {
        super(context);
    }

    public DWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void addJavascriptObject(Object object, String namespace) {
        if (object == null) {
            return;
        }
        synchronized (javascriptObjects) {
            javascriptObjects.put(namespace == null ? "" : namespace, object);
        }
        if (!bridgeAdded) {
            bridgeAdded = true;
            addJavascriptInterface(new Bridge(), BRIDGE_NAME);
        }
    }

    public void evaluateJavascript(final String script) {
        runOnMain(() -> DWebView.super.evaluateJavascript(script, null));
    }

    private void runOnMain(Runnable action) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            action.run();
        } else {
            mainHandler.post(action);
        }
    }

    private static String toJs(Object value) {
        if (value == null || value == JSONObject.NULL) {
            return "null";
        }
        if (value instanceof String) {
            return JSONObject.quote((String) value);
        }
        Object wrapped = JSONObject.wrap(value);
        if (wrapped == null) {
            return JSONObject.quote(String.valueOf(value));
        }
        if (wrapped instanceof String) {
            return JSONObject.quote((String) wrapped);
        }
        return String.valueOf(wrapped);
    }

    private static Object convertArgument(Object data, Class<?> type) {
        if (data == null || data == JSONObject.NULL) {
            return null;
        }
        if (type.isInstance(data)) {
            return data;
        }
        if (type == String.class) {
            return String.valueOf(data);
        }
        if (type == JSONObject.class && data instanceof String) {
            try {
                return new JSONObject((String) data);
            } catch (JSONException e) {
                return null;
            }
        }
        return null;
    }

    private static Method findMethod(Object target, String name, boolean async) {
        for (Method method : target.getClass().getMethods()) {
            if (!method.getName().equals(name) || !method.isAnnotationPresent(JavascriptInterface.class)) {
                continue;
            }
            Class<?>[] params = method.getParameterTypes();
            if (async && params.length == 2 && params[1] == CompletionHandler.class) {
                return method;
            }
            if (!async && params.length == 1) {
                return method;
            }
        }
        return null;
    }

    private final class Bridge {

        @JavascriptInterface
        public String call(String methodName, String argStr) {
            JSONObject answer = new JSONObject();
            try {
                answer.put(KEY_CODE, -1);
                String namespace = "";
                String name = methodName == null ? "" : methodName;
                int dot = name.lastIndexOf('.');
                if (dot >= 0) {
                    namespace = name.substring(0, dot);
                    name = name.substring(dot + 1);
                }
                Object target;
                synchronized (javascriptObjects) {
                    target = javascriptObjects.get(namespace);
                }
                if (target == null) {
                    Log.w(TAG, "no javascript object for " + methodName);
                    return answer.toString();
                }

                Object data = null;
                String callbackName = null;
                if (argStr != null && !argStr.isEmpty()) {
                    JSONObject args = new JSONObject(argStr);
                    data = args.opt(KEY_DATA);
                    callbackName = args.optString(KEY_CALLBACK, null);
                }

                Method method = findMethod(target, name, true);
                if (method != null) {
                    final String callback = callbackName;
                    CompletionHandler<Object> completion = value -> {
                        if (callback == null || callback.isEmpty()) {
                            return;
                        }
                        String cb = JSONObject.quote(callback);
                        evaluateJavascript("try{window[" + cb + "](" + toJs(value) + ");delete window[" + cb + "];}catch(e){}");
                    };
                    method.invoke(target, convertArgument(data, method.getParameterTypes()[0]), completion);
                    answer.put(KEY_CODE, 0);
                    return answer.toString();
                }
                method = findMethod(target, name, false);
                if (method == null) {
                    Log.w(TAG, "no javascript method " + methodName);
                    return answer.toString();
                }
                Object result = method.invoke(target, convertArgument(data, method.getParameterTypes()[0]));
                answer.put(KEY_CODE, 0);
                if (result != null) {
                    answer.put(KEY_DATA, JSONObject.wrap(result));
                }
                return answer.toString();
            } catch (Exception e) {
                Log.w(TAG, "javascript call " + methodName + " failed", e);
                return answer.toString();
            }
        }
    }
}
