/*
 * Butter Knife binding for TeamNoticeCreateActivity. It fills the two text fields, the pin image
 * and the submit button, and it sends clicks on the pin image and the submit button to
 * onViewClicked, where the view id picks the action. Unbinding clears those fields and removes
 * both click listeners.
 */
package com.prinerex.tiantianshuiyin.team;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gtdev5.geetolsdk.mylibrary.widget.PressedTextView;
import com.prinerex.tiantianshuiyin.R;

public class TeamNoticeCreateActivity_ViewBinding implements Unbinder {
  private TeamNoticeCreateActivity target;

  /**
   * The clickable views are kept here so unbind can remove their listeners after the activity's
   * own fields are nulled.
   */
  private View ivTopClickView;
  private View btnPutClickView;

  public TeamNoticeCreateActivity_ViewBinding(TeamNoticeCreateActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public TeamNoticeCreateActivity_ViewBinding(TeamNoticeCreateActivity target, View source) {
    this.target = target;

    target.etTitle = Utils.findRequiredViewAsType(source, R.id.et_title, "field 'etTitle'", EditText.class);
    target.etMsg = Utils.findRequiredViewAsType(source, R.id.et_msg, "field 'etMsg'", EditText.class);
    View view;
    // findRequiredView fails if the id is not in the layout, and its message names both the field
    // and the click method bound to it.
    view = Utils.findRequiredView(source, R.id.iv_top, "field 'ivTop' and method 'onViewClicked'");
    target.ivTop = Utils.castView(view, R.id.iv_top, "field 'ivTop'", ImageView.class);
    ivTopClickView = view;
    // Butter Knife's debouncing listener drops clicks that follow one another very quickly, so a
    // fast double tap on submit is less likely to send two requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_put, "field 'btnPut' and method 'onViewClicked'");
    target.btnPut = Utils.castView(view, R.id.btn_put, "field 'btnPut'", PressedTextView.class);
    btnPutClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    TeamNoticeCreateActivity target = this.target;
    // The target is cleared first, so a repeated unbind fails here before it touches any views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etTitle = null;
    target.etMsg = null;
    target.ivTop = null;
    target.btnPut = null;

    // Removing the listeners stops the views from calling back into the finished activity.
    ivTopClickView.setOnClickListener(null);
    ivTopClickView = null;
    btnPutClickView.setOnClickListener(null);
    btnPutClickView = null;
  }
}
