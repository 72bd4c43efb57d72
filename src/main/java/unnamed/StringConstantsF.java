/*
 * Holds eight text constants, textA through textH. Each is decoded by StringDecoder when the
 * interface is first initialized. Since the values are computed at run time rather than being
 * compile-time constants, reading any one of them triggers decoding of all eight.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;

public interface StringConstantsF {
    String textA = StringDecoder.decode(new byte[]{},
            new byte[]{});
    String textB = StringDecoder.decode(new byte[]{},
            new byte[]{});
    String textC = StringDecoder.decode(new byte[]{}, new byte[]{});
    String textD = StringDecoder.decode(new byte[]{},
            new byte[]{});
    String textE = StringDecoder.decode(new byte[]{},
            new byte[]{});
    String textF = StringDecoder.decode(new byte[]{},
            new byte[]{});
    String textG = StringDecoder.decode(new byte[]{},
            new byte[]{});
    String textH = StringDecoder.decode(new byte[]{},
            new byte[]{});
}
