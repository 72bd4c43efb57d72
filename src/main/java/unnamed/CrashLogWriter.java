/*
 * Sets up crash reporting through BuglyHelper with the app id, device id, model, channel and guid.
 * In debug builds it writes each reported crash's type, message and stack to a new timestamped
 * text file. On Android Q and later the file is created through MediaStore in a Downloads
 * subfolder; older versions write straight to external storage. Both write paths catch their
 * exceptions, so a failed write is dropped silently.
 */
package unnamed;

import android.content.ContentResolver;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;

import com.blankj.utilcode.util.FileUtils;
import com.syvetor.basis.utils.AppContext;
import com.syvetor.basis.utils.AppContextHolder;
import com.syvetor.basis.net.NetIdentity;
import com.syvetor.bugly.BuglyHelper;
import com.syvetor.vipgift.StringDecoder;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.util.Date;
import java.util.Map;

public class CrashLogWriter {
    private static final int MAX_LOG_SIZE = 1024 * 512;

    private static class InstanceHolder {
        private static final CrashLogWriter INSTANCE = new CrashLogWriter();
    }

    public static CrashLogWriter getInstance() {
        return InstanceHolder.INSTANCE;
    }

    /**
     * The extra-info callback returns null in every build; in release builds it does nothing else.
     */
    public void setup(String appId, String channel, String guid) {
        BuglyHelper.init(AppContext.getApplication(), appId, NetIdentity.getDeviceId(AppContext.getApplication()), Build.MODEL, channel, guid, AppContextHolder.isDebug(), new BuglyHelper.ExtraInfoProvider() {
            @Override
            public Map<String, String> buildExtraInfo(int crashType, String errorType, String errorMessage, String errorStack) {
                if (AppContextHolder.isDebug()) {
                    // For example, a type, a message and a two-line stack give a five-line block,
                    // each part ending with a newline.
                    String errorLog = errorType + "\n" + errorMessage + "\n" + errorStack + "\n";
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        writeToDownloads(errorLog);
                    } else {
                        writeToExternalStorage(errorLog);
                    }

                }
                return null;
            }
        });
    }

    /**
     * The file name combines a prefix, the current milliseconds and a suffix, so a new file is
     * created per crash. If insertDownload returns null, nothing is written.
     */
    private void writeToDownloads(String errorLog) {
        String relatedPath = Environment.DIRECTORY_DOWNLOADS + File.separator + AppConfig.APP_DIR_NAME + File.separator + StringDecoder.decode(new byte[]{}, new byte[]{});
        String name = StringDecoder.decode(new byte[]{}, new byte[]{}) + System.currentTimeMillis() + StringDecoder.decode(new byte[]{}, new byte[]{});
        try {
            Uri uri = MediaStoreHelper.insertDownload(name, name, relatedPath, StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (uri != null) {
                ContentResolver resolver = AppContext.getApplication().getContentResolver();
                OutputStream stream = new BufferedOutputStream(resolver.openOutputStream(uri));
                Writer writer = new OutputStreamWriter(stream, StandardCharsets.UTF_8);
                try {
                    writer.write(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    writer.write(new Date().toString());
                    writer.write("\n");
                    writer.write(errorLog);
                    writer.flush();
                } catch (IOException ignored) {
                } finally {
                    try {
                        // Closing the writer also closes the buffered stream and the resolver
                        // stream beneath it.
                        writer.close();
                    } catch (IOException ignored) {
                    }
                }
            }
        } catch (Exception ignored) {
        }
    }

    private void writeToExternalStorage(String errorLog) {
        try {
            // The path is a subfolder of the app directory at the external storage root, and the
            // millisecond timestamp is in the file name. createOrExistsFile creates any missing
            // parent directories and the file.
            String path = Environment.getExternalStorageDirectory() + File.separator + AppConfig.APP_DIR_NAME + File.separator + StringDecoder.decode(new byte[]{}, new byte[]{}) + File.separator +
                    StringDecoder.decode(new byte[]{}, new byte[]{}) + System.currentTimeMillis() + StringDecoder.decode(new byte[]{}, new byte[]{});

            File errorLogFile = new File(path);
            FileUtils.createOrExistsFile(errorLogFile);
            // Opened in append mode, so two crashes within the same millisecond add to the same
            // file.
            FileOutputStream fos = new FileOutputStream(errorLogFile, true);
            String contents = errorLog;
            // replaceAll treats its first argument as a regular expression, not as literal text.
            contents = contents.replaceAll(StringDecoder.decode(new byte[]{}, new byte[]{}), "\n");
            writeEntry(fos, contents);
            fos.flush();
            fos.close();
        } catch (Exception ignored) {
        }
    }


    /**
     * A null entry writes nothing. The writer is flushed but not closed, so the caller must close
     * the underlying stream. An unsupported charset name throws UnsupportedEncodingException, an
     * IOException, to the caller.
     */
    private void writeEntry(OutputStream out, String entry) throws IOException {
        if (entry == null) {
            return;
        }
        Writer entryWriter;
        // Falls back to "\n" when the property is not set.
        String separator = System.getProperty(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (separator == null) {
            separator = "\n";
        }

        entryWriter = new OutputStreamWriter(out, StringDecoder.decode(new byte[]{}, new byte[]{}));
        entryWriter.write(StringDecoder.decode(new byte[]{}, new byte[]{}));
        entryWriter.write(new Date().toString());
        entryWriter.write(separator);
        entryWriter.write(entry);
        entryWriter.flush();
    }
}
