/*
 * Lets a caller switch off horizontal scrolling of a linear layout manager at run time. While it
 * is off, the RecyclerView is told it cannot scroll horizontally.
 */
package com.prinerex.tiantianshuiyin.view;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

/**
 * A LinearLayoutManager whose horizontal scrolling can be turned off, as while drawing.
 */
public class CustomLayoutManager extends LinearLayoutManager {
    private boolean mHorizontalScrollEnabled = true;

    public CustomLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    public void setHorizontalScrollEnabled(boolean enabled) {
        mHorizontalScrollEnabled = enabled;
    }

    @Override
    public boolean canScrollHorizontally() {
        // Both must hold, so a vertical manager stays horizontally unscrollable even while the
        // flag is true.
        return mHorizontalScrollEnabled && super.canScrollHorizontally();
    }
}
