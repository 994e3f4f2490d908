package com.prinerex.tiantianshuiyin.playbill.marker.widget;

import android.content.Context;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * The picture under a photo's or a template's edits.
 */
public class PicImgView extends AppCompatImageView {

    public PicImgView(Context context) {
        super(context);
    }
}
