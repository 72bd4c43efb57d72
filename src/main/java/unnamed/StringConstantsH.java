/*
 * Groups two decoded text constants inside a nested interface, reached as
 * StringConstantsH.NestedStringConstants.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;

public class StringConstantsH {

    public interface NestedStringConstants {
        String textA = StringDecoder.decode(new byte[]{}, new byte[]{});
        String textB = StringDecoder.decode(new byte[]{}, new byte[]{});
    }
}
