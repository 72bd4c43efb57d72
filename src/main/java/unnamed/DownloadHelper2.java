/*
 * Queues files with the system DownloadManager on a background thread, opens each finished file
 * through AppUtils2, and launches a package when a matching broadcast names one the caller asked
 * to install. A lazily created singleton owns two broadcast receivers, registered in its
 * constructor, and three shared collections: an id-to-key map and two pending lists. startDownload
 * fills these and the receivers drain them. Once both lists are empty, the receivers are
 * unregistered and the singleton is reset, so the next getInstance call builds and registers a
 * fresh one.
 */
package unnamed;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

import com.syvetor.basis.utils.ToastHelper;
import com.syvetor.vipgift.StringDecoder;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

public class DownloadHelper2 {
    /**
     * The same relative directory is passed to getExternalFilesDir and
     * setDestinationInExternalFilesDir, so the pre-delete and the download target point at the
     * same path.
     */
    private static final String downloadDir = Environment.DIRECTORY_DOWNLOADS + File.separator + StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * volatile so the double-checked locking in getInstance publishes a fully built object;
     * unregisterAndClear sets it back to null.
     */
    private static volatile DownloadHelper2 instance;
    /**
     * Maps each DownloadManager id to the key stored in pendingFileNames, so the completion
     * receiver can tell which entry to remove.
     */
    private ConcurrentHashMap<Long, String> downloadNames;
    private Context context;
    private DownloadManager downloadManager;
    /**
     * Keys of downloads not yet reported complete; synchronized because the download thread adds
     * to it while the receivers remove from it.
     */
    private List<String> pendingFileNames;
    /**
     * Keys to launch when the package broadcast reports them; filled only when needInstallPackage
     * is true and fileUniqueName is non-empty.
     */
    private List<String> pendingInstallPackages;
    private BroadcastReceiver packageReceiver;
    private BroadcastReceiver downloadCompleteReceiver;

    private DownloadHelper2(Context context) {
        // Keeps the application context, so the long-lived singleton and its receivers are not
        // tied to the caller's component.
        this.context = context.getApplicationContext();
        this.pendingFileNames = Collections.synchronizedList(new ArrayList<>());
        this.pendingInstallPackages = Collections.synchronizedList(new ArrayList<>());
        this.downloadNames = new ConcurrentHashMap<>();
        registerReceivers();
    }

    /**
     * The outer check skips the lock once an instance exists; the inner check stops two threads
     * that both saw null from building two instances and registering receivers twice. The context
     * argument matters only on the creating call.
     */
    public static DownloadHelper2 getInstance(Context context) {
        if (instance == null) {
            synchronized (DownloadHelper2.class) {
                if (instance == null) {
                    instance = new DownloadHelper2(context);
                }
            }
        }
        return instance;
    }

