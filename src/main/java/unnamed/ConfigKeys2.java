/*
 * Holds one string constant, decoded once when the nested interface is initialized.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;

public interface ConfigKeys2 {
    interface Keys {
        String key  = StringDecoder.decode(new byte[]{}, new byte[]{});
    }
}
