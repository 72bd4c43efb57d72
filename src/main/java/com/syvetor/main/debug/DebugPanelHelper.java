/*
 * Opens a debug tools panel once a runtime permission is granted, and maps the current network
 * host to an environment label. showDebugPanel requests one decoded permission through
 * PermissionUtils. A rationale prompt simply asks again. On a grant it builds a DebugModel holding
 * a server item and shows it. On a denial it shows a toast, plus a guide when the denial is
 * permanent. getEnvironmentName is static and does not use the held Activity.
 */
package com.syvetor.main.debug;

import android.app.Activity;

import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.UtilsTransActivity;
import com.syvetor.basis.utils.AppContext;
import com.syvetor.basis.utils.ToastHelper;
import com.syvetor.basis.net.NetIdentity;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.debugtools.model.DebugModel;

import java.util.List;

import unnamed.AppConfig;

public class DebugPanelHelper {
    /**
     * Used by the server item on grant, and for the guide and toast on denial.
     */
    private Activity activity;

    public DebugPanelHelper(Activity activity) {
        this.activity = activity;
    }

    public void showDebugPanel() {
        PermissionUtils.permission(StringDecoder.decode(new byte[]{}, new byte[]{}))
                .rationale((activity1, request) -> requestAgain(activity1, request)).callback(new PermissionUtils.FullCallback() {
            @Override
            public void onGranted(List<String> permissionsGranted) {
                // Each grant adds a fresh model before showing the panel. The manager and model
                // get the application context, while the server item gets the Activity.
                com.telmeno.core.debugtools.DebugToolsManager.getInstance(AppContext.getContext())
                        .addModel(DebugModel.newDebugModel(AppContext.getContext(), StringDecoder.decode(new byte[]{}, new byte[]{})).appendItem(DebugMenuBuilder2.createServerItem(activity)))
                        .show();
            }

            @Override
            public void onDenied(List<String> permissionsDeniedForever, List<String> permissionsDenied) {
                // A permanent denial cannot be re-requested through the system dialog, so the user
                // is sent to a guide. The toast below follows on every denial.
                if (!permissionsDeniedForever.isEmpty()) {
                    AppContext.showPermissionGuide(activity, StringDecoder.decode(new byte[]{}, new byte[]{}), false);
                }
                ToastHelper.show(activity, StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }).theme(ScreenUtils::setFullScreen).request();

    }

    /**
     * Passing true continues the request at once, so the system prompt appears again with no
     * custom explanation step.
     */
    private static void requestAgain(UtilsTransActivity activity, PermissionUtils.OnRationaleListener.ShouldRequest request) {
        request.again(true);
    }

    /**
     * Checks the stored host against four known hosts in order and returns the first matching
     * label; one host comes from AppConfig.configT2. Any other host falls through to an empty
     * string.
     */
    public static String getEnvironmentName() {
        String b2 = NetIdentity.getHost(AppContext.getContext());
        if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(b2)) {
            return StringDecoder.decode(new byte[]{}, new byte[]{});
        } else if (AppConfig.configT2.equals(b2)) {
            return StringDecoder.decode(new byte[]{}, new byte[]{});
        } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(b2)) {
            return StringDecoder.decode(new byte[]{}, new byte[]{});
        } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(b2)) {
            return StringDecoder.decode(new byte[]{}, new byte[]{});
        }
        return "";
    }
}
