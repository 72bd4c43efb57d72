/*
 * Contract for passing one loaded ad to every strategy, or polling them.
 */
package unnamed;

import com.telmeno.core.adcore.ad.loader.AdLoader;

public interface AdDispatcher {


    void reportAll(AdLoader loader);


    void fetchAll();
}