    private void registerReceivers() {
        packageReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // 插入埋点切面
                if (intent.getAction().equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    // The part of the data URI after the scheme is the key checked against
                    // pendingInstallPackages, so a download's fileUniqueName must equal this
                    // string to trigger a launch.
                    String str = intent.getData().getSchemeSpecificPart();
                    if (pendingInstallPackages.contains(str)) {
                        AppUtils2.launchApp(context, str);
                        // List.remove drops one occurrence, so each queued entry triggers at most
                        // one launch.
                        pendingInstallPackages.remove(str);
                        releaseIfIdle();
                    }
                }
            }
        };
        IntentFilter filter = new IntentFilter();
        filter.addAction(StringDecoder.decode(new byte[]{},
                new byte[]{}));
        // With a data scheme in the filter, only broadcasts carrying a data URI of that scheme
        // match, which is why onReceive can read intent.getData().
        filter.addDataScheme(StringDecoder.decode(new byte[]{},
                new byte[]{}));
        context.registerReceiver(packageReceiver, filter);
        // Opens the finished download and drops it from the pending list
        downloadCompleteReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (intent.getAction().equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    // -1 is the fallback when the extra is missing.
                    long downloadId = intent.getLongExtra(StringDecoder.decode(new byte[]{},
                            new byte[]{}), -1);
                    DownloadManager.Query query = new DownloadManager.Query();
                    query.setFilterById(downloadId);
                    Cursor cursor = null;
                    String downloadPath = null;
                    try {
                        // downloadManager is assigned in startDownload; a query by one id yields
                        // at most one row, and when moveToFirst finds none no file is opened.
                        cursor = downloadManager.query(query);
                        if (cursor.moveToFirst()) {
                            // Any exception here is printed and leaves downloadPath null, so the
                            // pending entry is still cleaned up below.
                            downloadPath = cursor.getString(cursor.getColumnIndex(StringDecoder.decode(new byte[]{},
                                    new byte[]{})));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    } finally {
                        if (cursor != null) cursor.close();
                    }
                    // Uses the outer application context rather than the receiver's context
                    // parameter.
                    if (downloadPath != null) AppUtils2.openFile(DownloadHelper2.this.context, new File(downloadPath));
                    // The entry is removed even when no path was found, so releaseIfIdle can still
                    // free the receivers.
                    String fileName = downloadNames.get(downloadId);
                    pendingFileNames.remove(fileName);
                    releaseIfIdle();
                }
            }
        };
        context.registerReceiver(downloadCompleteReceiver, new IntentFilter(StringDecoder.decode(new byte[]{}, new byte[]{})));
    }

    /**
     * Returns at once; the enqueue and bookkeeping run on a new thread per call, so the pending
     * lists may not yet hold the entry when this returns.
     */
    public void download(final String fileName, final String url, final String fileUniqueName, final boolean needInstallPackage) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                startDownload(fileName, url, fileUniqueName, needInstallPackage);
            }
        }).start();
    }

    private void startDownload(final String fileName, final String url, final String fileUniqueName, boolean needInstallPackage) {
        if (downloadManager == null) {
            // Fetched lazily on the first download; the completion receiver relies on this having
            // happened.
            downloadManager = (DownloadManager) context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        try {
            Uri uri = Uri.parse(url);
            DownloadManager.Request request = new DownloadManager.Request(uri);
            // A null fileName falls back to the current millisecond timestamp as text.
            String name = fileName == null ? String.valueOf(System.currentTimeMillis()) : fileName;
            // The decoded suffix is appended only when missing, so a name that already ends with
            // it is not doubled.
            if (!name.endsWith(StringDecoder.decode(new byte[]{},
                    new byte[]{}))) {
                name += StringDecoder.decode(new byte[]{},
                        new byte[]{});
            }
            File destinationFile = context.getExternalFilesDir(downloadDir + File.separator + name);
            if (destinationFile.exists()) {
                destinationFile.delete();
            }
            request.setDestinationInExternalFilesDir(context, downloadDir, name);
            request.setDescription((fileName == null ? "" : fileName) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
            request.setMimeType(StringDecoder.decode(new byte[]{}, new byte[]{}));
            request.allowScanningByMediaScanner();
            request.setVisibleInDownloadsUi(true);
            long id = downloadManager.enqueue(request);

            // With a unique name, that name is the key and may also be queued for install;
            // otherwise the id as text is the key, e.g. id 42 is stored as "42" in both map and
            // list and never queued for install.
            if (!TextUtils.isEmpty(fileUniqueName)) {
                downloadNames.put(id, fileUniqueName);
                pendingFileNames.add(fileUniqueName);
                if (needInstallPackage) {
                    pendingInstallPackages.add(fileUniqueName);
                }
            } else {
                downloadNames.put(id, String.valueOf(id));
                pendingFileNames.add(String.valueOf(id));
            }
        } catch (Exception e) {
            // The failure message is posted to the main looper because Toasts need a looper thread
            // and this worker thread has none; nothing was added to the lists, so no pending entry
            // is left behind.
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    ToastHelper.makeText(context, fileName + StringDecoder.decode(new byte[]{}, new byte[]{}), Toast.LENGTH_SHORT).show();
                }
            });
        }
    }

    // Tears everything down once no download or install is pending
    private void releaseIfIdle() {
        if (pendingFileNames.isEmpty() && pendingInstallPackages.isEmpty()) {
            unregisterAndClear();
        }
    }

    private void unregisterAndClear() {
        context.unregisterReceiver(packageReceiver);
        context.unregisterReceiver(downloadCompleteReceiver);
        pendingFileNames.clear();
        pendingInstallPackages.clear();
        downloadNames.clear();
        // Clearing the reference makes the next getInstance create a new object and register the
        // receivers again.
        instance = null;
    }

    /**
     * Tears down regardless of pending work, after which downloads still in progress are no longer
     * tracked.
     */
    public static void release() {
        if (instance != null) {
            instance.unregisterAndClear();
        }
    }
}
