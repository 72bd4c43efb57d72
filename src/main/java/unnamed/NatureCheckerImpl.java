/*
 * Decides whether the device counts as a natural channel by combining a cached flag with the
 * bean's own value. loadNature first fills in or waits for the flag. It then reports true when the
 * flag is true, and otherwise passes on isNatureChannel.
 */
package unnamed;

import com.syvetor.basis.utils.AppContext;
import com.syvetor.basis.utils.DeviceConfig;
import com.syvetor.basis.utils.LogUtils;
import com.syvetor.basis.utils.SharedPrefs;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.deviceActivate.PrejudgeNatureBean;

public class NatureCheckerImpl implements PrejudgeNatureCallback {
    /**
     * Null means not yet known. In the main process it is read from SharedPrefs once, with false
     * as the default, and kept after that.
     */
    public static Boolean cachedNature;

    @Override
    public void loadNature(PrejudgeNatureBean prejudgeNatureBean, PrejudgeNatureCallback.BoolCallback booleanCallback) {
        loadNatureFlag();
        if (cachedNature == null || cachedNature == false) {
            LogUtils.info(StringDecoder.decode(new byte[0], new byte[0]), StringDecoder.decode(new byte[0], new byte[0]) +
                    prejudgeNatureBean.isNatureChannel);
            booleanCallback.onResult(prejudgeNatureBean.isNatureChannel);
        } else {
            LogUtils.info(StringDecoder.decode(new byte[0], new byte[0]), StringDecoder.decode(new byte[0], new byte[0]));
            booleanCallback.onResult(true);
        }
    }

    public void loadNatureFlag() {
        if (!DeviceConfig.getInstance().isMainProcess()) {
            // Wait a short while for the flag to be set elsewhere
            final int count = 20;
            int i = 0;
            while (cachedNature == null && i < count) {
                try {
                    LogUtils.info(StringDecoder.decode(new byte[0], new byte[0]), StringDecoder.decode
                            (new byte[0], new byte[0]) + i);
                    Thread.sleep(50L);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                ++i;
            }
        } else {
            if (cachedNature == null) {
                cachedNature = SharedPrefs.getInstance(AppContext.getContext()).getBoolean(StringDecoder.decode(new byte[0], new
                        byte[0]), false);
            }
            LogUtils.info(StringDecoder.decode(new byte[0], new byte[0]), StringDecoder.decode(new byte[0],
                    new byte[0]) + cachedNature);
        }
    }
}
