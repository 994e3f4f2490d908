/*
 * Binds a FeedbackListActivity to its views with ButterKnife. The constructor looks up the refresh
 * layout, list, empty-state layout and progress bar by id and stores them in the activity's
 * fields. It also gives the back and add views debounced click listeners, and both forward to the
 * activity's single onClick. Those two views are kept in fields so unbind can later detach their
 * listeners. unbind may run only once, and it clears both the activity's fields and the held
 * views.
 */
package com.prinerex.tiantianshuiyin.feedback.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jwenfeng.library.pulltorefresh.PullToRefreshLayout;
import com.prinerex.tiantianshuiyin.R;

public class FeedbackListActivity_ViewBinding implements Unbinder {
  private FeedbackListActivity target;

  private View view7f090104;

  private View view7f0902c2;

  public FeedbackListActivity_ViewBinding(FeedbackListActivity target) {
    // The decor view is used as the root, so the required lookups below search the whole window
    // hierarchy.
    this(target, target.getWindow().getDecorView());
  }

  public FeedbackListActivity_ViewBinding(final FeedbackListActivity target, View source) {
    this.target = target;

    View view;
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.pullToRefresh, "field 'mRefreshLayout'", PullToRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mEmptyLayout = Utils.findRequiredViewAsType(source, R.id.ll_empty, "field 'mEmptyLayout'", LinearLayout.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'mProgressBar'", ProgressBar.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    view7f090104 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_add, "method 'onClick'");
    view7f0902c2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    FeedbackListActivity target = this.target;
    // A second unbind finds target already nulled by the first call and fails fast instead of
    // clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRefreshLayout = null;
    target.mRecyclerView = null;
    target.mEmptyLayout = null;
    target.mProgressBar = null;

    // Removing the listeners stops the views from keeping the listeners, which reference the
    // activity, after unbinding.
    view7f090104.setOnClickListener(null);
    view7f090104 = null;
    view7f0902c2.setOnClickListener(null);
    view7f0902c2 = null;
  }
}
