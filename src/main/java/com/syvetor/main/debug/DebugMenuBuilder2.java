/*
 * Builds the app's debug settings menu as a DebugModel of ten items, appended in a fixed order.
 * Choice items show a list of ExpandItem options and get the picked one in onChangeValue, while
 * edit items show a current value and check the typed text. Most items store their value in the
 * PreferenceHelper singleton under keys produced by StringDecoder. Several items pass the value to
 * saveAndApply, which stores it, pushes a channel to the config provider, resets NetIdentity and
 * may apply an SDK id. Those items then clear the SharedPrefs cache, show a toast and restart the
 * process two seconds later through ProcessPhoenix.
 */
package com.syvetor.main.debug;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.syvetor.basis.componentprovider.ComponentProvider;
import com.syvetor.basis.net.NetIdentity;
import com.syvetor.basis.net.ServerSwitcher;
import com.syvetor.basis.utils.ContextUtils;
import com.syvetor.basis.utils.DeviceConfig;
import com.syvetor.basis.utils.PreferenceHelper;
import com.syvetor.basis.utils.ProcessPhoenix;
import com.syvetor.basis.utils.SharedPrefs;
import com.syvetor.basis.utils.ToastHelper;
import com.syvetor.basis.utils.AppContext;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.debugtools.model.DebugModel;
import com.telmeno.core.debugtools.model.subitem.DebugModelItem;
import com.telmeno.core.debugtools.model.subitem.DebugModelItemChangeFac;
import com.telmeno.core.debugtools.model.subitem.DebugModelItemEditFac;
import com.telmeno.core.debugtools.model.subitem.ExpandItem;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import unnamed.AppConfig;
import unnamed.ChannelReader;
import unnamed.CodeUtils;
import unnamed.ThreadUtils2;

/**
 * Holds no state of its own: every item reads and writes through shared singletons
 * (PreferenceHelper, DeviceConfig, ServerSwitcher, ComponentProvider) and the static NetIdentity,
 * so a change made here is seen by the rest of the app.
 */
public class DebugMenuBuilder2 {

