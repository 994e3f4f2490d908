package com.prinerex.tiantianshuiyin.feedback;

import android.content.Context;
import android.view.View;

import com.gtdev5.geetolsdk.mylibrary.widget.CenterDialog;

/**
 * A centred dialog with edit fields whose views can be enabled and disabled. It stays open on its
 * clicks, so that its code can be fetched and its checks keep it open; its listener closes it.
 */
public class LogoutDialog extends CenterDialog {
    public LogoutDialog(Context context, int layoutRes, int[] listenedItems, boolean isEdit) {
        super(context, layoutRes, listenedItems, isEdit);
    }

    public void setEnabled(int id, boolean enabled) {
        findViewById(id).setEnabled(enabled);
    }

    @Override
    public void onClick(View view) {
        if (mListener != null) mListener.OnCenterItemClick(this, view);
    }
}
