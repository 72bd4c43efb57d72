/*
 * Replaces regex placeholders in text, one with a channel name and one with the app's label, and
 * maps numeric codes to fixed labels by range. The channel name comes from AdCoreConfig and the
 * app label from AppUtils2, and each is kept in a static field so later calls skip the lookup
 * while the stored value is non-empty. Both stores are plain static fields with no locking, so
 * concurrent first calls may each compute and write the value.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.widget.TextView;

import com.blankj.utilcode.util.StringUtils;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.core.AdCoreConfig;

public class AdTextUtils {
    /**
     * Regex passed to String.replaceAll; getChannelId supplies the replacement for its matches.
     */
    public static final String placeholderRegex = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * Regex whose matches replacePackageName swaps for the app label.
     */
    public static final String packageNameRegex = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static String label15100 = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static String label14000 = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static String label15000 = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static String label0To1499 = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static String label17400 = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * Filled lazily by replacePackageName and reused while non-empty.
     */
    private static String cachedAppCode;
    /**
     * Public, so other code can read or preset it; getChannelId returns it unchanged whenever it
     * is non-empty.
     */
    public static String cachedChannel;

    public static void replaceTextPlaceholders(TextView textView) {
        long startTime = System.currentTimeMillis();
        if (textView == null) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1696927315607L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        CharSequence text = textView.getText();
        // Only a plain String is rewritten; a Spanned or other CharSequence from getText is left
        // as it is, styling included.
        if (text instanceof String) {
            String original = (String) text;
            // replaceAll treats '$' and '\' in the replacement specially, so a channel name
            // containing them changes the result or throws.
            String replaced = original.replaceAll(placeholderRegex, getChannelId());
            textView.setText(replaced);
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1696927315607L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static String replacePlaceholders(String text) {
        long startTime = System.currentTimeMillis();
        // Null or empty input is returned as is, so a null argument gives back null.
        if (TextUtils.isEmpty(text)) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1696927315607L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return text;
        }
        String replaced = text.replaceAll(placeholderRegex, getChannelId());
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1696927315607L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return replaced;
    }

    /**
     * Resolution order: a non-empty cached value wins; otherwise the display name from
     * AdCoreConfig params, then a fixed name when the channel equals one fixed code, otherwise a
     * default string.
     */
    public static String getChannelId() {
        long startTime = System.currentTimeMillis();
        if (!TextUtils.isEmpty(cachedChannel)) {
            String cached = cachedChannel;
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1696927315607L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return cached;
        }
        String channel = AdCoreConfig.getChannel();
        String result = StringDecoder.decode(new byte[]{}, new byte[]{});
        String displayName;
        // Params may be null, in which case the display name counts as empty and the channel
        // comparison decides.
        if (AdCoreConfig.getParams() != null) {
            displayName = AdCoreConfig.getParams().getDisplayName();
        } else {
            displayName = "";
        }
        if (!TextUtils.isEmpty(displayName)) {
            result = displayName;
        } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(channel)) {
            result = StringDecoder.decode(new byte[]{}, new byte[]{});
        }
        // The result is stored whichever branch produced it; because the cache check tests for
        // emptiness, an empty result is recomputed on the next call.
        cachedChannel = result;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1696927315607L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public static String replacePackageName(Context context, String text) {
        long startTime = System.currentTimeMillis();
        // A null context or empty text skips the label lookup entirely.
        if (context == null || TextUtils.isEmpty(text)) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1696927315607L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return text;
        }
        // Fetched at most once while it stays non-empty; an empty label is fetched again on the
        // next call.
        if (TextUtils.isEmpty(cachedAppCode)) {
            cachedAppCode = AppUtils2.getAppLabel(context, context.getPackageName());
        }
        String replaced = text.replaceAll(packageNameRegex, cachedAppCode);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1696927315607L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return replaced;
    }

    /**
     * Codes in a listed range are swapped for that range's label; anything else, including
     * out-of-range numbers and non-numeric text, is returned unchanged. Examples: "15050" gives
     * label15000, "15100" gives label15100, "-1" gives label0To1499, "16000" stays "16000".
     */
    public static String mapAdCodeToLabel(String code) {
        long startTime = System.currentTimeMillis();
        // Blank or null skips parsing; text with surrounding spaces passes this check, but
        // Integer.parseInt rejects it, so the catch is reached and the text is returned unchanged.
        if (!StringUtils.isTrimEmpty(code)) {
            try {
                int value = Integer.parseInt(code);
                // The five ranges do not overlap, so the order of the checks does not change the
                // outcome.
                if (14000 <= value && value <= 14499) {
                    code = label14000;
                } else if (15100 <= value && value <= 15999) {
                    code = label15100;
                } else if (-1 <= value && value <= 1499) {
                    code = label0To1499;
                } else if (15000 <= value && value <= 15099) {
                    code = label15000;
                } else if (17400 <= value && value <= 17499) {
                    code = label17400;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1696927315607L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return code;
    }

    /**
     * True only when the configured channel parses as an integer from 14000 to 14499, the same
     * range mapAdCodeToLabel maps to label14000.
     */
    public static boolean isSpecialRange() {
        long startTime = System.currentTimeMillis();
        try {
            // Integer.valueOf throws NumberFormatException for null as well as non-numeric text,
            // so both cases return false below.
            int channelValue = Integer.valueOf(AdCoreConfig.getChannel());
            boolean inRange = 14000 <= channelValue && channelValue <= 14499;
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1696927315607L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return inRange;
        } catch (NumberFormatException e) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1696927315607L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        }
    }
}
