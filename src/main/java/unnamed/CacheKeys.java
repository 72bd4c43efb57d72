/*
 * Groups three decoded string constants, a preference name and keys, resolved once when the class
 * initializes.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;

public class CacheKeys {
    private static final String COUNT_PREFIX = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String PREF_NAME = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String ENABLED_KEY = StringDecoder.decode(new byte[]{}, new byte[]{});
}
