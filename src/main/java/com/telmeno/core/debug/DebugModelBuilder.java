/*
 * Builds the data for a debug screen that lists device, user, channel and activation details.
 * buildDebugModel reads values from AdCoreConfig, DeviceInfo, NetworkUtil, the user service and
 * DeviceActivateManager. It wraps each value in a DebugModelItem and appends the items in a fixed
 * order to a DebugModel made for the given Activity. Most items go through createItem, which
 * captures a value and a title when the model is built. The user-info and activation items supply
 * their value from their own defaultValue code, and every method times itself and prints the
 * elapsed milliseconds when a constant threshold is exceeded.
 */
package com.telmeno.core.debug;

import android.app.Activity;
import android.content.Context;

import com.telmeno.core.adcore.core.AdCoreConfig;
import com.telmeno.core.base.beans.wx.WxUserLoginResult;
import com.telmeno.core.base.services.IUserService;
import com.telmeno.core.base.services.ServiceLocator;
import com.telmeno.core.debugtools.model.DebugModel;
import com.telmeno.core.debugtools.model.subitem.DebugModelItem;
import com.telmeno.core.debugtools.model.subitem.DebugModelItemCopyFac;
import com.telmeno.core.deviceActivate.DeviceActivateBean;
import com.telmeno.core.deviceActivate.DeviceActivateManager;

import com.syvetor.vipgift.StringDecoder;
import unnamed.DeviceInfo;
import unnamed.NetworkUtil;

