/*
 * Draws a rule-of-thirds overlay: two vertical and two horizontal thin, semi-transparent white
 * lines that split the view into nine cells. While drawing, it also records how much taller the
 * view is than it is wide, which getTopWidth reports.
 */
package com.prinerex.tiantianshuiyin.camera;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class CameraGrid extends View {
    private Paint mPaint;
    //是否显示网格
    private boolean showGrid = true;
    //顶部区域的宽度(高度超出宽度的部分)
    private int topBannerWidth = 0;

    public CameraGrid(Context context) {
        this(context, null);
    }

    public CameraGrid(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }


    private void init() {
        mPaint = new Paint();
        //设置画笔颜色
        mPaint.setColor(Color.WHITE);
        mPaint.setAlpha(120);
        //设置画笔宽度(画笔只有一个像素)
        mPaint.setStrokeWidth(1);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int w = getWidth();
        int h = getHeight();
        // This runs before the showGrid check, so the height surplus is recorded even when the
        // grid is hidden. When the view is not taller than it is wide, the previous value is kept.
        // Until the first draw, getTopWidth returns 0.
        if (w < h) {
            topBannerWidth = h - w;
        }
        if (!showGrid) {
            return;
        }
        // The positions use integer division. For example, a 1080×1920 view gets vertical lines at
        // x=360 and x=720, horizontal lines at y=640 and y=1280, and a topBannerWidth of 840.
        canvas.drawLine(w / 3, 0, w / 3, h, mPaint);
        canvas.drawLine(w * 2 / 3, 0,
                w * 2 / 3, h, mPaint);

        canvas.drawLine(0, h / 3, w, h / 3, mPaint);

        canvas.drawLine(0, h * 2 / 3, w, h * 2 / 3, mPaint);
    }

    public boolean isShowGrid() {
        return showGrid;
    }

    /**
     * The new value is read on the next onDraw.
     */
    public void setShowGrid(boolean showGrid) {
        this.showGrid = showGrid;
    }

    public int getTopWidth() {
        return topBannerWidth;
    }
}
