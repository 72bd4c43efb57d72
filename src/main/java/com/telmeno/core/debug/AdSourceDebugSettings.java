/*
 * Builds a debug panel with one on/off switch for each ad source name reported by the ad source
 * manager. One name, matched without regard to case, is left off the panel. Each switch reads and
 * writes its state in an MMKV store, keyed by the ad source name. A change is written as soon as
 * the switch is toggled.
 */
package com.telmeno.core.debug;

import android.app.Activity;
import android.content.Context;

import com.blankj.utilcode.util.Utils;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.core.AdSourceManager;
import com.telmeno.core.debugtools.DebugToolsManager;
import com.telmeno.core.debugtools.model.DebugModel;
import com.telmeno.core.debugtools.model.subitem.DebugModelItem;
import com.telmeno.core.debugtools.model.subitem.DebugModelItemSwitchFac;

import unnamed.MmkvHelper;

public class AdSourceDebugSettings {
    public AdSourceDebugSettings(Activity activity) {

    }

    /**
     * Title and storage key are the same source name, so two sources with the same name would
     * share one stored switch.
     */
    private DebugModelItem createAdSourceItem(final String  adSourceName) {
        return new DebugModelItemSwitchFac()
                .createItem(new DebugModelItemSwitchFac.DebugModelItemSwitch.ISettingSwitch() {
                    @Override
                    public boolean canClick() {
                        return true;
                    }

                    @Override
                    public String showTitle() {
                        return adSourceName;
                    }

                    @Override
                    public boolean defaultValue() {
                        // The switch's starting position is read from the store each time it is
                        // asked for, so it reflects the last written value.
                        return SwitchStore.readSwitch(adSourceName);
                    }

                    @Override
                    public void onChangeValue(Context context, boolean enable) {
                        SwitchStore.writeSwitch(adSourceName,enable);
                    }
                });
    }

    void showAdSourceDebugPanel() {
        DebugModel debugModel = DebugModel.newDebugModel(Utils.getApp(), StringDecoder.decode(new byte[]{},
                new byte[]{}));
        for (String adSource : AdSourceManager.getInstance().getAdSourceNames()) {
            // The excluded name is compared with equalsIgnoreCase, so any casing of that source is
            // skipped.
            if(StringDecoder.decode(new byte[]{},
                    new byte[]{}).equalsIgnoreCase(adSource)){
                continue;
            }
            debugModel.appendItem(createAdSourceItem(adSource));
        }
        // The model is registered with the debug tools manager first, and show is called on what
        // addModel returns.
        DebugToolsManager.getInstance(Utils.getApp()).addModel(debugModel
        ).show();
    }

    // Persists the on/off state of each ad source, enabled by default
    private static final class SwitchStore{
        /**
         * Decoded once when the class is initialised, and shared by both the read and the write so
         * that they address the same store.
         */
        private static final String prefsName = StringDecoder.decode(new byte[]{}, new byte[]{});
        private static boolean readSwitch(String key){
            return MmkvHelper.getMmkv(prefsName).getBoolean(key,true);
        }

        private static void writeSwitch(String key,boolean mode){
            MmkvHelper.getMmkv(prefsName).putBoolean(key,mode);
        }
    }
}
