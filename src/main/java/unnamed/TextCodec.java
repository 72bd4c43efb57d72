package unnamed;

import java.util.Base64;

/**
 * Base64 text codec of CryptoUtils: forEncoding().encoder() turns cipher bytes into text,
 * forDecoding().decode(text) turns the text back into bytes.
 */
public final class TextCodec {

    private static final TextCodec ENCODING = new TextCodec();
    private static final TextCodec DECODING = new TextCodec();

    private TextCodec() {
    }

    public static TextCodec forEncoding() {
        return ENCODING;
    }

    public static TextCodec forDecoding() {
        return DECODING;
    }

    public Base64.Encoder encoder() {
        return Base64.getEncoder();
    }

    public byte[] decode(String text) {
        return Base64.getDecoder().decode(text);
    }
}
