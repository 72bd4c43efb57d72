/*
 * Groups string key constants for the launch code: two top-level keys, one in ExtraKeys and
 * twenty-eight in ContentKeys. Each value comes from a StringDecoder.decode call rather than a
 * literal, so none of them is a compile-time constant. Because of that, they cannot be used as
 * switch case labels. Each interface computes its values when that interface is first initialized.
 */
package com.telmeno.core.adcore.core.launch;

import com.syvetor.vipgift.StringDecoder;

public interface LaunchKeys {
    interface ExtraKeys {
        /**
         * ExtraKeys is its own nested type, so its key is decoded only when ExtraKeys is first
         * used, separately from the outer interface.
         */
        String key = StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    String keyOne = StringDecoder.decode(new byte[]{}, new byte[]{});

    String keyTwo = StringDecoder.decode(new byte[]{}, new byte[]{});

    interface ContentKeys {
        /**
         * These fields are implicitly public static final, so each decode runs once per class load
         * and every later read returns the same String instance.
         */
        String keyA = StringDecoder.decode(new byte[]{}, new byte[]{});
        String keyB = StringDecoder.decode(new byte[]{}, new byte[]{});
        String keyC = StringDecoder.decode(new byte[]{}, new byte[]{});
        String keyD = StringDecoder.decode(new byte[]{}, new byte[]{});
        String keyE = StringDecoder.decode(new byte[]{}, new byte[]{});
        String keyF = StringDecoder.decode(new byte[]{}, new byte[]{});
        String keyG = StringDecoder.decode(new byte[]{}, new byte[]{});
        String keyH = StringDecoder.decode(new byte[]{}, new byte[]{});
        String keyI = StringDecoder.decode(new byte[]{}, new byte[]{});
        String keyJ = StringDecoder.decode(new byte[]{}, new byte[]{});
        String keyK = StringDecoder.decode(new byte[]{}, new byte[]{});
        String keyL = StringDecoder.decode(new byte[]{}, new byte[]{});
        String keyM = StringDecoder.decode(new byte[]{}, new byte[]{});
        String keyN = StringDecoder.decode(new byte[]{}, new byte[]{});
        String keyO = StringDecoder.decode(new byte[]{}, new byte[]{});
        String keyP = StringDecoder.decode(new byte[]{}, new byte[]{});
        String keyQ = StringDecoder.decode(new byte[]{}, new byte[]{});
        String keyR = StringDecoder.decode(new byte[]{}, new byte[]{});
        String keyS = StringDecoder.decode(new byte[]{}, new byte[]{});
        String keyT = StringDecoder.decode(new byte[]{}, new byte[]{});
        String keyU = StringDecoder.decode(new byte[]{}, new byte[]{});
        String keyV = StringDecoder.decode(new byte[]{}, new byte[]{});
        String keyW = StringDecoder.decode(new byte[]{}, new byte[]{});
        String keyX = StringDecoder.decode(new byte[]{}, new byte[]{});
        String keyY = StringDecoder.decode(new byte[]{}, new byte[]{});
        String keyZ = StringDecoder.decode(new byte[]{}, new byte[]{});
        String keyUpperA = StringDecoder.decode(new byte[]{}, new byte[]{});
        String keyUpperB = StringDecoder.decode(new byte[]{}, new byte[]{});
    }

}
