/*
 * Opens the full debug tools panel, combining every debug model the app provides, once a
 * permission request is granted. On grant it builds the base, route, component and other models.
 * It registers them with the DebugToolsManager singleton together with a one-item server model,
 * optionally adds the main provider's model, and shows the panel. On denial it shows a toast, plus
 * a permission guide when a permission is permanently denied.
 */
package com.syvetor.main.debug;

import android.app.Activity;

import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.UtilsTransActivity;
import com.syvetor.basis.componentprovider.ComponentProvider;
import com.syvetor.basis.utils.AppContext;
import com.syvetor.basis.utils.ToastHelper;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.debugtools.model.DebugModel;

import java.util.List;

public class DebugRouteLauncher {
    public static void launchAllDebugPanels(Activity hostActivity) {
        PermissionUtils.permission(StringDecoder.decode(new byte[]{}, new byte[]{}))
                .rationale(DebugRouteLauncher::allowRationale)
                .callback(new PermissionUtils.FullCallback() {
                    @Override
                    public void onGranted(List<String> permissionsGranted) {
                        // Every model is built before any is added. If one builder throws, show()
                        // is never reached and no panel appears.
                        DebugModel baseInfo = DebugModelFactory.buildDebugModel(hostActivity);
                        DebugModel routeInfo = new DebugCreateRoute().getDebugModel(hostActivity);
                        DebugModel routeList = new RouteDebugMenu().createDebugModel(hostActivity);
                        DebugModel routeList2 = new ComponentDebugMenu().createDebugModel(hostActivity);
                        DebugModel otherInfo = DebugMenuBuilder2.buildDebugModel(hostActivity);

                        // Registration order sets the panel order: the server item first, then the
                        // component menu, base info, route info, route list, other info and the
                        // DebugMenuBuilder model.
                        com.telmeno.core.debugtools.DebugToolsManager model2 = com.telmeno.core.debugtools.DebugToolsManager.getInstance(AppContext.getContext())
                                .addModel(DebugModel.newDebugModel(AppContext.getContext(), StringDecoder.decode(new byte[]{}, new byte[]{}))
                                        .appendItem(DebugMenuBuilder2.createServerItem(hostActivity))
                                    )
                                .addModel(routeList2)
                                .addModel(baseInfo)
                                .addModel(routeInfo)
                                .addModel(routeList)
                                .addModel(otherInfo)
                                .addModel(DebugMenuBuilder.createDebugModel());
                        // The main provider may return no model. When it does return one, it is
                        // added last, after all the fixed models.
                        DebugModel debugMainInfoModel = ComponentProvider.getInstance().getMainProvider().getDebugModel();
                        if (debugMainInfoModel != null) {
                            model2.addModel(debugMainInfoModel);
                        }
                        model2.show();
                    }

                    @Override
                    public void onDenied(List<String> permissionsDeniedForever,
                                         List<String> permissionsDenied) {
                        // A permanently denied permission can no longer be requested through the
                        // system dialog, so a guide is shown first. The toast follows in every
                        // denial case.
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
     * Always continues the request after a rationale prompt, without showing an explanation.
     */
    private static void allowRationale(UtilsTransActivity activity, PermissionUtils.OnRationaleListener.ShouldRequest shouldRequest) {
        shouldRequest.again(true);
    }
}
