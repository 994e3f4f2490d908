/*
 * Reports the outcome of a bitmap save: the saved file, a failure to create the directory, or an
 * IOException.
 */
package com.prinerex.tiantianshuiyin.util;

import java.io.File;
import java.io.IOException;

public interface SaveBitmapCallBack {

    void onSuccess(File file);

    void onCreateDirFailed();

    void onIOFailed(IOException e);
}
