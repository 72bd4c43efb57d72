/*
 * Builds the debug menu model with three items (a boolean switch, an editable string value and a
 * button) and stores the switch and string values in PreferenceHelper as strings. The switch is
 * saved with Boolean.toString and read back with Boolean.parseBoolean. The string value falls back
 * to the pay URL from DramaRoutes while nothing is stored. The button loads the drama list through
 * the component provider's drama service, turns it into a JSON array and posts it with
 * DramaApiClient. One static loading dialog is shown before the load and dismissed by whichever
 * response listener runs.
 */
package com.syvetor.drama.debug;

import android.content.Context;
import android.text.TextUtils;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.syvetor.basis.base.dialog.LoadingV2Dialog;
import com.syvetor.basis.componentprovider.ComponentProvider;
import com.syvetor.basis.utils.AppContext;
import com.syvetor.basis.utils.PreferenceHelper;
import com.syvetor.basis.utils.ToastHelper;
import com.syvetor.drama.constant.DramaRoutes;
import com.syvetor.drama.model.DramaApiClient;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.debugtools.model.DebugModel;
import com.telmeno.core.debugtools.model.subitem.DebugModelItem;
import com.telmeno.core.debugtools.model.subitem.DebugModelItemButtonFac;
import com.telmeno.core.debugtools.model.subitem.DebugModelItemEditFac;
import com.telmeno.core.debugtools.model.subitem.DebugModelItemSwitchFac;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.DramaInfo;

/**
 * debug 菜单
 */
public class DebugMenuProvider {

    /**
     * Created lazily on the first button click with that click's context and reused by every later
     * click. Both response listeners dismiss this shared instance.
     */
    private static LoadingV2Dialog loadingDialog;

    private static final String debugSwitchKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String debugValueKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String debugPrefsKey = StringDecoder.decode(new byte[]{},
            new byte[]{});

