/*
 * Zooms with a matrix drawn over the ImageView's own drawing, fed by two gesture detectors that
 * see every touch.
 */
package com.github.chrisbanes.photoview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/**
 * Replacement for PhotoView (com.github.chrisbanes.photoview, not served): an ImageView whose
 * picture can be pinch-zoomed (1x to 3x) and, once zoomed, dragged; a tap goes to the click
 * listener and, when it falls on the picture, to the {@link OnPhotoTapListener}. A new picture
 * starts unzoomed.
 */
public class PhotoView extends ImageView {
    private static final float MAX_ZOOM = 3f;
    private final Matrix zoom = new Matrix();
    private final ScaleGestureDetector scaleDetector;
    private final GestureDetector gestureDetector;
    private OnPhotoTapListener photoTapListener;

    public PhotoView(Context context) {
        this(context, null);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                float scale = zoomScale();
                float factor = Math.max(1f, Math.min(MAX_ZOOM, scale * detector.getScaleFactor())) / scale;
                zoom.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
                keepFilled();
                return true;
            }
        });
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                zoom.postTranslate(-distanceX, -distanceY);
                keepFilled();
                return true;
            }

            // Reports every single tap, both taps of a double tap included; the real PhotoView
            // zooms on a double tap, which this stub does not do.
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                RectF shown = shownRect();
                if (photoTapListener != null && shown != null && shown.contains(e.getX(), e.getY())) {
                    photoTapListener.onPhotoTap(PhotoView.this, (e.getX() - shown.left) / shown.width(),
                            (e.getY() - shown.top) / shown.height());
                }
                performClick();
                return true;
            }
        });
    }

    public void setOnPhotoTapListener(OnPhotoTapListener listener) {
        photoTapListener = listener;
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        if (zoom != null) {
            zoom.reset();
            invalidate();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        scaleDetector.onTouchEvent(event);
        gestureDetector.onTouchEvent(event);
        // While zoomed, the parent never gets the drag, even at the picture's edge, where the real
        // PhotoView lets a parent such as a pager take it.
        if (getParent() != null) {
            getParent().requestDisallowInterceptTouchEvent(zoomScale() > 1f || event.getPointerCount() > 1);
        }
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.save();
        canvas.clipRect(0, 0, getWidth(), getHeight());
        canvas.concat(zoom);
        super.onDraw(canvas);
        canvas.restore();
    }

    private float zoomScale() {
        float[] values = new float[9];
        zoom.getValues(values);
        return values[Matrix.MSCALE_X];
    }

    /** Moves the zoomed picture back so that it still covers the whole view. */
    private void keepFilled() {
        RectF r = new RectF(0, 0, getWidth(), getHeight());
        zoom.mapRect(r);
        float dx = r.left > 0 ? -r.left : Math.max(0, getWidth() - r.right);
        float dy = r.top > 0 ? -r.top : Math.max(0, getHeight() - r.bottom);
        zoom.postTranslate(dx, dy);
        invalidate();
    }

    /** Where the picture is drawn, in view coordinates, or null without a picture. */
    private RectF shownRect() {
        Drawable drawable = getDrawable();
        if (drawable == null) {
            return null;
        }
        RectF r = new RectF(drawable.getBounds());
        getImageMatrix().mapRect(r);
        r.offset(getPaddingLeft(), getPaddingTop());
        zoom.mapRect(r);
        return r;
    }
}
