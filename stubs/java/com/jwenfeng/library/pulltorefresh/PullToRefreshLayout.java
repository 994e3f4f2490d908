package com.jwenfeng.library.pulltorefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * Replacement for the jwenfeng PullToRefreshLayout (not served): a frame around one content view.
 * Pulling the content down while it is at its top, far enough, starts a refresh; pulling it up
 * while it is at its end starts loading more. The content then stays moved aside over a line of
 * text until {@link #finishRefresh()} or {@link #finishLoadMore()}.
 */
public class PullToRefreshLayout extends FrameLayout {
    private static final int IDLE = 0;
    private static final int REFRESHING = 1;
    private static final int LOADING = 2;
    private final int touchSlop;
    private final int trigger;
    private final TextView header;
    private final TextView footer;
    private BaseRefreshListener listener;
    private int state = IDLE;
    private float downY;

    public PullToRefreshLayout(Context context) {
        this(context, null);
    }

    public PullToRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        trigger = Math.round(60 * getResources().getDisplayMetrics().density);
        header = line(context, Gravity.TOP);
        footer = line(context, Gravity.BOTTOM);
    }

    public void setRefreshListener(BaseRefreshListener listener) {
        this.listener = listener;
    }

    public void finishRefresh() {
        if (state == REFRESHING) {
            settle();
        }
    }

    public void finishLoadMore() {
        if (state == LOADING) {
            settle();
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        View content = content();
        if (content == null || state != IDLE) {
            return false;
        }
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE) {
            float dy = ev.getY() - downY;
            return dy > touchSlop && !content.canScrollVertically(-1)
                    || dy < -touchSlop && !content.canScrollVertically(1);
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        View content = content();
        if (content == null || state != IDLE) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                float offset = (ev.getY() - downY) / 2;
                if (offset > 0 && content.canScrollVertically(-1) || offset < 0 && content.canScrollVertically(1)) {
                    offset = 0;
                }
                content.animate().cancel();
                content.setTranslationY(offset);
                header.setVisibility(offset > 0 ? VISIBLE : INVISIBLE);
                header.setText(offset >= trigger ? "释放立即刷新" : "下拉刷新");
                footer.setVisibility(offset < 0 ? VISIBLE : INVISIBLE);
                footer.setText(-offset >= trigger ? "释放立即加载" : "上拉加载更多");
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                release(content);
                break;
            default:
                break;
        }
        return true;
    }

    private void release(View content) {
        float offset = content.getTranslationY();
        if (offset >= trigger) {
            state = REFRESHING;
            header.setText("正在刷新...");
            content.animate().translationY(trigger);
            if (listener != null) {
                listener.refresh();
            }
        } else if (-offset >= trigger) {
            state = LOADING;
            footer.setText("正在加载...");
            content.animate().translationY(-trigger);
            if (listener != null) {
                listener.loadMore();
            }
        } else {
            settle();
        }
    }

    private void settle() {
        state = IDLE;
        View content = content();
        if (content != null) {
            content.animate().translationY(0).withEndAction(() -> {
                header.setVisibility(INVISIBLE);
                footer.setVisibility(INVISIBLE);
            });
        }
    }

    /** The one child that is not the header or footer line. */
    private View content() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != header && child != footer) {
                return child;
            }
        }
        return null;
    }

    private TextView line(Context context, int gravity) {
        TextView line = new TextView(context);
        line.setGravity(Gravity.CENTER);
        line.setTextColor(0xFF999999);
        line.setVisibility(INVISIBLE);
        addView(line, new LayoutParams(LayoutParams.MATCH_PARENT, trigger, gravity));
        return line;
    }
}
