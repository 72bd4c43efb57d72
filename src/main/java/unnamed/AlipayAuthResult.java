/*
 * Turns the raw map returned by an Alipay auth call into typed fields. The constructor first
 * copies three map entries into resultStatus, result and memo. It then splits result into pieces
 * and strips a known prefix from each matching piece to fill authToken, userId, authCode and sign.
 * Each of those four values can optionally pass through trimValue, which drops one leading and one
 * trailing enclosing marker. Every key, prefix, separator and marker comes from
 * StringDecoder.decode, and the getters expose the parsed fields.
 */
package unnamed;

import android.text.TextUtils;

import com.syvetor.vipgift.StringDecoder;

import java.util.Map;

public class AlipayAuthResult {
    /**
     * Every field stays null until the constructor finds a matching key or prefix for it.
     */
    private String resultStatus;

    private String memo;

    private String result;

    private String authCode;

    private String sign;

    private String authToken;

    private String userId;

    /**
     * A null map returns at once and leaves all fields null. Each key is compared against three
     * decoded names; other keys are ignored, and a repeated match overwrites the earlier value.
     * The map must hold the result entry, since result.split below runs on it unconditionally.
     */
    public AlipayAuthResult(Map<String, String> rawResult, boolean stripEnclosing) {
        if (rawResult == null) {
            return;
        }
        for (String key : rawResult.keySet()) {
            if (TextUtils.equals(key,
                    StringDecoder.decode(new byte[]{},
                            new byte[]{}))) {
                resultStatus = rawResult.get(key);
            } else if (TextUtils.equals(key,
                    StringDecoder.decode(new byte[]{},
                            new byte[]{}))) {
                result = rawResult.get(key);
            } else if (TextUtils.equals(key,
                    StringDecoder.decode(new byte[]{},
                            new byte[]{}))) {
                memo = rawResult.get(key);
            }
        }
        // String.split treats the decoded separator as a regular expression; pieces matching none
        // of the four prefixes below are skipped, and a later piece with the same prefix
        // overwrites an earlier one.
        String[] resultValue = result.split(
                StringDecoder.decode(new byte[]{23}, new byte[]{}));

        int count = resultValue.length;
        for (int i = 0; i < count; i++) {
            // The prefixes are tested in order, so a piece that starts with more than one of them
            // fills only the first matching field.
            if (resultValue[i].startsWith(
                    StringDecoder.decode(new byte[]{},
                            new byte[]{}))) {

                authToken = removePrefix(
                        StringDecoder.decode(new byte[]{},
                                new byte[]{}), resultValue[i]);
                // With stripEnclosing false, the value keeps its enclosing markers exactly as the
                // SDK returned them.
                authToken = trimValue(authToken, stripEnclosing);

            } else if (resultValue[i].startsWith(
                    StringDecoder.decode(new byte[]{},
                            new byte[]{}))) {

                userId = removePrefix(
                        StringDecoder.decode(new byte[]{},
                                new byte[]{}), resultValue[i]);
                userId = trimValue(userId, stripEnclosing);

            } else if (resultValue[i].startsWith(
                    StringDecoder.decode(new byte[]{},
                            new byte[]{}))) {

                authCode = removePrefix(
                        StringDecoder.decode(new byte[]{},
                                new byte[]{}), resultValue[i]);
                authCode = trimValue(authCode, stripEnclosing);
            } else if (resultValue[i].startsWith(
                    StringDecoder.decode(new byte[]{},
                            new byte[]{}))) {

                sign = removePrefix(
                        StringDecoder.decode(new byte[]{},
                                new byte[]{}), resultValue[i]);
                sign = trimValue(sign, stripEnclosing);

            }
        }
    }

    /**
     * Removes at most one leading and one trailing marker; null or empty input comes back
     * unchanged.
     */
    private String trimValue(String target, boolean stripEnclosing) {
        // Leave the value untouched unless stripping is requested.
        if (!stripEnclosing || TextUtils.isEmpty(target)) {
            return target;
        }
        if (target.startsWith(
                StringDecoder.decode(new byte[]{},
                        new byte[]{}))) {
            // replaceFirst treats the decoded marker as a regular expression and removes its first
            // match.
            target = target.replaceFirst(
                    StringDecoder.decode(new byte[]{},
                            new byte[]{}), "");
        }
        if (target.endsWith(
                StringDecoder.decode(new byte[]{},
                        new byte[]{}))) {
            // Cuts exactly one character, so this step removes a trailing marker correctly only
            // when that marker is one character long.
            target = target.substring(0, target.length() - 1);
        }
        return target;
    }

    /**
     * Labels authCode, resultStatus, memo and result in that order; authToken, userId and sign are
     * left out of the text.
     */
    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append(
                StringDecoder.decode(new byte[]{},
                        new byte[]{})).append(authCode)
                .append(
                        StringDecoder.decode(new byte[]{},
                                new byte[]{})).append(resultStatus)
                .append(StringDecoder.decode(new byte[]{},
                        new byte[]{})).append(memo)
                .append(StringDecoder.decode(new byte[]{},
                        new byte[]{}))
                .append(result).append(StringDecoder.decode(new byte[]{}, new byte[]{}));
        return sb.toString();
    }

    /**
     * @return the resultStatus
     */
    public String getResultStatus() {
        return resultStatus;
    }

    /**
     * @return the userId
     */
    public String getUserId() {
        return userId;
    }

    /**
     * @return the memo
     */
    public String getMemo() {
        return memo;
    }

    /**
     * @return the result
     */
    public String getResult() {
        return result;
    }

    public String getSign() {
        return sign;
    }

    public String getAuthCode() {
        return authCode;
    }

    /**
     * @return the authToken
     */
    public String getAuthToken() {
        return authToken;
    }


    /**
     * Removes as many leading characters from the token as the prefix is long.
     */
    private String removePrefix(String prefix, String resultToken) {

        // With a 5-character prefix and a 12-character piece, this returns characters 5 through
        // 11. The callers check startsWith first, so the piece is never shorter than the prefix.
        String removed = resultToken.substring(prefix.length(), resultToken.length());
        return removed;
    }

}
