/*
 * Turns an ISettingChange into a row that shows the current choice under its title. A click asks
 * the setting for the choices, lists their titles in a dialog, and passes the picked ExpandItem
 * back to the setting. The row then refreshes, so the list re-reads defaultChange.
 */
package com.telmeno.core.debugtools.model.subitem;

import android.app.AlertDialog;
import android.content.Context;

import java.util.List;

/**
 * Makes rows that pick one of a list of choices; a click opens the choices.
 */
public class DebugModelItemChangeFac {

    public <T> DebugModelItem createItem(DebugModelItemChange.ISettingChange<T> setting) {
        return new DebugModelItemChange<>(setting);
    }

    public static class DebugModelItemChange<T> extends DebugModelItem {

        public interface ISettingChange<T> {
            String showTitle();

            /** Title of the list of choices. */
            String changePageTitle();

            /** Describes the current choice. */
            String defaultChange();

            /** The choices. */
            List<ExpandItem<T>> defaultValue();

            void onChangeValue(Context context, ExpandItem<T> expandItem);
        }

        private final ISettingChange<T> setting;

        DebugModelItemChange(ISettingChange<T> setting) {
            this.setting = setting;
        }

        @Override
        public String getTitle() {
            return setting.showTitle();
        }

        @Override
        public String getValueText() {
            return setting.defaultChange();
        }

        @Override
        public void onClick(final Context context) {
            // Choices are fetched on every click, so the setting may offer a different list each
            // time.
            final List<ExpandItem<T>> choices = setting.defaultValue();
            // With no choices, no dialog opens and nothing changes.
            if (choices == null || choices.isEmpty()) {
                return;
            }
            CharSequence[] titles = new CharSequence[choices.size()];
            for (int i = 0; i < titles.length; i++) {
                titles[i] = choices.get(i).showTitle();
            }
            new AlertDialog.Builder(context)
                    .setTitle(setting.changePageTitle())
                    .setItems(titles, (dialog, which) -> {
                        setting.onChangeValue(context, choices.get(which));
                        // Redraws the open list so the new choice described by defaultChange
                        // appears.
                        refresh();
                    })
                    .show();
        }
    }
}
