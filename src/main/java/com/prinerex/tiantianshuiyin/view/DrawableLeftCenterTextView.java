/*
 * Centres the left compound drawable and the text together across the view's width by shifting the
 * canvas before the normal drawing.
 */
package com.prinerex.tiantianshuiyin.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A TextView whose left drawable stays beside the text, the two centred together.
 */
public class DrawableLeftCenterTextView extends AppCompatTextView {

    public DrawableLeftCenterTextView(Context context) {
        super(context);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Drawable left = getCompoundDrawables()[0];
        if (left != null) {
            // Width of icon, gap and single-line text: text 100, padding 8 and icon 24 give 132,
            // so a 300-wide view with left padding 10 shifts by (300 - 132) / 2 - 10 = 74.
            float content = getPaint().measureText(getText().toString()) + getCompoundDrawablePadding() + left.getIntrinsicWidth();
            canvas.translate((getWidth() - content) / 2 - getPaddingLeft(), 0);
        }
        super.onDraw(canvas);
    }
}
