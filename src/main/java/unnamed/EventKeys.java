/*
 * Holds fourteen string constants, keyA through keyN, which other code reads by name. Each value
 * is produced by StringDecoder.decrypt during interface initialization, so the decoding runs once,
 * on first access to any of them.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;

public interface EventKeys {
    /**
     * The explicit public static final modifiers change nothing on an interface field; ConfigKeys
     * and ReportKeys declare the same kind of constants with fewer modifiers and get the same
     * behaviour.
     */
    public static final String keyA = StringDecoder.decrypt(new byte[]{}, new byte[]{});

    public static final String keyB = StringDecoder.decrypt(new byte[]{}, new byte[]{});

    public static final String keyC = StringDecoder.decrypt(new byte[]{}, new byte[]{});

    public static final String keyD = StringDecoder.decrypt(new byte[]{}, new byte[]{});

    public static final String keyE = StringDecoder.decrypt(new byte[]{}, new byte[]{});

    public static final String keyF = StringDecoder.decrypt(new byte[]{}, new byte[]{});

    public static final String keyG = StringDecoder.decrypt(new byte[]{}, new byte[]{});

    public static final String keyH = StringDecoder.decrypt(new byte[]{}, new byte[]{});

    public static final String keyI = StringDecoder.decrypt(new byte[]{}, new byte[]{});

    public static final String keyJ = StringDecoder.decrypt(new byte[]{}, new byte[]{});

    public static final String keyK = StringDecoder.decrypt(new byte[]{}, new byte[]{});

    public static final String keyL = StringDecoder.decrypt(new byte[]{}, new byte[]{});

    public static final String keyM = StringDecoder.decrypt(new byte[]{}, new byte[]{});

    public static final String keyN = StringDecoder.decrypt(new byte[]{}, new byte[]{});
}
