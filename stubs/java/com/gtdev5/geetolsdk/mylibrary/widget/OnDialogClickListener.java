package com.gtdev5.geetolsdk.mylibrary.widget;

/**
 * Stand-in for the SDK's two-button dialog listener.
 */
public interface OnDialogClickListener {
    void OnDialogOK();

    void OnDialogExit();
}
