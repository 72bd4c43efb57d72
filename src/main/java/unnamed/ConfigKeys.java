/*
 * Groups seven string constants, keyA to keyG, each set by StringDecoder.decrypt from a pair of
 * byte arrays when the interface is first initialized; as interface fields they are implicitly
 * final as well as public static.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;

public interface ConfigKeys {

    public static String keyA = StringDecoder.decrypt(new byte[]{}, new byte[]{});

    public static String keyB = StringDecoder.decrypt(new byte[]{}, new byte[]{});

    public static String keyC = StringDecoder.decrypt(new byte[]{}, new byte[]{});

    public static String keyD = StringDecoder.decrypt(new byte[]{}, new byte[]{});

    public static String keyE = StringDecoder.decrypt(new byte[]{}, new byte[]{});

    public static String keyF = StringDecoder.decrypt(new byte[]{}, new byte[]{});

    public static String keyG = StringDecoder.decrypt(new byte[]{}, new byte[]{});
}
