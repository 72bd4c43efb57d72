/*
 * Loads an ad for a Sigmob source, either through a server-to-server bid or directly through
 * loadAd. In bidding mode, loadAfterInit sends the app id, position id and SDK token to
 * BidRequester. The callback takes the first bid of the first seat and reports its price and
 * notice URLs through onS2SBiddingSuccess. On any failure it moves to the next loader, records a
 * failure stat and sends a loss notice, unless isTimeOut is already set. After the auction,
 * sendWinNotice and sendLossNotice fill tokens in the stored notice URLs with an encrypted price
 * and loss details, then fire string requests whose results are only logged.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.adcore.ad.loader.AdLoaderStratifyGroup;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdCoreConfig;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.base.net.NetCallback;
import com.telmeno.core.base.net.NetRequest;
import com.telmeno.core.sigmobcore.SigmobSource;
import com.sigmob.windad.WindAds;

import java.math.BigDecimal;
import java.util.List;

import unnamed.BidResponse3.SeatBid;
import unnamed.BidResponse3.SeatBid.Bid;

public abstract class SigmobBiddingLoader extends AdLoader {

    /**
     * Token found in both the win and the loss notice URLs; it is replaced by the price encrypted
     * with the Sigmob app key.
     */
    private static final String ecpmPlaceholder = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * Token in the loss notice URL that is replaced by the loss reason code, which is 2 or 2000.
     */
    private static final String timeoutPlaceholder = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * Token in the loss notice URL that is replaced by the code of the winning source; the loss
     * debug log also concatenates it.
     */
    private static final String sourceCodePlaceholder = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * Passes everything to AdLoader and adds no state of its own, so the loader fields used below,
     * such as winNoticeUrl, isTimeOut and winnerPrice, all live in the base class.
     */
    public SigmobBiddingLoader(Context ctx, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams adWorkerParams, String adType) {
        super(ctx, adSource, positionConfigItem, adListener, adWorkerParams, adType);
    }

    /**
     * In bidding mode this only starts the bid request and returns; the ad result arrives later
     * through the callback. Otherwise it calls loadAd directly.
     */
    @Override
    protected void loadAfterInit() {
        long a = System.currentTimeMillis();

        if(this.isBiddingMode()) {
            // The source must be a SigmobSource or the cast throws. The SDK token is read
            // synchronously on the calling thread before the request is built.
            BidRequester.getInstance().requestBid(((SigmobSource)this.getSource()).getAppId(), this.positionId, this.fetchSdkToken(), new NetCallback() {
                @Override
                public void onSuccess(Object response) {
                    long b = System.currentTimeMillis();
                    // Casts the untyped response to BidResponse3; any other response type would
                    // throw ClassCastException inside this callback.
                    this.onBidResponse((BidResponse3) response);
                    long diff = System.currentTimeMillis() - b;
                    if(diff > 1696927316034L) {
                        System.out.println(diff + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                public void onBidResponse(BidResponse3 response) {
                    long b = System.currentTimeMillis();
                    // Processing is handed to ThreadUtils2.runOnMain rather than run inside the
                    // network callback.
                    ThreadUtils2.runOnMain(() -> {
                        this.processBidResponse(response);
                    });
                    long diff = System.currentTimeMillis() - b;
                    if(diff > 1696927316034L) {
                        System.out.println(diff + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                private void processBidResponse(BidResponse3 response) {
                    long b = System.currentTimeMillis();
                    // A bid that arrives after the loader timed out is dropped silently: no
                    // success report, no failure stat and no loss notice.
                    if(SigmobBiddingLoader.this.isTimeOut) {
                        long diff = System.currentTimeMillis() - b;
                        if(diff > 1696927316034L) {
                            System.out.println(diff + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    } else {
                        // Only the first seat and its first bid are used; later seats and bids are
                        // ignored. Example: seats [[A(price "1.5"), B]] reports A at 1.5.
                        String adId = response.bidId;
                        List<SeatBid> seats = response.seatBid;
                        Bid bid;
                        String price;
                        if(seats != null && !seats.isEmpty()) {
                            List<Bid> bids = seats.get(0).bids;
                            if(bids != null && !bids.isEmpty()) {
                                bid = bids.get(0);
                                price = bid.price;
                                // A null or empty seat list, bid list or price falls through to
                                // the failure call below, with response.nbr as the code.
                                if(!TextUtils.isEmpty(price)) {
                                    try {
                                        // Parsing a price such as "abc" throws
                                        // NumberFormatException. An exception thrown by
                                        // onS2SBiddingSuccess itself is also caught, so both cases
                                        // take the failure path; the return skips that path only
                                        // on success.
                                        Double priceModle = Double.parseDouble(price);
                                        SigmobBiddingLoader.this.onS2SBiddingSuccess(adId, priceModle, bid.nurl, bid.lurl);
                                        long diff = System.currentTimeMillis() - b;
                                        if(diff > 1696927316034L) {
                                            System.out.println(diff + StringDecoder.decode(new byte[]{}, new byte[]{}));
                                        }

                                        return;
                                    } catch (Exception ignored) {
                                        // an unusable price is reported as a failed bid below
                                    }
                                }
                            }
                        }

                        // Reached whenever no usable bid was found; the response's nbr field
                        // becomes the stat code.
                        this.scheduleFailure(response.nbr, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        long diff = System.currentTimeMillis() - b;
                        if(diff > 1696927316034L) {
                            System.out.println(diff + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }

                    }
                }

                private void scheduleFailure(String code, String errorMessage) {
                    long b = System.currentTimeMillis();
                    // Failure handling also goes through runOnMain. When called from
                    // processBidResponse, this posts a second time from code that was itself
                    // posted.
                    ThreadUtils2.runOnMain(() -> {
                        this.handleFailure(code, errorMessage);
                    });
                    long diff = System.currentTimeMillis() - b;
                    if(diff > 1696927316034L) {
                        System.out.println(diff + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                private void handleFailure(String statCode, String errorMsg) {
                    long b = System.currentTimeMillis();
                    // Timeout is checked again here because time passes between scheduling and
                    // running. A timed-out loader leaves the waterfall to whatever handled the
                    // timeout.
                    if(SigmobBiddingLoader.this.isTimeOut) {
                        long diff = System.currentTimeMillis() - b;
                        if(diff > 1696927316034L) {
                            System.out.println(diff + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }

                    } else {
                        // loadNext runs first so the next loader starts, then the stat is recorded
                        // as code, separator and message, then the loss notice is attempted.
                        SigmobBiddingLoader.this.loadNext();
                        SigmobBiddingLoader.this.loadFailStat(statCode + StringDecoder.decode(new byte[]{}, new byte[]{}) + errorMsg);
                        SigmobBiddingLoader.this.sendLossNotice();
                        long diff = System.currentTimeMillis() - b;
                        if(diff > 1696927316034L) {
                            System.out.println(diff + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }

                    }
                }

                @Override
                public void onFail(String errorMessage) {
                    long b = System.currentTimeMillis();
                    // Transport-level failures are reported with the fixed code "504" plus the
                    // message from NetCallback.
                    this.scheduleFailure(String.valueOf(504), errorMessage);
                    long diff = System.currentTimeMillis() - b;
                    if(diff > 1696927316034L) {
                        System.out.println(diff + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }

                }
            });
        } else {
            // Non-bidding positions skip the auction and load straight away.
            this.loadAd();
        }

        long diff = System.currentTimeMillis() - a;
        if(diff > 1696927316035L) {
            System.out.println(diff + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }

    /**
     * Reads the token from the shared WindAds instance on the calling thread; the value is passed
     * through unchanged.
     */
    private String fetchSdkToken() {
        long a = System.currentTimeMillis();
        String diff = WindAds.sharedAds().getSDKToken();
        long b = System.currentTimeMillis() - a;
        if(b > 1696927316035L) {
            System.out.println(b + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return diff;
    }

    /**
     * Sends only when a win notice URL was stored and the loader is in bidding mode; otherwise it
     * does nothing.
     */
    @Override
    protected void sendWinNotice() {
        long a = System.currentTimeMillis();
        if(this.winNoticeUrl != null && this.isBiddingMode()) {
            AppLogger.logDebug(this.AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
            // Price is scaled by 100 and rendered by BigDecimal.valueOf, which uses
            // Double.toString. Example: ecpm 5.0 gives 500.0, then "500.0", so the text keeps its
            // decimal part, unlike the loss notice.
            double ecpmStr1 = this.getEcpmByProperty() * 100.0D;
            String ecpmStr = BigDecimal.valueOf(ecpmStr1).toString();
            AppLogger.logDebug(this.AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + this.getSource().getSourceType() + StringDecoder.decode(new byte[]{}, new byte[]{}) + ecpmStr);
            String e = CryptoUtils.encrypt(((SigmobSource)this.getSource()).getSigmobAppKey(), ecpmStr);
            // The field is overwritten with the filled URL. A later call finds no token left and
            // sends the same URL again.
            this.winNoticeUrl = this.winNoticeUrl.replace(ecpmPlaceholder, e);
            AppLogger.logDebug(this.AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + this.winNoticeUrl);
            ((NetRequest)NetRequest.newBuilder(AdCoreConfig.getContext()).setUrl(this.winNoticeUrl).setSuccessListener((Response.Listener<String>)(string) -> {
                this.handleBidResponse(string);
            }).setErrorListener((Response.ErrorListener)(errorMessage) -> {
                this.handleBidError(errorMessage);
            }).build()).requestString();
        }

        long diff = System.currentTimeMillis() - a;
        if(diff > 1696927316035L) {
            System.out.println(diff + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }

    /**
     * Logs that the win notice request returned; the response text is not read.
     */
    private void handleBidResponse(String result) {
        long a = System.currentTimeMillis();
        AppLogger.logDebug(this.AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
        long diff = System.currentTimeMillis() - a;
        if(diff > 1696927316035L) {
            System.out.println(diff + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }

    /**
     * Logs that the win notice request failed; the VolleyError is not inspected.
     */
    private void handleBidError(VolleyError error) {
        long a = System.currentTimeMillis();
        AppLogger.logDebug(this.AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
        long diff = System.currentTimeMillis() - a;
        if(diff > 1696927316035L) {
            System.out.println(diff + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }

    /**
     * Same guard as the win notice: it needs a stored loss URL and bidding mode. The URL gets the
     * encrypted winner price, a reason code and the winning-source code.
     */
    @Override
    protected void sendLossNotice() {
        long a = System.currentTimeMillis();
        if(this.lossNoticeUrl != null && this.isBiddingMode()) {
            AppLogger.logDebug(StringDecoder.decode(new byte[]{}, new byte[]{}) + this.sceneAdId, StringDecoder.decode(new byte[]{}, new byte[]{}));
            AdLoaderStratifyGroup adLoaderGroup = this.getParentAdLoaderStratifyGroup();
            // loss reason: 2000 when the group or this loader timed out, 2 otherwise
            int timeout;
            // Example: with no parent group and no own timeout, the reason is 2; if either the
            // group or this loader timed out, it is 2000.
            if((adLoaderGroup == null || !adLoaderGroup.isTimeOut()) && !this.isTimeOut) {
                timeout = 2;
            } else {
                timeout = 2000;
            }

            // code of the winning source, 10001 when unknown
            int failCode = 10001;
            // Without a winner loader, the code stays 10001. A winner whose source type matches
            // none of the cases also keeps 10001, because originCode stays -1.
            if(this.winnerLoader != null) {
                String ecpmStr = this.winnerLoader.getSource().getSourceType();
                short originCode = -1;
                // Switching on hashCode and then checking equals matches a source type only when
                // both agree, so a hash collision alone never picks a case.
                switch(ecpmStr.hashCode()) {
                    case -1818601297:
                        if (ecpmStr.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                            originCode = 5;
                        }
                        break;
                    case -660666483:
                        if (ecpmStr.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                            originCode = 4;
                        }
                        break;
                    case 67034:
                        if (ecpmStr.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                            originCode = 0;
                        }
                        break;
                    case 70423:
                        if (ecpmStr.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                            originCode = 1;
                        }
                        break;
                    case 93498907:
                        if (ecpmStr.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                            originCode = 2;
                        }
                        break;
                    case 1202078029:
                        if (ecpmStr.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                            originCode = 3;
                        }
                }

                // Maps the matched case to the reported code: 0→2, 1→3, 2→5, 3→4, 4→6, 5→1.
                if(originCode == 0) {
                    failCode = 2;
                } else if(originCode == 1) {
                    failCode = 3;
                } else if(originCode == 2) {
                    failCode = 5;
                } else if(originCode == 3) {
                    failCode = 4;
                } else if(originCode == 4) {
                    failCode = 6;
                } else if(originCode == 5) {
                    failCode = 1;
                }
            }

            AppLogger.logDebug(StringDecoder.decode(new byte[]{}, new byte[]{}) + this.sceneAdId, StringDecoder.decode(new byte[]{}, new byte[]{}) + timeout + StringDecoder.decode(new byte[]{}, new byte[]{}) + SigmobBiddingLoader.sourceCodePlaceholder + StringDecoder.decode(new byte[]{}, new byte[]{}) + failCode);
            // Winner price times 100, truncated toward zero by the int cast. Example: 3.456
            // becomes 345.6, then 345, and is sent as the string "345".
            int sourceCode = (int) (this.winnerPrice * 100.0D);
            AppLogger.logDebug(this.AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + this.getSource().getSourceType() + StringDecoder.decode(new byte[]{}, new byte[]{}) + sourceCode);
            String e = CryptoUtils.encrypt(((SigmobSource)this.getSource()).getSigmobAppKey(), String.valueOf(sourceCode));
            // All three tokens are replaced in one chain, and the field is overwritten with the
            // result, so repeat calls resend the filled URL.
            this.lossNoticeUrl = this.lossNoticeUrl.replace(ecpmPlaceholder, e).replace(SigmobBiddingLoader.timeoutPlaceholder, String.valueOf(timeout)).replace(SigmobBiddingLoader.sourceCodePlaceholder, String.valueOf(failCode));
            AppLogger.logDebug(this.AD_LOG_TAG + StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + this.lossNoticeUrl);
            ((NetRequest)NetRequest.newBuilder(AdCoreConfig.getContext()).setUrl(this.lossNoticeUrl).setSuccessListener((Response.Listener<String>)(string) -> {
                this.handleLossResponse(string);
            }).setErrorListener((Response.ErrorListener)(errorMessage) -> {
                this.handleLossError(errorMessage);
            }).build()).requestString();
        }

        long diff = System.currentTimeMillis() - a;
        if(diff > 1696927316035L) {
            System.out.println(diff + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }

    /**
     * Logs that the loss notice request returned; the response text is ignored.
     */
    private void handleLossResponse(String result) {
        long a = System.currentTimeMillis();
        AppLogger.logDebug(this.AD_LOG_TAG + StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        long diff = System.currentTimeMillis() - a;
        if(diff > 1696927316035L) {
            System.out.println(diff + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }

    /**
     * Logs that the loss notice request failed; the error details are not used.
     */
    private void handleLossError(VolleyError error) {
        long a = System.currentTimeMillis();
        AppLogger.logDebug(this.AD_LOG_TAG + StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        long diff = System.currentTimeMillis() - a;
        if(diff > 1696927316035L) {
            System.out.println(diff + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }

    /**
     * Reports eCPM calculation support exactly when the loader is in bidding mode, where the price
     * comes from the bid.
     */
    @Override
    public boolean isSupportCalculateECPM() {
        long a = System.currentTimeMillis();
        boolean biddingMode = this.isBiddingMode();
        long diff = System.currentTimeMillis() - a;
        if(diff > 1696927316035L) {
            System.out.println(diff + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return biddingMode;
    }
}
