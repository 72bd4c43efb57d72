/*
 * Remembers a last-update time in milliseconds, stored in SharedPrefs and mirrored in the
 * lastUpdated field, and exposes a fixed 30-second refresh interval to callers.
 */
package unnamed;

import com.telmeno.core.adcore.core.AdCoreConfig;

public class SyncTimestamp {

    private static final int REFRESH_INTERVAL = 30 * 1000; //30s

    private final SharedPrefs store =
            new SharedPrefs(AdCoreConfig.getContext(), com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
    /**
     * Starts at 0, so the first getLastUpdated call is past the interval and reads the stored
     * value.
     */
    private long lastUpdated = 0;

    public void setLastUpdated(long time) {
        long u=System.currentTimeMillis();
        // The store is written before the field, so a later reread from the store returns the same
        // value.
        store.putLong(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), time);
        this.lastUpdated = time;
        long w=System.currentTimeMillis();
        if(w-u>1696927315678L){
            System.out.println((w-u)+com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public long getLastUpdated() {
        long u=System.currentTimeMillis();
        // The test is against the recorded time itself, not against when it was last read. After
        // setLastUpdated(now) the field is returned for 30 s, but a recorded time older than 30 s
        // makes every call reread the store.
        if (System.currentTimeMillis() - lastUpdated > REFRESH_INTERVAL) {
            this.lastUpdated = store.getLong(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        long res=lastUpdated;
        long w=System.currentTimeMillis();
        if(w-u>1696927315678L){
            System.out.println((w-u)+com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return res;
    }

    public long getRefreshInterval() {
        long u=System.currentTimeMillis();
        long w=System.currentTimeMillis();
        if(w-u>1696927315678L){
            System.out.println((w-u)+com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return REFRESH_INTERVAL;
    }
}
