/*
 * Loads reward video ads through the GDT SDK for a bidding-capable ad loader, and leaves the
 * client-side win/loss reporting to subclasses. loadAfterInit picks the path. In server-to-server
 * bidding it gets a buyer id and requests a bid. The response is handled on the main thread, and
 * either the first bid's token and price go to onS2SBiddingSuccess or the loader falls through to
 * loadNext. Otherwise it clears any old bid state and calls loadAd directly. The S2S win and loss
 * notices fill placeholders in URLs held by the base class, and these methods rewrite winNoticeUrl
 * and lossNoticeUrl in place. The resolved Activity is cached weakly in activityRef, and the
 * bidding mode is read once per instance.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.blankj.utilcode.util.ActivityUtils;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.adcore.ad.loader.AdSourceTypeResolver;
import com.telmeno.core.adcore.ad.loader.BiddingAdLoader;
import com.telmeno.core.adcore.ad.loader.config.LoaderConfig;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.ad.view.style.IInteractionAdRender;
import com.telmeno.core.adcore.ad.view.style.INativeAdRender;
import com.telmeno.core.adcore.core.AdCoreConfig;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.adcore.core.IAdListener2;
import com.telmeno.core.adcore.core.bean.ErrorInfo;
import com.telmeno.core.adcore.global.AdSourceType;
import com.telmeno.core.base.net.NetRequest;
import com.telmeno.core.base.net.NetCallback;
import com.telmeno.core.gdtcore.GDTSource;
import com.telmeno.core.gdtcore.bidding.pb.GDTS2SBiddingBean;
import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.qq.e.ads.rewardvideo.RewardVideoADListener;
import com.qq.e.ads.rewardvideo.ServerSideVerificationOptions;
import com.qq.e.comm.managers.GDTAdSdk;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * Subclasses build the actual ad with createRewardVideoAd and supply the client-side bidding
 * reports. This class decides between the S2S and non-S2S flows and handles pricing, statistics
 * and notices.
 */
public abstract class GdtBiddingRewardVideoLoader extends BiddingAdLoader {

