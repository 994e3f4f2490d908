package com.github.chrisbanes.photoview;

import android.widget.ImageView;

/**
 * Replacement for PhotoView's tap listener (not served): told of a tap on the shown picture, with
 * the tap's place as fractions (0 to 1) of the picture's width and height.
 */
public interface OnPhotoTapListener {
    void onPhotoTap(ImageView view, float x, float y);
}
