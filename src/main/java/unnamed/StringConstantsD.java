/*
 * Holds twenty-three text constants, textA through textW. Each is decoded by StringDecoder once,
 * when the interface is first initialized. Interface fields are implicitly public, static and
 * final, so any class can read them by name, and implementing the interface is not required.
 * Because the values are computed at run time, they are not compile-time constants: they cannot be
 * used as switch case labels, and reading one triggers decoding of every field in the interface.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;

public interface StringConstantsD {
    String textA = StringDecoder.decode(new byte[]{}, new byte[]{});
    String textB = StringDecoder.decode(new byte[]{}, new byte[]{});
    String textC = StringDecoder.decode(new byte[]{}, new byte[]{});
    String textD = StringDecoder.decode(new byte[]{},
            new byte[]{});
    String textE = StringDecoder.decode(new byte[]{}, new byte[]{});
    String textF = StringDecoder.decode(new byte[]{}, new byte[]{});
    String textG = StringDecoder.decode(new byte[]{},
            new byte[]{});
    String textH = StringDecoder.decode(new byte[]{},
            new byte[]{});
    String textI = StringDecoder.decode(new byte[]{}, new byte[]{});
    String textJ = StringDecoder.decode(new byte[]{}, new byte[]{});
    String textK = StringDecoder.decode(new byte[]{}, new byte[]{});
    String textL = StringDecoder.decode(new byte[]{},
            new byte[]{});
    String textM = StringDecoder.decode(new byte[]{}, new byte[]{});
    String textN = StringDecoder.decode(new byte[]{}, new byte[]{});
    String textO = StringDecoder.decode(new byte[]{},
            new byte[]{});
    String textP = StringDecoder.decode(new byte[]{},
            new byte[]{});
    String textQ = StringDecoder.decode(new byte[]{}, new byte[]{});
    String textR = StringDecoder.decode(new byte[]{},
            new byte[]{});
    String textS = StringDecoder.decode(new byte[]{}, new byte[]{});
    String textT = StringDecoder.decode(new byte[]{},
            new byte[]{});
    String textU = StringDecoder.decode(new byte[]{},
            new byte[]{});
    String textV = StringDecoder.decode(new byte[]{},
            new byte[]{});
    String textW = StringDecoder.decode(new byte[]{},
            new byte[]{});
}
