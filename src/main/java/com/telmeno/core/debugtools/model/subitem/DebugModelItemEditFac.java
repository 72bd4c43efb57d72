package com.telmeno.core.debugtools.model.subitem;

import android.app.AlertDialog;
import android.content.Context;
import android.text.TextUtils;
import android.widget.EditText;

/**
 * Makes rows whose value can be edited; a click opens an input dialog and hands the input
 * to the setting, which accepts or refuses it.
 */
public class DebugModelItemEditFac {

    public DebugModelItem createItem(DebugModelItemEdit.ISettingEdit setting) {
        return new DebugModelItemEdit(setting);
    }

    /** A row for a test input: the value, titles and button text are given up front. */
    public static DebugModelItem createJumpTestItem(DebugModelItemEdit.JumpTestISettingEdit setting) {
        return new DebugModelItemEdit(setting);
    }

    public static class DebugModelItemEdit extends DebugModelItem {

        public interface ISettingEdit {
            String showTitle();

            String defaultValue();

            /** @return true when the input was accepted and the dialog may close */
            boolean onChangeValue(Context context, String value);

            /** Text of the dialog's confirm button; null for the platform's OK. */
            String rightButtonShow();

            /** Title of the input dialog; null for the row's title. */
            String editDialogTitleShow();
        }

        /** An edit setting with the platform's button text and the row's title on the dialog. */
        public abstract static class ISettingEditAdapter implements ISettingEdit {
            @Override
            public String rightButtonShow() {
                return null;
            }

            @Override
            public String editDialogTitleShow() {
                return null;
            }
        }

        /** An edit setting whose value, titles and button text are fixed when it is made. */
        public abstract static class JumpTestISettingEdit implements ISettingEdit {
            private final String defaultValue;
            private final String title;
            private final String rightButton;
            private final String dialogTitle;

            public JumpTestISettingEdit(String defaultValue, String title, String rightButton, String dialogTitle) {
                this.defaultValue = defaultValue;
                this.title = title;
                this.rightButton = rightButton;
                this.dialogTitle = dialogTitle;
            }

            @Override
            public String showTitle() {
                return title;
            }

            @Override
            public String defaultValue() {
                return defaultValue;
            }

            @Override
            public String rightButtonShow() {
                return rightButton;
            }

            @Override
            public String editDialogTitleShow() {
                return dialogTitle;
            }
        }

        private final ISettingEdit setting;

        DebugModelItemEdit(ISettingEdit setting) {
            this.setting = setting;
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
        public void onClick(final Context context) {
            final EditText input = new EditText(context);
            String value = setting.defaultValue();
            input.setText(value == null ? "" : value);
            String dialogTitle = setting.editDialogTitleShow();
            String button = setting.rightButtonShow();
            final AlertDialog dialog = new AlertDialog.Builder(context)
                    .setTitle(TextUtils.isEmpty(dialogTitle) ? setting.showTitle() : dialogTitle)
                    .setView(input)
                    .setPositiveButton(TextUtils.isEmpty(button) ? context.getString(android.R.string.ok) : button, null)
                    .setNegativeButton(android.R.string.cancel, null)
                    .create();
            dialog.setOnShowListener(d -> dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(v -> {
                if (setting.onChangeValue(context, input.getText().toString())) {
                    dialog.dismiss();
                    refresh();
                }
            }));
            dialog.show();
        }
    }
}
