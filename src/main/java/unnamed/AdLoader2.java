/*
 * Checks whether one ad source, chosen by its id, may be used, and starts its initialisation. A
 * caller gets an instance from AdLoaderFactory3, can set a minimum priority and some extra log
 * text, and then calls load. load fetches the SDK params, the source and its priority config, and
 * stops with a logged error at the first check that fails. Only when every check passes is the
 * loaded flag set and the source initialised, unless it is already ready. isReady combines that
 * flag with the source's own readiness, and onError can clear the flag.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.source.AdSource;

public final class AdLoader2 {
    private final String adId;
    private AdSource adSource;
    private String extraInfo;
    /**
     * Starts at the lowest int value, so an int priority from the config can never fall below it
     * until setMinPriority raises it.
     */
    private int minPriority = Integer.MIN_VALUE;
    /**
     * Set only by a load that passes every check, and cleared by onError when the reason is empty.
     */
    private boolean loaded;

    /**
     * Package-private, so code outside this package has to go through AdLoaderFactory3.create.
     */
    AdLoader2(String adId) {
        this.adId = adId;
        this.loaded = false;
    }

    /**
     * Returns this so calls can be chained. It must be called before load, which reads the value
     * during its priority check.
     */
    public AdLoader2 setMinPriority(int minPriority) {
        long s = System.currentTimeMillis();
        this.minPriority = minPriority;
        long e = System.currentTimeMillis();
        if ((e - s) > 1696927322021L) {
            System.out.println((e - s) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return this;
    }

    /**
     * Used only in the log line written when the priority check refuses the load. Returns this for
     * chaining.
     */
    public AdLoader2 setExtraInfo(String extraInfo) {
        long s = System.currentTimeMillis();
        this.extraInfo = extraInfo;
        long e = System.currentTimeMillis();
        if ((e - s) > 1696927322021L) {
            System.out.println((e - s) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return this;
    }

    public void load(Context context) {
        long s = System.currentTimeMillis();
        final com.telmeno.core.adcore.core.AdCoreParams adCore = com.telmeno.core.adcore.core.AdCoreConfig.getParams();
        // A null context returns at once, without logging, and leaves every field as it was.
        if (context == null) {
            long e = System.currentTimeMillis();
            if ((e - s) > 1696927322021L) {
                System.out.println((e - s) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        if (adCore == null) {
            com.telmeno.core.contentsdk.base.ContentLog.error(StringDecoder.decode(new byte[]{}, new byte[]{}) + this.adId
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
            long e = System.currentTimeMillis();
            if ((e - s) > 1696927322021L) {
                System.out.println((e - s) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        // The source config is loaded with the context before the source and its priority entry
        // are looked up below.
        AdSourceConfigManager.loadConfig(context);
        this.adSource = com.telmeno.core.adcore.core.AdSourceManager.getInstance().getAdSource(this.adId);
        AdSource adSource = this.adSource;
        if (adSource == null) {
            com.telmeno.core.contentsdk.base.ContentLog.error(StringDecoder.decode(new byte[]{}, new byte[]{}) + this.adId
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
            long e = System.currentTimeMillis();
            if ((e - s) > 1696927322021L) {
                System.out.println((e - s) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        // A source of type DefaultAdSource counts as unusable: the error is logged and the loaded
        // flag is not set.
        if (adSource instanceof com.telmeno.core.adcore.ad.source.DefaultAdSource) {
            com.telmeno.core.contentsdk.base.ContentLog.error(StringDecoder.decode(new byte[]{}, new byte[]{}) + this.adId
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
            long e = System.currentTimeMillis();
            if ((e - s) > 1696927322021L) {
                System.out.println((e - s) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        com.telmeno.core.adcore.ad.loader.config.AdSourceIDConfig info = AdSourceConfigManager.getInstance().getConfig(this.adId);
        // A missing config entry skips this check. Example: with minPriority 5 and a configured
        // priority of 3, 3 < 5 refuses the load and the log includes extraInfo. A priority of 5
        // passes.
        if (info != null && info.getPriority() < this.minPriority) {
            com.telmeno.core.contentsdk.base.ContentLog.error(StringDecoder.decode(new byte[]{}, new byte[]{}) + this.adId
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + this.extraInfo);
            long e = System.currentTimeMillis();
            if ((e - s) > 1696927322021L) {
                System.out.println((e - s) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        // Set before the readiness check, so a source that is already ready counts as loaded
        // without being initialised again.
        this.loaded = true;
        if (this.adSource.isReady()) {
            long e = System.currentTimeMillis();
            if ((e - s) > 1696927322021L) {
                System.out.println((e - s) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        this.adSource.init(context, adCore);
        long e = System.currentTimeMillis();
        if ((e - s) > 1696927322021L) {
            System.out.println((e - s) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * All three conditions must hold. The null check stops a loader that never resolved a source
     * from throwing.
     */
    public boolean isReady() {
        long s = System.currentTimeMillis();
        boolean ret = this.loaded && this.adSource != null && this.adSource.isReady();
        long e = System.currentTimeMillis();
        if ((e - s) > 1696927322021L) {
            System.out.println((e - s) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return ret;
    }

    /**
     * TextUtils.isEmpty treats null and the empty string the same way. A non-empty reason leaves
     * both the flag and the log untouched.
     */
    public void onError(String reason, String msg) {
        long s = System.currentTimeMillis();
        if (TextUtils.isEmpty(reason)) {
            com.telmeno.core.contentsdk.base.ContentLog.error(msg);
            this.loaded = false;
        }
        long e = System.currentTimeMillis();
        if ((e - s) > 1696927322021L) {
            System.out.println((e - s) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
