package com.prinerex.tiantianshuiyin.feedback;

import android.content.Context;
import android.view.View;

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

    public void setEnabled(int id, boolean enabled) {
        findViewById(id).setEnabled(enabled);
    }
}
