package com.prinerex.tiantianshuiyin.playbill.marker.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * A photo with its doodle layer over it, and room for the views added over both. The photo fills
 * the width at its own proportions, centred.
 */
public class PicEditView extends RelativeLayout {
    private final PicImgView mPicImgView;
    private final BrushView mBrushView;

    public PicEditView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPicImgView = new PicImgView(context);
        mPicImgView.setId(generateViewId());
        mPicImgView.setAdjustViewBounds(true);
        LayoutParams photo = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        photo.addRule(CENTER_IN_PARENT);
        addView(mPicImgView, photo);
        mBrushView = new BrushView(context);
        LayoutParams brush = new LayoutParams(0, 0);
        for (int rule : new int[]{ALIGN_TOP, ALIGN_BOTTOM, ALIGN_LEFT, ALIGN_RIGHT}) {
            brush.addRule(rule, mPicImgView.getId());
        }
        addView(mBrushView, brush);
    }

    public PicImgView getPicImgView() {
        return mPicImgView;
    }

    public BrushView getBrushView() {
        return mBrushView;
    }
}
