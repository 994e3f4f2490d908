/*
 * Connects TeamPhotoChatActivity's annotated fields to views found in a root view, and routes
 * clicks on the notice, info, photo and back views to its onViewClicked(View). The constructor
 * does all the lookups and attaches the listeners. unbind clears the fields and removes the
 * listeners, and it may be called only once.
 */
package com.prinerex.tiantianshuiyin.team;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gtdev5.geetolsdk.mylibrary.widget.PressedImageView;
import com.gtdev5.geetolsdk.mylibrary.widget.PressedTextView;
import com.jwenfeng.library.pulltorefresh.PullToRefreshLayout;
import com.prinerex.tiantianshuiyin.R;

public class TeamPhotoChatActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a second unbind sees null and throws.
   */
  private TeamPhotoChatActivity target;

  /**
   * Kept only so unbind can detach each click listener.
   */
  private View noticeClickView;
  private View infoClickView;
  private View photoClickView;
  private View backClickView;

  public TeamPhotoChatActivity_ViewBinding(TeamPhotoChatActivity target) {
    // Uses the activity window's decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  public TeamPhotoChatActivity_ViewBinding(final TeamPhotoChatActivity target, View source) {
    this.target = target;

    // The required lookups throw if the id is missing or the view has the wrong type; the quoted
    // text names the field in that error.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_notice, "field 'tvNotice' and method 'onViewClicked'");
    target.tvNotice = Utils.castView(view, R.id.tv_notice, "field 'tvNotice'", PressedImageView.class);
    noticeClickView = view;
    // DebouncingOnClickListener filters rapid repeat clicks before forwarding the view to
    // onViewClicked, where its id picks the action.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_info, "field 'tvInfo' and method 'onViewClicked'");
    target.tvInfo = Utils.castView(view, R.id.tv_info, "field 'tvInfo'", PressedImageView.class);
    infoClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.pullToRefresh = Utils.findRequiredViewAsType(source, R.id.pullToRefresh, "field 'pullToRefresh'", PullToRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_photo, "field 'btnPhoto' and method 'onViewClicked'");
    target.btnPhoto = Utils.castView(view, R.id.btn_photo, "field 'btnPhoto'", PressedTextView.class);
    photoClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llEmpty = Utils.findRequiredViewAsType(source, R.id.ll_empty, "field 'llEmpty'", LinearLayout.class);
    // The back view is only wired for clicks and is not stored in a field.
    view = Utils.findRequiredView(source, R.id.ll_my_back, "method 'onViewClicked'");
    backClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    TeamPhotoChatActivity target = this.target;
    // Guards against a double unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
    target.tvNotice = null;
    target.tvInfo = null;
    target.recyclerView = null;
    target.pullToRefresh = null;
    target.btnPhoto = null;
    target.llEmpty = null;

    // Removing the listeners stops the views from holding a reference to the activity through the
    // click lambdas.
    noticeClickView.setOnClickListener(null);
    noticeClickView = null;
    infoClickView.setOnClickListener(null);
    infoClickView = null;
    photoClickView.setOnClickListener(null);
    photoClickView = null;
    backClickView.setOnClickListener(null);
    backClickView = null;
  }
}
