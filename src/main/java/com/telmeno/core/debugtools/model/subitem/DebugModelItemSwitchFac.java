/*
 * Turns an ISettingSwitch into an on/off row. The row keeps its own state, starting from the
 * setting's default. Each allowed click flips it, reports the new state to the setting and redraws
 * the row.
 */
package com.telmeno.core.debugtools.model.subitem;

import android.content.Context;

/**
 * Makes on/off rows; a click turns the switch over when the setting allows it.
 */
public class DebugModelItemSwitchFac {

    public DebugModelItem createItem(DebugModelItemSwitch.ISettingSwitch setting) {
        return new DebugModelItemSwitch(setting);
    }

    public static class DebugModelItemSwitch extends DebugModelItem {

        public interface ISettingSwitch {
            boolean canClick();

            String showTitle();

            /** The switch's state when the row is made. */
            boolean defaultValue();

            void onChangeValue(Context context, boolean value);
        }

        private final ISettingSwitch setting;
        /**
         * Read from the setting once when the row is made; later changes made elsewhere are not
         * picked up.
         */
        private boolean checked;

        DebugModelItemSwitch(ISettingSwitch setting) {
            this.setting = setting;
            this.checked = setting.defaultValue();
        }

        @Override
        public String getTitle() {
            return setting.showTitle();
        }

        @Override
        public String getValueText() {
            // The label comes from the row's own state, not from asking the setting again.
            return checked ? "[on]" : "[off]";
        }

        @Override
        public void onClick(Context context) {
            // When the setting refuses clicks, neither the state nor the setting changes.
            if (!setting.canClick()) {
                return;
            }
            // Flipped before the callback, so the setting receives the new state.
            checked = !checked;
            setting.onChangeValue(context, checked);
            refresh();
        }
    }
}
