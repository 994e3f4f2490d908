/*
 * Previews a video and lets the user choose a part of it through the RangeBar inside.
 * initVideoByURI reads the length with MediaInfo, resets the bar to the whole video, sets the
 * VideoView's source and fetches eight frames on a worker thread for the strip. While playing, a
 * loop polled every 100 ms seeks back to the choice's start once the position passes its end.
 * Moving a handle seeks the video to that handle. setCutCallback reads the choice once, and
 * onVideoPause with setRestoreState lets a paused position carry over to the next prepare.
 */
package com.prinerex.tiantianshuiyin.videoedit.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.media.MediaMetadataRetriever;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.core.content.ContextCompat;

import com.lansosdk.videoeditor.MediaInfo;
import com.prinerex.tiantianshuiyin.R;
import com.prinerex.tiantianshuiyin.util.MyAppUtil;

import java.util.Locale;

/**
 * The cut screen's trimmer: the video, and under it a strip of its frames with two handles that
 * choose the part to keep, in tenths of a second and at least a second long; at first the whole
 * video. The chosen part plays in a loop; a tap on the video pauses or plays it.
 */
public class VideoTrimmerView extends LinearLayout {
    private static final int FRAME_COUNT = 8;
    private final VideoView mVideoView;
    private final TextView mRangeText;
    private final RangeBar mRangeBar;
    /**
     * A single Runnable instance, so removeCallbacks finds the copy posted earlier; a fresh method
     * reference each time would not match.
     */
    private final Runnable mLoop = this::loop;
    private String mPath;
    /**
     * Set by every onVideoPause; used only on a prepare that follows setRestoreState(true).
     */
    private int mPausedAt;
    private boolean mRestoreState;

    /** Gets the file and the chosen part, in seconds. */
    public interface CutCallback {
        void onCut(String path, float startS, float durationS);
    }

