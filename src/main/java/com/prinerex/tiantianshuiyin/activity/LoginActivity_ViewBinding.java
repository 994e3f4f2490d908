/*
 * Finds LoginActivity's views inside a root view, stores them in the activity's fields, and hooks
 * six clickable views to its onViewClicked, which tells them apart by id. The one-argument
 * constructor uses the window's decor view as the root. tv_code, ll_wechatLogin and iv_select are
 * both stored in fields and made clickable. ll_my_back, tv_my_login and ll_angree only get a
 * listener. Every view with a listener is kept here so unbind can detach it, and after unbind the
 * activity's bound fields are null.
 */
package com.prinerex.tiantianshuiyin.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gtdev5.geetolsdk.mylibrary.widget.PressedTextView;
import com.prinerex.tiantianshuiyin.R;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  /**
   * Each view field holds one of the six views with a listener, purely for unbind; the constructor
   * sets which id each one holds.
   */
  private View view2131297045;

  private View view2131296983;

  private View view2131296627;

  private View view2131296688;

  private View view2131296648;

  private View view2131296570;

  public LoginActivity_ViewBinding(LoginActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    // A missing id or a wrong view type throws with the quoted description, so the layout must
    // contain every one of these views.
    target.etTel = Utils.findRequiredViewAsType(source, R.id.et_tel, "field 'etTel'", EditText.class);
    target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_code, "field 'tvCode' and method 'onViewClicked'");
    target.tvCode = Utils.castView(view, R.id.tv_code, "field 'tvCode'", PressedTextView.class);
    view2131297045 = view;
    // Debouncing drops a click that arrives before the earlier one has been handled, so a double
    // tap on tv_code does not start two code requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mHintText = Utils.findRequiredViewAsType(source, R.id.mHintText, "field 'mHintText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_wechatLogin, "field 'llWechatLogin' and method 'onViewClicked'");
    target.llWechatLogin = Utils.castView(view, R.id.ll_wechatLogin, "field 'llWechatLogin'", LinearLayout.class);
    view2131296983 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_select, "field 'ivSelect' and method 'onViewClicked'");
    target.ivSelect = Utils.castView(view, R.id.iv_select, "field 'ivSelect'", ImageView.class);
    view2131296688 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // From here on the views are listener-only: no LoginActivity field receives them, and
    // onViewClicked handles them purely by id.
    view = Utils.findRequiredView(source, R.id.ll_my_back, "method 'onViewClicked'");
    view2131296648 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_my_login, "method 'onViewClicked'");
    view2131296627 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_angree, "method 'onViewClicked'");
    view2131296570 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    LoginActivity target = this.target;
    // A second call throws before any field changes, because target was cleared by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etTel = null;
    target.etCode = null;
    target.tvCode = null;
    target.mHintText = null;
    target.llWechatLogin = null;
    target.ivSelect = null;

    // Each anonymous listener holds the activity, so all six are detached. The order differs from
    // the constructor, but the same six views are covered.
    view2131297045.setOnClickListener(null);
    view2131297045 = null;
    view2131296983.setOnClickListener(null);
    view2131296983 = null;
    view2131296688.setOnClickListener(null);
    view2131296688 = null;
    view2131296648.setOnClickListener(null);
    view2131296648 = null;
    view2131296627.setOnClickListener(null);
    view2131296627 = null;
    view2131296570.setOnClickListener(null);
    view2131296570 = null;
  }
}
