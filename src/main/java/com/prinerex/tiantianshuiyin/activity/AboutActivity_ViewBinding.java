/*
 * ButterKnife binding for AboutActivity. It assigns the two text views and attaches click
 * listeners that forward to onViewClicked. Each clickable view is kept in a field so that unbind
 * can detach its listener. The version-check view is both a field and a click target, while the
 * back view is only a click target.
 */
package com.prinerex.tiantianshuiyin.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prinerex.tiantianshuiyin.R;

public class AboutActivity_ViewBinding implements Unbinder {
  private AboutActivity target;

  private View tvVersionCheckView;

  private View llMyBackView;

  public AboutActivity_ViewBinding(AboutActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AboutActivity_ViewBinding(final AboutActivity target, View source) {
    this.target = target;

    View view;
    target.tvVersionName = Utils.findRequiredViewAsType(source, R.id.tv_versionName, "field 'tvVersionName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_versionCheck, "field 'tvVersionCheck' and method 'onViewClicked'");
    target.tvVersionCheck = Utils.castView(view, R.id.tv_versionCheck, "field 'tvVersionCheck'", TextView.class);
    tvVersionCheckView = view;
    // DebouncingOnClickListener drops a click that follows another too closely, so a rapid double
    // tap does not start two checks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_my_back, "method 'onViewClicked'");
    llMyBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    AboutActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a second unbind throw instead of touching the views twice.
    this.target = null;

    target.tvVersionName = null;
    target.tvVersionCheck = null;

    // Listeners are detached so the views no longer call into the activity after unbinding.
    tvVersionCheckView.setOnClickListener(null);
    tvVersionCheckView = null;
    llMyBackView.setOnClickListener(null);
    llMyBackView = null;
  }
}
