package com.telmeno.core.adcore.ad.loader;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.loader.cache.StatisticsAdBeanCache;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.ad.statistics.bean.StatisticsAdBean;
import com.telmeno.core.adcore.ad.view.style.IInteractionAdRender;
import com.telmeno.core.adcore.ad.view.style.INativeAdRender;
import com.telmeno.core.adcore.ad.view.style.NativeAdLayFactory;
import com.telmeno.core.adcore.core.AdCoreConfig;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.adcore.core.IAdListener2;
import com.telmeno.core.adcore.core.bean.ErrorInfo;
import com.telmeno.core.adcore.global.AdSourceType;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AbstractNativeAd;

/**
 * One ad source of a position: loads one network's ad for one position config item and shows it.
 * <p>
 * The loaders of a position run as a waterfall ({@link AdLoaderStratifyGroup}): a loader that fails
 * calls {@link #loadNext()} (after {@link #loadFailStat}) and the next one starts; a loader that
 * succeeds calls {@code adListener.onAdLoaded()}, which the worker takes as the end of the waterfall.
 * Show, click, close and video events go to {@link #adListener} and from there to the position's
 * listener.
 * <p>
 * Bidding: with {@link #property} {@link #PROPERTY_BIDDING} a loader first asks its network's bid server
 * (server to server); on a bid it calls {@link #onS2SBiddingSuccess}, which keeps the token, price and
 * notice urls and loads with them. When a loader's ad is taken or beaten, the worker calls
 * {@link #biddingECPMWin} / {@link #biddingECPMLoss}, which send the notices.
 */
public abstract class AdLoader {

    /** Position config property of a bidding source. */
    public static final int PROPERTY_BIDDING = 5;
    /** How long a splash source may wait for its ad when the position config says nothing, in ms. */
    public static final long DEFAULT_BEST_WAITING = 5000L;

    protected String AD_LOG_TAG = "AdLoader";

    protected final Context context;
    protected final Application application;
    protected final AdSource adSource;
    protected final PositionConfigBean.PositionConfigItem positionConfigItem;
    protected IAdListener adListener;
    protected AdWorkerParams params;

    /** The network's code id for this source. */
    protected String positionId;
    /** The position (scene ad) id the worker loads for. */
    protected String sceneAdId;
    protected int positionType;
    protected int property;
    protected int adStyle;
    protected int mutedConfig;
    protected long bestWaiting = DEFAULT_BEST_WAITING;
    /** IP the bid requests carry; empty lets the bid server take the caller's. */
    protected String ip = "";

    protected final StatisticsAdBean mStatisticsAdBean = new StatisticsAdBean();
    protected AbstractNativeAd<?> nativeAdData;

    protected boolean isTimeOut;
    protected boolean loadSucceed;
    protected boolean mIsClick;
    protected boolean mIsNotifyShowEvent;

    /** ECPM as the network reported it, before the price scale. */
    protected double rawEcpm;
    private double ecpm;

    // bidding
    protected String biddingToken;
    protected String winNoticeUrl;
    protected String lossNoticeUrl;
    protected AdLoader winnerLoader;
    protected double winnerPrice;
    protected double highestLossPrice;
    protected String targetCSJPrimeId;
    protected int randomCsjSeqId;

    AdLoaderStratifyGroup group;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private boolean loadStarted;
    private boolean showed;
    private String lastError;

