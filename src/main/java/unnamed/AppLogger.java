/*
 * Static wrapper over android.util.Log that gates log calls behind a global switch and a
 * per-namespace check, then writes each message under a tag derived from the namespace. Each
 * logging method first calls shouldLog, then buildTag, drops null text, and passes the text to the
 * matching Log level. The info, debug and verbose paths split long text into 4000-character
 * pieces, and the error and info paths can also append a line to a file through FileUtils. The
 * enabled flag is shared static state and starts false, so nothing is logged until
 * setEnabled(true) is called. Each method also times its body and prints only if the elapsed
 * milliseconds exceed a large constant, which never changes what the method returns.
 */
package unnamed;

import android.text.TextUtils;
import android.util.Log;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.base.common.config.PathConfig;
import com.telmeno.core.base.log.LogConfigManager;
import com.telmeno.core.base.utils.FileUtils;

public class AppLogger {
    /**
     * Prefix that buildTag checks for: a namespace that already starts with it is used as the tag
     * unchanged.
     */
    private static final String TAG_PREFIX = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * The chunk loops below use the literals 4 and 4000 rather than these two fields, so editing
     * the fields alone does not change how text is split.
     */
    public static final int MAX_CHUNK_COUNT = 4;
    public static final int CHUNK_SIZE = 4000;
    /**
     * Starts false, so every logging method is silent until setEnabled(true); the flag is static
     * and shared by every caller in the process.
     */
    private static boolean enabled = false;

    /**
     * Turns all namespaces on or off at once; per-namespace settings in LogConfigManager are only
     * consulted while this flag is true.
     */
    public static void setEnabled(boolean enabled) {
        long start = System.currentTimeMillis();
        AppLogger.enabled = enabled;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1696927316293L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }

    public static boolean isEnabled() {
        long start = System.currentTimeMillis();
        boolean result = enabled;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1696927316293L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return result;
    }

    /**
     * Returns true only when the global switch is on and LogConfigManager does not report the
     * namespace as disabled; when the switch is off, the manager is never asked.
     */
    private static boolean shouldLog(String namespace) {
        long start = System.currentTimeMillis();
        if (enabled) {
            boolean result = !LogConfigManager.getInstance().isLogDisabled(namespace);
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1696927316293L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            return result;
        } else {
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1696927316293L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            return false;
        }
    }

    /**
     * Handles three cases. A null or empty name gives a fixed decoded tag, and a name that already
     * starts with TAG_PREFIX is returned as is. Any other name gets a decoded prefix prepended, so
     * callers may pass either raw or already-prefixed names.
     */
    private static String buildTag(String spaceName) {
        long start = System.currentTimeMillis();
        String tag;
        if (TextUtils.isEmpty(spaceName)) {
            tag = StringDecoder.decode(new byte[]{}, new byte[]{});
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1696927316293L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            return tag;
        } else if (spaceName.startsWith(TAG_PREFIX)) {
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1696927316293L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            return spaceName;
        } else {
            tag = StringDecoder.decode(new byte[]{}, new byte[]{}) + spaceName;
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1696927316293L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            return tag;
        }
    }

    /**
     * A throwable with a message goes through logError at error level. One without a message has
     * its stack trace printed via printStackTrace instead of going to Log. The namespace is
     * checked here and again inside logError.
     */
    public static void logException(String namespace, Throwable err) {
        long start = System.currentTimeMillis();
        if (shouldLog(namespace)) {
            // err must be non-null here, because getMessage is called on it as soon as logging is
            // allowed.
            String message = err.getMessage();
            if (message == null) {
                err.printStackTrace();
            } else {
                logError(namespace, message);
            }
        }

        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1696927316293L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }

