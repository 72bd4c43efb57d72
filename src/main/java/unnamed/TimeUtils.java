package unnamed;

import com.blankj.utilcode.util.AppUtils;

/**
 * The value that AppConfig's version-keyed settings ("value:limit" pairs) are matched against:
 * the app's own version code.
 */
public class TimeUtils {

    public static int timeArray() {
        return AppUtils.getAppVersionCode();
    }
}
