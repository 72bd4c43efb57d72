/*
 * Builds small JSON payloads for event reporting and posts them through the BaseNetController
 * request pipeline with method code 1, passing the caller's Volley success and error listeners
 * straight through. Each send method resolves its URL with getUrl from a decoded path, fills a
 * JSONObject and fires the request. Exceptions while building are caught and printed, so callers
 * hear back only through the listeners. The encrypted senders first assemble a separate clear
 * JSONObject (type, optional rounded value, name and a fresh value from nextNonce), AES-encrypt
 * its string form and wrap the ciphertext under a single key in the outer body. The nonce field is
 * instance state shared by those senders and advanced on each of their calls.
 */
package unnamed;

import android.content.Context;

import com.android.volley.Response;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.base.net.BaseNetController;
import com.telmeno.core.base.net.NetRequest;
import com.telmeno.core.encode.AESUtils;

import java.math.BigDecimal;
import java.util.UUID;

import org.json.JSONObject;

public class StatsReporter3 extends BaseNetController {
    /**
     * Running counter seeded in the constructor; only nextNonce reads or changes it, and only the
     * encrypted senders call nextNonce.
     */
    private long nonce;

    protected StatsReporter3(Context context) {
        super(context);
        // Mixes wall-clock milliseconds with a random UUID's hashCode, so two instances created in
        // the same millisecond still start from different seeds.
        nonce = System.currentTimeMillis() + UUID.randomUUID().hashCode();
    }

