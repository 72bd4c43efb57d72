/*
 * Loads a Kuaishou ad either directly or through a server-to-server bid, then reports wins and
 * losses back to the bidding service. In bidding mode, loadAfterInit gets a bid token from the SDK
 * and sends it through BiddingClient2. The returned protobuf response is rewritten and stored as
 * JSON in bidResponse, which createSceneBuilder later attaches to every scene it builds. Every
 * failure path goes through postLoadFailure and then handleLoadFailure, which moves on to the next
 * loader, records the failure and sends a loss notice. sendWinNotice and sendLossNotice fill
 * placeholders in the notice URLs and fire string requests whose callbacks only log.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.googlecode.protobuf.format.JsonFormat;
import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsScene;
import com.kwad.sdk.core.response.model.AdInfo;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdCoreConfig;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.base.net.NetCallback;
import com.telmeno.core.base.net.NetRequest;
import com.telmeno.core.kuaishoucore.bidding.pb.KuaiShouS2SBiddingBean;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Abstract base for Kuaishou loaders. Subclasses supply loadAd and use runWhenSdkReady and
 * createSceneBuilder so that the bid result reaches the scene they load.
 */
public abstract class KsBiddingAdLoader extends AdLoader {

    private static final int SOURCE_TYPE_PRIMARY = 1;
    private static final int SOURCE_TYPE_SECONDARY = 2;

    /**
     * JSON form of the rewritten bid response, set only after a successful bid in handleResponse.
     * It stays null until then, so createSceneBuilder leaves the scene's bid response unset for
     * non-bidding loads and for the token request itself.
     */
    protected String bidResponse;

    public KsBiddingAdLoader(Context context, AdSource source, PositionConfigBean.PositionConfigItem config, IAdListener listener, AdWorkerParams params, String positionId) {
        super(context, source, config, listener, params, positionId);
    }

