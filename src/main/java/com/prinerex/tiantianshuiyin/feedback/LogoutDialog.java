package com.prinerex.tiantianshuiyin.feedback;

import android.content.Context;
import android.view.View;
import android.widget.EditText;

import com.gtdev5.geetolsdk.mylibrary.widget.CenterDialog;

/**
 * A centred dialog with edit fields: unlike CenterDialog it stays open on clicks, so its fields
 * can be used, until it is dismissed.
 */
public class LogoutDialog extends CenterDialog {
    private OnCenterItemClickListener mListener;

    public LogoutDialog(Context context, int layoutRes, int[] listenedItems, boolean isEdit) {
        super(context, layoutRes, listenedItems, isEdit);
    }

    @Override
    public void setOnCenterClickListener(OnCenterItemClickListener listener) {
        mListener = listener;
    }

    @Override
    public void onClick(View view) {
        if (mListener != null) mListener.OnCenterItemClick(this, view);
    }

    /** The trimmed text of an edit field. */
    public String getEditText(int id) {
        return ((EditText) findViewById(id)).getText().toString().trim();
    }

    public void setEnabled(int id, boolean enabled) {
        findViewById(id).setEnabled(enabled);
    }
}
