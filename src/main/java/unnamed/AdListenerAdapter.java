/*
 * Gives each IAdListener2 callback shown an empty body, so a subclass overrides only the events it
 * needs. Apart from timing its own body, no callback keeps state, forwards an event or changes
 * what it receives. Since the class is concrete, it has to cover every abstract method of the
 * interface.
 */
package unnamed;

import com.telmeno.core.adcore.core.IAdListener2;
import com.telmeno.core.adcore.core.bean.ErrorInfo;
import com.syvetor.vipgift.StringDecoder;

public class AdListenerAdapter implements IAdListener2 {

    /**
     * Load success is ignored.
     */
    @Override
    public void onAdLoaded() {
        long start = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - start;if (elapsed > 1696927315467L) System.out.println(elapsed+ StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * The error message is discarded.
     */
    @Override
    public void onAdFailed(String errorMsg) {
        long start = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - start;if (elapsed > 1696927315467L) System.out.println(elapsed+ StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Clicks are ignored.
     */
    @Override
    public void onAdClicked() {

        long start = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - start;if (elapsed > 1696927315467L) System.out.println(elapsed+ StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Shows are ignored.
     */
    @Override
    public void onAdShowed() {
        long start = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - start;if (elapsed > 1696927315467L) System.out.println(elapsed+ StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Skips are ignored.
     */
    @Override
    public void onSkippedVideo() {
        long start = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - start;if (elapsed > 1696927315467L) System.out.println(elapsed+ StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Closes are ignored.
     */
    @Override
    public void onAdClosed() {
        long start = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - start;if (elapsed > 1696927315467L) System.out.println(elapsed+ StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Video completion is ignored.
     */
    @Override
    public void onVideoFinish() {
        long start = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - start;if (elapsed > 1696927315467L) System.out.println(elapsed+ StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * The success event carries no data and is ignored.
     */
    @Override
    public void onStimulateSuccess() {
        long start = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - start;if (elapsed > 1696927315467L) System.out.println(elapsed+ StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Reward completion is ignored.
     */
    @Override
    public void onRewardFinish() {
        long start = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - start;if (elapsed > 1696927315467L) System.out.println(elapsed+ StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * This overload takes ErrorInfo and drops it; the one without arguments below is a separate
     * override.
     */
    @Override
    public void onAdShowFailed(ErrorInfo errorInfo) {
        long start = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - start;if (elapsed > 1696927315467L) System.out.println(elapsed+ StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * The extra-reward info is discarded.
     */
    @Override
    public void onAdExtraReward(com.telmeno.core.adcore.core.bean.ExtraRewardInfo rewardInfo) {
        long start = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - start;if (elapsed > 1696927315467L) System.out.println(elapsed+ StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * The failure details are discarded.
     */
    @Override
    public void onStimulateFail(ErrorInfo errorInfo) {
        long start = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - start;if (elapsed > 1696927315467L) System.out.println(elapsed+ StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * The no-argument show-failure overload, also empty.
     */
    @Override
    public void onAdShowFailed() {
        long start = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - start;if (elapsed > 1696927315467L) System.out.println(elapsed+ StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
}