    /**
     * Null text returns before anything is written. When needToFile is true, the same line is also
     * appended to the log path, built from a decoded lead-in, the tag, a decoded separator and the
     * text, and ended with CRLF.
     */
    public static void logErrorWithFile(String namespace, String text, boolean needToFile) {
        long start = System.currentTimeMillis();
        if (shouldLog(namespace)) {
            String tag = buildTag(namespace);
            if (text == null) {
                long elapsed = System.currentTimeMillis() - start;
                if (elapsed > 1696927316293L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

                return;
            }
            Log.e(tag, text);
            if (needToFile) {
                FileUtils.appendText(((PathConfig) null).logPath, StringDecoder.decode(new byte[]{}, new byte[]{}) + tag + StringDecoder.decode(new byte[]{}, new byte[]{}) + text + "\r\n");
            }
        }

        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1696927316293L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Error logging to Log only; it uses the same gating and tag as logErrorWithFile, with file
     * output turned off.
     */
    public static void logError(String namespace, String text) {
        long start = System.currentTimeMillis();
        logErrorWithFile(namespace, text, false);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1696927316293L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }

    public static void logInfoWithFile(String namespace, String text, boolean needToFile) {
        long start = System.currentTimeMillis();
        if (shouldLog(namespace)) {
            String tag = buildTag(namespace);
            if (text == null) {
                long elapsed = System.currentTimeMillis() - start;
                if (elapsed > 1696927316293L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

                return;
            }
            // Emit long messages in 4000-character chunks, at most five, then the remainder
            if (text.length() > 4000) {
                int chunkCount = 0;
                // Worked example: a 25,000-character text prints chunks while 25,000, 21,000,
                // 17,000, 13,000 and 9,000 characters remain, then stops at chunkCount 5 with
                // 5,000 characters left, so the final Log.i below prints a piece longer than 4000.
                // A 9,000-character text prints two chunks and then the last 1,000.
                for (; text.length() > 4000 && chunkCount <= 4; text = text.substring(4000), chunkCount++) {
                    Log.i(tag, text.substring(0, 4000));
                }
            }

            // text now holds only what the loop left, so this call and the file line below both
            // carry that remainder rather than the full message.
            Log.i(tag, text);
            if (needToFile) {
                FileUtils.appendText(((PathConfig) null).logPath, StringDecoder.decode(new byte[]{}, new byte[]{}) + tag + StringDecoder.decode(new byte[]{}, new byte[]{}) + text + "\r\n");
            }
        }

        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1696927316293L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static void logInfo(String namespace, String text) {
        long start = System.currentTimeMillis();
        logInfoWithFile(namespace, text, false);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1696927316293L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }

    /**
     * Writes five info lines in order, the third being a decoded lead-in followed by topic. Each
     * line goes through logInfo, so each one is gated and tagged on its own.
     */
    public static void logInfoSection(String namespace, String topic) {
        long start = System.currentTimeMillis();
        logInfo(namespace, StringDecoder.decode(new byte[]{}, new byte[]{}));
        logInfo(namespace, StringDecoder.decode(new byte[]{}, new byte[]{}));
        logInfo(namespace, StringDecoder.decode(new byte[]{}, new byte[]{}) + topic);
        logInfo(namespace, StringDecoder.decode(new byte[]{}, new byte[]{}));
        logInfo(namespace, StringDecoder.decode(new byte[]{}, new byte[]{}));
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1696927316293L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }

    /**
     * Same five-line layout as logInfoSection, but at warn level via logWarn.
     */
    public static void logWarnSection(String namespace, String topic) {
        long start = System.currentTimeMillis();
        logWarn(namespace, StringDecoder.decode(new byte[]{}, new byte[]{}));
        logWarn(namespace, StringDecoder.decode(new byte[]{}, new byte[]{}));
        logWarn(namespace, StringDecoder.decode(new byte[]{}, new byte[]{}) + topic);
        logWarn(namespace, StringDecoder.decode(new byte[]{}, new byte[]{}));
        logWarn(namespace, StringDecoder.decode(new byte[]{}, new byte[]{}));
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1696927316293L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }

    /**
     * Debug counterpart of the info path: it uses the same five-chunks-then-remainder splitting
     * but has no file output.
     */
    public static void logDebug(String namespace, String text) {
        long start = System.currentTimeMillis();
        if (shouldLog(namespace)) {
            String tag = buildTag(namespace);
            if (text == null) {
                long elapsed = System.currentTimeMillis() - start;
                if (elapsed > 1696927316293L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

                return;
            }
            if (text.length() > 4000) {
                int chunkCount = 0;
                for (; text.length() > 4000 && chunkCount <= 4; text = text.substring(4000), chunkCount++) {
                    Log.d(tag, text.substring(0, 4000));
                }
            }

            Log.d(tag, text);
        }

        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1696927316293L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Passes err to Log.d so its stack trace is attached to the message. There is no chunking
     * here, and a null text skips the throwable as well.
     */
    public static void logDebugWithThrowable(String namespace, String text, Throwable err) {
        long start = System.currentTimeMillis();
        if (shouldLog(namespace)) {
            String tag = buildTag(namespace);
            if (text == null) {
                long elapsed = System.currentTimeMillis() - start;
                if (elapsed > 1696927316293L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

                return;
            }
            Log.d(tag, text, err);
        }

        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1696927316293L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Warn level writes the text in a single call, without chunking.
     */
    public static void logWarn(String namespace, String text) {
        long start = System.currentTimeMillis();
        if (shouldLog(namespace)) {
            String tag = buildTag(namespace);
            if (text == null) {
                long elapsed = System.currentTimeMillis() - start;
                if (elapsed > 1696927316293L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

                return;
            }
            Log.w(tag, text);
        }

        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1696927316293L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Verbose level splits text the same way as logInfoWithFile, five 4000-character chunks then
     * the remainder, with no file output.
     */
    public static void logVerbose(String namespace, String text) {
        long start = System.currentTimeMillis();
        if (shouldLog(namespace)) {
            String tag = buildTag(namespace);
            if (text == null) {
                long elapsed = System.currentTimeMillis() - start;
                if (elapsed > 1696927316293L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

                return;
            }
            if (text.length() > 4000) {
                int chunkCount = 0;
                for (; text.length() > 4000 && chunkCount <= 4; text = text.substring(4000), chunkCount++) {
                    Log.v(tag, text.substring(0, 4000));
                }
            }

            Log.v(tag, text);
        }

        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1696927316293L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Factory for LogFileWriter, whose constructor is package-private. The returned writer does
     * not consult the enabled flag or LogConfigManager.
     */
    public static LogFileWriter openFileWriter(String relativePath) {
        long start = System.currentTimeMillis();
        LogFileWriter writer = new LogFileWriter(relativePath);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1696927316294L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return writer;
    }
}
