/*
 * Shows a device-identity debug panel once a permission request succeeds. showDebugPanel asks
 * PermissionUtils for a permission and re-requests it after any rationale. On grant it registers
 * two models with the DebugToolsManager singleton: the device model from buildDeviceModel and a
 * model whose action opens the device provider's debug page. On denial it only shows a toast.
 * buildDeviceModel reads group, MDID, GAID, activation and Android ID values and turns them into
 * titled rows.
 */
package com.syvetor.main.debug;

import android.app.Activity;

import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.UtilsTransActivity;
import com.syvetor.basis.componentprovider.ComponentProvider;
import com.syvetor.basis.componentprovider.syh.bean.DeviceActivateBean;
import com.syvetor.basis.componentprovider.syh.bean.MdidInfoBean;
import com.syvetor.basis.net.NetIdentity;
import com.syvetor.basis.utils.AppContext;
import com.syvetor.basis.utils.SystemUtils;
import com.syvetor.basis.utils.ToastHelper;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.debugtools.model.DebugModel;
import com.telmeno.core.debugtools.model.subitem.DebugModelItem;
import com.telmeno.core.debugtools.model.subitem.DebugModelItemCopyFac;

import java.util.List;

import unnamed.ChannelReader;

class DebugPanelLauncher {

    static void showDebugPanel(Activity hostActivity) {
        // The request activity is themed full-screen, and results arrive through the FullCallback
        // below.
        PermissionUtils.permission(StringDecoder.decode(new byte[]{}, new byte[]{}))
                .rationale(DebugPanelLauncher::allowRationale)
                .callback(new PermissionUtils.FullCallback() {
                    @Override
                    public void onGranted(List<String> permissionsGranted) {
                        // Both models are added before show(), so they appear together in one
                        // panel. They are built with the host activity, while the manager is
                        // fetched with the application context.
                        com.telmeno.core.debugtools.DebugToolsManager.getInstance(AppContext.getContext())
                                .addModel(buildDeviceModel(hostActivity))
                                .addModel(DebugModel.newDebugModel(hostActivity,
                                    StringDecoder.decode(new byte[]{}, new byte[]{}),
                                    () -> runDebugAction(hostActivity)))
                                .show();
                    }

                    // Action for the second model's entry. It hands the activity to the device
                    // provider's debug page.
                    private static void runDebugAction(Activity activity) {
                        ComponentProvider.getInstance().getDeviceProvider().startDebugPage(activity);
                    }

                    @Override
                    public void onDenied(List<String> permissionsDeniedForever,
                                         List<String> permissionsDenied) {
                        // Denied and denied-forever results are treated the same way here: a
                        // toast, with no settings guide.
                        ToastHelper.show(hostActivity,
                            StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                })
                .theme(ScreenUtils::setFullScreen)
                .request();
    }

    /**
     * The rationale handler always proceeds, so the permission is requested again without showing
     * an explanation first.
     */
    private static void allowRationale(UtilsTransActivity activity, PermissionUtils.OnRationaleListener.ShouldRequest shouldRequest) {
        shouldRequest.again(true);
    }


    /**
     * Most values are read right away. The three activation items instead read the captured
     * DeviceActivateBean each time their defaultValue getter is called.
     */
    static DebugModel buildDeviceModel(Activity activity) {

        DebugModelItem channel = createItem(ChannelReader.getChannel((activity)), StringDecoder.decode(new byte[]{}, new byte[]{}));
        // the title depends on whether the app group matches the default one
        String appGroup = NetIdentity.getAppGroup(AppContext.getContext()).equals(SystemUtils.getDefaultGroup(AppContext.getContext()))?StringDecoder.decode(new byte[]{}, new byte[]{}):StringDecoder.decode(new byte[]{}, new byte[]{});
        DebugModelItem appGroupItem = createItem(NetIdentity.getAppGroup(AppContext.getContext()), appGroup);
        // The dual group row has a title and a value that is always empty. This panel does no dual
        // group lookup.
        DebugModelItem dualGroupItem = new DebugModelItemCopyFac().create(new DebugModelItemCopyFac.DebugModelItemCopy.ISettingCopy() {
            @Override
            public String showTitle() {
                return StringDecoder.decode(new byte[]{}, new byte[]{});
            }

            @Override
            public String defaultValue() {
                return "";
            }
        });
        MdidInfoBean mdidInfoBean = ComponentProvider.getInstance().getDeviceProvider().getMdidInfo();
        // The MDID bean is used without a null check, so getMdidInfo must return a bean before
        // this panel is built. CDID is read from the same bean.
        DebugModelItem oaid = createItem(mdidInfoBean.getOaid(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        DebugModelItem cdid = createItem(mdidInfoBean.getCdid(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        // The GAID is looked up with the activity rather than the application context.
        DebugModelItem gaid = createItem(ComponentProvider.getInstance().getDeviceProvider().getGaid(activity), StringDecoder.decode(new byte[]{}, new byte[]{}));
        // The activation bean is read once and captured by the three items below. Each item shows
        // a decoded placeholder when the bean is null.
        DeviceActivateBean deviceActivateBean = ComponentProvider.getInstance().getDeviceProvider().getDeviceActivateBean();
        DebugModelItem deviceActivateInfoCodeItem = new DebugModelItemCopyFac().create(new DebugModelItemCopyFac.DebugModelItemCopy.ISettingCopy() {
            @Override
            public String defaultValue() {
                // The numeric activation code is converted to text. For example, a code of 200
                // shows as "200".
                return deviceActivateBean == null ? StringDecoder.decode(new byte[]{}, new byte[]{}) : String.valueOf(deviceActivateBean.getCode());
            }

            @Override
            public String showTitle() {
                return StringDecoder.decode(new byte[]{}, new byte[]{});
            }
        });
        DebugModelItem deviceActivateInfoOaidItem = new DebugModelItemCopyFac().create(new DebugModelItemCopyFac.DebugModelItemCopy.ISettingCopy() {
            @Override
            public String defaultValue() {
                return deviceActivateBean == null ? StringDecoder.decode(new byte[]{}, new byte[]{}) : deviceActivateBean.getOaid();
            }

            @Override
            public String showTitle() {
                return StringDecoder.decode(new byte[]{}, new byte[]{});
            }
        });
        DebugModelItem deviceActivateInfoDataItem = new DebugModelItemCopyFac().create(new DebugModelItemCopyFac.DebugModelItemCopy.ISettingCopy() {
            @Override
            public String defaultValue() {
                return deviceActivateBean == null ? StringDecoder.decode(new byte[]{}, new byte[]{}) : deviceActivateBean.getData();
            }

            @Override
            public String showTitle() {
                return StringDecoder.decode(new byte[]{}, new byte[]{});
            }
        });
        DebugModelItem androidIdItem = createItem(ComponentProvider.getInstance().getDeviceProvider().getAndroidId(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Rows appear in append order: the app group and the empty dual group first, the IDs and
        // activation details next, and the Android ID last.
        return DebugModel.newDebugModel(activity, StringDecoder.decode(new byte[]{}, new byte[]{}))
                .appendItem(appGroupItem)
                .appendItem(dualGroupItem)
                .appendItem(oaid)
                .appendItem(cdid)
                .appendItem(channel)
                .appendItem(gaid)
                .appendItem(deviceActivateInfoCodeItem)
                .appendItem(deviceActivateInfoOaidItem)
                .appendItem(deviceActivateInfoDataItem)
                .appendItem(androidIdItem)
                ;
    }


    /**
     * Same helper as in DebugModelFactory: both getters return the captured strings unchanged.
     */
    private static DebugModelItem createItem(final String defaultValue, final String showTitle) {
        return new DebugModelItemCopyFac().create(new DebugModelItemCopyFac.DebugModelItemCopy.ISettingCopy() {
            @Override
            public String defaultValue() {
                return defaultValue;
            }

            @Override
            public String showTitle() {
                return showTitle;
            }
        });
    }
}