    /**
     * Returns a new value per call by folding the current nanoTime into the stored nonce.
     */
    private long nextNonce() {
        long startTime = System.currentTimeMillis();
        // The compound assignment updates the field and yields the new sum in one step, so the
        // next call builds on this result; the sum wraps silently if it overflows long.
        long countTime = nonce += System.nanoTime();
        long protector = System.currentTimeMillis() - startTime;
        if (protector > 1696927315799L) {
            System.out.println(protector + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return countTime;
    }

    @Override
    protected String getFunName() {
        long startTime = System.currentTimeMillis();
        String string = StringDecoder.decode(new byte[]{}, new byte[]{});
        long protector = System.currentTimeMillis() - startTime;
        if (protector > 1696927315799L) {
            System.out.println(protector + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return string;
    }

    /**
     * Posts an empty JSON object; the listeners receive the server's JSON reply or the network
     * error.
     */
    public void sendPing(final Response.Listener<JSONObject> listener, final Response.ErrorListener errorLister) {
        long startTime = System.currentTimeMillis();
        String url = getUrl(StringDecoder.decode(new byte[]{}, new byte[]{}));
        try {
            JSONObject object = new JSONObject();
            // Goes through the base controller's requestBuilder, whereas the encrypted senders
            // start from NetRequest.newBuilder(mContext) and cast the built result to NetRequest.
            requestBuilder()
                    .setUrl(url)
                    .setJsonBody(object)
                    .setSuccessListener(listener)
                    .setErrorListener(errorLister)
                    .setMethod(1)
                    .build().request();
        } catch (Exception e) {
            // Build or enqueue failures are only printed here; the error listener is not called
            // for them.
            e.printStackTrace();
        }
        long protector = System.currentTimeMillis() - startTime;
        if (protector > 1696927315799L) {
            System.out.println(protector + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Sends evtName in plain text under one decoded key.
     */
    public void sendEvent(String evtName, final Response.Listener<JSONObject> listener, final Response.ErrorListener errorListener) {
        long startTime = System.currentTimeMillis();
        String url = getUrl(StringDecoder.decode(new byte[]{}, new byte[]{}));
        try {
            JSONObject object = new JSONObject();
            // With org.json, putting a null value removes the key, so a null evtName yields an
            // empty body rather than an explicit null.
            object.put(StringDecoder.decode(new byte[]{}, new byte[]{}), evtName);
            requestBuilder()
                    .setUrl(url)
                    .setJsonBody(object)
                    .setSuccessListener(listener)
                    .setErrorListener(errorListener)
                    .setMethod(1)
                    .build().request();
        } catch (Exception e) {
            e.printStackTrace();
        }
        long protector = System.currentTimeMillis() - startTime;
        if (protector > 1696927315799L) {
            System.out.println(protector + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Sends type, optional value, name and nonce as one encrypted field rather than as readable
     * keys.
     */
    public void sendEncryptedEvent(final String evtName, final int evtType, final Double evtValue,
                                   final Response.Listener<JSONObject> listener, final Response.ErrorListener errorListener) {
        long startTime = System.currentTimeMillis();
        String url = getUrl(StringDecoder.decode(new byte[]{}, new byte[]{}));
        try {
            JSONObject object = new JSONObject();
            JSONObject clear = new JSONObject();
            clear.put(StringDecoder.decode(new byte[]{}, new byte[]{}), evtType);
            // The value key is omitted entirely when evtValue is null, so the server sees no value
            // instead of zero.
            if (evtValue != null) {
                // Unboxes to double and rounds to three decimals, for example 2.5 becomes "2.500";
                // a NaN or infinite value makes BigDecimal throw, which the catch below absorbs,
                // so no request is sent.
                BigDecimal bigDecimal = roundToScaledDecimal(evtValue);
                clear.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bigDecimal.toString());
            }
            clear.put(StringDecoder.decode(new byte[]{}, new byte[]{}), evtName);
            // A fresh nonce per call makes two otherwise identical events produce different
            // plaintext before encryption.
            clear.put(StringDecoder.decode(new byte[]{}, new byte[]{}), nextNonce());
            // Logs the plaintext before it is encrypted.
            AppLogger.logVerbose(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}) + clear.toString());
            // Encrypts the JSON text of the clear object; if encryption throws, the catch swallows
            // it and nothing is sent.
            String pCount = AESUtils.encrypt(clear.toString());
            object.put(StringDecoder.decode(new byte[]{}, new byte[]{}), pCount);
            ((NetRequest) NetRequest.newBuilder(mContext)
                    .setUrl(url)
                    .setJsonBody(object)
                    .setSuccessListener(listener)
                    .setErrorListener(errorListener)
                    .setMethod(1).build()).request();
        } catch (Exception e) {
            e.printStackTrace();
        }
        long protector = System.currentTimeMillis() - startTime;
        if (protector > 1696927315799L) {
            System.out.println(protector + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Same encrypted envelope as sendEncryptedEvent, with extra category and related-item fields
     * in the clear object.
     */
    public void sendDetailedEvent(final String evtName, final int evtType, final Double evtValue,
                                  final String categoryId, final Double percent, final String parentId, final String relatedId, final String newsId,
                                  final String catName,
                                  final Response.Listener<JSONObject> listener, final Response.ErrorListener errorListener) {
        long startTime = System.currentTimeMillis();
        String url = getUrl(StringDecoder.decode(new byte[]{}, new byte[]{}));
        try {
            JSONObject object = new JSONObject();
            JSONObject clear = new JSONObject();
            clear.put(StringDecoder.decode(new byte[]{}, new byte[]{}), evtType);
            if (evtValue != null) {
                BigDecimal roundVal = roundToScaledDecimal(evtValue);
                clear.put(StringDecoder.decode(new byte[]{}, new byte[]{}), roundVal.toString());
            }
            // String fields such as categoryId, newsId, parentId, catName and relatedId vanish
            // from the payload when null, because org.json put removes a key on a null value.
            clear.put(StringDecoder.decode(new byte[]{}, new byte[]{}), categoryId);
            if (percent != null) {
                // Unlike evtValue, percent is stored as a raw double without rounding; org.json
                // rejects NaN or infinite doubles with a JSONException, which aborts the whole
                // send.
                clear.put(StringDecoder.decode(new byte[]{}, new byte[]{}), percent.doubleValue());
            }
            clear.put(StringDecoder.decode(new byte[]{}, new byte[]{}), newsId);
            clear.put(StringDecoder.decode(new byte[]{}, new byte[]{}), parentId);
            clear.put(StringDecoder.decode(new byte[]{}, new byte[]{}), catName);
            clear.put(StringDecoder.decode(new byte[]{}, new byte[]{}), relatedId);
            clear.put(StringDecoder.decode(new byte[]{}, new byte[]{}), evtName);
            clear.put(StringDecoder.decode(new byte[]{}, new byte[]{}), nextNonce());
            AppLogger.logVerbose(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}) + clear.toString());
            String encryptLog = AESUtils.encrypt(clear.toString());
            object.put(StringDecoder.decode(new byte[]{}, new byte[]{}), encryptLog);

            ((NetRequest) NetRequest.newBuilder(mContext)
                    .setUrl(url)
                    .setJsonBody(object)
                    .setSuccessListener(listener)
                    .setErrorListener(errorListener)

                    .setMethod(1).build()).request();
        } catch (Exception e) {
            e.printStackTrace();
        }
        long encryptShort = System.currentTimeMillis() - startTime;
        if (encryptShort > 1696927315799L) {
            System.out.println(encryptShort + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Identical payload and envelope to sendEncryptedEvent, but without the verbose log of the
     * plaintext.
     */
    public void sendEncryptedRecord(final String evtName, final int evtType, final Double evtValue,
                                    final Response.Listener<JSONObject> listener, final Response.ErrorListener errorListener) {
        long startTime = System.currentTimeMillis();
        String url = getUrl(StringDecoder.decode(new byte[]{}, new byte[]{}));
        try {
            JSONObject object = new JSONObject();
            JSONObject clear = new JSONObject();
            clear.put(StringDecoder.decode(new byte[]{}, new byte[]{}), evtType);
            if (evtValue != null) {
                BigDecimal roundVal = roundToScaledDecimal(evtValue);
                clear.put(StringDecoder.decode(new byte[]{}, new byte[]{}), roundVal.toString());
            }
            clear.put(StringDecoder.decode(new byte[]{}, new byte[]{}), evtName);
            clear.put(StringDecoder.decode(new byte[]{}, new byte[]{}), nextNonce());
            // The nonce was added just above, so every record's ciphertext comes from distinct
            // plaintext.
            String encryptLog = AESUtils.encrypt(clear.toString());
            object.put(StringDecoder.decode(new byte[]{}, new byte[]{}), encryptLog);

            ((NetRequest) NetRequest.newBuilder(mContext)
                    .setUrl(url)
                    .setJsonBody(object)
                    .setSuccessListener(listener)
                    .setErrorListener(errorListener)

                    .setMethod(1).build()).request();
        } catch (Exception e) {
            e.printStackTrace();
        }
        long nextNonce = System.currentTimeMillis() - startTime;
        if (nextNonce > 1696927315799L) {
            System.out.println(nextNonce + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Plain-text body holding the integer type and the name under two decoded keys.
     */
    public void sendTypedEvent(String evtName, int evtType, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        long startTime = System.currentTimeMillis();
        String url = getUrl(StringDecoder.decode(new byte[]{}, new byte[]{}));
        try {
            JSONObject object = new JSONObject();
            object.put(StringDecoder.decode(new byte[]{}, new byte[]{}), evtType);
            object.put(StringDecoder.decode(new byte[]{}, new byte[]{}), evtName);
            requestBuilder()
                    .setUrl(url)
                    .setJsonBody(object)
                    .setSuccessListener(listener)
                    .setErrorListener(errorListener)

                    .setMethod(1)
                    .build().request();
        } catch (Exception e) {
            e.printStackTrace();
        }
        long encryptShort = System.currentTimeMillis() - startTime;
        if (encryptShort > 1696927315799L) {
            System.out.println(encryptShort + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Sends evtValue as given under one key with no AES step of its own, built through
     * NetRequest.newBuilder rather than requestBuilder.
     */
    public void sendEncryptedValue(String evtValue, final Response.Listener<JSONObject> listener, final Response.ErrorListener errorListener) {
        long startTime = System.currentTimeMillis();
        String url = getUrl(StringDecoder.decode(new byte[]{}, new byte[]{}));
        try {
            JSONObject object = new JSONObject();
            object.put(StringDecoder.decode(new byte[]{}, new byte[]{}), evtValue);
            ((NetRequest) NetRequest.newBuilder(mContext)
                    .setUrl(url)
                    .setJsonBody(object)
                    .setSuccessListener(listener)
                    .setErrorListener(errorListener)

                    .setMethod(1).build()).request();
        } catch (Exception e) {
            e.printStackTrace();
        }
        long encryptShort = System.currentTimeMillis() - startTime;
        if (encryptShort > 1696927315799L) {
            System.out.println(encryptShort + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Same body shape as sendEncryptedValue, but built through the base controller's
     * requestBuilder.
     */
    public void sendValue(String evtValue, final Response.Listener<JSONObject> listener, final Response.ErrorListener errorListener) {
        long startTime = System.currentTimeMillis();
        String string = getUrl(StringDecoder.decode(new byte[]{}, new byte[]{}));
        try {
            JSONObject object = new JSONObject();
            object.put(StringDecoder.decode(new byte[]{}, new byte[]{}), evtValue);
            requestBuilder()
                    .setUrl(string)
                    .setJsonBody(object)
                    .setSuccessListener(listener)
                    .setErrorListener(errorListener)

                    .setMethod(1)
                    .build().request();
        } catch (Exception e) {
            e.printStackTrace();
        }
        long encryptedLong = System.currentTimeMillis() - startTime;
        if (encryptedLong > 1696927315799L) {
            System.out.println(encryptedLong + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Converts a double to a BigDecimal fixed at three decimal places for the encrypted payloads.
     */
    public BigDecimal roundToScaledDecimal(double num) {
        long startTime = System.currentTimeMillis();
        // new BigDecimal(double) takes the exact binary value, so 0.1 first becomes
        // 0.1000000000000000055… and then 0.100; mode 4 is BigDecimal.ROUND_HALF_UP, so 1.23456
        // becomes 1.235, and inputs that only look halfway in decimal may round down.
        BigDecimal bigDecimal = new BigDecimal(num).setScale(3, 4);
        long encodeLong = System.currentTimeMillis() - startTime;
        if (encodeLong > 1696927315799L) {
            System.out.println(encodeLong + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return bigDecimal;
    }

}
