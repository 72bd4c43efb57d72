/*
 * Turns an ISettingCopy into a row that shows the setting's value. A click copies that value to
 * the clipboard under the row's title and shows it in a toast. Code that changes the value can
 * call the update listener to redraw the row.
 */
package com.telmeno.core.debugtools.model.subitem;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.widget.Toast;

/**
 * Makes rows that show a value; a click copies the value to the clipboard.
 */
public class DebugModelItemCopyFac {

    public DebugModelItem create(DebugModelItemCopy.ISettingCopy setting) {
        return new DebugModelItemCopy(setting);
    }

    public static class DebugModelItemCopy extends DebugModelItem {

        public interface ISettingCopy {
            String showTitle();

            String defaultValue();
        }

        /** Tells a shown row that its value changed. */
        public interface UpdateListener {
            void update();
        }

        private final ISettingCopy setting;
        /**
         * Forwards to refresh, which does nothing unless the row's list is open.
         */
        private final UpdateListener updateListener = this::refresh;

        DebugModelItemCopy(ISettingCopy setting) {
            this.setting = setting;
        }

        public UpdateListener getUpdateListener() {
            return updateListener;
        }

        @Override
        public String getTitle() {
            return setting.showTitle();
        }

        @Override
        public String getValueText() {
            return setting.defaultValue();
        }

        @Override
        public void onClick(Context context) {
            String value = setting.defaultValue();
            ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
            // Without a clipboard service the click does nothing, not even the toast.
            if (clipboard == null) {
                return;
            }
            // A null value is copied and shown as an empty string.
            clipboard.setPrimaryClip(ClipData.newPlainText(setting.showTitle(), value == null ? "" : value));
            Toast.makeText(context, value == null ? "" : value, Toast.LENGTH_SHORT).show();
        }
    }
}
