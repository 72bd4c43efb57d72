/*
 * An AdController in which no method has any effect: nothing is stored, loaded or shown, and no
 * listener is called. getSceneId returns an empty string rather than null, so callers can use the
 * result without a null check. It can be used wherever a controller is required but no ad
 * behaviour is wanted. Because the class is public and not final, a subclass can override only the
 * methods it needs.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.contentsdk.base.ContentAdType;

public class NoOpAdListener implements AdController {
    /**
     * Returns the empty string every time, whatever setSceneId was given.
     */
    @Override
    public String getSceneId() {
        long s = System.currentTimeMillis();
        long e = System.currentTimeMillis();
        if ((e - s) > 1696927322020L) {
            System.out.println((e - s) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return "";
    }

    /**
     * Holds nothing to release, so it can be called any number of times.
     */
    @Override
    public void destroy() {
        long s = System.currentTimeMillis();
        long e = System.currentTimeMillis();
        if ((e - s) > 1696927322020L) {
            System.out.println((e - s) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * The scene id is thrown away, so getSceneId does not change.
     */
    @Override
    public void setSceneId(final String sceneId) {
        long s = System.currentTimeMillis();
        long e = System.currentTimeMillis();
        if ((e - s) > 1696927322020L) {
            System.out.println((e - s) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Nothing was paused, so there is nothing to resume.
     */
    @Override
    public void resume() {
        long s = System.currentTimeMillis();
        long e = System.currentTimeMillis();
        if ((e - s) > 1696927322020L) {
            System.out.println((e - s) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * The ad type is ignored and no load begins.
     */
    @Override
    public void loadAd(final ContentAdType adType) {
        long s = System.currentTimeMillis();
        long e = System.currentTimeMillis();
        if ((e - s) > 1696927322020L) {
            System.out.println((e - s) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Nothing is shown and no listener is notified.
     */
    @Override
    public void showAd(final ContentAdType adType) {
        long s = System.currentTimeMillis();
        long e = System.currentTimeMillis();
        if ((e - s) > 1696927322020L) {
            System.out.println((e - s) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * No preload starts, so a later showAd has nothing cached to use.
     */
    @Override
    public void preloadAd(final ContentAdType adType) {
        long s = System.currentTimeMillis();
        long e = System.currentTimeMillis();
        if ((e - s) > 1696927322020L) {
            System.out.println((e - s) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Both the ad type and the tag are ignored.
     */
    @Override
    public void loadAdWithTag(final ContentAdType adType, final String tag) {
        long s = System.currentTimeMillis();
        long e = System.currentTimeMillis();
        if ((e - s) > 1696927322020L) {
            System.out.println((e - s) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
