/*
 * Wraps an AdLoader from the component provider's ad provider and adds a 5-second load timeout,
 * debug-only shortcuts and an optional tip after the ad shows. Results from the underlying loader
 * pass through DelegateCallback. It cancels the pending timeout on the shared handler, and once a
 * timeout has reported failure it drops the next load result via suppressCallback. Text passed to
 * show becomes an ATipView over the top activity in onAdShowed.
 */
package com.syvetor.drama.ads;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.blankj.utilcode.util.ActivityUtils;
import com.syvetor.basis.componentprovider.ComponentProvider;
import com.syvetor.basis.componentprovider.syh.AdLoadCallback;
import com.syvetor.basis.componentprovider.syh.AdLoader;
import com.syvetor.basis.componentprovider.syh.bean.AdEvent;
import com.syvetor.basis.componentprovider.syh.bean.AdInfo;
import com.syvetor.basis.componentprovider.syh.bean.AdRequestBuilder;
import com.syvetor.basis.utils.AppContextHolder;
import com.syvetor.basis.utils.DeviceConfig;
import com.syvetor.basis.utils.PreferenceHelper;
import com.syvetor.drama.debug.DebugMenuProvider;
import com.syvetor.vipgift.StringDecoder;

import unnamed.ThreadUtils2;
import unnamed.SettingsStore;

public class AdLoader3 {
  private final AdLoader adLoader;
  private DelegateCallback callback;
  /**
   * Created without a Looper, so it posts to the looper of the constructing thread; it only ever
   * holds the timeout runnable, which every removeCallbacksAndMessages(null) clears.
   */
  private Handler handler = new Handler();
  private String tipText;
  /**
   * True from the moment a timeout fires until the next onAdLoaded or onAdFailed arrives; that
   * result is then swallowed because the caller already saw a failure.
   */
  private boolean suppressCallback = false;

  public AdLoader3(Context context, String slotId, ViewGroup container, AdLoadCallback callback) {
    AdRequestBuilder builder = new AdRequestBuilder();
    builder.setContext(context);
    builder.setSlotId(slotId);
    builder.setContainer(container);
    adLoader = ComponentProvider.getInstance().getAdProvider().createAdLoader(builder);

    this.callback = new DelegateCallback(adLoader, callback);
    adLoader.setCallback(this.callback);
  }

  public AdLoader3(Context context, String slotId, AdLoadCallback callback) {
    AdRequestBuilder builder = new AdRequestBuilder();
    builder.setContext(context);
    builder.setSlotId(slotId);
    adLoader = ComponentProvider.getInstance().getAdProvider().createAdLoader(builder);

    this.callback = new DelegateCallback(adLoader, callback);
    adLoader.setCallback(this.callback);
  }

  /**
   * Leaves callback null and sets no callback on adLoader, so the notify methods do nothing until
   * setCallback is called.
   */
  public AdLoader3(AdRequestBuilder builder) {
    adLoader = ComponentProvider.getInstance().getAdProvider().createAdLoader(builder);
  }

  public AdLoader3(AdRequestBuilder builder, AdLoadCallback callback) {
    adLoader = ComponentProvider.getInstance().getAdProvider().createAdLoader(builder);

    this.callback = new DelegateCallback(adLoader, callback);
    adLoader.setCallback(this.callback);
  }

  private static void destroyLoader(AdRequestBuilder builder) {
    AdLoader loader = ComponentProvider.getInstance().getAdProvider().createAdLoader(builder);
    loader.destroy();
  }

  /**
   * The destroy runs on a loader newly created from the builder. It runs after delayMs on the UI
   * thread when delayMs is positive, otherwise at once (0 or negative); for example, 300 destroys
   * it 300 ms later.
   */
  public static void destroyDelayed(AdRequestBuilder builder, int delayMs) {
    if (delayMs > 0) {
      ThreadUtils2.postOnUiThreadDelayed(() -> destroyLoader(builder), delayMs);
    } else {
      AdLoader loader = ComponentProvider.getInstance().getAdProvider().createAdLoader(builder);
      loader.destroy();
    }
  }

  /**
   * 调用adLoader加载广告
   */
  public void load() {
    // Drops any timeout left from an earlier load, so a reload gets a fresh 5-second window.
    handler.removeCallbacksAndMessages(null);
    // Debug builds only: when a stored preference equals a decoded value, no request is made and
    // loaded is reported 2 s later.
    if (AppContextHolder.isDebug() && PreferenceHelper.getInstance().getString(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{})).equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
      ThreadUtils2.postOnUiThreadDelayed(() -> notifyLoaded(), 2000);
      return;
    }

    // With the debug switch on, failure is reported after 2 s instead of loading.
    if (AppContextHolder.isDebug() && DebugMenuProvider.isDebugSwitchOn()) {
      ThreadUtils2.postOnUiThreadDelayed(() -> notifyFailed(), 2000);
      return;
    }