    @Override
    protected void loadAfterInit() {
        // Elapsed-time trace; the threshold is never reached in practice.
        long startTime = System.currentTimeMillis();
        // Bidding mode needs a token and a server round trip before any ad load; otherwise loadAd
        // runs at once with no bid data.
        if (this.isBiddingMode()) {
            // Null means the SDK load manager is not available yet; an empty string can also come
            // back from the SDK. Both cases fail with code 504 below.
            String bidToken = this.requestBidToken();
            if (TextUtils.isEmpty(bidToken)) {
                this.postLoadFailure(String.valueOf(504), com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}));
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1696927315962L) {
                    System.out.println(elapsed + com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}));
                }
                return;
            }

            // The bid outcome arrives only through this NetCallback, so loadAfterInit returns
            // before the response is handled. onSuccess casts the response to Resp, and any other
            // type would throw a ClassCastException.
            BiddingClient2.getInstance().requestBidding(bidToken, this.positionId, this.ip, new NetCallback() {
                @Override
                public void onSuccess(Object response) {
                    long startTime = System.currentTimeMillis();
                    this.handleResponse((KuaiShouS2SBiddingBean.Resp) response);
                    long elapsed = System.currentTimeMillis() - startTime;
                    if (elapsed > 1696927315961L) {
                        System.out.println(elapsed + com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}));
                    }
                }

                // Turns the raw bid response into either onS2SBiddingSuccess or a failure. Only a
                // result of 1 with at least one bid counts as a win, and only the first bid in the
                // list is used.
                public void handleResponse(KuaiShouS2SBiddingBean.Resp resp) {
                    long startTime = System.currentTimeMillis();
                    KuaiShouS2SBiddingBean.KsOriginResponse originResponse = resp.getKsOriginResponse();
                    String code = String.valueOf(originResponse.getResult());
                    String errorMsg = originResponse.getErrorMsg();
                    List<KuaiShouS2SBiddingBean.AdBids> adBidsList = originResponse.getAdBidsList();
                    // For example, result 1 with two bids uses bids[0] only, while result 0 or an
                    // empty list skips straight to the failure report with the response's own code
                    // and message.
                    if (originResponse.getResult() == 1L && !adBidsList.isEmpty()) {
                        KuaiShouS2SBiddingBean.AdBids bids = adBidsList.get(0);
                        if (!TextUtils.isEmpty(String.valueOf(bids.getBidEcpm()))) {
                            String winNoticeUrl = bids.getWinNoticeUrl();
                            long ecpm = bids.getEcpm();
                            if (!TextUtils.isEmpty(winNoticeUrl)) {
                                // The placeholder in the win URL is filled with the bid's ecpm
                                // here, before the URL is stored in the rebuilt response and
                                // handed to onS2SBiddingSuccess.
                                winNoticeUrl = winNoticeUrl.replace(com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}), String.valueOf(ecpm));
                            }

                            try {
                                // Protobuf messages are immutable, so the first bid is copied
                                // through builders with bidEcpm set to ecpm and the substituted
                                // win URL, and the response is rebuilt around it. Both bidResponse
                                // and the success callback then see the same values.
                                KuaiShouS2SBiddingBean.KsOriginResponse updatedResponse = originResponse.toBuilder().setAdBids(0, originResponse.getAdBids(0).toBuilder().setBidEcpm(ecpm).setWinNoticeUrl(winNoticeUrl).build()).build();
                                KsBiddingAdLoader.this.bidResponse = JsonFormat.printToString(updatedResponse);
                                // Price is the ecpm divided by 100, for example 2350 becomes 23.5.
                                Double price = bids.getEcpm() / 100.0D;
                                KsBiddingAdLoader loader = KsBiddingAdLoader.this;
                                loader.onS2SBiddingSuccess(loader.bidResponse, price, winNoticeUrl, bids.getLossNoticeUrl());
                                long elapsed = System.currentTimeMillis() - startTime;
                                if (elapsed > 1696927315961L) {
                                    System.out.println(elapsed + com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}));
                                }
                                // The return stops the success path from falling through to the
                                // failure report below.
                                return;
                            } catch (Exception e) {
                                // Any exception while rebuilding or printing the JSON becomes a
                                // failure with code 512 and a fixed message, and this overrides
                                // the response's own code and message.
                                code = String.valueOf(512);
                                errorMsg = com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{});
                            }
                        }
                    }

                    if (TextUtils.isEmpty(code)) {
                        code = String.valueOf(512);
                    }

                    // The server's error text is kept when present; only an empty one is replaced
                    // with a fixed message.
                    if (TextUtils.isEmpty(errorMsg)) {
                        errorMsg = com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{});
                    }

                    KsBiddingAdLoader.this.postLoadFailure(code, errorMsg);
                    long elapsed = System.currentTimeMillis() - startTime;
                    if (elapsed > 1696927315961L) {
                        System.out.println(elapsed + com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}));
                    }
                }

                @Override
                public void onFail(String message) {
                    long startTime = System.currentTimeMillis();
                    // A transport failure is reported as code 510, with the network message passed
                    // through unchanged.
                    KsBiddingAdLoader.this.postLoadFailure(String.valueOf(510), message);
                    long elapsed = System.currentTimeMillis() - startTime;
                    if (elapsed > 1696927315961L) {
                        System.out.println(elapsed + com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}));
                    }
                }
            });
        } else {
            this.loadAd();
        }

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1696927315962L) {
            System.out.println(elapsed + com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Runs the task synchronously only when the SDK load manager exists. Otherwise it moves on to
     * the next loader and records a failure stat, and the task is dropped.
     */
    protected void runWhenSdkReady(Runnable runnable) {
        long startTime = System.currentTimeMillis();
        if (KsAdSDK.getLoadManager() == null) {
            this.loadNext();
            this.loadFailStat(com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}));
        } else {
            runnable.run();
        }

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1696927315962L) {
            System.out.println(elapsed + com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected void sendWinNotice() {
        long startTime = System.currentTimeMillis();
        // Nothing is sent when no win URL has been set.
        if (this.winNoticeUrl != null) {
            AppLogger.logInfo(AD_LOG_TAG + com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}), com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}) + this.getEcpmByProperty());
            // Two placeholders are filled in turn: the first with getEcpmByProperty and the second
            // with highestLossPrice.
            String url = this.winNoticeUrl.replace(com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}), String.valueOf(this.getEcpmByProperty())).replace(com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}), String.valueOf(this.highestLossPrice));
            AppLogger.logInfo(AD_LOG_TAG + com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}), com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}) + url);
            KsBiddingAdLoader loader = this;
            ((NetRequest) NetRequest.newBuilder(AdCoreConfig.getApplication()).setUrl(url)
                    .setSuccessListener((Response.Listener<String>) response -> loader.onWinNoticeSuccess(response))
                    .setErrorListener((Response.ErrorListener) error -> loader.onWinNoticeError(error)).build())
                    .requestString();
        }

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1696927315962L) {
            System.out.println(elapsed + com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}));
        }
    }

    private void onWinNoticeSuccess(String response) {
        long startTime = System.currentTimeMillis();
        AppLogger.logInfo(AD_LOG_TAG + com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}), com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}));
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1696927315962L) {
            System.out.println(elapsed + com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}));
        }
    }

    private void onWinNoticeError(VolleyError error) {
        long startTime = System.currentTimeMillis();
        AppLogger.logInfo(AD_LOG_TAG + com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}), com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}));
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1696927315962L) {
            System.out.println(elapsed + com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected void sendLossNotice() {
        long startTime = System.currentTimeMillis();
        // Without a loss URL no notice is sent, and this includes calls from handleLoadFailure.
        if (this.lossNoticeUrl != null) {
            // The winner's source type decides both the adn type and the winner name written into
            // the URL, and winnerLoader must be set before this runs.
            String sourceType = this.winnerLoader.getSource().getSourceType();
            // 1 when the winner's source type matches, 2 otherwise
            int adnType;
            if (sourceType.equals(com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}))) {
                adnType = 1;
            } else {
                adnType = 2;
            }

            // For adn type 1 this default name is kept; only type 2 looks up a name by source
            // type.
            String winnerName = com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{});
            if (adnType == 2) {
                int index = -1;
                // This is the string-switch pattern: the hash picks a candidate and equals
                // confirms it, so a hash collision alone cannot select a branch. Any unmatched
                // type leaves index at -1 and takes the default name.
                switch (sourceType.hashCode()) {
                    case 67034:
                        if (sourceType.equals(com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}))) {
                            index = 0;
                        }
                        break;
                    case 70423:
                        if (sourceType.equals(com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}))) {
                            index = 1;
                        }
                        break;
                    case 93498907:
                        if (sourceType.equals(com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}))) {
                            index = 2;
                        }
                }

                switch (index) {
                    case 0:
                        winnerName = com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{});
                        break;
                    case 1:
                        winnerName = com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{});
                        break;
                    case 2:
                        winnerName = com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{});
                        break;
                    default:
                        winnerName = com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{});
                }
            }

            // Three placeholders are filled in order: winner price, adn type, then winner name.
            // Each replace affects every occurrence of its placeholder.
            String url = this.lossNoticeUrl.replace(com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}), String.valueOf(this.winnerPrice)).replace(com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}), String.valueOf(adnType)).replace(com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}), winnerName);
            // The template is logged before substitution and the final URL after it.
            AppLogger.logInfo(AD_LOG_TAG + com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}), com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}) + this.lossNoticeUrl);
            AppLogger.logInfo(AD_LOG_TAG + com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}), com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}) + url);
            KsBiddingAdLoader loader = this;
            ((NetRequest) NetRequest.newBuilder(AdCoreConfig.getApplication()).setUrl(url)
                    .setSuccessListener((Response.Listener<String>) response -> loader.onLossNoticeSuccess(response))
                    .setErrorListener((Response.ErrorListener) error -> loader.onLossNoticeError(error)).build())
                    .requestString();
        }

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1696927315962L) {
            System.out.println(elapsed + com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}));
        }
    }

    private void onLossNoticeSuccess(String response) {
        long startTime = System.currentTimeMillis();
        AppLogger.logInfo(AD_LOG_TAG + com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}), com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}));
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1696927315962L) {
            System.out.println(elapsed + com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}));
        }
    }

    private void onLossNoticeError(VolleyError error) {
        long startTime = System.currentTimeMillis();
        AppLogger.logInfo(AD_LOG_TAG + com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}), com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}));
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1696927315962L) {
            System.out.println(elapsed + com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public boolean isSupportCalculateECPM() {
        long startTime = System.currentTimeMillis();
        // ECPM calculation is reported as supported only in bidding mode, because only then does a
        // bid price exist.
        boolean biddingMode = this.isBiddingMode();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1696927315962L) {
            System.out.println(elapsed + com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}));
        }
        return biddingMode;
    }

    /**
     * All three failure paths in loadAfterInit go through here. The actual handling is posted via
     * ThreadUtils2.runOnMain rather than done inline, and code and message are final so the
     * Runnable can capture them.
     */
    private void postLoadFailure(final String code, final String message) {
        long startTime = System.currentTimeMillis();
        ThreadUtils2.runOnMain(new Runnable() {
            public void run() {
                KsBiddingAdLoader.this.handleLoadFailure(code, message);
            }
        });
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1696927315962L) {
            System.out.println(elapsed + com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * A failure that arrives after the loader has already timed out is dropped, so loadNext is not
     * called a second time for the same load.
     */
    private void handleLoadFailure(String code, String message) {
        long startTime = System.currentTimeMillis();
        if (this.isTimeOut) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1696927315962L) {
                System.out.println(elapsed + com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}));
            }
            return;
        }

        // Order is: hand over to the next loader, record the failure as code, separator and
        // message, then send the loss notice.
        this.loadNext();
        this.loadFailStat(code + com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}) + message);
        this.sendLossNotice();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1696927315962L) {
            System.out.println(elapsed + com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Each call builds a new builder, so callers can add settings before build without affecting
     * other scenes.
     */
    protected KsScene.Builder createSceneBuilder() {
        long startTime = System.currentTimeMillis();
        // positionId must be a decimal number; anything else makes Long.parseLong throw
        // NumberFormatException.
        KsScene.Builder builder = new KsScene.Builder(Long.parseLong(this.positionId));
        Map<String, String> extraData = new HashMap<>();
        // Reward callback data carries two entries, the user id and the extra data, both produced
        // by the base loader.
        extraData.put(com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}), this.makeRewardCallbackUserid());
        extraData.put(com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}), this.makeRewardCallbackExtraData());
        builder.rewardCallbackExtraData(extraData);
        // The bid response is attached only after a successful bid, so the scene used to request
        // the bid token never carries one.
        if (!TextUtils.isEmpty(this.bidResponse)) {
            builder.setBidResponse(this.bidResponse);
        }

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1696927315962L) {
            System.out.println(elapsed + com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}));
        }
        return builder;
    }

    /**
     * Returns null rather than throwing when the SDK load manager is missing. loadAfterInit treats
     * that the same as an empty token.
     */
    private String requestBidToken() {
        long startTime = System.currentTimeMillis();
        if (KsAdSDK.getLoadManager() == null) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1696927315962L) {
                System.out.println(elapsed + com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}));
            }
            return null;
        }

        String bidRequestToken = KsAdSDK.getLoadManager().getBidRequestToken(this.createSceneBuilder().build());
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1696927315962L) {
            System.out.println(elapsed + com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}));
        }
        return bidRequestToken;
    }

    /**
     * Copies advertiser details from the SDK's AdInfo into the statistics bean. Anything thrown
     * while fetching or casting the info is logged and breaks out of the labeled block, so nothing
     * is filled.
     */
    @Override
    protected void setAdvertisersEvent() {
        long startTime = System.currentTimeMillis();
        fillInfo:
        {
            AdInfo adInfo;
            try {
                adInfo = (AdInfo) this.getAdvertisersInformation();
            } catch (Throwable e) {
                e.printStackTrace();
                AppLogger.logError((String) null, com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}));
                break fillInfo;
            }

            if (adInfo != null && adInfo.adBaseInfo != null) {
                // When an app name exists, the developer and package names are taken with it.
                // Otherwise the product name stands in as the app name and developer and package
                // are left unset.
                if (!TextUtils.isEmpty(adInfo.adBaseInfo.appName)) {
                    this.mStatisticsAdBean.setAdAppName(adInfo.adBaseInfo.appName);
                    this.mStatisticsAdBean.setAdAppDeveloperName(adInfo.adBaseInfo.corporationName);
                    this.mStatisticsAdBean.setAdAppPackageName(adInfo.adBaseInfo.appPackageName);
                } else {
                    this.mStatisticsAdBean.setAdAppName(adInfo.adBaseInfo.productName);
                }

                // The description is copied in both branches, even when it is null.
                this.mStatisticsAdBean.setAdDesc(adInfo.adBaseInfo.adDescription);
            }
        }

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1696927315962L) {
            System.out.println(elapsed + com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Safe with a null map or a missing key, and in both cases the placement request id is left as
     * it was. Any value type is accepted through toString.
     */
    protected void applyPlacementRequestId(Map<String, Object> extra) {
        long startTime = System.currentTimeMillis();
        if (extra != null) {
            Object requestId = extra.get(com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}));
            if (requestId != null) {
                this.mStatisticsAdBean.setPlacementRequestId(requestId.toString());
            }
        }

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1696927315962L) {
            System.out.println(elapsed + com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected boolean isSupportC2s() {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1696927315962L) {
            System.out.println(elapsed + com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}));
        }
        // Always true, independent of bidding mode.
        return true;
    }
}
