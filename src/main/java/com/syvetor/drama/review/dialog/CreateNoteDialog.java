/*
 * Shows a dialog where the user types a name for a new note. Pressing create trims the text. An
 * empty result shows a toast and keeps the dialog open; otherwise the name goes to the
 * OnNoteCreatedListener and the dialog closes. Cancel just closes it, and every close clears the
 * field.
 */
package com.syvetor.drama.review.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.widget.EditText;

import com.syvetor.basis.base.dialog.AnimationDialog;
import com.syvetor.basis.utils.LogUtils;
import com.syvetor.basis.utils.ToastHelper;
import com.syvetor.drama.R;
import com.syvetor.vipgift.StringDecoder;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

public class CreateNoteDialog extends AnimationDialog {

    private EditText noteNameEt;
    private OnNoteCreatedListener mOnCreateCallBack;

    public CreateNoteDialog(Context context, OnNoteCreatedListener onCreateCallBack) {
        super(context);
        // The back key can close the dialog, but a tap outside it cannot.
        setCancelable(true);
        setCanceledOnTouchOutside(false);
        mOnCreateCallBack = onCreateCallBack;
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Clearing here makes the next showing start blank. noteNameEt is only set in init, so
        // this needs init to have run first.
        noteNameEt.setText("");
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.dialog_create_note;
    }

    @Override
    protected void init() {
        noteNameEt = findViewById(R.id.note_name_et);
        findViewById(R.id.create_tv).setOnClickListener(v -> {
            if (null != noteNameEt && null != noteNameEt.getText()) {
                String noteName = noteNameEt.getText().toString().trim();
                if (TextUtils.isEmpty(noteName)) {
                    // Returns early so the dialog stays open for correction, and the click is
                    // still tracked before returning.
                    ToastHelper.show(getContext(), StringDecoder.decode(new byte[]{}, new byte[]{}));
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }

                // With no listener, the name is dropped and the dialog stays open.
                if (null != mOnCreateCallBack) {
                    mOnCreateCallBack.onNoteCreated(noteNameEt.getText().toString().trim());
                    dismiss();
                }
            } else {
                LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });

        findViewById(R.id.cancel_tv).setOnClickListener(v -> {
            dismiss();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
    }

    //region interface
    public interface OnNoteCreatedListener {
        void onNoteCreated(String noteName);
    }
    //endregion
}
