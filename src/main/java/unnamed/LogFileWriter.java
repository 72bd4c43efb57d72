/*
 * Appends lines of text to a file in the app's external files area, doing the disk work on a
 * ThreadUtils IO thread. The file name is fixed at construction, falling back to a decoded default
 * when the given path is empty. Each write call queues its own task, which looks up the
 * application Context through ServiceLocator, resolves the file, starts it over once it has grown
 * past 256 MiB, and appends the text with a newline. write returns right away and reports nothing
 * back; the task callbacks only do timing.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.blankj.utilcode.util.FileIOUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.base.services.IModuleSceneAdService;
import com.telmeno.core.base.services.ServiceLocator;
import com.telmeno.core.base.utils.FileUtils;

import java.io.File;

public class LogFileWriter {
    /**
     * 268435456 bytes is 256 × 1024 × 1024, i.e. 256 MiB. The check is strictly greater-than, so a
     * file of exactly this size is still appended to.
     */
    private static final long MAX_FILE_SIZE = 268435456L;
    private static final String DEFAULT_FILE_NAME = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * Resolved relative to the external files subdirectory by File(parent, child) at each write.
     */
    private final String fileName;

    /**
     * A null or empty path gives a decoded default name. Being package-private, instances come
     * from AppLogger.openFileWriter or other code in this package.
     */
    LogFileWriter(String relativePath) {
        if (TextUtils.isEmpty(relativePath)) {
            this.fileName = StringDecoder.decode(new byte[]{}, new byte[]{});
        } else {
            this.fileName = relativePath;
        }

    }

    /**
     * Returns immediately. The text is captured by the task and written later on an IO thread, so
     * the caller cannot tell whether or when the write happened.
     */
    public void write(String text) {
        long start = System.currentTimeMillis();
        ThreadUtils.executeByIo(new ThreadUtils.Task<Object>() {
            @Override
            public Object doInBackground() throws Throwable {
                long taskStart = System.currentTimeMillis();
                IModuleSceneAdService service = ServiceLocator.getService(IModuleSceneAdService.class);
                Context application = service.getApplication();
                // With no application Context available, the text is dropped, not retried.
                if (application == null) {
                    long elapsed = System.currentTimeMillis() - taskStart;
                    if (elapsed > 1696927316294L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }

                    return null;
                } else {
                    // The file lives under the external files directory for a decoded subdirectory
                    // name, with fileName resolved beneath it.
                    File file = new File(application.getExternalFilesDir(StringDecoder.decode(new byte[]{}, new byte[]{})), LogFileWriter.this.fileName);
                    long fileSize = FileUtils.getFileSize(file);
                    // Start the file over once it grows past the size limit
                    if (file.exists() && fileSize > MAX_FILE_SIZE) {
                        FileUtils.deleteFile(file.getPath());
                    }

                    // The third argument true appends. Each call adds one line ended with "\n",
                    // unlike the CRLF endings AppLogger writes to its own log file.
                    FileIOUtils.writeFileFromString(file, text + "\n", true);
                    long elapsed = System.currentTimeMillis() - taskStart;
                    if (elapsed > 1696927316294L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }

                    return null;
                }
            }

            @Override
            public void onSuccess(Object result) {
                long callbackStart = System.currentTimeMillis();
                long elapsed = System.currentTimeMillis() - callbackStart;
                if (elapsed > 1696927316294L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

            }

            @Override
            public void onCancel() {
                long callbackStart = System.currentTimeMillis();
                long elapsed = System.currentTimeMillis() - callbackStart;
                if (elapsed > 1696927316294L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

            }

            // Any throwable from doInBackground ends up here, where only the timing check runs, so
            // write errors are never passed back to the caller.
            @Override
            public void onFail(Throwable error) {
                long callbackStart = System.currentTimeMillis();
                long elapsed = System.currentTimeMillis() - callbackStart;
                if (elapsed > 1696927316294L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

            }
        });
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1696927316294L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }
}
