/*
 * Groups shared constants: a page name, three numeric event codes that
 * AnalyticsReporter.reportEvent switches on, and a set of JSON property key names. Each string
 * constant is decoded once, when its nested interface is initialized.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;

public interface EventKeys2 {


    interface PageKeys {
        String pageName = StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    /**
     * These must stay distinct compile-time constants, because the switch in AnalyticsReporter
     * uses them as case labels.
     */
    interface Codes {
        int codeZero = 0;
        int codeOne = 1;
        int codeTwo = 2;
    }

    /** json object 属性 */
    interface PropertyKeys {
        String keyName = StringDecoder.decode(new byte[]{}, new byte[]{});
        String keyValue = StringDecoder.decode(new byte[]{}, new byte[]{});
        String keyType = StringDecoder.decode(new byte[]{}, new byte[]{});
        String keyTime = StringDecoder.decode(new byte[]{}, new byte[]{});
        String keyUser = StringDecoder.decode(new byte[]{}, new byte[]{});
        String keyDevice = StringDecoder.decode(new byte[]{}, new byte[]{});
        String keyPlatform = StringDecoder.decode(new byte[]{}, new byte[]{});
    }
}
