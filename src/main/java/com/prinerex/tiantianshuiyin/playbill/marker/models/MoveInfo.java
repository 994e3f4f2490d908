package com.prinerex.tiantianshuiyin.playbill.marker.models;

import android.view.View;

/**
 * Where a view added over a photo was moved to: its offset from its starting place, its scale and
 * its rotation.
 */
public class MoveInfo {
    private final float translationX;
    private final float translationY;
    private final float scale;
    private final float rotation;

    /** The moves made on the view so far. */
    public MoveInfo(View view) {
        translationX = view.getTranslationX();
        translationY = view.getTranslationY();
        scale = view.getScaleX();
        rotation = view.getRotation();
    }

    /** Moves the view the same way. */
    public void apply(View view) {
        view.setTranslationX(translationX);
        view.setTranslationY(translationY);
        view.setScaleX(scale);
        view.setScaleY(scale);
        view.setRotation(rotation);
    }
}