    // Placeholders in the server-to-server win/loss notice URLs
    private static final String INDEX_PLACEHOLDER = com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{});
    /**
     * Replaced in lossNoticeUrl by the ecpmPlace argument of requestTrackUrl, which sendLossNotice
     * fills with a hash of the competitor's source type.
     */
    private static final String STRING_PLACEHOLDER = com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{});
    /**
     * Replaced in lossNoticeUrl by the errcode argument of requestTrackUrl, for example 1 from
     * sendLossNotice or 4 from the S2S failure path.
     */
    private static final String VALUE_PLACEHOLDER = com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{});

    /**
     * Held weakly so the loader does not keep the Activity alive. It may be cleared at any time,
     * so callers go through resolveActivity rather than reading it directly.
     */
    protected WeakReference<Activity> activityRef;

    // 1 means server-to-server bidding
    protected final int bidMode = LoaderConfig.getInstance().getBiddingMode();

    /**
     * Resolves an Activity as soon as the base class has been set up, so the reference is ready
     * before any load or cache check.
     */
    public GdtBiddingRewardVideoLoader(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams adWorkerParams, String str) {
        super(context, adSource, positionConfigItem, adListener, adWorkerParams, str);
        resolveActivity();
    }

    /**
     * Returns the cached Activity while it is still reachable. Otherwise it looks one up again,
     * which can return null. Callers must handle null, and isSupportCache treats it as no cache
     * support.
     */
    protected Activity resolveActivity() {
        long currentTimeMillis = System.currentTimeMillis();
        if (this.activityRef != null && this.activityRef.get() != null) {
            Activity activity = this.activityRef.get();
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1696927315832L) {
                System.out.println(elapsed + com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}));
            }
            return activity;
        }
        // The Activity behind the loader's own context is preferred. The app's top Activity is
        // only a fallback when the context does not lead to one.
        Activity activityByContext = ActivityUtils.getActivityByContext(this.context);
        if (activityByContext == null) {
            activityByContext = ActivityUtils.getTopActivity();
        }
        // The result is stored even when it is null, so the next call finds an empty reference and
        // tries the lookup again.
        this.activityRef = new WeakReference<>(activityByContext);
        Activity resolvedActivity = this.activityRef.get();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1696927315832L) {
            System.out.println(elapsed + com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}));
        }
        return resolvedActivity;
    }

    @Override
    protected boolean isBiddingModeS2s() {
        long currentTimeMillis = System.currentTimeMillis();
        // True only when the mode captured at construction equals the S2S constant. Every other
        // configured value counts as client-side bidding.
        boolean s2s = this.bidMode == LoaderConfig.BIDDING_MODE_S2S;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1696927315832L) {
            System.out.println(elapsed + com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}));
        }
        return s2s;
    }

    /**
     * Three outcomes: a non-bidding loader, or bidding in non-S2S mode, clears biddingToken and
     * biddingPrice and loads at once. S2S bidding with no buyer id records a failure and moves on
     * with loadNext. S2S bidding with a buyer id makes a network bid request, and the load then
     * continues from its callback.
     */
    @Override
    protected void loadAfterInit() {
        long currentTimeMillis = System.currentTimeMillis();
        if (property == AdLoader.PROPERTY_BIDDING) {
            if (this.bidMode == LoaderConfig.BIDDING_MODE_S2S) {
                // The buyer id comes from the GDT SDK and is sent with the bid request. An empty
                // or null id means no bid can be requested, so this source is skipped.
                String buyerId = GDTAdSdk.getGDTAdManger().getBuyerId(new HashMap<>());
                if (TextUtils.isEmpty(buyerId)) {
                    loadFailStat(com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}));
                    loadNext();
                    long elapsed = System.currentTimeMillis() - currentTimeMillis;
                    if (elapsed > 1696927315832L) {
                        System.out.println(elapsed + com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}));
                    }
                    return;
                }
                // Request a server-to-server bid first, then load with the returned token
                GdtBiddingClient.getInstance().requestBidding(getAppId2(), this.positionId, buyerId, this.ip, new NetCallback<GDTS2SBiddingBean.Resp>() {
                    // Network callbacks may arrive off the main thread, so the response is only
                    // forwarded here and processed on the main thread.
                    @Override
                    public void onSuccess(GDTS2SBiddingBean.Resp resp) {
                        long currentTimeMillis = System.currentTimeMillis();
                        dispatchResponse(resp);
                        long elapsed = System.currentTimeMillis() - currentTimeMillis;
                        if (elapsed > 1696927315831L) {
                            System.out.println(elapsed + com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}));
                        }
                    }

                    public void dispatchResponse(final GDTS2SBiddingBean.Resp resp) {
                        long currentTimeMillis = System.currentTimeMillis();
                        ThreadUtils2.runOnMain(new Runnable() {
                            @Override
                            public void run() {
                                processResponse(resp);
                            }
                        });
                        long elapsed = System.currentTimeMillis() - currentTimeMillis;
                        if (elapsed > 1696927315831L) {
                            System.out.println(elapsed + com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}));
                        }
                    }

                    // Only the first bid of the first seat bid is used. The price is divided by
                    // 100, so a price of 1500 reaches onS2SBiddingSuccess as 15.0, together with
                    // the token and the win and loss notice URLs. If either list is empty, or if
                    // onS2SBiddingSuccess throws, control falls through to the failure report
                    // below.
                    private void processResponse(GDTS2SBiddingBean.Resp resp) {
                        long currentTimeMillis = System.currentTimeMillis();
                        String token = resp.getToken();
                        List<GDTS2SBiddingBean.SeatBid> seatbidList = resp.getSeatbidList();
                        // An empty seat bid list means the server returned no bid, for example
                        // when it declined with a no-bid reason.
                        if (!seatbidList.isEmpty()) {
                            List<GDTS2SBiddingBean.Bid> bidList = seatbidList.get(0).getBidList();
                            if (!bidList.isEmpty()) {
                                GDTS2SBiddingBean.Bid bid = bidList.get(0);
                                if (String.valueOf(bid.getPrice()) != null) {
                                    try {
                                        // The return sits inside the try, so only a call that
                                        // completes without an exception skips the failure report.
                                        // Any exception from this call is swallowed and ends in
                                        // the 512 path.
                                        GdtBiddingRewardVideoLoader.this.onS2SBiddingSuccess(token, Double.valueOf(((double) bid.getPrice()) / 100.0d), bid.getNurl(), bid.getLurl());
                                        long elapsed = System.currentTimeMillis() - currentTimeMillis;
                                        if (elapsed > 1696927315831L) {
                                            System.out.println(elapsed + com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}));
                                        }
                                        return;
                                    } catch (Exception ignored) {
                                    }
                                }
                            }
                        }
                        // 512 is the default failure code when no usable bid was found. A
                        // non-empty no-bid reason from the server replaces it.
                        String code = String.valueOf(512);
                        String message = com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{});
                        // When the response carries a no-bid reason, that reason becomes the code.
                        // A matching known value adds its fixed text to the message, and an
                        // unmatched value keeps the base message unchanged.
                        if (!TextUtils.isEmpty(resp.getNbr())) {
                            code = resp.getNbr();
                            if (com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}).equals(code)) {
                                message = message + com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{});
                            } else if (com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}).equals(code)) {
                                message = message + com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{});
                            } else if (com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}).equals(code)) {
                                message = message + com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{});
                            } else if (com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}).equals(code)) {
                                message = message + com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{});
                            } else if (com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}).equals(code)) {
                                message = message + com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{});
                            } else if (com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}).equals(code)) {
                                message = message + com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{});
                            } else if (com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}).equals(code)) {
                                message = message + com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{});
                            } else if (com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}).equals(code)) {
                                message = message + com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{});
                            } else if (com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}).equals(code)) {
                                message = message + com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{});
                            } else if (com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}).equals(code)) {
                                message = message + com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{});
                            } else if (com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}).equals(code)) {
                                message = message + com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{});
                            }
                        }
                        // Both the no-bid path and the exception path end here, so every failed
                        // response advances the waterfall exactly once through processError.
                        postError(code, message);
                        long elapsed = System.currentTimeMillis() - currentTimeMillis;
                        if (elapsed > 1696927315831L) {
                            System.out.println(elapsed + com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}));
                        }
                    }

                    // A transport-level failure uses code 510, which keeps it apart from the 512
                    // no-usable-bid case and from server no-bid codes.
                    @Override
                    public void onFail(String errorMsg) {
                        long currentTimeMillis = System.currentTimeMillis();
                        postError(String.valueOf(510), errorMsg);
                        long elapsed = System.currentTimeMillis() - currentTimeMillis;
                        if (elapsed > 1696927315831L) {
                            System.out.println(elapsed + com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}));
                        }
                    }

                    // Posts to the main thread, so loadNext and the loss notice run on the same
                    // thread as the success path.
                    private void postError(final String code, final String message) {
                        long currentTimeMillis = System.currentTimeMillis();
                        ThreadUtils2.runOnMain(new Runnable() {
                            @Override
                            public void run() {
                                processError(code, message);
                            }
                        });
                        long elapsed = System.currentTimeMillis() - currentTimeMillis;
                        if (elapsed > 1696927315831L) {
                            System.out.println(elapsed + com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}));
                        }
                    }

                    // Advances to the next loader first, then records the failure as code plus
                    // separator plus message. Last, it sends the loss notice with empty place,
                    // index 0 and errcode 4. That last call does nothing unless a lossNoticeUrl
                    // was already set.
                    private void processError(String code, String message) {
                        long currentTimeMillis = System.currentTimeMillis();
                        GdtBiddingRewardVideoLoader.this.loadNext();
                        GdtBiddingRewardVideoLoader.this.loadFailStat(code + com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}) + message);
                        GdtBiddingRewardVideoLoader.this.requestTrackUrl("", 0, 4);
                        long elapsed = System.currentTimeMillis() - currentTimeMillis;
                        if (elapsed > 1696927315831L) {
                            System.out.println(elapsed + com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}));
                        }
                    }
                });
            } else {
                // Clearing the token and price keeps a bid from an earlier load from being reused
                // by loadAd or applyEcpmPrice in this mode.
                biddingToken = null;
                biddingPrice = null;
                loadAd();
            }
        } else {
            biddingToken = null;
            biddingPrice = null;
            loadAd();
        }
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1696927315832L) {
            System.out.println(elapsed + com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Sets the current source's eCPM from whichever price fits the mode. For non-bidding loaders,
     * str is parsed as a double, and an unparseable or null string is ignored. For S2S it uses
     * biddingPrice if one was stored. For client bidding it divides i by 100, so 2350 gives 23.5,
     * and -1 means no price and leaves it unset.
     */
    protected void applyEcpmPrice(int i, String str) {
        long currentTimeMillis = System.currentTimeMillis();
        if (property != AdLoader.PROPERTY_BIDDING) {
            try {
                setCurADSourceEcpmPrice(Double.valueOf(str));
            } catch (Exception ignored) {
            }
        } else if (this.bidMode == LoaderConfig.BIDDING_MODE_S2S) {
            Double price = biddingPrice;
            if (price != null) {
                setCurADSourceEcpmPrice(price);
            }
        } else if (i != -1) {
            setCurADSourceEcpmPrice(((double) i) / 100.0d);
        }
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1696927315832L) {
            System.out.println(elapsed + com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected AdSourceType getAdSourceType() {
        long currentTimeMillis = System.currentTimeMillis();
        // The type is worked out from this loader instance by the resolver rather than fixed in
        // this class.
        AdSourceType adSourceType = AdSourceTypeResolver.resolve(this);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1696927315832L) {
            System.out.println(elapsed + com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}));
        }
        return adSourceType;
    }

    public String getAppId2() {
        long currentTimeMillis = System.currentTimeMillis();
        // Assumes the loader's source is a GDTSource. Any other source type would fail this cast
        // with a ClassCastException.
        String appId = ((GDTSource) getSource()).getAppId();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1696927315832L) {
            System.out.println(elapsed + com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}));
        }
        return appId;
    }

    @Override
    public boolean isSupportCache() {
        long currentTimeMillis = System.currentTimeMillis();
        // Cache support depends only on whether an Activity can be found right now. The same
        // loader can answer differently over time as Activities come and go.
        boolean supported = resolveActivity() != null;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1696927315832L) {
            System.out.println(elapsed + com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}));
        }
        return supported;
    }

    @Override
    protected INativeAdRender wrapperRender(INativeAdRender iNativeAdRender) {
        long currentTimeMillis = System.currentTimeMillis();
        // Native renders are wrapped in NativeAdRenderWrapper before the base class uses them.
        NativeAdRenderWrapper nativeAdRenderWrapper = new NativeAdRenderWrapper(iNativeAdRender);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1696927315832L) {
            System.out.println(elapsed + com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}));
        }
        return nativeAdRenderWrapper;
    }

    @Override
    protected IInteractionAdRender wrapperRender(IInteractionAdRender iInteractionAdRender) {
        long currentTimeMillis = System.currentTimeMillis();
        // Interaction renders are wrapped in InteractionAdRenderDelegate in the same way as native
        // ones.
        InteractionAdRenderDelegate interactionAdRenderDelegate = new InteractionAdRenderDelegate(iInteractionAdRender);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1696927315832L) {
            System.out.println(elapsed + com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}));
        }
        return interactionAdRenderDelegate;
    }

    /**
     * Builds the SDK reward video object from the volume setting and the optional str2 argument.
     * It attaches server-side verification options with the reward callback user id and extra
     * data, so the ad's reward can be checked on the server.
     */
    protected RewardVideoAD createRewardVideoAd(Context context, String str, RewardVideoADListener rewardVideoADListener, String str2) {
        long currentTimeMillis = System.currentTimeMillis();
        // null leaves the SDK default; mutedConfig 1 turns the volume off
        Boolean volumeOn;
        // Any mutedConfig other than 0 and 1 turns the volume on. For example, 2 gives volumeOn =
        // true.
        if (this.mutedConfig != 0) {
            volumeOn = this.mutedConfig != 1;
        } else {
            volumeOn = null;
        }
        // With an empty str2 the three-argument constructor keeps the SDK's default volume, and
        // the four-argument one passes volumeOn. With a non-empty str2 the five-argument
        // constructor is always used, and it passes true when volumeOn is null. So the SDK default
        // applies only when str2 is empty.
        RewardVideoAD rewardVideoAD = TextUtils.isEmpty(str2) ? volumeOn == null ? new RewardVideoAD(context, str, rewardVideoADListener) : new RewardVideoAD(context, str, rewardVideoADListener, volumeOn.booleanValue()) : volumeOn != null ? new RewardVideoAD(context, str, rewardVideoADListener, volumeOn.booleanValue(), str2) : new RewardVideoAD(context, str, rewardVideoADListener, true, str2);
        // Set right after construction, so it is in place before the caller can start loading the
        // ad.
        rewardVideoAD.setServerSideVerificationOptions(new ServerSideVerificationOptions.Builder().setUserId(makeRewardCallbackUserid()).setCustomData(makeRewardCallbackExtraData()).build());
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1696927315832L) {
            System.out.println(elapsed + com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}));
        }
        return rewardVideoAD;
    }

    /**
     * Takes the request id from an SDK extra map and stores it on the statistics bean. A null map,
     * a missing key or a value that is not a String leaves the bean unchanged.
     */
    protected void applyRequestId(Map<String, Object> map) {
        long currentTimeMillis = System.currentTimeMillis();
        if (map != null) {
            Object obj = map.get(com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}));
            if (obj instanceof String) {
                this.mStatisticsAdBean.setPlacementRequestId((String) obj);
            }
        }
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1696927315832L) {
            System.out.println(elapsed + com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected void setAdvertisersEvent() {
        long currentTimeMillis = System.currentTimeMillis();
        JSONObject advertiserJson = null;
        try {
            // The cast assumes getAdvertisersInformation returns a JSONObject. A different type
            // throws ClassCastException, which the catch below handles like any other failure.
            JSONObject advertisersInformation = (JSONObject) getAdvertisersInformation();
            if (advertisersInformation != null) {
                advertiserJson = new JSONObject();
                advertiserJson.put(com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}), advertisersInformation.optString(com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}), null));
                advertiserJson.put(com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}), advertisersInformation.optString(com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}), null));
                advertiserJson.put(com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}), advertisersInformation.optString(com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}), null));
                // One field holds a JSON string that is parsed on its own. If that field is
                // missing, the fallback string is parsed instead. A parse failure here leaves
                // advertiserJson holding only the first three fields.
                JSONObject nestedJson = new JSONObject(advertisersInformation.optString(com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}), com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{})));
                advertiserJson.put(com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}), nestedJson.optString(com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}), null));
                advertiserJson.put(com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}), nestedJson.optString(com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}), null));
            }
        } catch (Throwable th) {
            th.printStackTrace();
            AppLogger.logError(null, com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}));
        } finally {
            // Runs even after an exception, so whatever fields were set before the failure still
            // reach the statistics bean. Keys that were never set come through as null from
            // optString.
            if (advertiserJson != null) {
                this.mStatisticsAdBean.setAdAppName(advertiserJson.optString(com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}), null));
                this.mStatisticsAdBean.setAdAppDeveloperName(advertiserJson.optString(com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}), null));
                this.mStatisticsAdBean.setAdAppPackageName(advertiserJson.optString(com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}), null));
                this.mStatisticsAdBean.setAdDesc(advertiserJson.optString(com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}), null));
                this.mStatisticsAdBean.setAdTitle(advertiserJson.optString(com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}), null));
            }
        }
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1696927315832L) {
            System.out.println(elapsed + com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * The base class's win handling runs first. The client-side win report is sent only for
     * non-S2S bidding, because S2S wins are reported through sendWinNotice.
     */
    @Override
    protected void biddingECPMWin(AdLoader adLoader) {
        long currentTimeMillis = System.currentTimeMillis();
        super.biddingECPMWin(adLoader);
        // isBiddingMode comes from the base class, so this check uses its notion of bidding
        // together with this class's S2S flag.
        if (isBiddingMode() && !isBiddingModeS2s()) {
            reportBiddingWin();
        }
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1696927315832L) {
            System.out.println(elapsed + com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Mirrors biddingECPMWin: the base handling runs first, and the client-side loss report is
     * sent only in non-S2S bidding.
     */
    @Override
    protected void biddingECPMLoss(AdLoader adLoader) {
        long currentTimeMillis = System.currentTimeMillis();
        super.biddingECPMLoss(adLoader);
        if (isBiddingMode() && !isBiddingModeS2s()) {
            // The reason passed to reportBiddingLoss depends only on whether the winning loader's
            // source type equals one fixed value. The competitor price is passed along unchanged.
            reportBiddingLoss(adLoader.getSource().getSourceType().equals(com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{})) ? com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}) : com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}), this.competitorPrice);
        }
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1696927315832L) {
            System.out.println(elapsed + com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Sends the S2S win notice, and only when a URL was stored, the loader is bidding and the mode
     * is S2S. The request is asynchronous, and its result is only logged, so a failed notice does
     * not affect the ad flow.
     */
    @Override
    protected void sendWinNotice() {
        long currentTimeMillis = System.currentTimeMillis();
        if (this.winNoticeUrl != null && property == AdLoader.PROPERTY_BIDDING && this.bidMode == LoaderConfig.BIDDING_MODE_S2S) {
            // The URL is overwritten with the substituted version. A winNoticePrice of 0 becomes
            // an empty string. After the first call the placeholder is gone, so a second call
            // sends the same filled-in URL again.
            this.winNoticeUrl = this.winNoticeUrl.replace(INDEX_PLACEHOLDER, this.winNoticePrice == 0 ? "" : String.valueOf(this.winNoticePrice));
            ((NetRequest) NetRequest.newBuilder(AdCoreConfig.getApplication()).setUrl(this.winNoticeUrl).setSuccessListener(new Response.Listener<String>() {
                @Override
                public void onResponse(String response) {
                    logBidResponse(response);
                }
            }).setErrorListener(new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError volleyError) {
                    logBidError(volleyError);
                }
            }).build()).requestString();
        }
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1696927315832L) {
            System.out.println(elapsed + com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Logs that the win notice request succeeded. The response body is not inspected.
     */
    private void logBidResponse(String response) {
        long currentTimeMillis = System.currentTimeMillis();
        AppLogger.logDebug(AD_LOG_TAG, com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}));
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1696927315832L) {
            System.out.println(elapsed + com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Logs that the win notice request failed. The error itself is not recorded.
     */
    private void logBidError(VolleyError volleyError) {
        long currentTimeMillis = System.currentTimeMillis();
        AppLogger.logDebug(AD_LOG_TAG, com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}));
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1696927315832L) {
            System.out.println(elapsed + com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Requires competitorLoader to be set, because its source type is read without a null check.
     * It sends errcode 1 with the competitor's price and an MD5 hash of its source type.
     */
    @Override
    protected void sendLossNotice() {
        long currentTimeMillis = System.currentTimeMillis();
        // The competitor's source type is sent as an MD5 hash rather than in plain text.
        requestTrackUrl(Md5Utils.hashString(this.competitorLoader.getSource().getSourceType()), this.competitorPrice, 1);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1696927315832L) {
            System.out.println(elapsed + com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Fills the loss URL's placeholders and fires the request under the same conditions as the win
     * notice: URL present, bidding loader and S2S mode. For example, the call from processError
     * with ("", 0, 4) empties both the index and the string placeholders and sets the value
     * placeholder to "4".
     */
    protected void requestTrackUrl(String ecpmPlace, int backupPlaceIndex, int errcode) {
        long currentTimeMillis = System.currentTimeMillis();
        if (this.lossNoticeUrl != null && property == AdLoader.PROPERTY_BIDDING && this.bidMode == LoaderConfig.BIDDING_MODE_S2S) {
            // lossNoticeUrl is replaced in place. After the first call there are no placeholders
            // left, so a later call with different arguments resends the first values.
            this.lossNoticeUrl = this.lossNoticeUrl.replace(INDEX_PLACEHOLDER, backupPlaceIndex == 0 ? "" : String.valueOf(backupPlaceIndex)).replace(STRING_PLACEHOLDER, ecpmPlace).replace(VALUE_PLACEHOLDER, String.valueOf(errcode));
            AppLogger.logDebug(AD_LOG_TAG + com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}), com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}) + this.lossNoticeUrl);
            ((NetRequest) NetRequest.newBuilder(AdCoreConfig.getApplication()).setUrl(this.lossNoticeUrl).setSuccessListener(new Response.Listener<String>() {
                @Override
                public void onResponse(String response) {
                    logTrackResponse(response);
                }
            }).setErrorListener(new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError volleyError) {
                    logTrackError(volleyError);
                }
            }).build()).requestString();
        }
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1696927315832L) {
            System.out.println(elapsed + com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Logs that the loss notice request succeeded. The response body is not inspected.
     */
    private void logTrackResponse(String response) {
        long currentTimeMillis = System.currentTimeMillis();
        AppLogger.logDebug(AD_LOG_TAG + com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}), com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}));
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1696927315832L) {
            System.out.println(elapsed + com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Logs that the loss notice request failed. The error itself is not recorded.
     */
    private void logTrackError(VolleyError volleyError) {
        long currentTimeMillis = System.currentTimeMillis();
        AppLogger.logDebug(AD_LOG_TAG + com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}), com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}));
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1696927315832L) {
            System.out.println(elapsed + com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Reports a show failure to the listener, if one is set. IAdListener2 receives the code and
     * message as an ErrorInfo. A plain IAdListener only gets the no-argument callback, so the
     * details are lost for it.
     */
    protected void notifyShowFailed(int i, String str) {
        long currentTimeMillis = System.currentTimeMillis();
        if (this.adListener != null) {
            if (this.adListener instanceof IAdListener2) {
                ((IAdListener2) this.adListener).onAdShowFailed(new ErrorInfo(i, str));
            } else {
                this.adListener.onAdShowFailed();
            }
        }
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1696927315832L) {
            System.out.println(elapsed + com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Always true, so the base class may treat this source as supporting client-side bidding
     * whatever bidMode is.
     */
    @Override
    protected boolean isSupportC2s() {
        long currentTimeMillis = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1696927315832L) {
            System.out.println(elapsed + com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}));
        }
        return true;
    }

    /**
     * Called by biddingECPMLoss only in non-S2S bidding, with the reason picked there and the
     * competitor's price.
     */
    protected abstract void reportBiddingLoss(String str, int i);

    /**
     * Called by biddingECPMWin only in non-S2S bidding, after the base class's win handling.
     */
    protected abstract void reportBiddingWin();

    /**
     * Integer mode constants for subclasses, with -1 as MODE_NONE. Nothing in this class reads
     * them.
     */
    public interface AdMode {
        int MODE_ONE = 1;
        int MODE_TWO = 2;
        int MODE_THREE = 3;
        int MODE_FOUR = 4;
        int MODE_FIVE = 5;
        int MODE_NONE = -1;
    }
}
