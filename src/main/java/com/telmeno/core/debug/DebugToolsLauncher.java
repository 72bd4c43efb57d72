/*
 * Opens the debug tools once storage access is obtained, offering five pages. Three of the pages
 * are created with method references that open further panels, and two are prebuilt by
 * DebugModelBuilder and DebugModelBuilder2. start asks for access through requestPermission. On
 * grant, showDebugTools registers the pages with the application-wide DebugToolsManager and shows
 * it; on denial, a toast appears on the activity. requestPermission chooses the route by API
 * level: when both the app's target SDK and the device are at R or above it checks all-files
 * access through Environment, otherwise it asks for a runtime permission through PermissionUtils.
 */
package com.telmeno.core.debug;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;

import com.blankj.utilcode.util.PermissionUtils;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.core.AdCoreConfig;
import com.telmeno.core.base.utils.toast.ToastUtils;
import com.telmeno.core.debugtools.model.DebugModel;

public class DebugToolsLauncher {
    private final Activity activity;
    /**
     * Holds whatever the last chained addModel call in showDebugTools returns; that is its only
     * assignment.
     */
    private com.telmeno.core.debugtools.DebugToolsManager debugTools;

    public DebugToolsLauncher(Activity activity) {
        this.activity = activity;
    }

    /**
     * The tools appear only from onGranted, so nothing is displayed while access is refused or
     * still pending.
     */
    public void start() {
        long currentTimeMillis = System.currentTimeMillis();
        requestPermission(activity, new PermissionUtils.SimpleCallback() {
            @Override
            public void onGranted() {
                long currentTimeMillis = System.currentTimeMillis();
                showDebugTools();
                long elapsed = System.currentTimeMillis() - currentTimeMillis;
                if (elapsed > 1696927315643L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onDenied() {
                long currentTimeMillis = System.currentTimeMillis();
                ToastUtils.show(activity, StringDecoder.decode(new byte[]{}, new byte[]{}));
                long elapsed = System.currentTimeMillis() - currentTimeMillis;
                if (elapsed > 1696927315643L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1696927315643L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
    /**
     * Both prebuilt models are created first. The five models are then added in this order: log
     * settings entry, builder one, builder two, debug menu entry, check panel entry.
     */
    private void showDebugTools() {
        long currentTimeMillis = System.currentTimeMillis();
        DebugModel buildDebugModelOne = DebugModelBuilder.buildDebugModel(activity);
        DebugModel buildDebugModeTwo = DebugModelBuilder2.buildDebugModel(activity);
        (debugTools = com.telmeno.core.debugtools.DebugToolsManager.getInstance(AdCoreConfig.getApplication())
                .addModel(DebugModel.newDebugModel(activity, StringDecoder.decode(new byte[]{}, new byte[]{}),this::showPanelOne))
                .addModel(buildDebugModelOne)
                .addModel(buildDebugModeTwo)
                .addModel(DebugModel.newDebugModel(activity, StringDecoder.decode(new byte[]{}, new byte[]{}),this::showPanelThree))
                .addModel(DebugModel.newDebugModel(activity, StringDecoder.decode(new byte[]{}, new byte[]{}),this::showPanelTwo)))
                .show();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1696927315643L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
    /**
     * Each panel method constructs a new helper around the same activity on every call.
     */
    private void showPanelOne() {
        long currentTimeMillis = System.currentTimeMillis();
        new LogDebugSettings(activity).showLogDebugPanel();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1696927315643L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
    private void showPanelThree() {
        long currentTimeMillis = System.currentTimeMillis();
        new DebugToolsMenu(activity).showDebugPanel();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1696927315643L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
    /**
     * DebugCheckPanel's constructor re-initialises the shared CheckManager with this activity
     * before show builds its page.
     */
    private void showPanelTwo() {
        long currentTimeMillis = System.currentTimeMillis();
        new DebugCheckPanel(activity).show();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1696927315643L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
    /**
     * Public and static, so it can be used without a launcher instance; callback receives the
     * outcome from PermissionUtils, or directly on the R path when access is already held.
     */
    public static void requestPermission(Activity activity, PermissionUtils.SimpleCallback callback) {
        long currentTimeMillis = System.currentTimeMillis();
        // Both conditions must hold. An app targeting below R on a newer device, or targeting R on
        // an older device, takes the PermissionUtils route.
        if (activity.getApplicationInfo().targetSdkVersion >= Build.VERSION_CODES.R && Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            requestManageStorage(activity, callback);
        } else {
            // Requests the single permission named by the decoded string and forwards the grant or
            // denial to callback.
            PermissionUtils.permission(StringDecoder.decode(new byte[]{}, new byte[]{})).callback(callback).request();
        }
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1696927315643L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
    private static void requestManageStorage(Activity activity, PermissionUtils.SimpleCallback callback) {
        long currentTimeMillis = System.currentTimeMillis();
        // When access is already held, onGranted runs synchronously before this method returns,
        // and a null callback is skipped.
        if (Environment.isExternalStorageManager()) {
            if (callback != null) {
                callback.onGranted();
            }
        } else {
            // When access is not held, a screen is opened for result with request code 99, using a
            // data URI made of a decoded prefix plus this app's package name. Neither callback
            // method is called on this path, so the outcome reaches only the activity's result
            // handling.
            Intent intent = new Intent(StringDecoder.decode(new byte[]{}, new byte[]{}));
            intent.setData(Uri.parse(StringDecoder.decode(new byte[]{}, new byte[]{}) + activity.getPackageName()));
            activity.startActivityForResult(intent, 99);
        }
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1696927315643L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
