/*
 * Builds a debug panel model with six editable entries: two for the device id, one for the
 * channel, one that previews a converted config value, one for the user id and one for the app
 * version code. buildDebugModel creates each entry from an anonymous edit callback and then chains
 * all six onto one DebugModel. Each callback's onChangeValue checks the typed input and, depending
 * on the entry, writes it to AppContextHolder, DebugRecordStore2 or AdCoreConfig's params, or only
 * shows the result. Building the model reads just the device id. The other default values are read
 * only when their callbacks are asked for them.
 */
package com.telmeno.core.debug;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.blankj.utilcode.util.ToastUtils;
import com.telmeno.core.adcore.core.AdCoreConfig;
import com.telmeno.core.base.services.IModuleSceneAdService;
import com.telmeno.core.base.services.ServiceLocator;
import com.telmeno.core.debugtools.model.DebugModel;
import com.telmeno.core.debugtools.model.subitem.DebugModelItem;
import com.telmeno.core.debugtools.model.subitem.DebugModelItemEditFac;

import unnamed.AppLogger;
import unnamed.DeviceInfo;

/**
 * Has no fields and one static method, so each call builds fresh, independent entries and shares
 * no state between panels.
 */
public class DebugModelBuilder2 {

    /**
     * The activity is passed only to DebugModel.newDebugModel. Every lookup inside the callbacks
     * uses the context handed to onChangeValue or AdCoreConfig.getContext() instead.
     */
    public static DebugModel buildDebugModel(final Activity activity) {
        long currentTimeMillis = System.currentTimeMillis();
        // Read once here and given to both device id entries as their starting value. A later
        // onChangeValue does not refresh this local, so both entries keep the value from build
        // time.
        final String androidId = DeviceInfo.getDeviceId(AdCoreConfig.getContext());

        // The first device id entry is made through the static createJumpTestItem with the current
        // id and three decoded strings. The later entries use createItem on a new factory instance
        // instead.
        DebugModelItem debugModelItem1 = DebugModelItemEditFac.createJumpTestItem(new DebugModelItemEditFac.DebugModelItemEdit.JumpTestISettingEdit(androidId, com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{})) {
            //切换androidId
            @Override
            public boolean onChangeValue(Context context, String inputValue) {
                long currentTimeMillis = System.currentTimeMillis();
                // Input equal to this decoded string resets the id to the real Android id from the
                // given context. Any other input, including an empty one, is passed through as
                // typed.
                if (com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}).equals(inputValue)) {
                    inputValue = DeviceInfo.getAndroidId(context);
                }
                // No validation happens before this call, so this entry can set an empty id. The
                // toast that follows is shown on every path.
                AppContextHolder.setDeviceId(inputValue);
                ToastUtils.showShort(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
                if (currentTimeMillis2 > 1696927315646L) {
                    System.out.println(currentTimeMillis2 + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                // Returns true for every input, so this entry never rejects a value.
                return true;
            }
        });

        // Works like the first device id entry but also replaces empty input, so it never sets an
        // empty id.
        DebugModelItem debugModelItem2 = DebugModelItemEditFac.createJumpTestItem(new DebugModelItemEditFac.DebugModelItemEdit.JumpTestISettingEdit(androidId, com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{})) {
            //切换androidId
            @Override
            public boolean onChangeValue(Context context, String inputValue) {
                long currentTimeMillis = System.currentTimeMillis();
                // The reset check runs first, so the decoded reset string still maps to the real
                // Android id and not to a generated one.
                if (com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}).equals(inputValue)) {
                    inputValue = DeviceInfo.getAndroidId(context);
                } else if (TextUtils.isEmpty(inputValue)) {
                    // Makes a fresh id from a decoded prefix plus the current time in
                    // milliseconds. Two empty submissions a moment apart therefore produce two
                    // different ids.
                    inputValue = com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}) + System.currentTimeMillis();
                }
                AppContextHolder.setDeviceId(inputValue);
                ToastUtils.showShort(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
                if (currentTimeMillis2 > 1696927315646L) {
                    System.out.println(currentTimeMillis2 + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return true;
            }
        });

        // Channel entry: shows the current channel and saves an integer-only replacement.
        DebugModelItem debugModelItem3 = new DebugModelItemEditFac().createItem(new DebugModelItemEditFac.DebugModelItemEdit.ISettingEdit() {

            @Override
            public String defaultValue() {
                long currentTimeMillis = System.currentTimeMillis();
                // The shown default comes live from AdCoreConfig each time it is requested, not
                // from what this entry saved earlier.
                String channel = AdCoreConfig.getChannel();
                long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
                if (currentTimeMillis2 > 1696927315646L) {
                    System.out.println(currentTimeMillis2 + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return channel;
            }

            @Override
            public boolean onChangeValue(Context context, String inputValue) {
                long currentTimeMillis = System.currentTimeMillis();
                try {
                    // The parsed number is thrown away and the call serves only as a check. "7"
                    // passes, while "7a", "", null and "3000000000" (beyond int range) all throw
                    // NumberFormatException. Those jump to the catch and end in false without
                    // saving anything.
                    Integer.parseInt(inputValue);
                    if (!TextUtils.isEmpty(inputValue)) {
                        // This comparison runs only after the input parsed as an int. A match is
                        // stored as the empty string and not as typed.
                        if (com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}).equals(inputValue)) {
                            inputValue = "";
                        }
                        // Persists the value in DebugRecordStore2 under a decoded key.
                        // AdCoreConfig's channel is not changed by this method.
                        DebugRecordStore2.getInstance().saveEntry(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), inputValue);
                        ToastUtils.showShort(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
                        if (currentTimeMillis2 > 1696927315646L) {
                            System.out.println(currentTimeMillis2 + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                        return true;
                    }
                } catch (NumberFormatException e) {
                    // After printing the stack trace, control falls through to the shared return
                    // false below.
                    e.printStackTrace();
                }
                long currentTimeMillis3 = System.currentTimeMillis() - currentTimeMillis;
                if (currentTimeMillis3 > 1696927315646L) {
                    System.out.println(currentTimeMillis3 + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                // Reached when parsing failed, so the saved entry and the toast were both skipped.
                return false;
            }

            @Override
            public String rightButtonShow() {
                long currentTimeMillis = System.currentTimeMillis();
                String str = com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{});
                long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
                if (currentTimeMillis2 > 1696927315646L) {
                    System.out.println(currentTimeMillis2 + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return str;
            }

            @Override
            public String editDialogTitleShow() {
                long currentTimeMillis = System.currentTimeMillis();
                String str = com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{});
                long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
                if (currentTimeMillis2 > 1696927315646L) {
                    System.out.println(currentTimeMillis2 + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return str;
            }

            @Override
            public String showTitle() {
                long currentTimeMillis = System.currentTimeMillis();
                String str = com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{});
                long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
                if (currentTimeMillis2 > 1696927315646L) {
                    System.out.println(currentTimeMillis2 + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return str;
            }
        });

        // Config conversion entry: shows the converted form of the raw config value and previews
        // the conversion of any typed value.
        DebugModelItem debugModelItem4 = new DebugModelItemEditFac().createItem(new DebugModelItemEditFac.DebugModelItemEdit.ISettingEdit() {
            @Override
            public String defaultValue() {
                long currentTimeMillis = System.currentTimeMillis();
                // Uses the same convertConfigValue as onChangeValue, so the default and a typed
                // preview go through one conversion.
                String str = AdCoreConfig.convertConfigValue(AdCoreConfig.getRawConfigValue());
                long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
                if (currentTimeMillis2 > 1696927315646L) {
                    System.out.println(currentTimeMillis2 + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return str;
            }

            @Override
            public boolean onChangeValue(Context context, String inputValue) {
                long currentTimeMillis = System.currentTimeMillis();
                try {
                    // Nothing is stored on this path. The converted text is only shown in a toast
                    // and logged next to the original input, so the entry acts as a conversion
                    // preview.
                    String convertedValue = AdCoreConfig.convertConfigValue(inputValue);
                    ToastUtils.showShort(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}) + convertedValue);
                    AppLogger.logInfo(null, com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}) + inputValue + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}) + convertedValue);
                } catch (NumberFormatException unused) {
                    // Only NumberFormatException from the conversion is handled here, by a toast
                    // and a false result. Any other exception type propagates out of
                    // onChangeValue.
                    ToastUtils.showShort(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                    long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
                    if (currentTimeMillis2 <= 1696927315646L) {
                        return false;
                    }
                    System.out.println(currentTimeMillis2 + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                    return false;
                }
                long currentTimeMillis3 = System.currentTimeMillis() - currentTimeMillis;
                if (currentTimeMillis3 > 1696927315646L) {
                    System.out.println(currentTimeMillis3 + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                // True means the input converted without throwing NumberFormatException.
                return true;
            }

            @Override
            public String rightButtonShow() {
                long currentTimeMillis = System.currentTimeMillis();
                String str = com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{});
                long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
                if (currentTimeMillis2 > 1696927315646L) {
                    System.out.println(currentTimeMillis2 + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return str;
            }

            @Override
            public String editDialogTitleShow() {
                long currentTimeMillis = System.currentTimeMillis();
                String str = com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{});
                long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
                if (currentTimeMillis2 > 1696927315646L) {
                    System.out.println(currentTimeMillis2 + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return str;
            }

            @Override
            public String showTitle() {
                long currentTimeMillis = System.currentTimeMillis();
                String str = com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{});
                long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
                if (currentTimeMillis2 > 1696927315646L) {
                    System.out.println(currentTimeMillis2 + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return str;
            }
        });

        // User id entry: shows the configured user id, or the Android id when none is set, and
        // writes a replacement straight into AdCoreConfig's params.
        DebugModelItem userIdItem = new DebugModelItemEditFac().createItem(new DebugModelItemEditFac.DebugModelItemEdit.ISettingEdit() {
            @Override
            public String defaultValue() {
                long currentTimeMillis = System.currentTimeMillis();
                // Read fresh from AdCoreConfig.getParams() on each request, so after a successful
                // edit the default shows the new id.
                String userId = AdCoreConfig.getParams().getUserId();
                if (TextUtils.isEmpty(userId)) {
                    // no user id set yet: show the device's android id instead
                    String str = DeviceInfo.getAndroidId(AdCoreConfig.getContext());
                    long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
                    if (currentTimeMillis2 > 1696927315646L) {
                        System.out.println(currentTimeMillis2 + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return str;
                }
                long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
                if (currentTimeMillis2 > 1696927315646L) {
                    System.out.println(currentTimeMillis2 + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return userId;
            }

            @Override
            public boolean onChangeValue(Context context, String inputValue) {
                long currentTimeMillis = System.currentTimeMillis();
                if (!TextUtils.isEmpty(inputValue)) {
                    // Written straight into the shared params object. Unlike most entries, success
                    // shows no toast.
                    AdCoreConfig.getParams().setUserId(inputValue);
                    long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
                    if (currentTimeMillis2 > 1696927315646L) {
                        System.out.println(currentTimeMillis2 + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return true;
                }
                // An empty or null input is turned away with a toast and false, and the params
                // keep their old user id.
                ToastUtils.showShort(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                long currentTimeMillis3 = System.currentTimeMillis() - currentTimeMillis;
                if (currentTimeMillis3 > 1696927315646L) {
                    System.out.println(currentTimeMillis3 + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return false;
            }

            @Override
            public String rightButtonShow() {
                long currentTimeMillis = System.currentTimeMillis();
                String str = com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{});
                long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
                if (currentTimeMillis2 > 1696927315646L) {
                    System.out.println(currentTimeMillis2 + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return str;
            }

            @Override
            public String editDialogTitleShow() {
                long currentTimeMillis = System.currentTimeMillis();
                String str = com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{});
                long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
                if (currentTimeMillis2 > 1696927315646L) {
                    System.out.println(currentTimeMillis2 + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return str;
            }

            @Override
            public String showTitle() {
                long currentTimeMillis = System.currentTimeMillis();
                String str = com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{});
                long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
                if (currentTimeMillis2 > 1696927315646L) {
                    System.out.println(currentTimeMillis2 + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return str;
            }
        });

        // Version code entry: shows the app's version code and saves an integer-only replacement
        // in DebugRecordStore2.
        DebugModelItem debugModelItem5 = new DebugModelItemEditFac().createItem(new DebugModelItemEditFac.DebugModelItemEdit.ISettingEdit() {
            @Override
            public String defaultValue() {
                long currentTimeMillis = System.currentTimeMillis();
                // Concatenating with "" turns the version code from IModuleSceneAdService into its
                // decimal text, for example 42 becomes "42".
                String str = "" + ServiceLocator.getService(IModuleSceneAdService.class).getAppVersionCode();
                long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
                if (currentTimeMillis2 > 1696927315647L) {
                    System.out.println(currentTimeMillis2 + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return str;
            }

            @Override
            public boolean onChangeValue(Context context, String inputValue) {
                long currentTimeMillis = System.currentTimeMillis();
                try {
                    // Uses the same int check as the channel entry. Empty, null, non-numeric and
                    // out-of-range input fail, and the method returns false.
                    Integer.parseInt(inputValue);
                    if (!TextUtils.isEmpty(inputValue)) {
                        // There is no reset-string mapping here, unlike the channel entry, so
                        // every accepted value is saved exactly as typed. It is saved under its
                        // own decoded key, and the version code reported by IModuleSceneAdService
                        // is not changed.
                        DebugRecordStore2.getInstance().saveEntry(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), inputValue);
                        ToastUtils.showShort(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
                        if (currentTimeMillis2 > 1696927315647L) {
                            System.out.println(currentTimeMillis2 + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                        return true;
                    }
                } catch (NumberFormatException e) {
                    // After the stack trace, control falls through to return false and nothing is
                    // saved.
                    e.printStackTrace();
                }
                long currentTimeMillis3 = System.currentTimeMillis() - currentTimeMillis;
                if (currentTimeMillis3 > 1696927315647L) {
                    System.out.println(currentTimeMillis3 + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return false;
            }

            @Override
            public String rightButtonShow() {
                long currentTimeMillis = System.currentTimeMillis();
                String str = com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{});
                long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
                if (currentTimeMillis2 > 1696927315647L) {
                    System.out.println(currentTimeMillis2 + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return str;
            }

            @Override
            public String editDialogTitleShow() {
                long currentTimeMillis = System.currentTimeMillis();
                String str = com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{});
                long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
                if (currentTimeMillis2 > 1696927315647L) {
                    System.out.println(currentTimeMillis2 + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return str;
            }

            @Override
            public String showTitle() {
                long currentTimeMillis = System.currentTimeMillis();
                String str = com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{});
                long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
                if (currentTimeMillis2 > 1696927315647L) {
                    System.out.println(currentTimeMillis2 + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return str;
            }
        });

        // The model gets a decoded title and the six entries in this order. Each appendItem
        // returns the model, which lets the calls chain, and the model is returned after the last
        // append.
        DebugModel appendItem = DebugModel.newDebugModel(activity, com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}))
                .appendItem(debugModelItem1)
                .appendItem(debugModelItem2)
                .appendItem(debugModelItem3)
                .appendItem(debugModelItem4)
                .appendItem(userIdItem)
                .appendItem(debugModelItem5);
        long currentTimeMillis3 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis3 <= 1696927315647L) {
            return appendItem;
        }
        System.out.println(currentTimeMillis3 + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        return appendItem;
    }

}
