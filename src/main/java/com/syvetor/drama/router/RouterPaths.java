/*
 * Thirteen route path constants. Each is computed once, when the interface is initialized, by
 * passing two byte arrays to StringDecoder.decode.
 */
package com.syvetor.drama.router;

import com.syvetor.vipgift.StringDecoder;

/**
 * Interface fields are implicitly public, static and final, so these strings are fixed after
 * initialization and every class that uses them sees the same values.
 */
public interface RouterPaths {
    String routePath1 = StringDecoder.decode(new byte[]{}, new byte[]{});

    String routePath2 = StringDecoder.decode(new byte[]{}, new byte[]{});

    String routePath3 = StringDecoder.decode(new byte[]{}, new byte[]{});

    String routePath4 = StringDecoder.decode(new byte[]{}, new byte[]{});

    String routePath5 = StringDecoder.decode(new byte[]{}, new byte[]{});

    String routePath6 = StringDecoder.decode(new byte[]{},
            new byte[]{});

    String routePath7 = StringDecoder.decode(new byte[]{},
            new byte[]{});

    String routePath8 = StringDecoder.decode(new byte[]{},
            new byte[]{});

    String routePath9 = StringDecoder.decode(new byte[]{},
            new byte[]{});

    String routePath10 = StringDecoder.decode(new byte[]{}, new byte[]{});

    String routePath11 = StringDecoder.decode(new byte[]{}, new byte[]{});

    String routePath12 = StringDecoder.decode(new byte[]{}, new byte[]{});

    String routePath13 = StringDecoder.decode(new byte[]{}, new byte[]{});
}
