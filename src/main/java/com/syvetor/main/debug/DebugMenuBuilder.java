/*
 * Builds the debug menu as one DebugModel holding nine items: four buttons and five switches, each
 * made by a button or switch factory and appended in a fixed order. The buttons run one-off
 * actions. One sends a signed request and then restarts the process, two clear a preference store,
 * and one fetches a config and shows one of its fields. The switches read their starting state
 * from string entries in PreferenceHelper and write the new state back on each toggle, so those
 * stored strings are the only state shared between menu openings. Every label, key and stored
 * value comes from StringDecoder.decode when the code runs.
 */
package com.syvetor.main.debug;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.android.volley.Response;
import com.blankj.utilcode.util.ActivityUtils;
import com.syvetor.basis.utils.ProcessPhoenix;
import com.syvetor.basis.utils.SharedPrefs;
import com.syvetor.basis.utils.PreferenceHelper;
import com.syvetor.basis.utils.ToastHelper;
import com.syvetor.basis.utils.AppContext;
import com.syvetor.basis.componentprovider.ComponentProvider;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.debugtools.model.DebugModel;
import com.telmeno.core.debugtools.model.subitem.DebugModelItem;
import com.telmeno.core.debugtools.model.subitem.DebugModelItemButtonFac;
import com.telmeno.core.debugtools.model.subitem.DebugModelItemSwitchFac;

import org.json.JSONObject;

import unnamed.VipGiftRequester;

/**
 * <p>
 * debug menu builder
 */
public class DebugMenuBuilder {

