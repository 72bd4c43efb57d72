/*
 * Dispatcher-facing contract: report takes an ad, fetch polls, results go out as strings tagged by
 * getTypeId.
 */
package unnamed;

import com.telmeno.core.adcore.ad.loader.AdLoader;

public interface AdStrategy {
    void report(AdLoader loader, ResultCallback callback);

    void fetch(ResultCallback callback);

    int getTypeId();

    interface ResultCallback {
        void onResult(String result);
    }
}
