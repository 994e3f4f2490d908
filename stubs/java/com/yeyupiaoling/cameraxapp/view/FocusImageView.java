package com.yeyupiaoling.cameraxapp.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.View;

/**
 * Replacement for the CameraXApp sample's focus indicator (com.yeyupiaoling.cameraxapp, a sample
 * app, not published): laid over the camera preview at its size, it draws a square around the
 * point being focused, white while focusing, then green or red for the result, and hides a
 * second later.
 */
public class FocusImageView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Runnable hide = () -> setVisibility(INVISIBLE);
    private final float half;
    private Point point;

    public FocusImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        half = 36 * density;
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(2 * density);
        setVisibility(INVISIBLE);
    }

    public void startFocus(Point point) {
        this.point = point;
        removeCallbacks(hide);
        paint.setColor(Color.WHITE);
        setVisibility(VISIBLE);
        invalidate();
    }

    public void onFocusSuccess() {
        showResult(Color.GREEN);
    }

    public void onFocusFailed() {
        showResult(Color.RED);
    }

    private void showResult(int color) {
        paint.setColor(color);
        invalidate();
        postDelayed(hide, 1000);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (point != null) {
            canvas.drawRect(point.x - half, point.y - half, point.x + half, point.y + half, paint);
        }
    }
}
