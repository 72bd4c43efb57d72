/*
 * Exposes one string constant, VALUE, which StringDecoder produces from two byte arrays.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;

public interface ConfigKeys3 {

    interface Keys {

        String VALUE = StringDecoder.decode(
                new byte[] {},
                new byte[] {});

    }

}
