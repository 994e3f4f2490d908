package com.prinerex.tiantianshuiyin.easyphotos.models.puzzle;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Draws a {@link PuzzleLayout} with one picture centre-cropped into each area, in piece order.
 * With touch enabled, dragging inside an area moves its picture within the crop.
 */
public class PuzzleView extends View {
    private final List<Bitmap> mPieces = new ArrayList<>();
    private final List<PointF> mOffsets = new ArrayList<>();
    private final Paint mPaint = new Paint(Paint.FILTER_BITMAP_FLAG);
    private final Paint mEmptyPaint = new Paint();
    private final RectF mDst = new RectF();
    private final Rect mSrc = new Rect();
    private final float mGap;
    private PuzzleLayout mLayout;
    private boolean mTouchEnable = true;
    private int mTouched = -1;
    private float mLastX;
    private float mLastY;

    public PuzzleView(Context context) {
        this(context, null);
    }

    public PuzzleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mGap = getResources().getDisplayMetrics().density;
        mEmptyPaint.setColor(Color.LTGRAY);
        setBackgroundColor(Color.WHITE);
    }

    public void setTouchEnable(boolean enable) {
        mTouchEnable = enable;
    }

    /** Shows this layout; the pieces are cleared, to be added again with {@link #addPieces}. */
    public void setPuzzleLayout(PuzzleLayout layout) {
        mLayout = layout;
        mPieces.clear();
        mOffsets.clear();
        invalidate();
    }

    /** Fills the next empty areas; pictures beyond the area count are left out. */
    public void addPieces(List<Bitmap> bitmaps) {
        for (Bitmap bitmap : bitmaps) {
            if (mLayout == null || mPieces.size() >= mLayout.getAreaCount()) {
                break;
            }
            mPieces.add(bitmap);
            mOffsets.add(new PointF());
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mLayout == null) {
            return;
        }
        for (int i = 0; i < mLayout.getAreaCount(); i++) {
            areaRect(i);
            if (i < mPieces.size()) {
                cropSource(i);
                canvas.drawBitmap(mPieces.get(i), mSrc, mDst, mPaint);
            } else {
                canvas.drawRect(mDst, mEmptyPaint);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!mTouchEnable || mLayout == null) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mTouched = -1;
                for (int i = 0; i < mPieces.size(); i++) {
                    areaRect(i);
                    if (mDst.contains(event.getX(), event.getY())) {
                        mTouched = i;
                    }
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (mTouched >= 0) {
                    areaRect(mTouched);
                    float scale = cropSource(mTouched);
                    mOffsets.get(mTouched).offset((mLastX - event.getX()) / scale, (mLastY - event.getY()) / scale);
                    invalidate();
                }
                break;
            default:
                mTouched = -1;
                break;
        }
        mLastX = event.getX();
        mLastY = event.getY();
        return true;
    }

    /** Puts the index-th area, in view pixels less the gap between areas, into mDst. */
    private void areaRect(int index) {
        RectF area = mLayout.getArea(index);
        mDst.set(area.left * getWidth() + mGap, area.top * getHeight() + mGap,
                area.right * getWidth() - mGap, area.bottom * getHeight() - mGap);
    }

    /**
     * Puts the part of the index-th picture that covers mDst into mSrc, its offset held within
     * the picture, and returns the scale from picture to view pixels.
     */
    private float cropSource(int index) {
        Bitmap bitmap = mPieces.get(index);
        float scale = Math.max(mDst.width() / bitmap.getWidth(), mDst.height() / bitmap.getHeight());
        float width = mDst.width() / scale;
        float height = mDst.height() / scale;
        PointF offset = mOffsets.get(index);
        float slackX = (bitmap.getWidth() - width) / 2;
        float slackY = (bitmap.getHeight() - height) / 2;
        offset.set(Math.max(-slackX, Math.min(slackX, offset.x)), Math.max(-slackY, Math.min(slackY, offset.y)));
        int left = Math.round(slackX + offset.x);
        int top = Math.round(slackY + offset.y);
        mSrc.set(left, top, left + Math.round(width), top + Math.round(height));
        return scale;
    }
}
