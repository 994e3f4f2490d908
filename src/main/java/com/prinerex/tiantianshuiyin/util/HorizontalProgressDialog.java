package com.prinerex.tiantianshuiyin.util;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * A bar of a long job's progress with a message; it shows itself as soon as it is made.
 */
public class HorizontalProgressDialog extends ProgressDialog {

    public HorizontalProgressDialog(Context context, String message) {
        super(context);
        setProgressStyle(STYLE_HORIZONTAL);
        setMessage(message);
        setMax(100);
        setCancelable(false);
        show();
    }

    public boolean isDialogShow() {
        return isShowing();
    }

    /** Progress out of max, shown as a percentage. */
    public void setProgress(int progress, int max) {
        setProgress(max == 0 ? 0 : progress * 100 / max);
    }
}
