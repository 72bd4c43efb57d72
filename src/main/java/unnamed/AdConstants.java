/*
 * Holds four string constants in the nested Keys interface, each produced by StringDecoder.decode
 * from a data array and a key array when the interface is first initialized.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;

public interface AdConstants {
    interface Keys {
        String KEY_1 = StringDecoder.decode(
                new byte[]{},
                new byte[]{}
        );
        String KEY_2 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String KEY_3 = StringDecoder.decode(
                new byte[]{},
                new byte[]{}
        );
        String KEY_4 = StringDecoder.decode(
                new byte[]{},
                new byte[]{}
        );
    }
}
