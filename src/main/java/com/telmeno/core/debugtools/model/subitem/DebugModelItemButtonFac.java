/*
 * Wraps a button setting in a row whose click goes straight to the setting's onClick. The row
 * shows only the setting's title and never a value.
 */
package com.telmeno.core.debugtools.model.subitem;

import android.content.Context;

/**
 * Makes rows that run an action when clicked.
 */
public class DebugModelItemButtonFac {

    public DebugModelItem createItem(MISettingButton setting) {
        return new DebugModelItemButton(setting);
    }

    /** A button row's title and action. */
    public abstract static class MISettingButton {
        private final String title;

        public MISettingButton(String title) {
            this.title = title;
        }

        /**
         * Package-private, so only the row in this package reads the title.
         */
        String showTitle() {
            return title;
        }

        public abstract void onClick(Context context);
    }

    static class DebugModelItemButton extends DebugModelItem {
        private final MISettingButton setting;

        DebugModelItemButton(MISettingButton setting) {
            this.setting = setting;
        }

        @Override
        public String getTitle() {
            return setting.showTitle();
        }

        @Override
        public String getValueText() {
            // With a null value, the panel draws the row as its title alone.
            return null;
        }

        @Override
        public void onClick(Context context) {
            // No refresh follows, so a button that changes what other rows show leaves the list as
            // it is.
            setting.onClick(context);
        }
    }
}
