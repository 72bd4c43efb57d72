/*
 * Reports a position config load: the bean on success, or a code and message on failure.
 */
package unnamed;

import com.telmeno.core.adcore.ad.data.PositionConfigBean;

public interface PositionCallback {
    void onPositionLoaded(PositionConfigBean positionConfigBean);
    void onPositionFailed(int code, String msg);
}