    /**
     * The returned choice item lets the user pick one of four hosts; the captured activity is used
     * later to clear the cache, show the toast and restart the process.
     */
    public static DebugModelItem createServerItem(Activity activity){

        return new DebugModelItemChangeFac().createItem(new DebugModelItemChangeFac.DebugModelItemChange.ISettingChange<String>() {
            @Override
            public String changePageTitle() {
                return StringDecoder.decode(new byte[]{}, new byte[]{});
            }

            @Override
            public String defaultChange() {
                // The summary has two lines: a label for the current host if it matches one of
                // four known hosts, then a newline and the raw host. An unknown host "h" yields
                // just "\nh", because no branch appends a label.
                StringBuilder stringBuilder = new StringBuilder();
                String identity = NetIdentity.getHost(AppContext.getContext());
                // The first check uses the same AppConfig.configT2 value that the first option
                // below returns as its data, so choosing that option makes this branch match after
                // the restart.
                if (AppConfig.configT2.equals(identity)) {
                    stringBuilder.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(identity)) {
                    stringBuilder.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(identity)) {
                    stringBuilder.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(identity)) {
                    stringBuilder.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                stringBuilder.append("\n").append(identity);
                return stringBuilder.toString();
            }

            @Override
            public List<ExpandItem<String>> defaultValue() {
                // Each option is added inside its own brace block, and the order of the adds is
                // the order shown in the picker; showTitle is the visible label and data is the
                // host passed to onChangeValue.
                List<ExpandItem<String>> list = new ArrayList<>();
                {

                    list.add(new ExpandItem<String>() {
                        @Override
                        public String showTitle() {
                            return StringDecoder.decode(new byte[]{}, new byte[]{});
                        }

                        @Override
                        public String data() {

                            // This option's data is the same value the first branch of
                            // defaultChange tests, rather than a decoded string.
                            return AppConfig.configT2;

                        }
                    });
                }

                {

                    list.add(new ExpandItem<String>() {
                        @Override
                        public String showTitle() {
                            return StringDecoder.decode(new byte[]{}, new byte[]{});
                        }

                        @Override
                        public String data() {
                            return StringDecoder.decode(new byte[]{}, new byte[]{});
                        }
                    });
                }

                {

                    list.add(new ExpandItem<String>() {
                        @Override
                        public String showTitle() {
                            return StringDecoder.decode(new byte[]{}, new byte[]{});
                        }

                        @Override
                        public String data() {
                            return StringDecoder.decode(new byte[]{}, new byte[]{});
                        }
                    });
                }
                {
                    list.add(new ExpandItem<String>() {
                        @Override
                        public String showTitle() {
                            return StringDecoder.decode(new byte[]{}, new byte[]{});
                        }

                        @Override
                        public String data() {
                            return StringDecoder.decode(new byte[]{}, new byte[]{});
                        }
                    });
                }
                return list;
            }

            @Override
            public void onChangeValue(Context context, ExpandItem<String> expandItem) {
                String data = expandItem.data();
                // The current host is read again at selection time, not taken from the summary, so
                // the check uses the live value.
                String oldHost = NetIdentity.getHost(AppContext.getContext());
                if (oldHost.equals(data)) {
                    // 如果没有改变就不走换服操作
                    return;
                }
                // The order is: switch the server, clear the SharedPrefs cache, show the toast,
                // then schedule the restart, so the switch has already been made before the
                // process goes down.
                ServerSwitcher.getInstance().setServer(data);
                SharedPrefs.clearCache(activity);
                ToastHelper.makeText(activity,
                        StringDecoder.decode(new byte[]{}, new byte[]{}), Toast.LENGTH_SHORT).show();
                // restart the app after a short delay so the new setting takes effect
                ThreadUtils2.postOnUiThreadDelayed(() -> {
                    // MobclickAgent.onKillProcess lets the analytics SDK save its data before
                    // ProcessPhoenix kills and relaunches the process; the 2000 ms delay leaves
                    // the short toast time to appear.
                    MobclickAgent.onKillProcess(activity.getApplicationContext());
                    ProcessPhoenix.triggerRebirth(activity);
                }, 2000L);
            }

            @Override
            public String showTitle() {
                return StringDecoder.decode(new byte[]{}, new byte[]{});
            }
        });

    }

    /**
     * Builds new item objects on every call, so the initial values passed to the jump-test items
     * (the saved value and the device id) are read once, when the menu is built.
     */
    public static DebugModel buildDebugModel(Activity activity) {

        DebugModelItem serverItem = createServerItem(activity);


        // Edit item for a numeric preference. The current value is read with a null default, so a
        // key that was never set shows no value.
        DebugModelItem debugChannelValueItem = new DebugModelItemEditFac().createItem(new DebugModelItemEditFac.DebugModelItemEdit.ISettingEdit() {
            @Override
            public String defaultValue() {
                String string = PreferenceHelper.getInstance().getString(StringDecoder.decode(new byte[]{}, new byte[]{}), null);
                return string;
            }

            @Override
            public boolean onChangeValue(Context context, String s) {
                // Empty text is allowed and is stored as is. Non-empty text must parse as an int:
                // "abc" shows a toast and returns false, so nothing is written.
                if (!TextUtils.isEmpty(s)) {
                    try {
                        // The parse only checks the text. The raw string is what gets stored, so
                        // "007" is saved as "007", not "7", and "+5" is also accepted.
                        Integer.parseInt(s);
                    } catch (NumberFormatException e) {
                        ToastHelper.show(context, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        return false;
                    }
                }
                PreferenceHelper.getInstance().putString(StringDecoder.decode(new byte[]{}, new byte[]{}), s);
                ToastHelper.show(context, StringDecoder.decode(new byte[]{}, new byte[]{}));
                return true;
            }

            @Override
            public String rightButtonShow() {
                return StringDecoder.decode(new byte[]{}, new byte[]{});
            }

            @Override
            public String editDialogTitleShow() {
                return StringDecoder.decode(new byte[]{}, new byte[]{});
            }

            @Override
            public String showTitle() {
                return StringDecoder.decode(new byte[]{}, new byte[]{});
            }
        });


        // Choice item whose options carry the indexes 0, 1 and 2; the summary is derived from the
        // stored preference rather than from the last index picked.
        DebugModelItem testChannelItem = new DebugModelItemChangeFac().createItem(new DebugModelItemChangeFac.DebugModelItemChange.ISettingChange<Integer>() {
            @Override
            public String changePageTitle() {
                return StringDecoder.decode(new byte[]{}, new byte[]{});
            }

            @Override
            public String defaultChange() {
                // The title keeps its decoded default unless the stored value contains the first
                // marker; in that case the second marker decides between two other titles.
                String v = PreferenceHelper.getInstance().getString(StringDecoder.decode(new byte[]{}, new byte[]{}), "");
                String title = StringDecoder.decode(new byte[]{}, new byte[]{});
                if (v != null && v.contains(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    if (v.contains(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                        title = StringDecoder.decode(new byte[]{}, new byte[]{});
                    } else {
                        title = StringDecoder.decode(new byte[]{}, new byte[]{});
                    }
                }
                return title;
            }

            @Override
            public List<ExpandItem<Integer>> defaultValue() {
                List<ExpandItem<Integer>> list = new ArrayList<>();
                {
                    list.add(new ExpandItem<Integer>() {
                        @Override
                        public String showTitle() {
                            return StringDecoder.decode(new byte[]{}, new byte[]{});
                        }

                        @Override
                        public Integer data() {
                            return 0;
                        }
                    });
                }

                {


                    list.add(new ExpandItem<Integer>() {
                        @Override
                        public String showTitle() {
                            return StringDecoder.decode(new byte[]{}, new byte[]{});
                        }

                        @Override
                        public Integer data() {
                            return 1;
                        }
                    });
                }

                {
                    list.add(new ExpandItem<Integer>() {
                        @Override
                        public String showTitle() {
                            return StringDecoder.decode(new byte[]{}, new byte[]{});
                        }

                        @Override
                        public Integer data() {
                            return 2;
                        }
                    });
                }
                return list;
            }

            @Override
            public void onChangeValue(Context context, ExpandItem<Integer> expandItem) {
                // data() is auto-unboxed to an int. Index 0 stores an empty value through
                // saveAndApply, while 1 and 2 store the context prefix plus a decoded suffix. Only
                // these three indexes are offered, so the switch needs no default.
                int index = expandItem.data();
                switch (index) {
                    case 0:
                        saveAndApply("");
                        break;
                    case 1:
                        saveAndApply(ContextUtils.getPrefix(context) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        break;
                    case 2:
                        saveAndApply(ContextUtils.getPrefix(context) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        break;
                }
                // Unlike the server item, there is no check for an unchanged choice here, so
                // picking the current option still clears the cache and restarts the app.
                SharedPrefs.clearCache(activity);
                ToastHelper.makeText(activity,
                        StringDecoder.decode(new byte[]{}, new byte[]{}), Toast.LENGTH_SHORT).show();
                ThreadUtils2.postOnUiThreadDelayed(() -> {
                    MobclickAgent.onKillProcess(activity.getApplicationContext());
                    ProcessPhoenix.triggerRebirth(activity);
                }, 2000L);
            }

            @Override
            public String showTitle() {
                return StringDecoder.decode(new byte[]{}, new byte[]{});
            }
        });

        // Its starting value is getSavedValue() as read at build time. A valid change only calls
        // saveValue, which writes the preference with no apply step, no cache clear and no
        // restart.
        DebugModelItem debugOnlyModeItem = DebugModelItemEditFac.createJumpTestItem(new DebugModelItemEditFac.DebugModelItemEdit.JumpTestISettingEdit(getSavedValue(),
                StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{})) {


            @Override
            public boolean onChangeValue(Context context, String s) {
                // Same check as the numeric item above: empty text passes, non-integer text is
                // rejected with a toast and returns false.
                if (!TextUtils.isEmpty(s)) {
                    try {
                        Integer.parseInt(s);
                    } catch (NumberFormatException e) {
                        ToastHelper.show(context, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        return false;
                    }
                }
                saveValue(s);
                return true;
            }
        });


        // The device id is read once and used by three items: shown through CodeUtils.buildCode
        // for the code item, and shown raw for the next two.
        String ident = NetIdentity.getDeviceId(AppContext.getContext());
        DebugModelItem formCodeTestModeItem = DebugModelItemEditFac.createJumpTestItem(new DebugModelItemEditFac.DebugModelItemEdit.JumpTestISettingEdit(
                CodeUtils.buildCode(ident), StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{})) {

            @Override
            public boolean onChangeValue(Context context, String s) {
                // The typed text is turned into a token by CodeUtils.buildToken. An empty result
                // means the input was not accepted, so a toast is shown and nothing is stored.
                String formCodeTestMode = CodeUtils.buildToken(s);
                if (TextUtils.isEmpty(formCodeTestMode)) {
                    ToastHelper.show(context, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    return false;
                }
                // A non-empty token goes through saveAndApply, so it also becomes the channel
                // unless it equals the reset string, and then the app restarts as in the other
                // items.
                saveAndApply(formCodeTestMode);
                SharedPrefs.clearCache(activity);
                ToastHelper.makeText(activity,
                        StringDecoder.decode(new byte[]{}, new byte[]{}), Toast.LENGTH_SHORT).show();

                ThreadUtils2.postOnUiThreadDelayed(() -> {
                    MobclickAgent.onKillProcess(activity.getApplicationContext());
                    ProcessPhoenix.triggerRebirth(activity);
                }, 2000L);
                return false;
            }
        });


        DebugModelItem debugNetLogItem = DebugModelItemEditFac.createJumpTestItem(new DebugModelItemEditFac.DebugModelItemEdit.JumpTestISettingEdit(ident,
                StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{})) {
            @Override
            public boolean onChangeValue(Context context, String s) {
                // Typing the decoded reset string stores an empty value, which saveAndApply also
                // turns into an empty channel; any other text, including empty, is stored exactly
                // as typed.
                saveAndApply(StringDecoder.decode(new byte[]{}, new byte[]{}).equals(s) ? "" : s);
                SharedPrefs.clearCache(activity);
                ToastHelper.makeText(activity,
                        StringDecoder.decode(new byte[]{}, new byte[]{}), Toast.LENGTH_SHORT).show();
                ThreadUtils2.postOnUiThreadDelayed(() -> {
                    MobclickAgent.onKillProcess(activity.getApplicationContext());
                    ProcessPhoenix.triggerRebirth(activity);
                }, 2000L);
                return false;
            }
        });


        DebugModelItem faseTimeItem = DebugModelItemEditFac.createJumpTestItem(new DebugModelItemEditFac.DebugModelItemEdit.JumpTestISettingEdit(ident,
                StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{})) {
            @Override
            public boolean onChangeValue(Context context, String s) {
                // The input falls into three cases: the reset string becomes "", empty text
                // becomes the current time as a millisecond count (a 13-digit number such as
                // "1234567890123"), and anything else is stored unchanged.
                if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(s)) {
                    s = "";
                } else if (TextUtils.isEmpty(s)) {
                    s = String.valueOf(System.currentTimeMillis());
                }
                saveAndApply(s);
                SharedPrefs.clearCache(activity);
                ToastHelper.makeText(activity,
                        StringDecoder.decode(new byte[]{}, new byte[]{}), Toast.LENGTH_SHORT).show();
                ThreadUtils2.postOnUiThreadDelayed(() -> {
                    MobclickAgent.onKillProcess(activity.getApplicationContext());
                    ProcessPhoenix.triggerRebirth(activity);
                }, 2000L);
                return false;
            }
        });

        // Shows the channel reported by ChannelReader, but a change only writes a preference. It
        // does not go through saveAndApply, so it has no effect on the config provider and does
        // not restart the app.
        DebugModelItem code = new DebugModelItemEditFac().createItem(new DebugModelItemEditFac.DebugModelItemEdit.ISettingEdit() {
            @Override
            public String defaultValue() {
                return ChannelReader.getChannel(AppContext.getContext());
            }

            @Override
            public boolean onChangeValue(Context context, String s) {
                // Empty input returns false with no toast and no write. The reset string is stored
                // as "", and any other text is stored as typed.
                if (!TextUtils.isEmpty(s)) {
                    s = StringDecoder.decode(new byte[]{}, new byte[]{}).equals(s) ? "" : s;
                    PreferenceHelper.getInstance().putString(StringDecoder.decode(new byte[]{}, new byte[]{}), s);
                    ToastHelper.show(context, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    return true;
                }
                return false;
            }

            @Override
            public String rightButtonShow() {
                return StringDecoder.decode(new byte[]{}, new byte[]{});
            }

            @Override
            public String editDialogTitleShow() {
                return StringDecoder.decode(new byte[]{}, new byte[]{});
            }

            @Override
            public String showTitle() {
                return StringDecoder.decode(new byte[]{}, new byte[]{});
            }
        });

        // Edits the debug version code held by DeviceConfig; the int is shown as a string through
        // concatenation with "".
        DebugModelItem deviceId = new DebugModelItemEditFac().createItem(new DebugModelItemEditFac.DebugModelItemEdit.ISettingEdit() {
            @Override
            public String defaultValue() {
                return DeviceConfig.getInstance().getDebugVersionCode() + "";
            }

            @Override
            public boolean onChangeValue(Context context, String s) {
                // The toasts use the application context rather than the context passed in. Empty
                // input returns false silently, and text that is not an int returns false after a
                // toast.
                if (!TextUtils.isEmpty(s)) {
                    int val;
                    try {
                        val = Integer.parseInt(s);
                    } catch (NumberFormatException e) {
                        ToastHelper.show(AppContext.getContext(), StringDecoder.decode(new byte[]{}, new byte[]{}));
                        return false;
                    }
                    // The parsed int is what gets stored, so "007" becomes 7, unlike the numeric
                    // preference item above.
                    DeviceConfig.getInstance().setDebugVersionCode(val);
                    ToastHelper.show(AppContext.getContext(), StringDecoder.decode(new byte[]{}, new byte[]{}));
                    return true;
                }
                return false;
            }

            @Override
            public String rightButtonShow() {
                return StringDecoder.decode(new byte[]{}, new byte[]{});
            }

            @Override
            public String editDialogTitleShow() {
                return StringDecoder.decode(new byte[]{}, new byte[]{});
            }

            @Override
            public String showTitle() {
                return StringDecoder.decode(new byte[]{}, new byte[]{});
            }
        });


        // Free-text item with no checks: whatever is typed, including an empty string, is stored
        // and the change is reported as accepted. It shows "" when the key was never set.
        DebugModelItem goodmanKey = new DebugModelItemEditFac().createItem(new DebugModelItemEditFac.DebugModelItemEdit.ISettingEdit() {
            @Override
            public String defaultValue() {
                return PreferenceHelper.getInstance().getString(StringDecoder.decode(new byte[]{}, new byte[]{}), "");
            }

            @Override
            public boolean onChangeValue(Context context, String s) {
                PreferenceHelper.getInstance().putString(StringDecoder.decode(new byte[]{}, new byte[]{}), s);
                ToastHelper.show(AppContext.getContext(), StringDecoder.decode(new byte[]{}, new byte[]{}));
                return true;
            }

            @Override
            public String rightButtonShow() {
                return StringDecoder.decode(new byte[]{}, new byte[]{});
            }

            @Override
            public String editDialogTitleShow() {
                return StringDecoder.decode(new byte[]{}, new byte[]{});
            }

            @Override
            public String showTitle() {
                return StringDecoder.decode(new byte[]{}, new byte[]{});
            }
        });


        // The menu title is decoded, and the appendItem order here is the order in which the ten
        // items appear.
        DebugModel debugModel = DebugModel.newDebugModel(AppContext.getContext(),
                StringDecoder.decode(new byte[]{}, new byte[]{})).appendItem(serverItem).appendItem(debugChannelValueItem)
                .appendItem(testChannelItem).appendItem(debugOnlyModeItem).appendItem(formCodeTestModeItem)
                .appendItem(debugNetLogItem).appendItem(faseTimeItem).appendItem(code).appendItem(deviceId).appendItem(goodmanKey);
        return debugModel;
    }


    /**
     * Returns "" when the key is absent. It is public, so code outside this class can read the
     * same value that the debug-only item writes through saveValue.
     */
    public static String getSavedValue() {
        return PreferenceHelper.getInstance().getString(StringDecoder.decode(new byte[]{}, new byte[]{}), "");
    }

    /**
     * Only writes the preference; none of the channel, identity or SDK side effects of
     * saveAndApply happen here.
     */
    private static void saveValue(String s) {
        PreferenceHelper.getInstance().putString(StringDecoder.decode(new byte[]{}, new byte[]{}), s);
    }

    /**
     * Runs in three steps: store the raw value, derive a channel from it and push it to the config
     * provider, then reset NetIdentity so identity values are worked out again. All four restart
     * paths call it before clearing the cache, so the restarted process starts from the new
     * values.
     */
    private static void saveAndApply(String s) {
        PreferenceHelper.getInstance().putString(StringDecoder.decode(new byte[]{}, new byte[]{}), s);
        // An empty value or the reset string gives an empty channel; any other value is used as
        // the channel as is. For example "" gives "", and "abc" gives "abc".
        String orChannel = TextUtils.isEmpty(s) ||
                StringDecoder.decode(new byte[]{}, new byte[]{}).equals(s) ? "" : s;
        ComponentProvider.getInstance().getConfigProvider().setChannel(orChannel);
        NetIdentity.reset();


        // A separate preference is read back with a null default. Its id is applied only when that
        // value is present and non-empty, so an unset key skips the SDK call.
        String cfgId = PreferenceHelper.getInstance().getString(StringDecoder.decode(new byte[]{}, new byte[]{}), null);

        if (!TextUtils.isEmpty(cfgId)) {
            int async_test_id = Integer.parseInt(cfgId);
            // The id is passed to the SDK provider's apply together with two null arguments.
            ComponentProvider.getInstance().getSdkProvider().apply(async_test_id, null, null);
        }
    }


}
