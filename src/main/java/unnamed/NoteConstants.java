/*
 * Groups three string key constants in a nested interface; each is computed once, when Keys is
 * first initialised.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;

public interface NoteConstants {

    static interface Keys {

        public static final String KEY_PRIMARY = StringDecoder.decode(new byte[]{}, new byte[]{});
        public static final String KEY_SECONDARY = StringDecoder.decode(new byte[]{}, new byte[]{});
        public static final String KEY_TERTIARY = StringDecoder.decode(new byte[]{}, new byte[]{});
    }
}