    public AdLoader(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem,
                    IAdListener adListener, AdWorkerParams params, String sceneAdId) {
        this.context = context;
        this.application = AdCoreConfig.getApplication() != null ? AdCoreConfig.getApplication()
                : context != null ? (Application) context.getApplicationContext() : null;
        this.adSource = adSource;
        this.positionConfigItem = positionConfigItem;
        this.adListener = adListener;
        this.params = params;
        this.sceneAdId = sceneAdId;
        if (positionConfigItem != null) {
            this.positionId = positionConfigItem.getAdId();
            this.positionType = positionConfigItem.getAdPositionType();
            this.property = positionConfigItem.getProperty();
            this.adStyle = positionConfigItem.getAdStyle();
            this.mutedConfig = positionConfigItem.getMutedConfig();
            if (positionConfigItem.getBestWaiting() > 0) {
                this.bestWaiting = positionConfigItem.getBestWaiting();
            }
            this.ecpm = positionConfigItem.getEcpm();
            this.rawEcpm = positionConfigItem.getEcpm();
        }
        this.AD_LOG_TAG = "AdLoader_" + (adSource != null ? adSource.getSourceType() : "") + "_" + positionId;
        mStatisticsAdBean.setAdPosId(sceneAdId);
        mStatisticsAdBean.setPlacementId(positionId);
        mStatisticsAdBean.setSourceId(adSource != null ? adSource.getSourceType() : null);
        mStatisticsAdBean.setAdPositionType(positionType);
        mStatisticsAdBean.setAdStyle(adStyle);
        mStatisticsAdBean.setAdEcpm(ecpm);
        if (positionConfigItem != null) {
            mStatisticsAdBean.setAdType(positionConfigItem.getAdType());
        }
    }

    // ------------------------------------------------------------------ load

    /**
     * Starts this source: initialises its network when needed, then loads.
     */
    public final void load() {
        if (loadStarted) {
            return;
        }
        loadStarted = true;
        mStatisticsAdBean.setStartRequestTime(System.currentTimeMillis());
        if (adSource != null && !adSource.isReady()) {
            adSource.init(context, AdCoreConfig.getParams());
        }
        try {
            loadAfterInit();
        } catch (Throwable e) {
            Log.e(AD_LOG_TAG, "load failed", e);
            loadFailStat(-1, String.valueOf(e));
            loadNext();
        }
    }

    /**
     * Runs once the source is set up; bidding loaders ask their bid server here first.
     */
    protected void loadAfterInit() {
        loadAd();
    }

    /**
     * The network load of this loader. A loader without one can't deliver: it fails over.
     */
    protected void loadAd() {
        loadFailStat(-1, "no load step");
        loadNext();
    }

    /**
     * A bid came back from the network's bid server: keep it and load the ad it names.
     */
    protected void onS2SBiddingSuccess(String token, Double price, String winNotice, String lossNotice) {
        this.biddingToken = token;
        this.winNoticeUrl = winNotice;
        this.lossNoticeUrl = lossNotice;
        if (price != null) {
            setCurADSourceEcpmPrice(price);
        }
        fillPriceIntoAdm();
        loadAd();
    }

    /**
     * Bidding loaders write the price into their bid markup before loading.
     */
    protected void fillPriceIntoAdm() {
        mStatisticsAdBean.setBidPrice(getEcpm());
    }

    /**
     * A source won the server bid but its load brought no ad (called on its {@link #loadNext()}).
     */
    protected void biddingS2sHadLoadGetNoAD() {
        Log.i(AD_LOG_TAG, "bid won, no ad on load");
    }

    /**
     * This source failed: hand over to the next source of the waterfall.
     */
    protected void loadNext() {
        if (isTimeOut) {
            return;
        }
        mStatisticsAdBean.setFinishRequestTime(System.currentTimeMillis());
        if (isBiddingMode() && biddingToken != null && !loadSucceed) {
            biddingS2sHadLoadGetNoAD();
        }
        runOnMain(() -> {
            if (group != null) {
                group.onLoaderFailed(this, lastError);
            }
        });
    }

    protected void failAndLoadNext() {
        loadFailStat(-1, "load failed");
        loadNext();
    }

    protected void loadFailStat(String message) {
        lastError = message;
        Log.w(AD_LOG_TAG, "load failed: " + message);
    }

    protected void loadFailStat(int code, String message) {
        loadFailStat(code + "-" + message);
    }

    protected void showFailStat(String message) {
        Log.w(AD_LOG_TAG, "show failed: " + message);
    }

