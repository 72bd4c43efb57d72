/*
 * Appends formatted log lines to one file under the downloads folder, but only when the app runs
 * in debug mode. writeLog hands each entry to a single background thread, which writes the entries
 * one at a time and in the order they were submitted. On Android Q and newer the file is reached
 * through a MediaStore URI: its old contents are read back and written out again with the new line
 * added after them. Older versions append to the file path directly and delete the file first once
 * it grows past MAX_FILE_SIZE. The file name includes the time the class was loaded, so one
 * process run writes to one file.
 */
package unnamed;

import android.content.ContentResolver;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;

import com.blankj.utilcode.util.FileIOUtils;
import com.blankj.utilcode.util.FileUtils;
import com.syvetor.basis.utils.AppContext;
import com.syvetor.basis.utils.AppContextHolder;
import com.syvetor.vipgift.StringDecoder;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Asynchronously appends log entries to a file in the downloads directory,
 * if logging is enabled.
 */
public class FileLogWriter {

    /**
     * Log file size limit (512MB)
     */
    public static final long MAX_FILE_SIZE = 1024 * 1024 * 512L;
    /**
     * Copy buffer size in chars
     */
    private static final int BUFFER_SIZE = 524288;
    /**
     * Log file name
     */
    private static final String fileName = StringDecoder.decode(new byte[]{},
            new byte[]{}) + System.currentTimeMillis()
            + StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * Directory path
     */
    private static final String directoryPath = Environment.DIRECTORY_DOWNLOADS + File.separator + AppConfig.FOLDER_NAME + File.separator
            + StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * Created on first use; having a single thread keeps two writes from interleaving their
     * copy-then-append steps.
     */
    private static ExecutorService writeExecutor;

    /**
     * Write log content to the same file
     *
     * @param tag Log category
     * @param msg Log content
     */
    public static void writeLog(String tag, String msg) {
        if (AppContextHolder.isDebug()) {
            submitWrite(StringDecoder.decode(new byte[]{}, new byte[]{}), tag, msg);
        }
    }

    /**
     * Asynchronously write the content as a log to the file
     *
     * @param prefix Log content prefix
     * @param tag    Log category
     * @param msg    Log content
     */
    private static void submitWrite(String prefix, String tag, String msg) {
        if (writeExecutor == null) {
            writeExecutor = Executors.newSingleThreadExecutor();
        }
        // The write runs later on the executor thread, so writeLog returns before anything reaches
        // storage, and a failed write is never reported to the caller.
        writeExecutor.execute(() -> writeToFile(prefix, tag, msg));
    }

    /**
     * Write to file
     */
    private static void writeToFile(String prefix, String tag, String msg) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            Uri uri = MediaStoreHelper.insertDownload(
                    fileName,
                    fileName,
                    directoryPath,
                    StringDecoder.decode(new byte[]{},
                            new byte[]{})
            );

            if (uri != null) {
                ContentResolver contentResolver = AppContext.getApplication().getContentResolver();
                InputStreamReader inputStreamReader = null;
                OutputStreamWriter outputStreamWriter = null;
                try {
                    // The input side is opened before the output side so the old contents can be
                    // copied back ahead of the new entry. If available() reports 512MB or more,
                    // the reader stays null and only the new entry is written.
                    InputStream inputStream = contentResolver.openInputStream(uri);
                    if (inputStream != null && inputStream.available() < 1024 * 1024 * 512L) {
                        inputStreamReader = new InputStreamReader(inputStream, StandardCharsets.UTF_8);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                try {
                    OutputStream outputStream = contentResolver.openOutputStream(uri);
                    // If the output cannot be opened, the writer stays null and the whole entry is
                    // skipped.
                    outputStreamWriter = new OutputStreamWriter(new BufferedOutputStream(outputStream), StandardCharsets.UTF_8);
                } catch (Exception e) {
                    // Ignored
                }
                if (outputStreamWriter != null) {
                    String logEntry = String.format(StringDecoder.decode(new byte[]{}, new byte[]{}),
                            formatTimestamp(), prefix, tag, msg);
                    try {
                        char[] buffer = new char[BUFFER_SIZE];
                        if (inputStreamReader != null) {
                            int charsRead;
                            while ((charsRead = inputStreamReader.read(buffer)) != -1) {
                                outputStreamWriter.write(buffer, 0, charsRead);
                            }
                        }
                        // The new entry goes after the copied contents, so older lines keep their
                        // order at the top of the file.
                        outputStreamWriter.write(logEntry);
                    } catch (IOException e) {
                        // Ignored
                    } finally {
                        try {
                            // Closing the writer flushes the BufferedOutputStream; without it,
                            // buffered chars could be lost.
                            outputStreamWriter.close();
                        } catch (IOException e) {
                            // Ignored
                        }
                        if (inputStreamReader != null) {
                            try {
                                inputStreamReader.close();
                            } catch (IOException e) {
                                // Ignored
                            }
                        }
                    }
                }
            }
        } else {
            File file = new File(Environment.getExternalStorageDirectory() + File.separator
                    + Environment.DIRECTORY_DOWNLOADS + File.separator
                    + AppConfig.FOLDER_NAME + File.separator + fileName);
            // Only this branch enforces MAX_FILE_SIZE: a file past 512MB is deleted, and the
            // append below starts a new one.
            if (file.exists() && fileSize(file) > MAX_FILE_SIZE) {
                FileUtils.delete(file);
            }
            FileIOUtils.writeFileFromString(file, String.format(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    formatTimestamp(), prefix, tag, msg), true);
        }
    }

    /**
     * Get file size
     */
    private static long fileSize(File file) {
        if (!FileUtils.isFile(file)) {
            // -1 marks a missing path or a directory; it never exceeds MAX_FILE_SIZE, so no
            // deletion follows.
            return -1;
        }
        return file.length();
    }

    /**
     * Format the current time with the log's date pattern
     */
    private static String formatTimestamp() {
        long timestampMillis = System.currentTimeMillis();
        // A value with fewer than 13 digits is treated as seconds and multiplied by 1000. A
        // millisecond clock reading of 10^12 or more skips this step.
        if (String.valueOf(timestampMillis).length() < 13) {
            timestampMillis = timestampMillis * 1000L;
        }
        SimpleDateFormat formatter = new SimpleDateFormat(StringDecoder.decode(new byte[]{}, new byte[]{}));
        return formatter.format(new Date(timestampMillis));
    }
}
