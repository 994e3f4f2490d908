/*
 * Binds MainLoginActivity's views into the activity's fields and sends taps on five of them to its
 * single onViewClicked handler. Each lookup starts from one root view. The clickable views are
 * kept here so unbind can detach their listeners. After unbind, the fields and listeners are
 * cleared, and a second unbind throws.
 */
package com.prinerex.tiantianshuiyin.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gtdev5.geetolsdk.mylibrary.widget.PressedTextView;
import com.prinerex.tiantianshuiyin.R;

public class MainLoginActivity_ViewBinding implements Unbinder {
  /**
   * Doubles as the bound flag: unbind clears it and refuses to run again once it is null.
   */
  private MainLoginActivity target;

  /**
   * The clickable views are kept separately from the activity's fields so unbind can still reach
   * them after it nulls those fields.
   */
  private View llMyBackView;

  private View tvMyLoginView;

  private View ivSelectView;

  private View llAngreeView;

  private View tvPhoneLoginView;

  public MainLoginActivity_ViewBinding(MainLoginActivity target) {
    // Uses the window's decor view as the root, so any id in the whole window can be found; the
    // content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public MainLoginActivity_ViewBinding(final MainLoginActivity target, View source) {
    this.target = target;

    View view;
    // If the id is absent, findRequiredView throws, and this description goes into the error
    // message.
    view = Utils.findRequiredView(source, R.id.ll_my_back, "field 'llMyBack' and method 'onViewClicked'");
    target.llMyBack = Utils.castView(view, R.id.ll_my_back, "field 'llMyBack'", LinearLayout.class);
    llMyBackView = view;
    // The debouncing listener drops a click that arrives before the previous click's re-enable has
    // run, so a double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_my_login, "field 'tvMyLogin' and method 'onViewClicked'");
    target.tvMyLogin = Utils.castView(view, R.id.tv_my_login, "field 'tvMyLogin'", PressedTextView.class);
    tvMyLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_select, "field 'ivSelect' and method 'onViewClicked'");
    target.ivSelect = Utils.castView(view, R.id.iv_select, "field 'ivSelect'", ImageView.class);
    ivSelectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // mHintText only displays text, so it gets no listener and no stored view.
    target.mHintText = Utils.findRequiredViewAsType(source, R.id.mHintText, "field 'mHintText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_angree, "field 'llAngree' and method 'onViewClicked'");
    target.llAngree = Utils.castView(view, R.id.ll_angree, "field 'llAngree'", LinearLayout.class);
    llAngreeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_phone_login, "field 'tvPhoneLogin' and method 'onViewClicked'");
    target.tvPhoneLogin = Utils.castView(view, R.id.tv_phone_login, "field 'tvPhoneLogin'", PressedTextView.class);
    tvPhoneLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MainLoginActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llMyBack = null;
    target.tvMyLogin = null;
    target.ivSelect = null;
    target.mHintText = null;
    target.llAngree = null;
    target.tvPhoneLogin = null;

    // Removing the listeners stops these views from keeping the activity reachable through the
    // anonymous listeners.
    llMyBackView.setOnClickListener(null);
    llMyBackView = null;
    tvMyLoginView.setOnClickListener(null);
    tvMyLoginView = null;
    ivSelectView.setOnClickListener(null);
    ivSelectView = null;
    llAngreeView.setOnClickListener(null);
    llAngreeView = null;
    tvPhoneLoginView.setOnClickListener(null);
    tvPhoneLoginView = null;
  }
}
