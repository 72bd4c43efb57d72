/*
 * Builds and checks short numeric codes from hex-style text and the device identifier.
 * checkDigitOf turns one character into a value from 1 to 8, and tripleChecksum turns the last
 * three hex characters into a group number. buildToken searches a block of 41 numbers for one
 * whose last hex digit has the wanted check value. buildCode and containsCurrentCode join and
 * split values around separators decoded by StringDecoder, and currentCheckDigit ties the check to
 * this device.
 */
package unnamed;

import android.text.TextUtils;

import com.syvetor.basis.net.NetIdentity;
import com.syvetor.basis.utils.AppContext;
import com.syvetor.vipgift.StringDecoder;

public class CodeUtils {
    /**
     * Returned by currentCheckDigit when no device identifier is available; it lies outside the 1
     * to 8 range, so it never matches a real check digit.
     */
    public static final int INVALID_VALUE = -1;

    /**
     * Generate a time-based encoded string (timestamp + hex characters) from part of the input.
     */
    public static String buildToken(String input) {
        String result = "";
        try {
            // A missing second part or a non-numeric part throws here or below, and the catch
            // turns that into an empty result.
            String[] parts = input.split(StringDecoder.decode(new byte[]{},
                    new byte[]{}));
            int checkValue = Integer.parseInt(parts[0]);
            int seed = Integer.parseInt(parts[1]);
            // The block width of 41 matches the divisor in tripleChecksum, so seed s covers the
            // numbers (s-1)*41 through (s-1)*41+40. For example, seed 8 covers 287 to 327.
            int maxValue = 41;
            int start = (seed - 1) * maxValue;
            int end = start + maxValue - 1;
            for (int i = start; i <= end; i++) {
                String hexStr = Integer.toHexString(i);
                char lastHexValue = hexStr.charAt(hexStr.length() - 1);
                int checkDigit = checkDigitOf(lastHexValue);
                // The first match wins. With check value 1 and seed 8, 287 (0x11f) ends in 'f' and
                // gives 8, while 288 (0x120) ends in '0' and gives 1, so the hex part is "120". A
                // check value outside 1 to 8 never matches and leaves the result empty.
                if (checkDigit == checkValue) {
                    return System.currentTimeMillis() + hexStr;
                }
            }
        } catch (Exception e) {
            return result;
        }
        return result;
    }

    public static String buildCode(String input) {
        int checkCode = lastCheckDigit(input);
        int groupIndex = tripleChecksum(input);
        // For a token ending in "120", this yields check digit 1 and group 8, the same values
        // buildToken was given, as long as the hex part has three digits.
        return checkCode + StringDecoder.decode(new byte[]{}, new byte[]{}) + groupIndex;
    }

    public static int currentCheckDigit() {
        String netIdentifier = NetIdentity.getDeviceId(AppContext.getApplication());
        if (TextUtils.isEmpty(netIdentifier) || netIdentifier.length() < 1) {
            return INVALID_VALUE;
        }

        // Use the last character of the identifier
        char lastChar = netIdentifier.charAt(netIdentifier.length() - 1);
        return checkDigitOf(lastChar);
    }

    public static int lastCheckDigit(String str) {
        if (TextUtils.isEmpty(str) || str.length() < 1) {
            // 777 is outside the 1 to 8 range, so an empty string can never pass as a valid check
            // digit.
            return 777;
        }

        // Use the last character of the string
        char lastChar = str.charAt(str.length() - 1);
        return checkDigitOf(lastChar);
    }

    /**
     * Given a hex character, return its mapped value between 1 and 8.
     */
    public static int checkDigitOf(char c) {
        // Lowercase 'a' to 'f' become 10 to 15, and digits keep their character codes (48 to 57).
        // Either way the result is in 1 to 8: 'a' gives 1+10%8=3. Uppercase letters are not
        // shifted, so 'A' (65) gives 2.
        int sedValue = c;
        if (c >= 'a') {
            sedValue -= 87;
        }

        int mod = 1;
        try {
            // (1, 8)
            mod = 1 + sedValue % 8;
        } catch (Exception ignored) {
        }
        return mod;
    }

    public static int tripleChecksum(String str) {
        try {
            if (TextUtils.isEmpty(str) || str.length() < 3) {
                return 1;
            }

            // Use the last three characters of the string
            char thirdToFirst = str.charAt(str.length() - 3);
            char firstToSecond = str.charAt(str.length() - 2);
            char lastChar = str.charAt(str.length() - 1);
            // Reads the three characters as a hex number and divides it into blocks of 41. For
            // "120": 1*256+2*16+0=288, and 288/41=7, so the group is 8. "fff" (4095) gives the
            // largest group, 100.
            return (hexNibbleOf(thirdToFirst) * 256
                    + hexNibbleOf(firstToSecond) * 16
                    + hexNibbleOf(lastChar)) / 41 + 1;
        } catch (Exception ignored) {

        }
        return 1;
    }

    public static int hexNibbleOf(char c) {
        // Maps '0' to '9' to 0 to 9 and 'a' to 'f' to 10 to 15. Uppercase 'A' (65) gives 65%16=1.
        int sedValue = c;
        if (sedValue >= 'a') {
            sedValue -= 87;
        }

        int mod = 1;
        try {
            // (0-15)
            mod = sedValue % 16;
        } catch (Exception ignored) {
        }
        return mod;
    }

    /**
     * Check whether the given code string contains the current check digit.
     */
    public static boolean containsCurrentCode(String code) {
        if (TextUtils.isEmpty(code)) {
            return false;
        }

        // Becomes "-1" when the device has no identifier, so it only matches a piece that is
        // literally "-1".
        String identifyCode = currentCheckDigit() + "";
        try {
            String[] codes = code.split(StringDecoder.decode(new byte[]{},
                    new byte[]{}));
            for (String tempCode : codes) {
                if (identifyCode.equals(tempCode)) {
                    return true;
                }
            }
        } catch (Exception ignored) {
        }
        return false;
    }
}
