/*
 * Constants for the network layer: a log tag, negative error codes that
 * NetworkErrors.toServerError puts on StarbabaServerError, and a fallback text string.
 */
package com.telmeno.core.contentsdk.base.network;

public interface NetworkConstants {

    String TAG = com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{});

    interface ErrorCodes {
        int codeUnknown = -11110001;
        int codeParse = -11110002;
        int codeConnect = -11110003;
        int codeTimeout = -11110004;
        int codeUnreachable = -11110005;
    }

    interface StringConstants {
        String fallbackText = com.syvetor.vipgift.b.a(new byte[]{},
                new byte[]{});
    }
}
