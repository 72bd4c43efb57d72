/*
 * Base class for ad loaders built on the TTAdSdk that can either load directly or first win a
 * server-to-server bid. In bidding mode loadAfterInit asks BiddingClient for a bid at the
 * subclass's URL, and the response's markup, price and notice URL lists go to onS2SBiddingSuccess;
 * each failure goes through postLoadFailed to onLoadFailed on the main thread. The stored markup
 * in bidAdm is later placed into the request by buildAdSlot, and fillPriceIntoAdm may substitute a
 * price into it first. Win and loss notices read JSON arrays of URLs and fire one NetRequest per
 * URL, whose callbacks only log.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.alibaba.fastjson.JSON;
import com.android.volley.VolleyError;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.google.protobuf.ProtocolStringList;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.adcore.ad.loader.config.AdLoaderConfig;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdCoreConfig;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.adcore.global.AdSourceType;
import com.telmeno.core.base.net.NetCallback;
import com.telmeno.core.base.net.NetRequest;
import com.telmeno.core.csjcore.bidding.pb.CSJS2SBiddingBean;

import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * 穿山甲-S2S竞价融合
 */
public abstract class AbstractBiddingLoader extends AdLoader {

    /**
     * When true, buildAdSlot calls supportRenderControl on the builder; it is protected so a
     * subclass can set it before the slot is built.
     */
    protected boolean renderControl;
    /**
     * Bid markup from the latest S2S response, assigned in handleResponse on the main thread; a
     * non-empty value is passed to withBid in buildAdSlot, and fillPriceIntoAdm calls replace on
     * it, so it must be non-null whenever that method runs.
     */
    protected String bidAdm;

    /**
     * Passes every argument unchanged to AdLoader; no bidding state is set here, so renderControl
     * starts false and bidAdm starts null.
     */
    protected AbstractBiddingLoader(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams adWorkerParams, String adPlatformId) {
        super(context, adSource, positionConfigItem, adListener, adWorkerParams, adPlatformId);
    }

