/*
 * Holds two constants set when the interface initializes; configCode is 100000 plus a parsed
 * decoded integer.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;

public interface ConfigConstants {
    interface ConfigValues {
        String configKey = StringDecoder.decode(new byte[0], new byte[0]);
        int configCode = 100000 + Integer.parseInt(StringDecoder.decode(new byte[0], new byte[0]));
    }
}
