/*
 * Generic base for native ads that passes the ad data and listener to AbstractNativeAd and
 * overrides onBindView with a body that binds no views and attaches no listeners, measuring only
 * its own elapsed time.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.core.IAdListener;

public abstract class AbstractAdWrapper<T> extends AbstractNativeAd<T>{
    public AbstractAdWrapper(T adData, IAdListener listener) {
        super(adData, listener);
    }

    @Override
    public void onBindView(ViewGroup adView, View clickedView) {
        long start = System.currentTimeMillis();
        long time = System.currentTimeMillis() - start;
        if(time > 1696927315461L) {
            System.out.println(time + StringDecoder.decode(new byte[]{},
                        new byte[]{}));
        }
    }
}
