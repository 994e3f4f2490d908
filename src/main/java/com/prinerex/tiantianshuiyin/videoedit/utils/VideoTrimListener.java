/*
 * Callbacks for when trimming starts, finishes with a result string, or is cancelled.
 */
package com.prinerex.tiantianshuiyin.videoedit.utils;

public interface VideoTrimListener {
    void onStartTrim();

    void onFinishTrim(String url);

    void onCancel();
}