    public VideoTrimmerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        inflate(context, R.layout.view_video_trimmer, this);
        mVideoView = findViewById(R.id.video_view);
        mRangeText = findViewById(R.id.tv_range);
        mRangeBar = findViewById(R.id.range_bar);
        // The outer view sets the bar's listener field directly; every handle move calls
        // onRangeChanged.
        mRangeBar.mListener = this::onRangeChanged;
        mVideoView.setOnPreparedListener(mp -> {
            // The flag is cleared after use, so later prepares start at the choice's start again.
            mVideoView.seekTo(mRestoreState ? mPausedAt : millis(mRangeBar.mStart));
            mRestoreState = false;
            play();
        });
        mVideoView.setOnCompletionListener(mp -> {
            // A playback that reaches the file's end starts over at the choice's start.
            mVideoView.seekTo(millis(mRangeBar.mStart));
            play();
        });
        findViewById(R.id.fl_video).setOnClickListener(v -> {
            if (mVideoView.isPlaying()) {
                onVideoPause();
            } else {
                play();
            }
        });
    }

    /** Loads the video: a plain file path (no scheme) or a file Uri. */
    public void initVideoByURI(Uri uri) {
        // A Uri with no scheme is taken as a plain path, so "/x/a.mp4" stays as it is; otherwise
        // getPath gives the path of a file Uri.
        mPath = uri.getScheme() == null ? uri.toString() : uri.getPath();
        MediaInfo info = new MediaInfo(mPath);
        // If MediaInfo cannot read the file, the length is 0, and the bar then ignores touches.
        mRangeBar.setDuration(info.prepare() ? info.vDuration : 0);
        showRange();
        mVideoView.setVideoURI(uri);
        loadFrames(mRangeBar.mDuration);
    }

    /** Hands the current choice to the callback at once. */
    public void setCutCallback(CutCallback callback) {
        // Not kept: the values are those at the moment of the call. For example, start 2.5 and end
        // 7.0 give onCut(path, 2.5, 4.5), so this call belongs after the user has chosen.
        callback.onCut(mPath, mRangeBar.mStart, mRangeBar.mEnd - mRangeBar.mStart);
    }

    /** Pauses and keeps the position, to go on from there when setRestoreState(true) was called. */
    public void onVideoPause() {
        if (mVideoView.isPlaying()) {
            mVideoView.pause();
        }
        // The position is taken even when the video was not playing, and polling stops until
        // play() runs again.
        mPausedAt = mVideoView.getCurrentPosition();
        removeCallbacks(mLoop);
    }

    public void setRestoreState(boolean restoreState) {
        mRestoreState = restoreState;
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(mLoop);
        super.onDetachedFromWindow();
    }

    private void play() {
        mVideoView.start();
        // Dropping a queued loop first keeps one polling chain at a time.
        removeCallbacks(mLoop);
        postDelayed(mLoop, 100);
    }

    /** Jumps back to the start of the choice when playing has passed its end. */
    private void loop() {
        // The chain ends once playback has stopped; play() starts a new one.
        if (!mVideoView.isPlaying()) {
            return;
        }
        // Checked only every 100 ms, so play can run past the end by up to about that much before
        // the jump.
        if (mVideoView.getCurrentPosition() >= millis(mRangeBar.mEnd)) {
            mVideoView.seekTo(millis(mRangeBar.mStart));
        }
        postDelayed(mLoop, 100);
    }

    private void onRangeChanged(boolean startMoved) {
        showRange();
        // Shows the frame at the handle that moved.
        mVideoView.seekTo(millis(startMoved ? mRangeBar.mStart : mRangeBar.mEnd));
    }

    private void showRange() {
        mRangeText.setText(getContext().getString(R.string.video_trim_range, time(mRangeBar.mStart),
                time(mRangeBar.mEnd), mRangeBar.mEnd - mRangeBar.mStart));
    }

    private void loadFrames(float duration) {
        // Copied to a local, so the worker keeps this path even if another video is loaded
        // meanwhile.
        String path = mPath;
        new Thread(() -> {
            Bitmap[] frames = new Bitmap[FRAME_COUNT];
            MediaMetadataRetriever retriever = new MediaMetadataRetriever();
            try {
                retriever.setDataSource(path);
                for (int i = 0; i < FRAME_COUNT; i++) {
                    // Takes each frame at the middle of its eighth, in microseconds: for 16 s,
                    // frame 0 is at 1 s and frame 7 at 15 s.
                    Bitmap frame = retriever.getFrameAtTime((long) (duration * 1e6 * (i + 0.5) / FRAME_COUNT));
                    if (frame != null) {
                        // extractThumbnail scales and centre-crops to 128 by 128 and recycles the
                        // full frame; a null frame leaves its slot empty.
                        frames[i] = ThumbnailUtils.extractThumbnail(frame, 128, 128, ThumbnailUtils.OPTIONS_RECYCLE_INPUT);
                    }
                }
                retriever.release();
            } catch (Exception e) {
                Log.w("VideoTrimmerView", "no frames of " + path, e);
            }
            // Posted even after a failure, so the strip shows whatever frames were got; onDraw
            // skips empty slots.
            post(() -> mRangeBar.setFrames(frames));
        }).start();
    }

    private static int millis(float seconds) {
        // Rounds to the nearest millisecond: 2.3 s becomes 2300.
        return Math.round(seconds * 1000);
    }

    private static String time(float seconds) {
        // Minutes, then seconds to a tenth: 75.3 gives "01:15.3" and 5.2 gives "00:05.2".
        return String.format(Locale.US, "%02d:%04.1f", (int) seconds / 60, seconds % 60);
    }

    /**
     * The strip of frames with the two handles; the width inside the padding spans the video's
     * length, and a touch moves the handle nearest to it.
     */
    public static class RangeBar extends View {
        /**
         * The least length of the choice, unless the video itself is shorter.
         */
        private static final float MIN_SECONDS = 1;
        private final Paint mPaint = new Paint();
        private final RectF mRect = new RectF();
        private final int mHandleWidth;
        private Bitmap[] mFrames;
        private float mDuration;
        private float mStart;
        private float mEnd;
        private boolean mDraggingStart;
        private OnRangeChangeListener mListener;

        interface OnRangeChangeListener {
            void onRangeChanged(boolean startMoved);
        }

        public RangeBar(Context context, AttributeSet attrs) {
            super(context, attrs);
            mHandleWidth = MyAppUtil.dip2px(context, 10);
        }

        void setDuration(float duration) {
            mDuration = duration;
            mStart = 0;
            mEnd = duration;
            invalidate();
        }

        void setFrames(Bitmap[] frames) {
            mFrames = frames;
            invalidate();
        }

        private float contentWidth() {
            return getWidth() - getPaddingLeft() - getPaddingRight();
        }

        /**
         * Maps seconds to a pixel across the padded width; with no length, every time maps to the
         * left padding.
         */
        private float x(float seconds) {
            return getPaddingLeft() + (mDuration <= 0 ? 0 : seconds / mDuration * contentWidth());
        }

        @Override
        protected void onDraw(Canvas canvas) {
            float left = getPaddingLeft();
            float right = getWidth() - getPaddingRight();
            float top = getPaddingTop();
            float bottom = getHeight() - getPaddingBottom();
            if (mFrames != null) {
                // Each frame gets an equal slot of the padded width, stretched to the full height.
                float w = (right - left) / mFrames.length;
                for (int i = 0; i < mFrames.length; i++) {
                    if (mFrames[i] != null) {
                        mRect.set(left + i * w, top, left + (i + 1) * w, bottom);
                        canvas.drawBitmap(mFrames[i], null, mRect, null);
                    }
                }
            }
            float s = x(mStart);
            float e = x(mEnd);
            mPaint.setColor(ContextCompat.getColor(getContext(), R.color.dim_black));
            // Dims what lies outside the choice. The start handle is then drawn just left of the
            // start and the end handle just right of the end, joined by top and bottom bars a
            // quarter of the handle width thick.
            canvas.drawRect(left, top, s, bottom, mPaint);
            canvas.drawRect(e, top, right, bottom, mPaint);
            mPaint.setColor(ContextCompat.getColor(getContext(), R.color.colorPrimary));
            canvas.drawRect(s - mHandleWidth, top, s, bottom, mPaint);
            canvas.drawRect(e, top, e + mHandleWidth, bottom, mPaint);
            canvas.drawRect(s, top, e, top + mHandleWidth / 4f, mPaint);
            canvas.drawRect(s, bottom - mHandleWidth / 4f, e, bottom, mPaint);
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            // With no length or no width, the bar takes no touches.
            if (mDuration <= 0 || contentWidth() <= 0) {
                return false;
            }
            // Can fall below 0 or past the length when the finger leaves the strip; move clamps
            // it.
            float seconds = (event.getX() - getPaddingLeft()) / contentWidth() * mDuration;
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    // The nearer handle is dragged for the whole gesture; a tie goes to the start
                    // handle.
                    mDraggingStart = Math.abs(seconds - mStart) <= Math.abs(seconds - mEnd);
                    // Keeps the parent from taking over the drag.
                    getParent().requestDisallowInterceptTouchEvent(true);
                    move(seconds);
                    return true;
                case MotionEvent.ACTION_MOVE:
                    move(seconds);
                    return true;
                // Up and cancel are consumed but change nothing.
                default:
                    return true;
            }
        }

        private void move(float seconds) {
            // Rounds to tenths: 3.14 becomes 3.1.
            float t = Math.round(seconds * 10) / 10f;
            // A video under a second can be chosen whole: for 0.6 s the gap is 0.6.
            float gap = Math.min(MIN_SECONDS, mDuration);
            if (mDraggingStart) {
                // Each handle stays in range and at least gap away from the other: with length 10
                // and end 4, dragging the start to 3.7 stops it at 3.0.
                mStart = Math.max(0, Math.min(t, mEnd - gap));
            } else {
                mEnd = Math.min(mDuration, Math.max(t, mStart + gap));
            }
            invalidate();
            mListener.onRangeChanged(mDraggingStart);
        }
    }
}
