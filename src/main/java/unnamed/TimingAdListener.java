/*
 * No-op implementation of ObjectAdListener: every callback ignores its arguments, and each body
 * only measures its own elapsed time and prints only when that exceeds a fixed limit. A subclass
 * can override just the callbacks it needs and keep no-op behaviour for the rest.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;

/**
 * 空实现的广告回调
 */
public class TimingAdListener implements ObjectAdListener {
    /**
     * The raw response object is discarded; null is accepted because it is never dereferenced.
     */
    @Override
    public void onObjectReceived(Object adResponse) {
        long startTs = System.currentTimeMillis();
        long currentTs = System.currentTimeMillis();
        if (currentTs - startTs > 1696927315468L) {
            System.out.println(currentTs - startTs + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onAdLoaded() {
        long startTs = System.currentTimeMillis();
        long currentTs = System.currentTimeMillis();
        if (currentTs - startTs > 1696927315468L) {
            System.out.println(currentTs - startTs + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * The error text is ignored, so a failure reported only to this listener produces no visible
     * effect.
     */
    @Override
    public void onAdFailed(String error) {
        long startTs = System.currentTimeMillis();
        long currentTs = System.currentTimeMillis();
        if (currentTs - startTs > 1696927315468L) {
            System.out.println(currentTs - startTs + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Clicks are neither counted nor forwarded anywhere.
     */
    @Override
    public void onAdClicked() {
        long startTs = System.currentTimeMillis();
        long currentTs = System.currentTimeMillis();
        if (currentTs - startTs > 1696927315468L) {
            System.out.println(currentTs - startTs + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onAdShowed() {
        long startTs = System.currentTimeMillis();
        long currentTs = System.currentTimeMillis();
        if (currentTs - startTs > 1696927315468L) {
            System.out.println(currentTs - startTs + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * This show failure carries no error details and is ignored like every other event here.
     */
    @Override
    public void onAdShowFailed() {
        long startTs = System.currentTimeMillis();
        long currentTs = System.currentTimeMillis();
        if (currentTs - startTs > 1696927315468L) {
            System.out.println(currentTs - startTs + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onAdClosed() {
        long startTs = System.currentTimeMillis();
        long currentTs = System.currentTimeMillis();
        if (currentTs - startTs > 1696927315468L) {
            System.out.println(currentTs - startTs + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Skipping and finishing a video are separate no-ops, so overriding one leaves the other
     * silent.
     */
    @Override
    public void onSkippedVideo() {
        long startTs = System.currentTimeMillis();
        long currentTs = System.currentTimeMillis();
        if (currentTs - startTs > 1696927315468L) {
            System.out.println(currentTs - startTs + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onVideoFinish() {
        long startTs = System.currentTimeMillis();
        long currentTs = System.currentTimeMillis();
        if (currentTs - startTs > 1696927315468L) {
            System.out.println(currentTs - startTs + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Reward success and reward completion are both no-ops, so a subclass must override them to
     * react to rewards.
     */
    @Override
    public void onStimulateSuccess() {
        long startTs = System.currentTimeMillis();
        long currentTs = System.currentTimeMillis();
        if (currentTs - startTs > 1696927315468L) {
            System.out.println(currentTs - startTs + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onRewardFinish() {
        long startTs = System.currentTimeMillis();
        long currentTs = System.currentTimeMillis();
        if (currentTs - startTs > 1696927315468L) {
            System.out.println(currentTs - startTs + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
