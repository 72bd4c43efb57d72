/*
 * Holds seven preference key strings in the nested interface PrefKeys. Each is an implicitly
 * public static final field set by StringDecoder.decode when PrefKeys is first initialized.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;

interface StringConstants {

    /**
     * StringConstants itself is package-private, so PrefKeys can be reached only from this
     * package, as StringConstants.PrefKeys.
     */
    public interface PrefKeys {

        String primaryKey = StringDecoder.decode(
                new byte[] {},
                new byte[] {});

        String secondaryKey = StringDecoder.decode(
                new byte[] {},
                new byte[] {});

        String tertiaryKey = StringDecoder.decode(
                new byte[] {},
                new byte[] {});

        String quaternaryKey = StringDecoder.decode(
                new byte[] {},
                new byte[] {});

        String quinaryKey = StringDecoder.decode(new byte[] {},
                new byte[] {});

        String senaryKey = StringDecoder.decode(
                new byte[] {},
                new byte[] {});

        String septenaryKey = StringDecoder.decode(new byte[] {},
                new byte[] {});
    }
}