    adLoader.load();
    suppressCallback = false;
    // 5000ms 后触发超时回调。
    handler.postDelayed(() -> notifyTimeout(), 5000);
  }

  private void notifyLoaded() {
    if (callback != null) {
      callback.onAdLoaded();
    }
  }

  private void notifyFailed() {
    if (callback != null) {
      callback.onAdFailed(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
  }

  /**
   * Goes through DelegateCallback, whose flag is still false, so the caller gets the failure.
   * Setting the flag afterwards means a load result arriving at, say, 6000 ms is swallowed and the
   * flag is cleared.
   */
  private void notifyTimeout() {
    if (callback != null) {
      callback.onAdFailed(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
    suppressCallback = true;
  }

  public void cancel() {
    // Destroys only when DeviceConfig allows it; otherwise cancel does nothing.
    if (DeviceConfig.getInstance().canDestroyAd()) {
      adLoader.destroy();
    }
  }

  public void show(Activity activity) {
    show(activity, null);
  }

  public void show(Activity activity, String tipText) {
    handler.removeCallbacksAndMessages(null);
    // Same debug preference check as in load: no real show happens, showed and closed are reported
    // 1 ms later, and tipText is not stored.
    if (AppContextHolder.isDebug() && PreferenceHelper.getInstance().getString(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{})).equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
      ThreadUtils2.postOnUiThreadDelayed(() -> notifyShown(), 1);
      return;
    }

    // Kept until onAdShowed consumes it; null or empty means no tip.
    this.tipText = tipText;
    adLoader.show(activity);
  }

  // 直接回调展示与关闭。
  private void notifyShown() {
    if (callback != null) {
      callback.onAdShowed();
      callback.onAdClosed();
    }
  }

  // 获取广告请求构建器对象。
  public AdRequestBuilder getRequestBuilder() {
    return adLoader.getRequestBuilder();
  }

  public void pause() {
    adLoader.pause();
  }

  public void resume() {
    adLoader.resume();
  }

  public void stop() {
    adLoader.stop();
  }

  public AdInfo getAdInfo() {
    return adLoader.getAdInfo();
  }

  public boolean isLoaded() {
    return adLoader.isLoaded();
  }

  public void setCallback(AdLoadCallback callback) {
    this.callback = new DelegateCallback(adLoader, callback);
    // Unlike the constructors, this registers the new wrapper on the request builder rather than
    // through adLoader.setCallback.
    adLoader.getRequestBuilder().setCallback(this.callback);
  }

  public void reset() {
    adLoader.reset();
  }

  /**
   * 自定义广告回调
   * 维护AdLoader状态，并将回调转发至使用者
   */
  private class DelegateCallback extends AdLoadCallback {
    private final AdLoader loader;
    private final AdLoadCallback delegate;

    public DelegateCallback(AdLoader loader, AdLoadCallback delegate) {
      this.loader = loader;
      this.delegate = delegate;
    }

    @Override
    public void onAdEvent(AdEvent e) {
      // Each override calls the base AdLoadCallback first and then forwards, so delegate must not
      // be null.
      super.onAdEvent(e);
      delegate.onAdEvent(e);
    }

    @Override
    public void onAdLoaded() {
      super.onAdLoaded();
      // A real result, success or failure, cancels the pending timeout.
      handler.removeCallbacksAndMessages(null);
      if (suppressCallback) {
        suppressCallback = false;
        return;
      }
      delegate.onAdLoaded();
    }

    @Override
    public void onAdFailed(String msg) {
      super.onAdFailed(msg);
      handler.removeCallbacksAndMessages(null);
      if (suppressCallback) {
        suppressCallback = false;
        return;
      }
      delegate.onAdFailed(msg);
    }

    @Override
    public void onAdClicked() {
      super.onAdClicked();
      delegate.onAdClicked();
    }

    @Override
    public void onAdShowed() {
      super.onAdShowed();
      // 记录当前广告位
      if (loader.getRequestBuilder() != null && loader.getRequestBuilder().getSlotId() != null) {
        SettingsStore.INSTANCE.recordUsage();
      }

      // The tip view is keyed by this slot id and shown for the same id, so ATipView's key check
      // passes and the tip appears on the top activity after about 100 ms.
      if (!TextUtils.isEmpty(tipText)) {
        Activity top = ActivityUtils.getTopActivity();
        if (top != null) {
          ATipView tipView = new ATipView(top);
          tipView.setData(getRequestBuilder().getSlotId(), tipText, null);

          // 展示提示
          tipView.showDelayed(getRequestBuilder().getSlotId());
        }

        // Cleared even when no top activity exists, so a tip is shown at most once per show call
        // and is never retried.
        tipText = null;
      }
      delegate.onAdShowed();
    }

    @Override
    public void onAdShowFailed() {
      super.onAdShowFailed();
      delegate.onAdShowFailed();
    }

    @Override
    public void onAdClosed() {
      super.onAdClosed();
      delegate.onAdClosed();
    }

    @Override
    public void onVideoFinish() {
      super.onVideoFinish();
      delegate.onVideoFinish();
    }

    @Override
    public void onRewardFinish() {
      super.onRewardFinish();
      delegate.onRewardFinish();
    }

    @Override
    public void onSkippedVideo() {
      super.onSkippedVideo();
      delegate.onSkippedVideo();
    }

    @Override
    public void onStimulateSuccess() {
      super.onStimulateSuccess();
      delegate.onStimulateSuccess();
    }

    @Override
    public void onAdExposure() {
      super.onAdExposure();
      delegate.onAdExposure();
    }
  }
}