    /**
     * Called by the worker when this loader's ad came in.
     */
    void onLoaded() {
        loadSucceed = true;
        mStatisticsAdBean.setFinishRequestTime(System.currentTimeMillis());
        mStatisticsAdBean.setAdRequestTake(mStatisticsAdBean.getFinishRequestTime() - mStatisticsAdBean.getStartRequestTime());
        try {
            setAdvertisersEvent();
        } catch (Throwable e) {
            Log.w(AD_LOG_TAG, "advertiser info", e);
        }
    }

    // ------------------------------------------------------------------ show

    /**
     * Shows the loaded ad.
     */
    public final void show(Activity activity) {
        if (!loadSucceed) {
            notifyShowFailed(-1, "not loaded");
            return;
        }
        showed = true;
        StatisticsAdBeanCache.getInstance().put(sceneAdId, mStatisticsAdBean);
        try {
            doShow(activity);
        } catch (Throwable e) {
            Log.e(AD_LOG_TAG, "show failed", e);
            showFailStat(String.valueOf(e));
            notifyShowFailed(-1, String.valueOf(e));
        }
    }

    protected abstract void doShow(Activity activity);

    public boolean isShow() {
        return showed;
    }

    private void notifyShowFailed(int code, String msg) {
        if (adListener instanceof IAdListener2) {
            ((IAdListener2) adListener).onAdShowFailed(new ErrorInfo(code, msg));
        } else if (adListener != null) {
            adListener.onAdShowFailed();
        }
    }

    /**
     * Puts {@link #nativeAdData} into the banner container through the position's native style.
     */
    protected void renderNativeView() {
        ViewGroup container = params != null ? params.getBannerContainer() : null;
        if (nativeAdData == null || container == null) {
            showFailStat("no ad data or container");
            notifyShowFailed(-1, "no ad data or container");
            return;
        }
        INativeAdRender render = NativeAdLayFactory.getNativeAdRender(adStyle, context, container, nativeAdData);
        if (render == null) {
            showFailStat("no render for style " + adStyle);
            notifyShowFailed(-1, "no render for style " + adStyle);
            return;
        }
        render = wrapperRender(render);
        nativeAdData.setNativeAdRender(render);
        container.removeAllViews();
        View adView = render.getAdContainer();
        if (adView.getParent() == null) {
            container.addView(adView);
        }
        render.setNativeDate(nativeAdData);
    }

