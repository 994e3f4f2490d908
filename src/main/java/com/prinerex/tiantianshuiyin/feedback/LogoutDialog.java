package com.prinerex.tiantianshuiyin.feedback;

import android.content.Context;

import com.gtdev5.geetolsdk.mylibrary.widget.CenterDialog;

/**
 * A centred dialog with edit fields whose views can be enabled and disabled.
 */
public class LogoutDialog extends CenterDialog {
    public LogoutDialog(Context context, int layoutRes, int[] listenedItems, boolean isEdit) {
        super(context, layoutRes, listenedItems, isEdit);
    }

    public void setEnabled(int id, boolean enabled) {
        findViewById(id).setEnabled(enabled);
    }
}
