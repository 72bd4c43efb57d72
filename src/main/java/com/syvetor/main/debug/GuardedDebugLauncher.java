/*
 * Shows a two-entry debug panel after a permission request: the base info model from
 * DebugModelFactory and an entry that opens the device panel. Denial is handled as in
 * DebugRouteLauncher: a toast, plus a permission guide when a permission is permanently denied.
 */
package com.syvetor.main.debug;

import android.app.Activity;

import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.UtilsTransActivity;
import com.syvetor.basis.utils.AppContext;
import com.syvetor.basis.utils.ToastHelper;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.debugtools.model.DebugModel;

import java.util.List;

public class GuardedDebugLauncher {
    public static void launchDebugPanel(Activity hostActivity) {
        PermissionUtils.permission(StringDecoder.decode(new byte[]{}, new byte[]{}))
                .rationale(GuardedDebugLauncher::allowRationale)
                .callback(new PermissionUtils.FullCallback() {
                    @Override
                    public void onGranted(List<String> permissionsGranted) {
                        DebugModel model = DebugModelFactory.buildDebugModel(hostActivity);
                        // Selecting this entry calls DebugPanelLauncher.showDebugPanel. That
                        // method runs its own permission request before it shows the device panel,
                        // so a second prompt can follow this one.
                        DebugModel model2 = DebugModel.newDebugModel(hostActivity,
                                StringDecoder.decode(new byte[]{}, new byte[]{}),
                                () -> showPanel(hostActivity));
                        com.telmeno.core.debugtools.DebugToolsManager.getInstance(AppContext.getContext())
                                .addModel(model)
                                .addModel(model2)
                                .show();
                    }

                    private static void showPanel(Activity activity) {
                        DebugPanelLauncher.showDebugPanel(activity);
                    }

                    @Override
                    public void onDenied(List<String> permissionsDeniedForever,
                                         List<String> permissionsDenied) {
                        // The guide is shown only when a permission is permanently denied. The
                        // toast is shown either way.
                        if (!permissionsDeniedForever.isEmpty()) {
                            AppContext.showPermissionGuide(hostActivity,
                                StringDecoder.decode(new byte[]{}, new byte[]{}),
                                false);
                        }
                        ToastHelper.show(hostActivity,
                            StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                })
                .theme(ScreenUtils::setFullScreen)
                .request();
    }

    /**
     * Always re-requests after a rationale prompt.
     */
    private static void allowRationale(UtilsTransActivity activity, PermissionUtils.OnRationaleListener.ShouldRequest shouldRequest) {
        shouldRequest.again(true);
    }
}
