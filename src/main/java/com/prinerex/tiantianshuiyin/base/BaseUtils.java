package com.prinerex.tiantianshuiyin.base;

import android.app.Application;

import com.blankj.utilcode.util.Utils;

/**
 * Starts the shared utility library with the application, for its permission and screen helpers.
 */
public class BaseUtils {

    public static void init(Application application) {
        Utils.init(application);
    }
}
