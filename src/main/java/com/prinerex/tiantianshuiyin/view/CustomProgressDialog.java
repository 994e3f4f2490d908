package com.prinerex.tiantianshuiyin.view;

import android.app.Activity;
import android.app.ProgressDialog;

/**
 * A progress dialog with a message that shows itself as soon as it is made.
 */
public class CustomProgressDialog extends ProgressDialog {

    public CustomProgressDialog(Activity activity, String message) {
        super(activity);
        setMessage(message);
        setCancelable(false);
        show();
    }
}
