/*
 * Holds three text constants, each decoded by StringDecoder when the interface is first
 * initialized.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;

public interface StringConstantsE {
    String textA = StringDecoder.decode(new byte[]{},
            new byte[]{});
    String textB = StringDecoder.decode(new byte[]{}, new byte[]{});
    String textC = StringDecoder.decode(new byte[]{}, new byte[]{});
}