class DebugModelBuilder {
    /**
     * The order in which items are created does not matter; only the chain of appendItem calls at
     * the end sets the order in which they are listed.
     */
    static DebugModel buildDebugModel(final Activity context) {
        long startTime = System.currentTimeMillis();
        DebugModelItem itemAdAppId = createItem(AdCoreConfig.getAppId(), StringDecoder.decode(new byte[]{},  new byte[]{}));

        // The title depends on whether the current device id equals the original one, so a
        // replaced id is shown under a different heading. getDeviceId must return non-null here
        // because equals is called on its result.
        String deviceIdTitle = DeviceInfo.getDeviceId(AdCoreConfig.getContext()).equals(DeviceInfo.getOriginalDeviceId(AdCoreConfig.getContext()))
                ? StringDecoder.decode(new byte[]{},  new byte[]{})
                : StringDecoder.decode(new byte[]{},  new byte[]{});
        // The device id is fetched a second time rather than reusing the value from the comparison
        // above.
        DebugModelItem itemAdToken = createItem(DeviceInfo.getDeviceId(AdCoreConfig.getContext()), deviceIdTitle);

        // This item is not built through createItem, so its value comes from the user service each
        // time defaultValue runs rather than being fixed at build time.
        DebugModelItem userData = new DebugModelItemCopyFac().create(new DebugModelItemCopyFac.DebugModelItemCopy.ISettingCopy(){
            @Override
            public String showTitle() {
                long startTime = System.currentTimeMillis();
                String result = StringDecoder.decode(new byte[]{},  new byte[]{});
                long elapsed = System.currentTimeMillis() - startTime;
                // The elapsed time is printed only when it exceeds this constant; the same check
                // is repeated in every method of this class.
                if (elapsed > 1696927315644L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return result;
            }

            @Override
            public String defaultValue() {
                long startTime = System.currentTimeMillis();
                // The service returned by ServiceLocator is dereferenced directly, so it must be
                // registered; only a null user result takes the fallback branch.
                WxUserLoginResult userInfo = ServiceLocator.getService(IUserService.class).getWxUserInfo();
                if (userInfo == null) {
                    String result = StringDecoder.decode(new byte[]{},  new byte[]{});
                    long elapsed = System.currentTimeMillis() - startTime;
                    if (elapsed > 1696927315644L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return result;
                }
                String result = userInfo.getCurrentIp() + "\n" + userInfo.getCurrentCity();
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1696927315644L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return result;
            }
        });
        // getDeviceIdentifiers is dereferenced without a check, so it must be non-null for both
        // this item and the next one.
        DebugModelItem oaidItem = createItem(AdCoreConfig.getDeviceIdentifiers().getOaid(), StringDecoder.decode(new byte[]{},  new byte[]{}));
        DebugModelItem antiData = createItem(AdCoreConfig.getDeviceIdentifiers().getCdid(), StringDecoder.decode(new byte[]{},  new byte[]{}));
        // The value is empty, so this row carries only a title.
        DebugModelItem emptyItem = createItem("", StringDecoder.decode(new byte[]{},  new byte[]{}));
        // The Activity is passed as a Context to look up the channel.
        DebugModelItem channel = createItem(AdCoreConfig.getChannel((Context) context), StringDecoder.decode(new byte[]{},  new byte[]{}));

        // Only the reference is captured, once, by the three items below. If it is null now, they
        // keep returning their fallback text even if activation finishes later; if it is non-null,
        // its fields are read each time defaultValue runs.
        final DeviceActivateBean deviceActivateBean = DeviceActivateManager.getInstance().getDeviceActivateBean();

        DebugModelItem deviceActivedata = new DebugModelItemCopyFac().create(new DebugModelItemCopyFac.DebugModelItemCopy.ISettingCopy(){
            @Override
            public String defaultValue() {
                long startTime = System.currentTimeMillis();
                // The boolean is rendered by String.valueOf as "true" or "false".
                String result = deviceActivateBean == null ? StringDecoder.decode(new byte[]{},  new byte[]{}) : String.valueOf(deviceActivateBean.isNatureChannel);
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1696927315645L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return result;
            }

            @Override
            public String showTitle() {
                long startTime = System.currentTimeMillis();
                String result = StringDecoder.decode(new byte[]{},  new byte[]{});
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1696927315645L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return result;
            }
        });
        DebugModelItem activityData = new DebugModelItemCopyFac().create(new DebugModelItemCopyFac.DebugModelItemCopy.ISettingCopy(){
            @Override
            public String defaultValue() {
                long startTime = System.currentTimeMillis();
                // A null activityChannel is returned as is, unlike a null bean, which gets the
                // fallback text.
                String result = deviceActivateBean == null ? StringDecoder.decode(new byte[]{},  new byte[]{}) : deviceActivateBean.activityChannel;
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1696927315645L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return result;
            }

            @Override
            public String showTitle() {
                long startTime = System.currentTimeMillis();
                String result = StringDecoder.decode(new byte[]{},  new byte[]{});
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1696927315645L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return result;
            }
        });
        DebugModelItem ideaData = new DebugModelItemCopyFac().create(new DebugModelItemCopyFac.DebugModelItemCopy.ISettingCopy(){
            @Override
            public String defaultValue() {
                long startTime = System.currentTimeMillis();
                String result = deviceActivateBean == null ? StringDecoder.decode(new byte[]{},  new byte[]{}) : deviceActivateBean.winningIdea;
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1696927315645L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return result;
            }

            @Override
            public String showTitle() {
                long startTime = System.currentTimeMillis();
                String result = StringDecoder.decode(new byte[]{},  new byte[]{});
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1696927315645L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return result;
            }
        });

        // String.valueOf turns the Android id into text whatever its declared type.
        DebugModelItem androidId = createItem(String.valueOf(AdCoreConfig.getAndroidId()), StringDecoder.decode(new byte[]{},  new byte[]{}));
        // The version name is looked up for the current product id.
        DebugModelItem versionName = createItem(AdCoreConfig.getVersionName(AdCoreConfig.getProductId()), StringDecoder.decode(new byte[]{},  new byte[]{}));
        // Each of the proxy, emulator and root checks maps its boolean to one of two fixed texts,
        // and the item is titled with a third.
        DebugModelItem isProxyWifi = createItem(NetworkUtil.isProxy() ? StringDecoder.decode(new byte[]{},  new byte[]{}) : StringDecoder.decode(new byte[]{},  new byte[]{}), StringDecoder.decode(new byte[]{},  new byte[]{}));
        DebugModelItem isEmulator = createItem(DeviceInfo.isEmulator(AdCoreConfig.getContext()) ? StringDecoder.decode(new byte[]{},  new byte[]{}) : StringDecoder.decode(new byte[]{},  new byte[]{}), StringDecoder.decode(new byte[]{},  new byte[]{}));
        DebugModelItem isRoot = createItem(DeviceInfo.isRoot(AdCoreConfig.getContext()) ? StringDecoder.decode(new byte[]{},  new byte[]{}) : StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        // A non-null array must have at least two elements, because both index 0 and index 1 are
        // read below.
        double[] location = DeviceInfo.getLocation(AdCoreConfig.getContext());
        String locationText;
        if (location != null) {
            // The two values are joined with a separator, so latitude and longitude appear as one
            // string, for example 31.2 then the separator then 121.5.
            locationText = location[0] + StringDecoder.decode(new byte[]{}, new byte[]{}) + location[1];
        } else {
            locationText = StringDecoder.decode(new byte[]{},  new byte[]{});
        }
        DebugModelItem locationItem = createItem(locationText, StringDecoder.decode(new byte[]{},  new byte[]{}));
        // The model is created with a title and the sixteen items appended in this sequence;
        // emptyItem sits between antiData and itemAdAppId.
        DebugModel newDebugModel = DebugModel.newDebugModel(context, StringDecoder.decode(new byte[]{},  new byte[]{})).appendItem(itemAdToken).appendItem(userData).appendItem(oaidItem).appendItem(antiData).appendItem(emptyItem).appendItem(itemAdAppId).appendItem(channel).appendItem(deviceActivedata).appendItem(activityData).appendItem(ideaData).appendItem(androidId).appendItem(versionName).appendItem(isProxyWifi).appendItem(isEmulator).appendItem(isRoot).appendItem(locationItem);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1696927315645L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return newDebugModel;
    }

    /**
     * The first argument becomes the item's value (defaultValue) and the second becomes its title
     * (showTitle). Both are captured when this method is called, so the item never reflects later
     * changes to the source values.
     */
    private static DebugModelItem createItem(final String title, final String hint) {
        long startTime = System.currentTimeMillis();
        DebugModelItem settingItem = new DebugModelItemCopyFac().create(new DebugModelItemCopyFac.DebugModelItemCopy.ISettingCopy() {
            @Override
            public String showTitle() {
                long startTime = System.currentTimeMillis();
                String result = hint;
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1696927315645L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return result;
            }

            @Override
            public String defaultValue() {
                long startTime = System.currentTimeMillis();
                String result = title;
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1696927315645L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return result;
            }
        });
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1696927315645L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return settingItem;
    }
}
