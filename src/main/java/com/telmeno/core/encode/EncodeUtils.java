package com.telmeno.core.encode;

import android.util.Base64;

import org.json.JSONObject;

import java.nio.charset.StandardCharsets;

/**
 * How requests to the SDK's server are wrapped: the header is Base64-encoded, the body sent
 * encrypted ({@link AESUtils}) and the answer decrypted the same way.
 */
public final class EncodeUtils {

    private EncodeUtils() {
    }

    public static String encodeHeaders(JSONObject headers) {
        String text = headers == null ? "{}" : headers.toString();
        return Base64.encodeToString(text.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
    }

    public static String encryptRequest(String body) {
        return AESUtils.encrypt(body);
    }

    /** The answer's text; an answer that does not decrypt (one sent in the clear) is handed back as it is. */
    public static String decryptResponse(String response) {
        if (response == null) {
            return null;
        }
        String decrypted = AESUtils.decrypt(response.trim());
        return decrypted != null ? decrypted : response;
    }
}