    /**
     * Decoded once, when the class is first loaded.
     */
    public static final String menuTitle = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * Builds a new model on every call. The items hold anonymous callbacks, so no preference is
     * read and no request is sent until the menu shows a switch or a control is used.
     */
    public static DebugModel createDebugModel() {
        // First button: a signed request that restarts the process if it succeeds.
        DebugModelItem modelItem1 = new DebugModelItemButtonFac().createItem(
                new DebugModelItemButtonFac.MISettingButton(StringDecoder.decode(new byte[]{}, new byte[]{})) {
                    @Override
                    public void onClick(Context view) {
                        try {
                            // This toast is shown before the request starts, because the request
                            // reports its result later through one of the two listeners.
                            ToastHelper.show(view, StringDecoder.decode(new byte[]{}, new byte[]{}));
                            // On success the listener shows a toast and then calls triggerRebirth
                            // with the click's Context, which restarts the app process. Any code
                            // after that call should not be relied on to run.
                            VipGiftRequester.getInstance().requestSigned(
                                    response -> {
                                        ToastHelper.show(view, StringDecoder.decode(new byte[]{}, new byte[]{}));
                                        ProcessPhoenix.triggerRebirth(view);
                                    },
                                    error -> {
                                        // A failed request only shows a toast. There is no retry
                                        // and no restart.
                                        ToastHelper.show(view, StringDecoder.decode(new byte[]{}, new byte[]{}));
                                    });
                        } catch (Exception e) {

                            // This catch only covers exceptions thrown while the request is being
                            // started. Failures that arrive later go to the error listener above.
                            e.printStackTrace();
                        }
                    }
                });


        // Second button: clears the SharedPrefs instance built from the application context, not
        // from the click's Context.
        DebugModelItem modelItem2 = new DebugModelItemButtonFac().createItem(
                new DebugModelItemButtonFac.MISettingButton(StringDecoder.decode(new byte[]{}, new byte[]{})) {
                    @Override
                    public void onClick(Context view) {
                        try {
                            ToastHelper.show(view, StringDecoder.decode(new byte[]{}, new byte[]{}));
                            // 清除所有SharedPrefs
                            SharedPrefs.getInstance(AppContext.getContext()).clear();

                            // The confirmation toast only appears when clear returns normally. If
                            // clear throws, the catch prints the stack trace and no confirmation
                            // is shown.
                            ToastHelper.show(view, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        } catch (Exception e) {

                            e.printStackTrace();
                        }
                    }
                });


        // Switch stored as a boolean written in text form under a decoded key.
        DebugModelItem modelItem3 = new DebugModelItemSwitchFac().createItem(
                new DebugModelItemSwitchFac.DebugModelItemSwitch.ISettingSwitch() {

                    @Override
                    public String showTitle() {
                        return StringDecoder.decode(new byte[]{}, new byte[]{});
                    }

                    @Override
                    public boolean defaultValue() {
                        // Boolean.parseBoolean returns true only for the text "true", in any
                        // letter case. The decoded fallback and any other stored text therefore
                        // show the switch as off.
                        return Boolean.parseBoolean(PreferenceHelper.getInstance().getString(
                                StringDecoder.decode(new byte[]{}, new byte[]{}),
                                StringDecoder.decode(new byte[]{}, new byte[]{})));
                    }

                    @Override
                    public void onChangeValue(Context context, boolean isSwitchedOn) {
                        // Boolean.toString writes exactly "true" or "false", which defaultValue
                        // above reads back. Toggling on and reopening the menu shows the switch
                        // on.
                        PreferenceHelper.getInstance().putString(StringDecoder.decode(new byte[]{}, new byte[]{}),
                                Boolean.toString(isSwitchedOn));
                    }

                    @Override
                    public boolean canClick() {
                        // Always enabled, so the user can toggle it whatever is stored.
                        return true;
                    }
                }
        );

        DebugModelItem modelItem4 = new DebugModelItemButtonFac().createItem(
                new DebugModelItemButtonFac.MISettingButton(StringDecoder.decode(new byte[]{}, new byte[]{})) {
                    @Override
                    public void onClick(Context view) {
                        // Button that fetches the config and shows one field of it. The cast gives
                        // the first lambda the type Volley Response.Listener of JSONObject, so the
                        // response arrives as a parsed JSONObject.
                        ComponentProvider.getInstance().getConfigProvider()
                                .request((Response.Listener<JSONObject>) response -> {
                                            // JSONObject.optString returns an empty string when
                                            // the key is absent, so a missing field gives a blank
                                            // toast instead of an exception.
                                            String url = response.optString(
                                                    StringDecoder.decode(new byte[]{}, new byte[]{}));
                                            // Both toasts go through the application context, not
                                            // the Context passed to onClick.
                                            ToastHelper.show(AppContext.getContext(), url);
                                        },
                                        error -> {
                                            // 请求配置失败
                                            ToastHelper.show(AppContext.getContext(), error.getMessage());
                                        });
                    }
                });


        // Switch that is on only when the stored string exactly equals one decoded value.
        // TextUtils.equals treats two nulls as equal and a single null as unequal.
        DebugModelItem modelItem5 = new DebugModelItemSwitchFac().createItem(
                new DebugModelItemSwitchFac.DebugModelItemSwitch.ISettingSwitch() {

                    @Override
                    public String showTitle() {
                        return StringDecoder.decode(new byte[]{}, new byte[]{});
                    }

                    @Override
                    public boolean defaultValue() {
                        // When the key has never been written, the decoded fallback is returned
                        // and compared instead.
                        String url = PreferenceHelper.getInstance().getString(
                                StringDecoder.decode(new byte[]{}, new byte[]{}),
                                StringDecoder.decode(new byte[]{}, new byte[]{}));
                        return TextUtils.equals(url, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }

                    @Override
                    public void onChangeValue(Context context, boolean isSwitchedOn) {
                        // Each branch writes one of two decoded values under the same key. The
                        // value written when switched on must match the one compared in
                        // defaultValue, or the switch will show off the next time the menu is
                        // built.
                        if (isSwitchedOn) {
                            PreferenceHelper.getInstance().putString(StringDecoder.decode(new byte[]{}, new byte[]{}),
                                    StringDecoder.decode(new byte[]{}, new byte[]{}));
                        } else {
                            PreferenceHelper.getInstance().putString(StringDecoder.decode(new byte[]{}, new byte[]{}),
                                    StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public boolean canClick() {
                        return true;
                    }
                }
        );

        // Same read and compare pattern as the switch above, but with three toasts after each
        // toggle.
        DebugModelItem modelItem6 = new DebugModelItemSwitchFac().createItem(
                new DebugModelItemSwitchFac.DebugModelItemSwitch.ISettingSwitch() {

                    @Override
                    public String showTitle() {
                        return StringDecoder.decode(new byte[]{}, new byte[]{});
                    }

                    @Override
                    public boolean defaultValue() {
                        String url = PreferenceHelper.getInstance().getString(
                                StringDecoder.decode(new byte[]{}, new byte[]{}),
                                StringDecoder.decode(new byte[]{}, new byte[]{}));
                        return TextUtils.equals(url, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }

                    @Override
                    public void onChangeValue(Context context, boolean isSwitchedOn) {
                        // The stored value is written before the toasts, so it changes even if
                        // showing a toast fails.
                        if (isSwitchedOn) {
                            PreferenceHelper.getInstance().putString(StringDecoder.decode(new byte[]{}, new byte[]{}),
                                    StringDecoder.decode(new byte[]{}, new byte[]{}));
                        } else {
                            PreferenceHelper.getInstance().putString(StringDecoder.decode(new byte[]{}, new byte[]{}),
                                    StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                        // These toasts use the activity that ActivityUtils reports as on top, not
                        // the Context passed in. Three short toasts are shown one after another,
                        // in this order.
                        ToastHelper.makeText(ActivityUtils.getTopActivity(),
                                StringDecoder.decode(new byte[]{}, new byte[]{}), Toast.LENGTH_SHORT).show();
                        ToastHelper.makeText(ActivityUtils.getTopActivity(),
                                StringDecoder.decode(new byte[]{}, new byte[]{}), Toast.LENGTH_SHORT).show();
                        ToastHelper.makeText(ActivityUtils.getTopActivity(),
                                StringDecoder.decode(new byte[]{}, new byte[]{}), Toast.LENGTH_SHORT).show();

                    }

                    @Override
                    public boolean canClick() {
                        return true;
                    }
                }
        );

        // Same boolean-as-text pattern as the third item, but with its own key. Only parseBoolean
        // of "true" turns it on.
        DebugModelItem modelItem7 = new DebugModelItemSwitchFac().createItem(
                new DebugModelItemSwitchFac.DebugModelItemSwitch.ISettingSwitch() {

                    @Override
                    public String showTitle() {
                        return StringDecoder.decode(new byte[]{}, new byte[]{});
                    }

                    @Override
                    public boolean defaultValue() {
                        // A fallback that does not parse as true leaves the switch off until the
                        // user toggles it.
                        return Boolean.parseBoolean(PreferenceHelper.getInstance().getString(
                                StringDecoder.decode(new byte[]{}, new byte[]{}),
                                StringDecoder.decode(new byte[]{}, new byte[]{})));
                    }

                    @Override
                    public void onChangeValue(Context context, boolean isSwitchedOn) {
                        PreferenceHelper.getInstance().putString(StringDecoder.decode(new byte[]{}, new byte[]{}),
                                Boolean.toString(isSwitchedOn));
                    }

                    @Override
                    public boolean canClick() {
                        return true;
                    }
                }
        );

        // Another exact-match switch. It is on only when the stored text equals the decoded value
        // compared below.
        DebugModelItem modelItem8 = new DebugModelItemSwitchFac().createItem(
                new DebugModelItemSwitchFac.DebugModelItemSwitch.ISettingSwitch() {

                    @Override
                    public String showTitle() {
                        return StringDecoder.decode(new byte[]{}, new byte[]{});
                    }

                    @Override
                    public boolean defaultValue() {
                        String url = PreferenceHelper.getInstance().getString(
                                StringDecoder.decode(new byte[]{}, new byte[]{}),
                                StringDecoder.decode(new byte[]{}, new byte[]{}));
                        return TextUtils.equals(url, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }

                    @Override
                    public void onChangeValue(Context context, boolean isSwitchedOn) {
                        // The two branches write different decoded values. Only the value written
                        // in the first branch should match the comparison in defaultValue.
                        if (isSwitchedOn) {
                            // 设置为开启
                            PreferenceHelper.getInstance().putString(StringDecoder.decode(new byte[]{}, new byte[]{}),
                                    StringDecoder.decode(new byte[]{}, new byte[]{}));
                        } else {
                            // 设置为关闭
                            PreferenceHelper.getInstance().putString(StringDecoder.decode(new byte[]{}, new byte[]{}),
                                    StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }

                    }

                    @Override
                    public boolean canClick() {
                        return true;
                    }
                }
        );

        // Last button: clears the PreferenceHelper store that all five switches read. The next
        // time the menu is built, each switch falls back to its decoded default string.
        DebugModelItem modelItem9 = new DebugModelItemButtonFac().createItem(
                new DebugModelItemButtonFac.MISettingButton(StringDecoder.decode(new byte[]{}, new byte[]{})) {
                    @Override
                    public void onClick(Context view) {
                        // Nothing is shown after clearing, and nothing catches a failure, unlike
                        // the second button.
                        PreferenceHelper.getInstance().clear();
                    }
                });

        // The model's title is decoded here, separately from menuTitle. The chained appendItem
        // calls set the item order: buttons and switches in the order they were built, first
        // through ninth.
        return DebugModel.newDebugModel(AppContext.getContext(), StringDecoder.decode(new byte[]{}, new byte[]{}))
                .appendItem(modelItem1).appendItem(modelItem2).appendItem
                (modelItem3).appendItem(modelItem4).appendItem(modelItem5).appendItem(modelItem6).appendItem(modelItem7)
                .appendItem(modelItem8).appendItem(modelItem9);
    }

}
