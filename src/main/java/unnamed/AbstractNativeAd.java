/*
 * Wraps a platform native ad of type T and reports its lifecycle to an IAdListener. Each notify
 * method hands a dispatch task to ThreadUtils2.runOnMain, and that task calls the listener only if
 * one is set. Binding happens in two steps. bindAdView runs the onBindView hook and then schedules
 * a 200 ms fallback on a main-looper Handler. bindViews cancels that fallback and runs onBindViews
 * only on its first call. Subclasses supply the ad content, view creation and teardown, and
 * several getters return null unless overridden.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.R;
import com.telmeno.core.adcore.ad.view.style.INativeAdRender;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.adcore.core.IAdListener2;
import com.telmeno.core.adcore.core.bean.ErrorInfo;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public abstract class AbstractNativeAd<T> {
    protected static final String defaultTag = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * Platform ad payload, set only by the constructor and left for subclasses to read.
     */
    protected T adData;
    /**
     * May be null; every dispatch method checks for null before calling it.
     */
    protected IAdListener adListener;
    /**
     * Only stored here and null until setNativeAdRender is called; subclasses decide how it is
     * used.
     */
    protected INativeAdRender nativeAdRender;

    /**
     * One-shot guard for bindViews. It starts false, turns true on the first bindViews call and is
     * never reset in this class.
     */
    private boolean hasRendered;
    /**
     * Built on the main Looper, so the delayed fallback in bindAdView always runs on the main
     * thread, whichever thread calls bindAdView.
     */
    protected Handler handler;
    /**
     * Never assigned in this class, so it stays null unless a subclass sets it.
     */
    protected List<String> extraKeys;

    /**
     * The listener goes through setAdListener, so it may be null. The handler is created here
     * regardless of the calling thread.
     */
    public AbstractNativeAd(T adData, IAdListener adListener) {
        this.adData = adData;
        this.setAdListener(adListener);
        this.handler = new Handler(Looper.getMainLooper());
        this.hasRendered = false;
    }

    /**
     * 设置自渲染器
     */
    public void setNativeAdRender(INativeAdRender nativeAdRender) {
        long __tStart = System.currentTimeMillis();
        this.nativeAdRender = nativeAdRender;
        long __tDuration = System.currentTimeMillis() - __tStart;
        if (__tDuration > 1696927315461L) {
            System.out.println(__tDuration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 广告展示回调，在主线程分发
     */
    public void notifyAdShowed() {
        long __tStart = System.currentTimeMillis();
        // dispatchAdShowed reads the adListener field when the task runs, not when notifyAdShowed
        // is called. A listener swapped in between the two receives the callback.
        ThreadUtils2.runOnMain(() -> {
            dispatchAdShowed();
        }, false);
        long __tDuration = System.currentTimeMillis() - __tStart;
        if (__tDuration > 1696927315461L) {
            System.out.println(__tDuration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Does nothing when no listener is set; the showed event is simply dropped.
     */
    private void dispatchAdShowed() {
        long __tStart = System.currentTimeMillis();
        if (adListener != null) {
            /**
             * 调用adListener的回调
             */
            adListener.onAdShowed();
        }
        long __tDuration = System.currentTimeMillis() - __tStart;
        if (__tDuration > 1696927315461L) {
            System.out.println(__tDuration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 广告被点击回调，在主线程分发
     */
    public void notifyAdClicked() {
        long __tStart = System.currentTimeMillis();
        // As with notifyAdShowed, the listener is looked up when the dispatch task runs.
        ThreadUtils2.runOnMain(() -> {
            dispatchAdClicked();
        }, false);
        long __tDuration = System.currentTimeMillis() - __tStart;
        if (__tDuration > 1696927315461L) {
            System.out.println(__tDuration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private void dispatchAdClicked() {
        long __tStart = System.currentTimeMillis();
        /**
         * 调用adListener的回调
         */
        if (adListener != null) {
            adListener.onAdClicked();
        }
        long __tDuration = System.currentTimeMillis() - __tStart;
        if (__tDuration > 1696927315461L) {
            System.out.println(__tDuration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 广告关闭回调，在主线程分发
     */
    public void notifyAdClosed() {
        long __tStart = System.currentTimeMillis();
        // Same hand-off pattern as the other notify methods; a null listener at dispatch time
        // drops the event.
        ThreadUtils2.runOnMain(() -> {
            dispatchAdClosed();
        }, false);
        long __tDuration = System.currentTimeMillis() - __tStart;
        if (__tDuration > 1696927315461L) {
            System.out.println(__tDuration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }


    private void dispatchAdClosed() {
        long __tStart = System.currentTimeMillis();
        /**
         * 调用adListener的回调
         */
        if (adListener != null) {
            adListener.onAdClosed();
        }
        long __tDuration = System.currentTimeMillis() - __tStart;
        if (__tDuration > 1696927315461L) {
            System.out.println(__tDuration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 广告展示异常回调，在主线程分发
     */
    public void notifyAdShowFailed(ErrorInfo error) {
        long __tStart = System.currentTimeMillis();
        // The error is captured by the lambda and passed unchanged to dispatchAdShowFailed.
        ThreadUtils2.runOnMain(() -> {
            dispatchAdShowFailed(error);
        }, false);
        long __tDuration = System.currentTimeMillis() - __tStart;
        if (__tDuration > 1696927315461L) {
            System.out.println(__tDuration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private void dispatchAdShowFailed(ErrorInfo error) {
        long __tStart = System.currentTimeMillis();
        /**
         * 调用adListener的回调，IAdListener2 可收到错误信息
         */
        if (adListener != null) {
            // Only an IAdListener2 receives the ErrorInfo. A plain IAdListener gets the
            // no-argument callback, so the error detail is lost for it.
            if (adListener instanceof IAdListener2) {
                ((IAdListener2) adListener).onAdShowFailed(error);
            } else {
                adListener.onAdShowFailed();
            }
        }
        long __tDuration = System.currentTimeMillis() - __tStart;
        if (__tDuration > 1696927315461L) {
            System.out.println(__tDuration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }


    public void bindAdView(ViewGroup adContainer, View adContentView) {
        long __tStart = System.currentTimeMillis();
        // The subclass hook runs synchronously first, before the fallback is scheduled.
        onBindView(adContainer, adContentView);
        // 延迟200ms后, 若尚未绑定, 则把整个内容View作为点击区域进行绑定
        handler.postDelayed(() -> {
            bindSingleView(adContentView, adContainer);
        }, 200);
        long __tDuration = System.currentTimeMillis() - __tStart;
        if (__tDuration > 1696927315461L) {
            System.out.println(__tDuration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Wraps the content view in a one-element list and routes it through bindViews, so the
     * hasRendered guard still applies. The warning is logged after the bindViews call, whether or
     * not binding actually happened.
     */
    private void bindSingleView(View adContentView, ViewGroup adContainer) {
        long __tStart = System.currentTimeMillis();
        List<View> clickViewList = new ArrayList<View>();
        clickViewList.add(adContentView);
        bindViews(adContainer, clickViewList);
        AppLogger.logWarn(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
        long __tDuration = System.currentTimeMillis() - __tStart;
        if (__tDuration > 1696927315461L) {
            System.out.println(__tDuration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 绑定所有广告View及事件，只绑定一次
     *
     * @param adContainer  广告容器
     * @param clickViewList 所有区域view列表
     */
    public void bindViews(ViewGroup adContainer, final List<View> clickViewList) {
        long __tStart = System.currentTimeMillis();
        // Clears every pending runnable and message on this handler, not only the fallback. It
        // runs before the guard check, so even a repeat call cancels a pending fallback.
        handler.removeCallbacksAndMessages(null);
        // The first call binds; the second and later calls only log a warning, so onBindViews runs
        // at most once per instance.
        if (!hasRendered) {
            hasRendered = true;
            onBindViews(adContainer, clickViewList);
        } else {
            AppLogger.logWarn(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        long __tDuration = System.currentTimeMillis() - __tStart;
        if (__tDuration > 1696927315461L) {
            System.out.println(__tDuration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 获取对应的广告监听器
     */
    public IAdListener getAdListener() {
        long __tStart = System.currentTimeMillis();
        // Returns the current field, which may be null.
        IAdListener __tReturn = adListener;
        long __tDuration = System.currentTimeMillis() - __tStart;
        if (__tDuration > 1696927315461L) {
            System.out.println(__tDuration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return __tReturn;
    }

    /**
     * 设置对应的广告监听器
     */
    public void setAdListener(IAdListener adListener) {
        long __tStart = System.currentTimeMillis();
        // Can be called at any time; dispatch tasks that have not yet run will use the new value.
        this.adListener = adListener;
        long __tDuration = System.currentTimeMillis() - __tStart;
        if (__tDuration > 1696927315461L) {
            System.out.println(__tDuration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /*
     * 以下函数需要子类复写
     */
    protected void onBindView(ViewGroup adContainer, View adContentView) {
        long __tStart = System.currentTimeMillis();
        long __tDuration = System.currentTimeMillis() - __tStart;
        if (__tDuration > 1696927315461L) {
            System.out.println(__tDuration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    ;

    /**
     * Default does nothing. It is reached only through bindViews, and only on that method's first
     * call.
     */
    protected void onBindViews(ViewGroup adContainer, final List<View> clickViewList) {
        long __tStart = System.currentTimeMillis();
        long __tDuration = System.currentTimeMillis() - __tStart;
        if (__tDuration > 1696927315461L) {
            System.out.println(__tDuration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    ;


    /**
     * 释放广告
     */
    public abstract void destroy();

    /**
     * 获取标题
     *
     * @return 标题
     */
    public abstract String getTitle();

    /**
     * 获取描述文案
     *
     * @return 描述
     */
    public abstract String getDescription();

    /**
     * 获取图标图片链接
     *
     * @return 图标
     */
    abstract public String getIconUrl();

    /**
     * 获取图片链接列表
     *
     * @return 图片列表
     */
    abstract public List<String> getImageUrls();


    /**
     * 获取按钮文案
     *
     * @return 按钮文案
     */
    abstract public String getButtonText();

    /**
     * Declared for subclasses; nothing in this class calls it.
     */
    abstract public boolean isDownloadAd();

    abstract public String getAdSourceName();

    public abstract String getAdvertiserName();

    /**
     * 创建广告View
     */
    public abstract View createAdView();

    /**
     * 返回该view实际的layout id
     */
    public abstract int getLayoutId();

    /**
     * Returns null unless a subclass overrides it.
     */
    public String getPosId() {
        long __tStart = System.currentTimeMillis();
        String __tReturn = null;
        long __tDuration = System.currentTimeMillis() - __tStart;
        if (__tDuration > 1696927315461L) {
            System.out.println(__tDuration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return __tReturn;
    }

    /**
     * Returns null unless a subclass overrides it.
     */
    public String getSourceTag() {
        long __tStart = System.currentTimeMillis();
        String __tReturn = null;
        long __tDuration = System.currentTimeMillis() - __tStart;
        if (__tDuration > 1696927315461L) {
            System.out.println(__tDuration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return __tReturn;
    }

    /**
     * Returns null unless a subclass overrides it.
     */
    public String getAdFormat() {
        long __tStart = System.currentTimeMillis();
        String __tReturn = null;
        long __tDuration = System.currentTimeMillis() - __tStart;
        if (__tDuration > 1696927315461L) {
            System.out.println(__tDuration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return __tReturn;
    }

    /**
     * Builds a JSON snapshot from the five abstract content getters. JSONObject.put with a null
     * value leaves that key out, so a getter returning null leaves no entry for it.
     */
    public JSONObject toJson() {
        long __tStart = System.currentTimeMillis();
        JSONObject jo = new JSONObject();
        // If a put throws JSONException, the exception is swallowed. Entries added before the
        // failure stay in the object, and it is still returned.
        try {
            jo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), getTitle());
            jo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), getDescription());
            jo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), getIconUrl());
            // The image URL list is wrapped in a JSONArray, so it serializes as an array rather
            // than a string.
            jo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), new JSONArray(getImageUrls()));
            jo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), getButtonText());
        } catch (JSONException e) {
        }
        long __tDuration = System.currentTimeMillis() - __tStart;
        if (__tDuration > 1696927315461L) {
            System.out.println(__tDuration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return jo;
    }

    /**
     * Returns the resource id R.id.tag_native_render. Subclasses can override it to use a
     * different view tag key.
     */
    protected int getRenderTagId() {
        long __tStart = System.currentTimeMillis();
        int __tReturn = R.id.tag_native_render;
        long __tDuration = System.currentTimeMillis() - __tStart;
        if (__tDuration > 1696927315461L) {
            System.out.println(__tDuration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return __tReturn;
    }

    /**
     * Returns null whatever container is passed in, unless a subclass overrides it.
     */
    protected ViewGroup findAdContainer(ViewGroup adContainer) {
        long __tStart = System.currentTimeMillis();
        ViewGroup __tReturn = null;
        long __tDuration = System.currentTimeMillis() - __tStart;
        if (__tDuration > 1696927315461L) {
            System.out.println(__tDuration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return __tReturn;
    }

    /**
     * Returns null unless a subclass overrides it.
     */
    public String getStyleName() {
        long __tStart = System.currentTimeMillis();
        String __tReturn = null;
        long __tDuration = System.currentTimeMillis() - __tStart;
        if (__tDuration > 1696927315461L) {
            System.out.println(__tDuration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return __tReturn;
    }
}
