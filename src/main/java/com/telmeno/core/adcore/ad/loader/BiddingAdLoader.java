package com.telmeno.core.adcore.ad.loader;

import android.content.Context;

import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;

/**
 * A loader whose network bids either server to server (a token and price from the bid server) or
 * client to client (the network's price against the other sources').
 */
public abstract class BiddingAdLoader extends AdLoader {
    /** The bid price of a server bid, in yuan per thousand; null without one. */
    protected Double biddingPrice;
    /** The price a win notice carries (the second price), in cents. */
    protected int winNoticePrice;
    /** The price of the source this one lost to, in cents. */
    protected int competitorPrice;
    /** The source this one lost to. */
    protected AdLoader competitorLoader;

    public BiddingAdLoader(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem,
                           IAdListener adListener, AdWorkerParams params, String sceneAdId) {
        super(context, adSource, positionConfigItem, adListener, params, sceneAdId);
    }

    /**
     * Whether this source bids server to server.
     */
    protected boolean isBiddingModeS2s() {
        return isBiddingMode();
    }

    @Override
    protected void onS2SBiddingSuccess(String token, Double price, String winNotice, String lossNotice) {
        this.biddingPrice = price;
        super.onS2SBiddingSuccess(token, price, winNotice, lossNotice);
    }

    @Override
    protected void biddingECPMWin(AdLoader secondLoader) {
        winNoticePrice = secondLoader != null ? toCents(secondLoader.getEcpm()) : 0;
        super.biddingECPMWin(secondLoader);
    }

    @Override
    protected void biddingECPMLoss(AdLoader winner) {
        competitorLoader = winner;
        competitorPrice = winner != null ? toCents(winner.getEcpm()) : 0;
        super.biddingECPMLoss(winner);
    }

    private static int toCents(double ecpm) {
        return (int) Math.round(ecpm * 100);
    }
}
