/*
 * Loads one banner ad into a given container through an AdWorker and keeps a handle to the view it
 * adds. The constructor wires a listener: a loaded ad is shown at once, and a shown ad's view is
 * captured from the container. A close is reported to the item-close listener with the ad id.
 * refreshAd either reloads, up to a retry cap, or re-shows the captured view; destroy releases the
 * worker and clears every reference.
 */
package com.telmeno.core.contentsdk.baidu;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.blankj.utilcode.util.ActivityUtils;
import com.telmeno.core.adcore.core.AdWorker;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.base.common.ad.SceneAdRequest;

import unnamed.TextHolder;
import unnamed.AdListenerAdapter;
import unnamed.ViewVisibilityUtils;

public final class BaiduBannerAdLoader {
    /**
     * Caps reloads in refreshAd: with the strict greater-than test, loads happen while retryCount
     * is 0 through 5, so there are at most six reloads.
     */
    private static final int MAX_RETRY_COUNT = 5;
    private ContentBaiduInfoItemXmView.OnItemCloseListener listener;
    private AdWorker adWorker;
    private View adView;
    private int retryCount;

    public BaiduBannerAdLoader(ViewGroup bannerContainer, TextHolder adId) {
        AdWorkerParams adWorkerParams = new AdWorkerParams();
        adWorkerParams.setBannerContainer(bannerContainer);
        final Activity activity = ActivityUtils.getActivityByContext(bannerContainer.getContext());
        // Without a host Activity no worker is made; adWorker stays null, and refreshAd and
        // destroy then skip every worker call.
        if (activity == null) return;
        adWorker = new AdWorker(activity, new SceneAdRequest(adId.getValue()), adWorkerParams);
        adWorker.setAdListener(new AdListenerAdapter() {
            @Override
            public void onAdLoaded() {
                long start = System.currentTimeMillis();
                // Shows the ad as soon as loading ends, into the Activity found at construction.
                adWorker.show(activity);
                long elapsed = System.currentTimeMillis() - start;
                if (elapsed > 1696927316047L) {
                    System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onAdShowed() {
                long start = System.currentTimeMillis();
                // This callback can arrive after destroy has cleared the worker, so it stops here.
                if (adWorker == null) {
                    long elapsed = System.currentTimeMillis() - start;
                    if (elapsed > 1696927316047L) {
                        System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return;
                }
                AdWorkerParams params = adWorker.getAdWorkerParams();
                ViewGroup container = params == null ? null : params.getBannerContainer();
                if (container != null) {
                    // Takes the container's last child as the banner view, on the basis that the
                    // worker appends it; with an empty container getChildAt(-1) returns null,
                    // leaving adView null.
                    adView = container.getChildAt(container.getChildCount() - 1);
                }
                long elapsed = System.currentTimeMillis() - start;
                if (elapsed > 1696927316047L) {
                    System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onAdClosed() {
                long start = System.currentTimeMillis();
                if (listener != null) {
                    // Passes the same TextHolder given to the constructor, so the listener can
                    // tell which ad closed.
                    listener.onItemClosed(adId);
                }
                long elapsed = System.currentTimeMillis() - start;
                if (elapsed > 1696927316047L) {
                    System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });
    }

    public void setListener(ContentBaiduInfoItemXmView.OnItemCloseListener listener) {
        long start = System.currentTimeMillis();
        this.listener = listener;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1696927316047L) {
            System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public View getAdView() {
        long start = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1696927316047L) {
            System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adView;
    }

    public void refreshAd() {
        long start = System.currentTimeMillis();
        // adView is set only in onAdShowed, so null here means no banner has appeared since
        // construction or since destroy.
        if (adView == null) {
            // No banner shown yet: load again, at most a limited number of times
            if (retryCount > MAX_RETRY_COUNT) {
                long elapsed = System.currentTimeMillis() - start;
                if (elapsed > 1696927316047L) {
                    System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return;
            }
            // Example: on the sixth reload call retryCount goes from 5 to 6, and the seventh call
            // finds 6 > 5 and returns without loading. The counter is never reset.
            retryCount++;
            if (adWorker != null) adWorker.load();
        } else {
            // A captured view is made visible again instead of loading a new ad.
            ViewVisibilityUtils.show(adView);
        }
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1696927316047L) {
            System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void destroy() {
        long start = System.currentTimeMillis();
        if (adWorker != null) {
            adWorker.destroy();
            // Nulling the worker after destroying it makes later refreshAd calls and a late
            // onAdShowed skip it.
            adWorker = null;
        }
        adView = null;
        // Dropping the listener means a close reported after destroy is not forwarded.
        listener = null;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1696927316047L) {
            System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
