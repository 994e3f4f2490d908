/*
 * Drags, pinch-scales and turns the view it is attached to, and tells a tap from a gesture. A down
 * starts the gesture and reports its kind. A second finger fixes a baseline of span, angle, scale
 * and rotation that later moves are measured against, and lifting a finger clears it. The final up
 * either calls the tap callback or reports a MoveInfo snapshot under the given index.
 */
package com.prinerex.tiantianshuiyin.playbill.marker;

import android.view.MotionEvent;
import android.view.View;

import com.prinerex.tiantianshuiyin.R;
import com.prinerex.tiantianshuiyin.playbill.marker.models.MoveInfo;
import com.prinerex.tiantianshuiyin.playbill.marker.models.ViewType;

/**
 * Moves a view added over a photo or a video with one finger, and scales and turns it with two
 * (when pinch is on). A touch that does not move is a tap, handed to onTap; the listener, if any,
 * hears when a move starts and where the view ended up.
 */
public class MultiTouchListener implements View.OnTouchListener {
    /**
     * In raw pixels: a touch that stays within 10 of its down point on both axes counts as a tap.
     */
    private static final float TAP_SLOP = 10;
    private final int mIndex;
    private final View.OnClickListener mOnTap;
    private final boolean mPinch;
    private final OnPicEditListener mListener;
    private float mLastX, mLastY, mDownX, mDownY;
    private float mStartSpan, mStartAngle, mStartScale, mStartRotation;
    private boolean mMoved;

    public MultiTouchListener(int index, View.OnClickListener onTap, boolean pinch, OnPicEditListener listener) {
        mIndex = index;
        mOnTap = onTap;
        mPinch = pinch;
        mListener = listener;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Raw screen coordinates are used because the view itself moves under the finger,
                // which would shift view-local ones.
                mDownX = mLastX = event.getRawX();
                mDownY = mLastY = event.getRawY();
                mMoved = false;
                view.bringToFront();
                if (mListener != null) {
                    // A view holding tv_picEditText is reported as TEXT, and any other view as
                    // IMAGE.
                    mListener.onStartViewChangeListener(view.findViewById(R.id.tv_picEditText) != null ? ViewType.TEXT : ViewType.IMAGE);
                }
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                // Only the second finger sets the baseline; a third finger is ignored.
                if (mPinch && event.getPointerCount() == 2) {
                    mStartSpan = span(event);
                    mStartAngle = angle(event);
                    mStartScale = view.getScaleX();
                    mStartRotation = view.getRotation();
                }
                break;
            case MotionEvent.ACTION_MOVE:
                // A start span of zero, after a finger lifts or with both fingers at one point,
                // skips the pinch and so avoids dividing by zero.
                if (mPinch && event.getPointerCount() == 2 && mStartSpan > 0) {
                    // Scale follows the ratio of the finger spans. For example, start scale 1 with
                    // the span growing from 200 to 300 gives 1.5. Rotation adds the change in the
                    // angle between the fingers.
                    float scale = mStartScale * span(event) / mStartSpan;
                    view.setScaleX(scale);
                    view.setScaleY(scale);
                    view.setRotation(mStartRotation + angle(event) - mStartAngle);
                    mMoved = true;
                } else if (event.getPointerCount() == 1) {
                    view.setTranslationX(view.getTranslationX() + event.getRawX() - mLastX);
                    view.setTranslationY(view.getTranslationY() + event.getRawY() - mLastY);
                    // Once the finger has passed the slop, mMoved stays true even if it comes
                    // back.
                    mMoved |= Math.abs(event.getRawX() - mDownX) > TAP_SLOP || Math.abs(event.getRawY() - mDownY) > TAP_SLOP;
                }
                mLastX = event.getRawX();
                mLastY = event.getRawY();
                break;
            case MotionEvent.ACTION_POINTER_UP:
                // Pinching stops until two fingers set a fresh baseline.
                mStartSpan = 0;
                break;
            case MotionEvent.ACTION_UP:
                if (!mMoved) {
                    if (mOnTap != null) mOnTap.onClick(view);
                } else if (mListener != null) {
                    mListener.onViewMoveListener(mIndex, view, new MoveInfo(view));
                }
                break;
        }
        // Every event is consumed, so the view keeps the whole gesture and taps reach onTap
        // instead of the view's own click handling.
        return true;
    }

    private static float span(MotionEvent event) {
        return (float) Math.hypot(event.getX(0) - event.getX(1), event.getY(0) - event.getY(1));
    }

    private static float angle(MotionEvent event) {
        return (float) Math.toDegrees(Math.atan2(event.getY(1) - event.getY(0), event.getX(1) - event.getX(0)));
    }
}
