/*
 * Holds seven string constants, keyA to keyG; fields with no modifiers in an interface are
 * implicitly public static final, and each value comes from StringDecoder.decrypt at
 * initialization.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;

public interface ReportKeys {
    String keyA = StringDecoder.decrypt(new byte[]{}, new byte[]{});

    String keyB = StringDecoder.decrypt(new byte[]{}, new byte[]{});

    String keyC = StringDecoder.decrypt(new byte[]{}, new byte[]{});

    String keyD = StringDecoder.decrypt(new byte[]{}, new byte[]{});

    String keyE = StringDecoder.decrypt(new byte[]{}, new byte[]{});

    String keyF = StringDecoder.decrypt(new byte[]{}, new byte[]{});

    String keyG = StringDecoder.decrypt(new byte[]{}, new byte[]{});
}