    @Override
    protected void fillPriceIntoAdm() {
        // startTime and the costTime check at the end only print the elapsed milliseconds when
        // they exceed a fixed threshold; the same pattern recurs in every method of this class and
        // never changes a result.
        long startTime = System.currentTimeMillis();
        // Divides rawEcpm by 1000 and then by 100, so for example a rawEcpm of 150000 gives 150000
        // / 1000 / 100 = 1.5.
        double pricePercent = rawEcpm / 1000.0 / 100.0;
        // The price is written into the markup only when AdLoaderConfig reports that prices are
        // not scaled; otherwise bidAdm is left as received and the branch below only logs.
        if (!AdLoaderConfig.getInstance().isPriceScaled()) {
            // String.replace swaps every occurrence of the fixed token, so a price of 1.5 appears
            // as the text "1.5" at each placeholder in the markup.
            bidAdm = bidAdm.replace(com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}), String.valueOf(pricePercent));
            AppLogger.logDebug(AD_LOG_TAG, com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}) + getSceneAdId()
                    + com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}) + getPositionId()
                    + com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}) + pricePercent
                    + com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}));
        } else {
            AppLogger.logDebug(AD_LOG_TAG, com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}) + getSceneAdId()
                    + com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}) + getPositionId()
                    + com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}));
        }
        // The superclass step runs only after the local substitution, so it sees bidAdm in its
        // updated form.
        super.fillPriceIntoAdm();
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1696927315901L) {
            System.out.println(costTime + com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}));
        }

    }

    /**
     * Builds the request for a single ad in vertical orientation, sized to the full app screen in
     * pixels for images and in dp for express views, with the reward callback user id and extra
     * data taken from AdLoader.
     */
    protected AdSlot buildAdSlot() {
        long startTime = System.currentTimeMillis();
        int adWidth = ScreenUtils.getAppScreenWidth();
        int adHeight = ScreenUtils.getAppScreenHeight();
        AdSlot.Builder builder = new AdSlot.Builder()
                .setCodeId(positionId) //广告位id
                .setSupportDeepLink(true)
                .setAdCount(1) //请求广告数量
                .setImageAcceptedSize(adWidth, adHeight)
                .setExpressViewAcceptedSize(SizeUtils.px2dp(adWidth), SizeUtils.px2dp(adHeight)) //期望模板广告view的size,单位dp
                .setUserID(makeRewardCallbackUserid()) //用户id
                .setMediaExtra(makeRewardCallbackExtraData()) //附加参数
                .setOrientation(TTAdConstant.VERTICAL); //期望视频的播放方向

        // Runs before the render-control and bid options are added, so a subclass that overrides
        // applyCsjParams can change the builder without those options being overwritten.
        applyCsjParams(builder);

        if (renderControl) {
            builder.supportRenderControl(); //开启渲染控制
        }

        // 竞价的结果
        if (!TextUtils.isEmpty(bidAdm)) {
            // Only a non-empty bidAdm is attached, so a direct load, or a bidding load whose
            // markup is empty, builds a plain request with no bid.
            builder.withBid(bidAdm);
        }

        // Splash requests with worker params may resize the slot to their container; all other ad
        // types keep the screen size set above.
        if (getAdSourceType() == AdSourceType.SPLASH && params != null) {
            ViewGroup viewGroup = params.getBannerContainer();
            if (viewGroup != null) {
                int width = viewGroup.getWidth();
                int height = viewGroup.getHeight();
                // A container that has not been laid out yet reports 0 for width or height, so the
                // screen size is used instead; with a display density of 3, a 1080x1920 px
                // container becomes 360x640 dp for the express view.
                if (width > 0 && height > 0) {
                    builder.setImageAcceptedSize(width, height);
                    builder.setExpressViewAcceptedSize(SizeUtils.px2dp(width), SizeUtils.px2dp(height)); // 期望模板广告view的size,单位dp
                } else {
                    builder.setImageAcceptedSize(adWidth, adHeight);
                    builder.setExpressViewAcceptedSize(SizeUtils.px2dp(adWidth), SizeUtils.px2dp(adHeight)); // 期望模板广告view的size,单位dp
                }
            }
        }
        // The builder is not reused after this, so each call to buildAdSlot yields a fresh AdSlot.
        AdSlot adSlot = builder.build();
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1696927315901L) {
            System.out.println(costTime + com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}));
        }
        return adSlot;
    }

    /**
     * When AdLoaderConfig enables prime rit, the inherited targetCSJPrimeId and randomCsjSeqId are
     * set on the builder together; otherwise the builder is untouched and only the position id is
     * logged.
     */
    protected void applyCsjParams(AdSlot.Builder builder){
        long startTime = System.currentTimeMillis();
        if (AdLoaderConfig.getInstance().isPrimeRitEnabled()) {
            AppLogger.logInfo(AD_LOG_TAG, com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}) + positionId
                    + com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}) + targetCSJPrimeId
                    + com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}) + randomCsjSeqId);
            builder.setPrimeRit(targetCSJPrimeId).setAdloadSeq(randomCsjSeqId);
        } else {
            AppLogger.logInfo(AD_LOG_TAG, com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}) + positionId
                    + com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}));
        }
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1696927315901L) {
            System.out.println(costTime + com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Each call asks the SDK manager for a new TTAdNative bound to this loader's context; nothing
     * is cached here.
     */
    protected TTAdNative createAdNative2() {
        long startTime = System.currentTimeMillis();
        TTAdNative adNative = TTAdSdk.getAdManager().createAdNative(context);
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1696927315901L) {
            System.out.println(costTime + com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}));
        }
        return adNative;
    }

    /**
     * Always returns true; the timing lines around it have no effect on the result.
     */
    @Override
    public boolean isSupportCalculateECPM() {
        long startTime = System.currentTimeMillis();
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1696927315901L) {
            System.out.println(costTime + com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}));
        }
        return true;
    }

    @Override
    protected void sendWinNotice() {
        long startTime = System.currentTimeMillis();
        // Win notices go out only when winNoticeUrl is set and the loader is in bidding mode; a
        // direct load sends nothing.
        if (winNoticeUrl != null && isBiddingMode()) {
            // 竞胜通知
            List<String> urls = JSON.parseArray(winNoticeUrl, String.class);
            if (null != urls) {
                // Each URL gets its own independent request, so one failed notice does not stop
                // the remaining ones.
                for (String url : urls) {
                    ((NetRequest) NetRequest.newBuilder(AdCoreConfig.getContext())
                            .setUrl(url)
                            .setSuccessListener((com.android.volley.Response.Listener<String>) response -> logWinNoticeSuccess(response))
                            .setErrorListener(error -> logWinNoticeError(error))
                            .build())
                            .requestString();
                }
            }
        }
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1696927315901L) {
            System.out.println(costTime + com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Success callback for a win notice; the response body is ignored and only a debug line is
     * logged.
     */
    private void logWinNoticeSuccess(String response) {
        long startTime = System.currentTimeMillis();
        AppLogger.logDebug(AD_LOG_TAG, com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}));
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1696927315901L) {
            System.out.println(costTime + com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Error callback for a win notice; it logs without retrying, so a failed notice is not sent
     * again.
     */
    private void logWinNoticeError(VolleyError error) {
        long startTime = System.currentTimeMillis();
        AppLogger.logDebug(AD_LOG_TAG, com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}));
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1696927315901L) {
            System.out.println(costTime + com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected void sendLossNotice() {
        long startTime = System.currentTimeMillis();
        // Loss notices follow the same gate as win notices: lossNoticeUrl must be set and the
        // loader must be in bidding mode.
        if (lossNoticeUrl != null && isBiddingMode()) {
            // Starts empty, so when there is no winnerLoader, or its source type matches none of
            // the six values checked below, the reason placeholder is replaced with an empty
            // string.
            String lossReason = "";
            if (winnerLoader != null) {
                // The winning loader's source type is compared against six fixed values in order
                // and the first match picks the reason code; later branches are not checked once
                // one matches.
                String sourceType = winnerLoader.getSource().getSourceType();
                if (sourceType.equals(com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}))) {
                    lossReason = com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{});
                } else if (sourceType.equals(com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}))) {
                    lossReason = com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{});
                } else if (sourceType.equals(com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}))) {
                    lossReason = com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{});
                } else if (sourceType.equals(com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}))) {
                    lossReason = com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{});
                } else if (sourceType.equals(com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}))) {
                    lossReason = com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{});
                } else if (sourceType.equals(com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}))) {
                    lossReason = com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{});
                }
            }
            // lossNoticeUrl is parsed as a JSON array of URL strings; a null parse result sends no
            // notices.
            List<String> detailList = JSON.parseArray(lossNoticeUrl, String.class);
            if (null != detailList) {
                for (String url : detailList) {
                    // Three placeholders are replaced in a fixed order: a fixed token with a fixed
                    // value, then the winner's price, then the loss reason; each replace works on
                    // the result of the one before.
                    url = url.replace(com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}), com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}));
                    // String.valueOf turns winnerPrice into its text form, which is what the
                    // notice server receives in the URL.
                    url = url.replace(com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}), String.valueOf(winnerPrice));
                    url = url.replace(com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}), lossReason);
                    AppLogger.logDebug(AD_LOG_TAG + com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}),
                            com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}) + String.valueOf(winnerPrice)
                            + com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}) + lossReason);
                    ((NetRequest) NetRequest.newBuilder(AdCoreConfig.getContext())
                            .setUrl(url)
                            .setSuccessListener((com.android.volley.Response.Listener<String>) response -> logLossNoticeSuccess(response))
                            .setErrorListener(error -> logLossNoticeError(error))
                            .build())
                            .requestString();
                }
            }
        }
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1696927315901L) {
            System.out.println(costTime + com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Success callback for a loss notice; only a debug line is logged.
     */
    private void logLossNoticeSuccess(String response) {
        long startTime = System.currentTimeMillis();
        AppLogger.logDebug(AD_LOG_TAG + com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}), com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}));
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1696927315901L) {
            System.out.println(costTime + com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Error callback for a loss notice; it logs and does not retry.
     */
    private void logLossNoticeError(VolleyError error) {
        long startTime = System.currentTimeMillis();
        AppLogger.logDebug(AD_LOG_TAG + com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}), com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}));
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1696927315901L) {
            System.out.println(costTime + com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected void biddingS2sHadLoadGetNoAD() {
        long startTime = System.currentTimeMillis();
        // The superclass handling runs first, then the loss notice URLs are sent from here.
        super.biddingS2sHadLoadGetNoAD();

        // Unlike sendLossNotice, this path does not test isBiddingMode or lossNoticeUrl itself,
        // and only one placeholder is replaced in each URL.
        List<String> detailList = JSON.parseArray(lossNoticeUrl, String.class);
        if (null != detailList) {
            // Each loss URL is sent on its own, with its results handled by logWinS2sSuccess and
            // logWinS2sError, which only log.
            for (String url : detailList) {
                url = url.replace(com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}), com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}));
                AppLogger.logDebug(AD_LOG_TAG + com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}), com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}) + url);
                ((NetRequest) NetRequest.newBuilder(AdCoreConfig.getContext())
                        .setUrl(url)
                        .setSuccessListener((com.android.volley.Response.Listener<String>) response -> logWinS2sSuccess(response))
                        .setErrorListener(error -> logWinS2sError(error))
                        .build())
                        .requestString();
            }
        }

        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1696927315901L) {
            System.out.println(costTime + com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Only logs that the request sent by biddingS2sHadLoadGetNoAD succeeded.
     */
    private void logWinS2sSuccess(String response) {
        long startTime = System.currentTimeMillis();
        AppLogger.logDebug(AD_LOG_TAG + com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}), com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}));

        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1696927315901L) {
            System.out.println(costTime + com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Only logs that the request sent by biddingS2sHadLoadGetNoAD failed; it is not retried.
     */
    private void logWinS2sError(VolleyError error) {
        long startTime = System.currentTimeMillis();
        AppLogger.logDebug(AD_LOG_TAG + com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}), com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}));
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1696927315901L) {
            System.out.println(costTime + com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected void loadAfterInit() {
        long startTime = System.currentTimeMillis();
        // Bidding mode first requests a bid and loads only through onS2SBiddingSuccess; any other
        // mode goes straight to loadAd.
        if (isBiddingMode()) {
            // An empty bidding URL fails at once with code 504 and returns before any network
            // request is made.
            if (TextUtils.isEmpty(getBiddingRequestUrl())) {
                postLoadFailed(String.valueOf(504), com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}));
                long costTime = System.currentTimeMillis() - startTime;
                if (costTime > 1696927315901L) {
                    System.out.println(costTime + com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}));
                }
                return;
            }

            // Sends sceneAdId, positionId and ip to the subclass's bidding URL; the callback below
            // handles both the parsed response and transport failures.
            BiddingClient.getInstance().requestBidding(getBiddingRequestUrl(), sceneAdId, positionId, ip, new NetCallback() {
                @Override
                public void onSuccess(Object response) {
                    long startTime = System.currentTimeMillis();
                    // The response must be a CSJS2SBiddingBean.Resp; any other type makes this
                    // cast throw.
                    dispatchResponse((CSJS2SBiddingBean.Resp) response);
                    long costTime = System.currentTimeMillis() - startTime;
                    if (costTime > 1696927315900L) {
                        System.out.println(costTime + com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}));
                    }
                }

                public void dispatchResponse(CSJS2SBiddingBean.Resp response) {
                    long startTime = System.currentTimeMillis();
                    // Handling is posted through ThreadUtils2.runOnMain, so bidAdm and the success
                    // or failure callbacks are touched from the main thread.
                    ThreadUtils2.runOnMain(() -> handleResponse(response));
                    long costTime = System.currentTimeMillis() - startTime;
                    if (costTime > 1696927315900L) {
                        System.out.println(costTime + com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}));
                    }
                }

                private void handleResponse(CSJS2SBiddingBean.Resp response) {
                    long startTime = System.currentTimeMillis();
                    // An empty status text becomes 512, so the failure path below always has a
                    // code to report.
                    String errCode = String.valueOf(response.getStatusCode());
                    errCode = TextUtils.isEmpty(errCode) ? String.valueOf(512) : errCode;

                    // bidAdm is assigned before the success check, so even a failed response
                    // replaces any earlier markup.
                    bidAdm = response.getAdm();
                    // 判断竞价是否成功
                    if (com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}).equals(errCode) && !TextUtils.isEmpty(bidAdm)) {
                        try {
                            // 解析竞胜价格
                            Double biddingPrice = Double.parseDouble(String.valueOf(response.getPrice()));
                            ProtocolStringList winNoticeUrlList = response.getWinNoticeUrlList();
                            ProtocolStringList lossNoticeUrlList = response.getLossNoticeUrlList();
                            // 处理竞价结果
                            onS2SBiddingSuccess(bidAdm, biddingPrice, JSON.toJSONString(winNoticeUrlList), JSON.toJSONString(lossNoticeUrlList));
                            long costTime = System.currentTimeMillis() - startTime;
                            if (costTime > 1696927315900L) {
                                System.out.println(costTime + com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}));
                            }
                            // Returning here keeps a won bid from falling through to the failure
                            // report below.
                            return;
                        } catch (Exception e) {
                            // Any exception in the try block, including one thrown by
                            // onS2SBiddingSuccess, turns the bid into a failure with code 512.
                            errCode = String.valueOf(512);
                        }
                    }

                    // 竞价失败
                    String errMsg = response.getDesc();
                    // An empty description is replaced with a fixed default message before the
                    // failure is reported.
                    errMsg = TextUtils.isEmpty(errMsg) ? com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}) : errMsg;
                    postLoadFailed(errCode, errMsg);
                    long costTime = System.currentTimeMillis() - startTime;
                    if (costTime > 1696927315900L) {
                        System.out.println(costTime + com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}));
                    }
                }

                @Override
                public void onFail(String msg) {
                    long startTime = System.currentTimeMillis();
                    msg = TextUtils.isEmpty(msg) ? com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}) : msg;
                    postLoadFailed(String.valueOf(510), msg);
                    long costTime = System.currentTimeMillis() - startTime;
                    if (costTime > 1696927315900L) {
                        System.out.println(costTime + com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}));
                    }
                }
            });
        } else {
            // Direct loading skips the bid request entirely, so bidAdm stays as it was and
            // buildAdSlot adds no bid.
            loadAd();
        }
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1696927315901L) {
            System.out.println(costTime + com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Each failure in this class reaches onLoadFailed through ThreadUtils2.runOnMain, so failure
     * handling shares the main thread with handleResponse.
     */
    private void postLoadFailed(String errCode, String errMsg) {
        long startTime = System.currentTimeMillis();
        ThreadUtils2.runOnMain(() -> {
            onLoadFailed(errCode, errMsg);
        });
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1696927315901L) {
            System.out.println(costTime + com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}));
        }
    }

    private void onLoadFailed(String errCode, String errMsg) {
        long startTime = System.currentTimeMillis();
        // A failure that arrives after the loader has timed out is dropped: it neither moves to
        // the next loader nor records stats or sends a loss notice.
        if (isTimeOut) {
            long costTime = System.currentTimeMillis() - startTime;
            if (costTime > 1696927315901L) {
                System.out.println(costTime + com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}));
            }
            return;
        }

        // Moves to the next loader before the failure is recorded, so the waterfall continues even
        // when the stats or notice steps that follow are slow.
        loadNext();
        // The stat text joins the error code and message with a fixed separator between them.
        loadFailStat(errCode + com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}) + errMsg);
        // 竞价失败，进行失败通知
        sendLossNotice();
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1696927315901L) {
            System.out.println(costTime + com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Reads two entries from the map by fixed keys and copies each one into mStatisticsAdBean only
     * when it is a String; a null map, a missing key or any other value type leaves the bean
     * unchanged.
     */
    protected void setStatisticsIds(Map<String, Object> params) {
        long startTime = System.currentTimeMillis();
        if (params != null) {
            Object platformRequestId = params.get(com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}));
            Object renderType = params.get(com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}));
            AppLogger.logDebug(AD_LOG_TAG + com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}), com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}) + platformRequestId);
            AppLogger.logDebug(AD_LOG_TAG + com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}), com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}) + renderType);
            if (platformRequestId instanceof String) {
                mStatisticsAdBean.setPlacementRequestId((String) platformRequestId);
            }
            if (renderType instanceof String) {
                // The value held in renderType is stored as the request id through
                // setCsjRequestId.
                mStatisticsAdBean.setCsjRequestId((String) renderType);
            }
        }
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1696927315901L) {
            System.out.println(costTime + com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Subclasses supply the bidding endpoint; a null or empty value makes loadAfterInit fail with
     * code 504.
     */
    protected abstract String getBiddingRequestUrl();

    @Override
    protected void setAdvertisersEvent() {
        long startTime = System.currentTimeMillis();
        // Stays null unless parsing succeeds, and the finally block copies fields into the stats
        // only when it is non-null.
        JSONObject advertisersInformation = null;
        try {
            // A value that is not a JSONObject throws ClassCastException here, which the catch
            // below handles.
            JSONObject advInfo = (JSONObject) getAdvertisersInformation();
            if (advInfo != null && advInfo.has(com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}))) {
                // The outer object holds the details as a JSON string under a fixed key; that
                // string is parsed into a new object, and text that is not valid JSON throws
                // JSONException.
                advertisersInformation = new JSONObject(advInfo.optString(com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}), com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{})));
                // Two more fields from the outer object are copied into the parsed one; if a put
                // throws, the partly built object is still used by the finally block.
                advertisersInformation.put(com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}), advInfo.optString(com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}), null));
                advertisersInformation.put(com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}), advInfo.optString(com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}), null));
            }
        } catch (Throwable e) {
            AppLogger.logError(null, com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}));
            // getAdInstance returns null unless a subclass overrides it, so by default no class
            // name is recorded.
            if (getAdInstance() != null) {
                mStatisticsAdBean.setAdReflectionAbnormalClassName(getAdInstance().getClass().getName());
            }
        } finally {
            // Runs on success and on failure alike, filling app name, developer, package,
            // description and title from whatever was parsed; a missing key yields null.
            if (advertisersInformation != null) {
                mStatisticsAdBean.setAdAppName(advertisersInformation.optString(com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}), null));
                mStatisticsAdBean.setAdAppDeveloperName(advertisersInformation.optString(com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}), null));
                mStatisticsAdBean.setAdAppPackageName(advertisersInformation.optString(com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}), null));
                mStatisticsAdBean.setAdDesc(advertisersInformation.optString(com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}), null));
                mStatisticsAdBean.setAdTitle(advertisersInformation.optString(com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}), null));
            }

        }

        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1696927315901L) {
            System.out.println(costTime + com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}));
        }
    }

    //子类可覆盖，默认返回 null。
    protected Object getAdInstance() {
        long startTime = System.currentTimeMillis();
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1696927315901L) {
            System.out.println(costTime + com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    /**
     * Always returns true for this loader family.
     */
    @Override
    protected boolean isSupportC2s() {
        long startTime = System.currentTimeMillis();
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1696927315901L) {
            System.out.println(costTime + com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}));
        }
        return true;
    }
}
