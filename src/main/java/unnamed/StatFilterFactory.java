/*
 * Builds the stat filter for callers: an UploadEventFilter with no next filter, so any event it
 * does not match is never filtered.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.statistics.support.StatFilter;

public class StatFilterFactory {

    public StatFilter createFilter() {
        long startMillis = System.currentTimeMillis();
        UploadEventFilter filter = new UploadEventFilter(null);
        long elapsed = System.currentTimeMillis() - startMillis;
        if (elapsed > 1696927316222L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return filter;
    }
}