    /**
     * Creates new item objects on every call and attaches the model to the application context.
     * The items are appended as switch, edit, then button.
     */
    public static DebugModel buildDebugModel() {
        DebugModelItem switchItem =
                new DebugModelItemSwitchFac()
                        .createItem(new DebugModelItemSwitchFac.DebugModelItemSwitch.ISettingSwitch() {
                            @Override
                            public String showTitle() {
                                return StringDecoder.decode(new byte[]{},
                                        new byte[]{});
                            }

                            @Override
                            public boolean defaultValue() {
                                // Reads the stored preference, so the switch always opens showing
                                // the persisted state rather than a fixed default.
                                return isDebugSwitchOn();
                            }

                            @Override
                            public void onChangeValue(Context context, boolean value) {
                                // Stored as the string "true" or "false" so that isDebugSwitchOn
                                // can parse it back with Boolean.parseBoolean.
                                saveDebugSwitch(Boolean.toString(value));
                                ToastHelper.show(context, StringDecoder.decode(new byte[]{}, new byte[]{}));
                            }

                            @Override
                            public boolean canClick() {
                                // The switch can always be toggled.
                                return true;
                            }
                        });

        DebugModelItem editItem = new DebugModelItemEditFac()
                .createItem(new DebugModelItemEditFac.DebugModelItemEdit.ISettingEdit() {
                    @Override
                    public String editDialogTitleShow() {

                        return StringDecoder.decode(new byte[]{}, new byte[]{});
                    }

                    @Override
                    public String defaultValue() {
                        String oldValue = getDebugValue();
                        // TextUtils.isEmpty covers both null and "", so the dialog is pre-filled
                        // with the current pay URL until an override has been saved.
                        if (TextUtils.isEmpty(oldValue)) {
                            DramaRoutes dramaRoutes = DramaRoutes.INSTANCE;
                            return dramaRoutes.getPayUrl();
                        } else {
                            return oldValue;
                        }
                    }

                    @Override
                    public boolean onChangeValue(Context context, String value) {
                        // The entered text is saved as given, with no format check.
                        saveDebugValue(value);
                        ToastHelper.show(context, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        return true;
                    }

                    @Override
                    public String rightButtonShow() {
                        return StringDecoder.decode(new byte[]{}, new byte[]{});
                    }

                    @Override
                    public String showTitle() {
                        return StringDecoder.decode(new byte[]{}, new byte[]{});
                    }
                });

        // 读取剧列表并提交到后台
        DebugModelItem dramaRollingButtonItem = new DebugModelItemButtonFac()
                .createItem(new DebugModelItemButtonFac.MISettingButton(StringDecoder.decode(new byte[]{}, new byte[]{})) {
                    @Override
                    public void onClick(final Context context) {
                        // Only exceptions thrown while showing the dialog or starting the load are
                        // caught here. The load callback and the response listeners run later,
                        // outside this try.
                        try {
                            ToastHelper.show(context, StringDecoder.decode(new byte[]{}, new byte[]{}));
                            // Later clicks reuse the first dialog even if they come from a
                            // different context.
                            if (loadingDialog == null) {
                                loadingDialog = new LoadingV2Dialog(context);
                                loadingDialog.setCancelable(true);
                            }
                            loadingDialog.show();
                            ComponentProvider.getInstance().getDramaService().loadDramaList(context, new Function1<List<DramaInfo>, Unit>() {
                                @Override
                                public Unit invoke(List<DramaInfo> dramas) {
                                    JSONArray array = new JSONArray();
                                    // Each DramaInfo becomes one object with four fields: id,
                                    // title, a constant third value, and type. An empty list
                                    // produces an empty array, which is still posted.
                                    for (DramaInfo drama : dramas) {
                                        JSONObject obj = new JSONObject();
                                        // If a put throws, the object is still appended with
                                        // whatever fields were set before it.
                                        try {
                                            obj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), drama.dramaId);
                                            obj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), drama.title);
                                            obj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                                            obj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), drama.type);
                                        } catch (JSONException e) {
                                        }
                                        array.put(obj);
                                    }
                                    // The whole array is sent in a single request. Success and
                                    // failure both dismiss the dialog and show a toast, so the
                                    // dialog does not stay open after either outcome.
                                    DramaApiClient.Companion.getInstance().postJsonArray(array, new Response.Listener<JSONObject>() {
                                        @Override
                                        public void onResponse(JSONObject response) {
                                            loadingDialog.dismiss();
                                            ToastHelper.show(context, StringDecoder.decode(new byte[]{}, new byte[]{}));
                                        }
                                    }, new Response.ErrorListener() {
                                        @Override
                                        public void onErrorResponse(VolleyError error) {
                                            loadingDialog.dismiss();
                                            ToastHelper.show(context, StringDecoder.decode(new byte[]{}, new byte[]{}));
                                        }
                                    });
                                    // Returning null satisfies the Kotlin Function1 returning Unit
                                    // when it is implemented from Java.
                                    return null;
                                }
                            });
                        } catch (Exception e) {

                        }
                    }
                });

        return DebugModel.newDebugModel(AppContext.getContext(), StringDecoder.decode(new byte[]{}, new byte[]{}))
                .appendItem(switchItem)
                .appendItem(editItem)
                .appendItem(dramaRollingButtonItem);
    }

    /**
     * debug 开关是否打开
     */
    public static boolean isDebugSwitchOn() {
        // Boolean.parseBoolean returns true only for a stored value equal to "true" ignoring case.
        // Any other value reads as off.
        return Boolean.parseBoolean(PreferenceHelper.getInstance().getString(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{})));
    }

    /**
     * Writes the raw string. Callers pass Boolean.toString so the value parses back correctly.
     */
    private static void saveDebugSwitch(String value) {
        PreferenceHelper.getInstance().putString(StringDecoder.decode(new byte[]{}, new byte[]{}), value);
    }

    /**
     * debug 设置的值，未设置时为空字符串
     */
    public static String getDebugValue() {
        // getDebugValue's callers treat the empty result as unset. defaultValue in the edit item
        // then substitutes the pay URL.
        return PreferenceHelper.getInstance().getString(StringDecoder.decode(new byte[]{}, new byte[]{}), "");
    }

    /**
     * Overwrites the stored value with no trimming, so saving "" makes the edit item fall back to
     * the pay URL again.
     */
    private static void saveDebugValue(String value) {
        PreferenceHelper.getInstance().putString(StringDecoder.decode(new byte[]{}, new byte[]{}), value);
    }
}
