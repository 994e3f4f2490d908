/*
 * Butter Knife binding for TeamNoticeActivity. It looks up the empty-state text, the list and the
 * refresh layout in the given view, stores them in the activity's fields, and clears them again on
 * unbind.
 */
package com.prinerex.tiantianshuiyin.team;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jwenfeng.library.pulltorefresh.PullToRefreshLayout;
import com.prinerex.tiantianshuiyin.R;

public class TeamNoticeActivity_ViewBinding implements Unbinder {
  private TeamNoticeActivity target;

  public TeamNoticeActivity_ViewBinding(TeamNoticeActivity target) {
    // With only an activity given, the views are looked up in its window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public TeamNoticeActivity_ViewBinding(TeamNoticeActivity target, View source) {
    this.target = target;

    target.tvEmpty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tvEmpty'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.pullToRefresh = Utils.findRequiredViewAsType(source, R.id.pullToRefresh, "field 'pullToRefresh'", PullToRefreshLayout.class);
  }

  @Override
  public void unbind() {
    TeamNoticeActivity target = this.target;
    // A second unbind throws, because the target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvEmpty = null;
    target.recyclerView = null;
    target.pullToRefresh = null;
  }
}
