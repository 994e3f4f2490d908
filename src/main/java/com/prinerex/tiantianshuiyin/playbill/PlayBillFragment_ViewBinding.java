/*
 * Binds the fragment's empty-text view, grid and pull-to-refresh layout from the given root view
 * into its fields, and nulls all three on unbind. A lookup fails at once if its id is not under
 * that root view. unbind clears its target reference before nulling the views, so calling it a
 * second time throws IllegalStateException.
 */
package com.prinerex.tiantianshuiyin.playbill;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jwenfeng.library.pulltorefresh.PullToRefreshLayout;
import com.prinerex.tiantianshuiyin.R;

public class PlayBillFragment_ViewBinding implements Unbinder {
  private PlayBillFragment target;

  public PlayBillFragment_ViewBinding(PlayBillFragment target, View source) {
    this.target = target;

    target.tvEmpty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tvEmpty'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.pullToRefresh = Utils.findRequiredViewAsType(source, R.id.pullToRefresh, "field 'pullToRefresh'", PullToRefreshLayout.class);
  }

  @Override
  public void unbind() {
    PlayBillFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvEmpty = null;
    target.recyclerView = null;
    target.pullToRefresh = null;
  }
}
