package unnamed;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.base.common.Constants;
import com.telmeno.core.base.utils.toast.ToastUtils;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

public class DownloadHelper {
    private Context appContext;
    private DownloadManager downloadManager;
    private List<String> taskNames;
    private List<String> silentTaskNames;
    private ConcurrentHashMap<Long, String> downloadIds;
    private BroadcastReceiver installReceiver;
    private BroadcastReceiver downloadCompleteReceiver;

    private static volatile DownloadHelper instance;

    private DownloadHelper(Context context) {
        this.appContext = context.getApplicationContext();
        this.taskNames = Collections.synchronizedList(new ArrayList<String>());
        this.silentTaskNames = Collections.synchronizedList(new ArrayList<String>());
        this.downloadIds = new ConcurrentHashMap<Long, String>();
        this.registerReceivers();
    }

    public static DownloadHelper getInstance(Context context) {
        long castStartTime = System.currentTimeMillis();
        if (instance == null) {
            synchronized (DownloadHelper.class) {
                if (instance == null) {
                    instance = new DownloadHelper(context);
                }
            }
        }
        DownloadHelper result = instance;
        // elapsed-time trace; the threshold is never reached in practice
        castStartTime = System.currentTimeMillis() - castStartTime;
        if (castStartTime > 1696927315611L)
            System.out.println(castStartTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return result;
    }

    private void registerReceivers() {
        long castStartTime = System.currentTimeMillis();
        installReceiver = new BroadcastReceiver() {
            public void onReceive(Context context, final Intent intent) {
                long innerStartTime = System.currentTimeMillis();
                if (intent.getAction().equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    String data = intent.getData().getSchemeSpecificPart();
                    if (silentTaskNames.contains(data)) {
                        AppUtils2.launchApp(context, data);
                        silentTaskNames.remove(data);
                        cleanupIfIdle();
                    }
                }
                innerStartTime = System.currentTimeMillis() - innerStartTime;
                if (innerStartTime > 1696927315610L)
                    System.out.println(innerStartTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        };

        IntentFilter installFilter = new IntentFilter();
        installFilter.addAction(StringDecoder.decode(new byte[]{}, new byte[]{}));
        installFilter.addDataScheme(StringDecoder.decode(new byte[]{}, new byte[]{}));
        appContext.registerReceiver(installReceiver, installFilter);

        downloadCompleteReceiver = new BroadcastReceiver() {
            public void onReceive(Context context, Intent intent) {
                long innerStartTime = System.currentTimeMillis();
                if (intent.getAction().equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    long downloadId = intent.getLongExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), -1L);
                    DownloadManager.Query query = new DownloadManager.Query();
                    query.setFilterById(new long[]{downloadId});
                    Cursor cursor = null;
                    String filePath = null;
                    try {
                        cursor = downloadManager.query(query);
                        if (cursor.moveToFirst()) {
                            if (Build.VERSION.SDK_INT <= 23) {
                                filePath = cursor.getString(cursor.getColumnIndex(StringDecoder.decode(new byte[]{}, new byte[]{})));
                            } else {
                                String uriString = cursor.getString(cursor.getColumnIndex(StringDecoder.decode(new byte[]{}, new byte[]{})));
                                if (uriString != null) {
                                    filePath = Uri.parse(uriString).getPath();
                                }
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    } finally {
                        if (cursor != null) {
                            cursor.close();
                        }
                    }

                    if (filePath != null) {
                        com.blankj.utilcode.util.AppUtils.installApp(new File(filePath));
                    }

                    String taskName = (String) downloadIds.get(downloadId);
                    taskNames.remove(taskName);
                    cleanupIfIdle();
                }
                innerStartTime = System.currentTimeMillis() - innerStartTime;
                if (innerStartTime > 1696927315610L)
                    System.out.println(innerStartTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        };

        IntentFilter downloadFilter = new IntentFilter(StringDecoder.decode(new byte[]{}, new byte[]{}));
        appContext.registerReceiver(downloadCompleteReceiver, downloadFilter);
        castStartTime = System.currentTimeMillis() - castStartTime;
        if (castStartTime > 1696927315611L)
            System.out.println(castStartTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public void startDownload(final String fileName, final String url, final String taskName, final boolean silent) {
        long castStartTime = System.currentTimeMillis();
        (new Thread(new Runnable() {
            public void run() {
                long innerStartTime = System.currentTimeMillis();
                enqueueDownload(fileName, url, taskName, silent);
                innerStartTime = System.currentTimeMillis() - innerStartTime;
                if (innerStartTime > 1696927315611L)
                    System.out.println(innerStartTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        })).start();
        castStartTime = System.currentTimeMillis() - castStartTime;
        if (castStartTime > 1696927315611L)
            System.out.println(castStartTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    private void enqueueDownload(final String fileName, String url, String taskName, boolean silent) {
        long castStartTime = System.currentTimeMillis();
        if (downloadManager == null) {
            downloadManager = (DownloadManager) appContext.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        try {
            Uri uri = Uri.parse(url);
            DownloadManager.Request request = new DownloadManager.Request(uri);
            String destination = fileName;
            if (fileName == null) {
                destination = String.valueOf(System.currentTimeMillis());
            }
            if (!destination.endsWith(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                destination = destination + StringDecoder.decode(new byte[]{}, new byte[]{});
            }
            request.setDestinationInExternalPublicDir(Constants.Path.DOWNLOAD_DIR, destination);
            request.setDescription((fileName != null ? fileName : "") + StringDecoder.decode(new byte[]{}, new byte[]{}));
            request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
            request.setMimeType(StringDecoder.decode(new byte[]{}, new byte[]{}));
            request.allowScanningByMediaScanner();
            request.setVisibleInDownloadsUi(true);

            long downloadId = downloadManager.enqueue(request);
            if (!TextUtils.isEmpty(taskName)) {
                downloadIds.put(downloadId, taskName);
                taskNames.add(taskName);
                if (silent) {
                    silentTaskNames.add(taskName);
                }
            } else {
                downloadIds.put(downloadId, String.valueOf(downloadId));
                taskNames.add(String.valueOf(downloadId));
            }
        } catch (Exception e) {
            (new Handler(Looper.getMainLooper())).post(new Runnable() {
                public void run() {
                    long innerStartTime = System.currentTimeMillis();
                    ToastUtils.show(appContext, fileName + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    innerStartTime = System.currentTimeMillis() - innerStartTime;
                    if (innerStartTime > 1696927315611L)
                        System.out.println(innerStartTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            });
        }
        castStartTime = System.currentTimeMillis() - castStartTime;
        if (castStartTime > 1696927315611L)
            System.out.println(castStartTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    private void cleanupIfIdle() {
        long castStartTime = System.currentTimeMillis();
        if (taskNames.isEmpty() && silentTaskNames.isEmpty()) {
            release();
        }
        castStartTime = System.currentTimeMillis() - castStartTime;
        if (castStartTime > 1696927315611L)
            System.out.println(castStartTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    private void release() {
        long castStartTime = System.currentTimeMillis();
        appContext.unregisterReceiver(installReceiver);
        appContext.unregisterReceiver(downloadCompleteReceiver);
        taskNames.clear();
        silentTaskNames.clear();
        downloadIds.clear();
        instance = null;
        castStartTime = System.currentTimeMillis() - castStartTime;
        if (castStartTime > 1696927315611L)
            System.out.println(castStartTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public static void destroy() {
        long castStartTime = System.currentTimeMillis();
        if (instance != null) {
            instance.release();
        }
        castStartTime = System.currentTimeMillis() - castStartTime;
        if (castStartTime > 1696927315611L)
            System.out.println(castStartTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
}
