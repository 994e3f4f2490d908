/*
 * Shows one watermark picture over the camera preview and lets a finger drag it. setBitmap scales
 * the picture to 60% of the screen width and places it at the lower left of the parent. A single
 * Matrix then holds both that scale and every drag, and bounds() maps the picture through it for
 * drawing and hit tests. While the view is in edit it draws a frame and two corner handles. Taps
 * on the handles, and on the picture itself, go to the OperationListener.
 */
package com.prinerex.tiantianshuiyin.camera;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.View;

/**
 * A watermark over the camera preview: its picture, which a finger drags, with a delete handle
 * at its top left and an edit handle at its bottom right while it is in edit (handles are hidden
 * when the photo is taken). It starts at the lower left, its width a share of the screen's.
 */
public class StickerView extends View {
    /**
     * Serves as the start margin, as the hit radius of both handles, and as twice the radius of
     * their drawn dots: a touch counts up to 28 px from a corner while the dot is 14 px.
     */
    private static final float HANDLE = 28;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Matrix mMatrix = new Matrix();
    private Bitmap mBitmap;
    private OperationListener mListener;
    private boolean mInEdit = true;
    /**
     * setBitmap reads these values, so setParentSize must be called first; with a screen width of
     * 0 the scale would be 0.
     */
    private int mParentWidth, mParentHeight, mScreenWidth;
    private float mLastX, mLastY;

    public interface OperationListener {
        void onDeleteClick();

        void onEdit(StickerView stickerView);

        void onTop(StickerView stickerView);
    }

    public StickerView(Context context) {
        super(context);
    }

    public void setParentSize(int parentWidth, int parentHeight, int screenWidth) {
        mParentWidth = parentWidth;
        mParentHeight = parentHeight;
        mScreenWidth = screenWidth;
    }

    /** May be called off the main thread. */
    public void setBitmap(Bitmap bitmap) {
        if (bitmap == null) return;
        // The scale is 60% of the screen width over the picture width. For example, a 1080 px
        // screen and a 540 px picture give 1.2, so the picture is drawn 648 px wide.
        float scale = mScreenWidth * 0.6f / bitmap.getWidth();
        mMatrix.setScale(scale, scale);
        // The bottom sits HANDLE above the parent's bottom, e.g. 1600 - 360 - 28 = 1212. The top
        // is clamped to HANDLE when the picture is taller than the room.
        mMatrix.postTranslate(HANDLE, Math.max(HANDLE, mParentHeight - bitmap.getHeight() * scale - HANDLE));
        mBitmap = bitmap;
        // Uses postInvalidate rather than invalidate because this may run off the main thread.
        postInvalidate();
    }

    public void setOperationListener(OperationListener listener) {
        mListener = listener;
    }

    public void setInEdit(boolean inEdit) {
        mInEdit = inEdit;
        invalidate();
    }

    private RectF bounds() {
        RectF rect = new RectF(0, 0, mBitmap.getWidth(), mBitmap.getHeight());
        mMatrix.mapRect(rect);
        return rect;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mBitmap == null) return;
        canvas.drawBitmap(mBitmap, mMatrix, null);
        if (!mInEdit) return;
        RectF rect = bounds();
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setColor(Color.WHITE);
        canvas.drawRect(rect, mPaint);
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setColor(Color.RED);
        canvas.drawCircle(rect.left, rect.top, HANDLE / 2, mPaint);
        mPaint.setColor(Color.BLUE);
        canvas.drawCircle(rect.right, rect.bottom, HANDLE / 2, mPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mBitmap == null) return false;
        RectF rect = bounds();
        float x = event.getX(), y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // The handles are tested before the body, delete first, because their hit circles
                // reach outside the picture.
                if (Math.hypot(x - rect.left, y - rect.top) < HANDLE) {
                    if (mListener != null) mListener.onDeleteClick();
                    return true;
                }
                if (Math.hypot(x - rect.right, y - rect.bottom) < HANDLE) {
                    if (mListener != null) mListener.onEdit(this);
                    return true;
                }
                // Returning false leaves the gesture to the views below, and this view then gets
                // no MOVE events for it.
                if (!rect.contains(x, y)) return false;
                if (mListener != null) mListener.onTop(this);
                mLastX = x;
                mLastY = y;
                return true;
            case MotionEvent.ACTION_MOVE:
                // Adds the finger's step in screen pixels on top of the scale already in the
                // matrix.
                mMatrix.postTranslate(x - mLastX, y - mLastY);
                mLastX = x;
                mLastY = y;
                invalidate();
                return true;
            default:
                return true;
        }
    }
}
