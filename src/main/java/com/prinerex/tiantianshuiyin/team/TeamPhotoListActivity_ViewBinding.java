/*
 * Connects TeamPhotoListActivity's annotated fields to views found in a root view, and forwards
 * clicks on the photo button to its no-argument onViewClicked. The constructor does all the
 * lookups and attaches the listener. unbind clears the fields and removes the listener, and it may
 * be called only once.
 */
package com.prinerex.tiantianshuiyin.team;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gtdev5.geetolsdk.mylibrary.widget.PressedTextView;
import com.jwenfeng.library.pulltorefresh.PullToRefreshLayout;
import com.prinerex.tiantianshuiyin.R;

public class TeamPhotoListActivity_ViewBinding implements Unbinder {
  private TeamPhotoListActivity target;

  /**
   * Kept so unbind can remove the click listener.
   */
  private View photoClickView;

  public TeamPhotoListActivity_ViewBinding(TeamPhotoListActivity target) {
    // Uses the window's decor view as the lookup root.
    this(target, target.getWindow().getDecorView());
  }

  public TeamPhotoListActivity_ViewBinding(final TeamPhotoListActivity target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.pullToRefresh = Utils.findRequiredViewAsType(source, R.id.pullToRefresh, "field 'pullToRefresh'", PullToRefreshLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btn_photo, "field 'btnPhoto' and method 'onViewClicked'");
    target.btnPhoto = Utils.castView(view, R.id.btn_photo, "field 'btnPhoto'", PressedTextView.class);
    photoClickView = view;
    // The debouncing listener drops rapid repeat clicks; the clicked view is not passed on because
    // the handler takes no arguments.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.llEmpty = Utils.findRequiredViewAsType(source, R.id.ll_empty, "field 'llEmpty'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    TeamPhotoListActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.pullToRefresh = null;
    target.btnPhoto = null;
    target.llEmpty = null;

    // Detaching the listener stops the button from holding a reference to the activity.
    photoClickView.setOnClickListener(null);
    photoClickView = null;
  }
}
