/*
 * Holds one text constant, decoded by StringDecoder at class initialization.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;

public interface StringConstantsC {
    String text = StringDecoder.decode(new byte[]{},
            new byte[]{});
}
