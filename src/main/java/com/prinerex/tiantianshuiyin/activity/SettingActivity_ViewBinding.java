/*
 * Connects SettingActivity to its layout. Two header views are written into the activity's fields.
 * Nine clickable views, the back row, the user-info header, six settings rows and the logout text,
 * all forward their clicks to the one onViewClicked, which has to tell them apart by view id. Each
 * lookup fails at once if the layout lacks that id, and unbind undoes all of it and may run only
 * once.
 */
package com.prinerex.tiantianshuiyin.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gtdev5.geetolsdk.mylibrary.widget.roundeimage.RoundedImageView;
import com.prinerex.tiantianshuiyin.R;

/**
 * Binds the header's avatar and name, and sends the clicks of the header and every settings row to
 * onViewClicked. The click views are kept so their listeners can be removed on unbind.
 */
public class SettingActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; a null here marks the bindings as cleared.
   */
  private SettingActivity target;

  /**
   * Each click view is kept only so unbind can remove its listener; none of them is handed to the
   * activity.
   */
  private View llMyBackView;

  private View llUserInfoView;

  private View prvZhuxiaoView;

  private View prvAboutView;

  private View prvFeedbackView;

  private View prvUserXieYiView;

  private View prvUserYinsiView;

  private View prvMsgView;

  private View tvLoginOutView;

  /**
   * Looks views up in the window's decor view, so setContentView must already have run, or every
   * required lookup throws.
   */
  public SettingActivity_ViewBinding(SettingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException naming the quoted field when the id is
    // missing or holds another view type, so a layout change shows up here rather than as a later
    // null.
    target.ivUserHead = Utils.findRequiredViewAsType(source, R.id.iv_userHead, "field 'ivUserHead'", RoundedImageView.class);
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_userName, "field 'tvUserName'", TextView.class);
    // The one local view is reused for every click target; it is saved into its field before the
    // next lookup replaces it.
    view = Utils.findRequiredView(source, R.id.ll_my_back, "method 'onViewClicked'");
    llMyBackView = view;
    // DebouncingOnClickListener drops clicks that arrive before its re-enable, posted to the main
    // thread, has run, so a fast double tap calls onViewClicked once; it passes on the clicked
    // view, so onViewClicked can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_userInfo, "method 'onViewClicked'");
    llUserInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.prv_zhuxiao, "method 'onViewClicked'");
    prvZhuxiaoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.prv_about, "method 'onViewClicked'");
    prvAboutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.prv_feedback, "method 'onViewClicked'");
    prvFeedbackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.prv_userXieYi, "method 'onViewClicked'");
    prvUserXieYiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.prv_userYinsi, "method 'onViewClicked'");
    prvUserYinsiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.prv_msg, "method 'onViewClicked'");
    prvMsgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_loginOut, "method 'onViewClicked'");
    tvLoginOutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    SettingActivity target = this.target;
    // A second unbind throws here; going on would call setOnClickListener on fields that are
    // already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // From here the activity's ivUserHead and tvUserName are null, so its code must not use them
    // once unbound.
    target.ivUserHead = null;
    target.tvUserName = null;

    // Removing each listener drops the anonymous listener that captures the activity, so a view
    // held elsewhere no longer keeps the activity reachable.
    llMyBackView.setOnClickListener(null);
    llMyBackView = null;
    llUserInfoView.setOnClickListener(null);
    llUserInfoView = null;
    prvZhuxiaoView.setOnClickListener(null);
    prvZhuxiaoView = null;
    prvAboutView.setOnClickListener(null);
    prvAboutView = null;
    prvFeedbackView.setOnClickListener(null);
    prvFeedbackView = null;
    prvUserXieYiView.setOnClickListener(null);
    prvUserXieYiView = null;
    prvUserYinsiView.setOnClickListener(null);
    prvUserYinsiView = null;
    prvMsgView.setOnClickListener(null);
    prvMsgView = null;
    tvLoginOutView.setOnClickListener(null);
    tvLoginOutView = null;
  }
}
