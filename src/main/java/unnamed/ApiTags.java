/*
 * Holds three public constant tags, each computed once at class initialization by
 * StringDecoder.decode from two byte arrays.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;

/**
 * API调用标记
 *
 */
public class ApiTags {
    public static final String primaryTag = StringDecoder.decode(
            new byte[] {},
            new byte[] {});

    public static final String secondaryTag = StringDecoder.decode(
            new byte[] {},
            new byte[] {});

    public static final String tertiaryTag = StringDecoder.decode(
            new byte[] {},
            new byte[] {});
}
