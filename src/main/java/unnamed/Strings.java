/*
 * Groups named string constants into nested interfaces; StringDecoder computes each constant once,
 * when its enclosing interface is first initialized.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;

public interface Strings {

    interface Tags {
        String tagName = StringDecoder.decode(new byte[]{}, new byte[]{});

        interface Options {
            String optionName = StringDecoder.decode(new byte[]{}, new byte[]{});
        }
    }


    interface Keys {
        String keyName = StringDecoder.decode(new byte[]{}, new byte[]{});

        interface Aliases {
            String aliasName = StringDecoder.decode(new byte[]{}, new byte[]{});
        }
    }
}
