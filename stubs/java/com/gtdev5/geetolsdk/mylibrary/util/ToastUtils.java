package com.gtdev5.geetolsdk.mylibrary.util;

import android.widget.Toast;

import com.gtdev5.geetolsdk.mylibrary.initialization.GeetolSDK;

/**
 * Stand-in for the SDK's toast helper.
 */
public class ToastUtils {

    public static void showShortToast(String msg) {
        Toast.makeText(GeetolSDK.getContext(), msg, Toast.LENGTH_SHORT).show();
    }
}
