package com.telmeno.core.support.functions.common;

import com.android.volley.VolleyError;
import com.telmeno.core.base.net.StarbabaServerError;

/**
 * A server answer reduced to its code and message.
 */
public class CommonResp {

    /** Code of a request that got no answer from the server (network, timeout, parsing). */
    public static final int CODE_NETWORK_ERROR = -1;

    private final int code;
    private final String msg;

    public CommonResp(int code, String msg) {
        this.code = code;
        this.msg = msg;
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    /** The server's own code and message, or {@link #CODE_NETWORK_ERROR} and the error's message. */
    public static CommonResp dealByVolleyError(VolleyError error) {
        if (error instanceof StarbabaServerError) {
            StarbabaServerError serverError = (StarbabaServerError) error;
            return new CommonResp(serverError.getErrorCode(), serverError.getMessage());
        }
        return new CommonResp(CODE_NETWORK_ERROR, error != null ? error.getMessage() : null);
    }
}