    /**
     * Shows {@link #nativeAdData} as an interstitial over the activity's content.
     */
    protected void renderNativeInteraction(Activity activity) {
        if (nativeAdData == null || activity == null) {
            showFailStat("no ad data or activity");
            notifyShowFailed(-1, "no ad data or activity");
            return;
        }
        ViewGroup content = activity.findViewById(android.R.id.content);
        IInteractionAdRender render = NativeAdLayFactory.getInteractionRender(adStyle, activity, content, nativeAdData);
        if (render == null) {
            showFailStat("no interaction render for style " + adStyle);
            notifyShowFailed(-1, "no interaction render for style " + adStyle);
            return;
        }
        render = wrapperRender(render);
        nativeAdData.setNativeAdRender(render);
        View adView = render.getAdContainer();
        if (adView.getParent() == null) {
            content.addView(adView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
        }
        render.setNativeDate(nativeAdData);
    }

    /**
     * Loaders that need their own container around a style's views wrap the render here.
     */
    protected INativeAdRender wrapperRender(INativeAdRender render) {
        return render;
    }

    protected IInteractionAdRender wrapperRender(IInteractionAdRender render) {
        return render;
    }

    // ------------------------------------------------------------------ ecpm and bidding

    public double getEcpm() {
        return ecpm;
    }

    /**
     * The ECPM this source's ad is worth, in yuan per thousand.
     */
    protected void setCurADSourceEcpmPrice(double ecpm) {
        this.ecpm = ecpm;
        this.rawEcpm = ecpm;
        mStatisticsAdBean.setAdEcpm(ecpm);
        mStatisticsAdBean.setTrueEcpm(ecpm);
    }

    /**
     * The price a bidding source is settled at: its bid in bidding mode, its config ECPM otherwise.
     */
    protected double getEcpmByProperty() {
        return ecpm;
    }

    public boolean isBiddingMode() {
        return property == PROPERTY_BIDDING;
    }

    /**
     * This source's ad is the one taken; {@code secondLoader} is the best of the others, if any.
     */
    protected void biddingECPMWin(AdLoader secondLoader) {
        winnerLoader = this;
        winnerPrice = getEcpm();
        highestLossPrice = secondLoader != null ? secondLoader.getEcpm() : 0;
        sendWinNotice();
    }

    /**
     * Another source's ad ({@code winner}) is taken instead of this one.
     */
    protected void biddingECPMLoss(AdLoader winner) {
        winnerLoader = winner;
        winnerPrice = winner != null ? winner.getEcpm() : 0;
        sendLossNotice();
    }

    /** Bidding loaders tell their network it won. */
    protected void sendWinNotice() {
        Log.d(AD_LOG_TAG, "win at " + getEcpmByProperty());
    }

    /** Bidding loaders tell their network it lost. */
    protected void sendLossNotice() {
        Log.d(AD_LOG_TAG, "loss to " + winnerPrice);
    }

    public boolean isSupportCalculateECPM() {
        return false;
    }

    public boolean isSupportCache() {
        return false;
    }

    protected boolean isSupportC2s() {
        return false;
    }

    // ------------------------------------------------------------------ info

    public AdSource getSource() {
        return adSource;
    }

    public String getPositionId() {
        return positionId;
    }

    public String getSceneAdId() {
        return sceneAdId;
    }

    public int getPositionType() {
        return positionType;
    }

    public StatisticsAdBean getStatisticsAdBean() {
        return mStatisticsAdBean;
    }

    public AdLoaderStratifyGroup getParentAdLoaderStratifyGroup() {
        return group;
    }

    /**
     * The kind of ad this loader delivers: by default the kind of its position.
     */
    protected AdSourceType getAdSourceType() {
        return AdSourceType.fromPositionType(positionType);
    }

    protected boolean isVideo() {
        AdSourceType type = getAdSourceType();
        return type == AdSourceType.REWARD_VIDEO || type == AdSourceType.FULL_VIDEO;
    }

    /**
     * The loaded ad object of the network, for its advertiser fields.
     */
    protected Object getAdvertisersInformation() throws Throwable {
        return null;
    }

    /**
     * Copies the advertiser of the loaded ad into the statistics bean.
     */
    protected void setAdvertisersEvent() {
    }

    /** User id the reward-video server callback carries. */
    protected String makeRewardCallbackUserid() {
        String userId = AdCoreConfig.getParams() != null ? AdCoreConfig.getParams().getUserId() : null;
        return userId != null ? userId : "";
    }

    /** Extra data the reward-video server callback carries. */
    protected String makeRewardCallbackExtraData() {
        return makeRewardCallbackExtraData(false);
    }

    protected String makeRewardCallbackExtraData(boolean withEcpm) {
        JSONObject json = new JSONObject();
        try {
            json.put("sceneAdId", sceneAdId);
            json.put("positionId", positionId);
            json.put("sourceType", adSource != null ? adSource.getSourceType() : "");
            if (withEcpm) {
                json.put("ecpm", getEcpm());
            }
        } catch (JSONException ignored) {
            // values are plain strings and numbers
        }
        return json.toString();
    }

    protected void debugToast(String msg) {
        if (AdCoreConfig.isDebug()) {
            Log.d(AD_LOG_TAG, msg);
        }
    }

    // ------------------------------------------------------------------ life cycle

    protected void onResume() {
    }

    protected void onStop() {
    }

    /**
     * The worker's resume: the shown ad's video and views go on.
     */
    public final void resume() {
        onResume();
    }

    protected void onDestroy() {
    }

    public void destroy() {
        isTimeOut = true;
        mainHandler.removeCallbacksAndMessages(null);
        onDestroy();
    }

    void setTimeOut() {
        isTimeOut = true;
    }

    private void runOnMain(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            mainHandler.post(runnable);
        }
    }

    @Override
    public String toString() {
        return AD_LOG_TAG;
    }
}
