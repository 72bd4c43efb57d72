/*
 * Reports the eCPM of reward-video and full-video ad loaders as a decimal string through the
 * caller's callback. report filters by position type, then hands the raw eCPM to the AdEcpmTracker
 * singleton. Its conversion callback logs the position id and value and forwards the value's text.
 * A null loader or any other position type produces no callback; fetch only times itself, and
 * getTypeId answers 7.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.adcore.global.AdSourceType;

import java.math.BigDecimal;

public class EcpmPositionLoadStrategy implements AdStrategy {
    private static final String TAG = StringDecoder.decode(new byte[]{}, new byte[]{});

    @Override
    public void report(AdLoader adLoader, ResultCallback callback) {
        long startTime = System.currentTimeMillis();
        // A null loader returns at once, before any position type is read or any conversion is
        // requested.
        if (adLoader == null) {
            long costTime = System.currentTimeMillis() - startTime;
            if (costTime > 1696927315591L) {
                System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        int positionType = adLoader.getPositionType();
        if (positionType == AdSourceType.POSITION_TYPE_REWARD_VIDEO || positionType == AdSourceType.POSITION_TYPE_FULL_VIDEO) {
            // The lambda captures the loader itself, so the position id is read only when the
            // conversion callback runs, not when report was called.
            AdEcpmTracker.getInstance().toDecimal(adLoader.getEcpm(), decimal ->
                    EcpmPositionLoadStrategy.reportEcpm(adLoader, callback, decimal));
        }

        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1696927315591L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private static void reportEcpm(AdLoader adLoader, ResultCallback resultCallback, BigDecimal ecpm) {
        long startTime = System.currentTimeMillis();
        String adPositionName = adLoader.getPositionId();
        AppLogger.logDebug(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + adPositionName);
        AppLogger.logDebug(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + ecpm.toString());
        // The callback receives BigDecimal.toString output, which can be exponent form such as
        // 1E+3 rather than plain digits.
        resultCallback.onResult(ecpm.toString());
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1696927315591L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void fetch(ResultCallback callback) {
        long startTime = System.currentTimeMillis();
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1696927315591L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public int getTypeId() {
        long startTime = System.currentTimeMillis();
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1696927315591L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return 7;
    }
}
