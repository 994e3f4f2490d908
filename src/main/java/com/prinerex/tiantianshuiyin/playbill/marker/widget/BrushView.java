package com.prinerex.tiantianshuiyin.playbill.marker.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * The doodle layer over a photo: while drawing is on, a finger draws strokes in the brush's
 * colour, size and opacity, or erases earlier strokes; the last stroke can be undone. The strokes
 * stay on the photo, fitted into the layer and centred, as the layer's size changes.
 */
public class BrushView extends View {
    private final List<Path> mPaths = new ArrayList<>();
    private final List<Paint> mPaints = new ArrayList<>();
    private final Paint mBrush = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean mDrawMode;
    private int mSize = 10;
    private int mEraserSize = 10;
    private Runnable mOnStrokeDone;

    public BrushView(Context context) {
        super(context);
        mBrush.setStyle(Paint.Style.STROKE);
        mBrush.setStrokeCap(Paint.Cap.ROUND);
        mBrush.setStrokeJoin(Paint.Join.ROUND);
        mBrush.setStrokeWidth(mSize);
    }

    public void setDrawMode(boolean drawMode) {
        mDrawMode = drawMode;
    }

    /** Switches to the brush with this size, keeping its colour and opacity. */
    public void setBrushSize(int size) {
        mSize = size;
        mBrush.setXfermode(null);
        mBrush.setStrokeWidth(size);
    }

    public void setColor(int color) {
        int alpha = mBrush.getAlpha();
        mBrush.setColor(color);
        mBrush.setAlpha(alpha);
    }

    /** Opacity from 0 to 100. */
    public void setOpacity(int opacity) {
        mBrush.setAlpha(opacity * 255 / 100);
    }

    public void setEraserSize(int size) {
        mEraserSize = size;
    }

    /** Switches to the eraser, which clears strokes under it. */
    public void eraser() {
        mBrush.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        mBrush.setStrokeWidth(mEraserSize);
    }

    public boolean canUndo() {
        return !mPaths.isEmpty();
    }

    public boolean undo() {
        if (mPaths.isEmpty()) return false;
        mPaths.remove(mPaths.size() - 1);
        mPaints.remove(mPaints.size() - 1);
        invalidate();
        return true;
    }

    /** Runs when a finger lifts off a stroke. */
    public void setOnStrokeDone(Runnable onStrokeDone) {
        mOnStrokeDone = onStrokeDone;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        Drawable photo = ((PicEditView) getParent()).getPicImgView().getDrawable();
        if (oldw == 0 || oldh == 0 || photo == null) return;
        Matrix matrix = fitted(photo, oldw, oldh);
        matrix.invert(matrix);
        matrix.postConcat(fitted(photo, w, h));
        for (Path path : mPaths) path.transform(matrix);
    }

    private static Matrix fitted(Drawable photo, int width, int height) {
        Matrix matrix = new Matrix();
        matrix.setRectToRect(new RectF(0, 0, photo.getIntrinsicWidth(), photo.getIntrinsicHeight()), new RectF(0, 0, width, height), Matrix.ScaleToFit.CENTER);
        return matrix;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int layer = canvas.saveLayer(0, 0, getWidth(), getHeight(), null);
        for (int i = 0; i < mPaths.size(); i++) canvas.drawPath(mPaths.get(i), mPaints.get(i));
        canvas.restoreToCount(layer);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!mDrawMode) return false;
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                Path path = new Path();
                path.moveTo(event.getX(), event.getY());
                mPaths.add(path);
                mPaints.add(new Paint(mBrush));
                break;
            case MotionEvent.ACTION_MOVE:
                mPaths.get(mPaths.size() - 1).lineTo(event.getX(), event.getY());
                break;
            case MotionEvent.ACTION_UP:
                if (mOnStrokeDone != null) mOnStrokeDone.run();
                break;
        }
        invalidate();
        return true;
    }
}
