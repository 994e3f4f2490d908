/*
 * Connects AddQRCodeActivity to its layout: it fills mCodeImage and routes clicks on the four
 * action views to the activity's single onClick, which switches on the view id. It keeps the
 * clickable views so unbind can detach their listeners and drop both the views and the target.
 */
package com.prinerex.tiantianshuiyin.playbill.marker;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prinerex.tiantianshuiyin.R;

public class AddQRCodeActivity_ViewBinding implements Unbinder {
  private AddQRCodeActivity target;

  private View createCodeView;

  private View importCodeView;

  private View changeCodeColorView;

  private View saveCodeView;

  public AddQRCodeActivity_ViewBinding(AddQRCodeActivity target) {
    // Uses the window's decor view as the search root, so it only finds the views after the
    // activity's layout has been set.
    this(target, target.getWindow().getDecorView());
  }

  public AddQRCodeActivity_ViewBinding(final AddQRCodeActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if iv_code is missing or is not an ImageView, so a layout
    // change fails at bind time rather than later.
    target.mCodeImage = Utils.findRequiredViewAsType(source, R.id.iv_code, "field 'mCodeImage'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_create_code, "method 'onClick'");
    createCodeView = view;
    // The debouncing listener drops rapid repeated taps, so, for example, a double tap on import
    // does not start two scans.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_import_code, "method 'onClick'");
    importCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_change_code_color, "method 'onClick'");
    changeCodeColorView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_save_code, "method 'onClick'");
    saveCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AddQRCodeActivity target = this.target;
    // Unbinding twice throws, because target is cleared on the first call and a second call finds
    // it null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCodeImage = null;

    createCodeView.setOnClickListener(null);
    createCodeView = null;
    importCodeView.setOnClickListener(null);
    importCodeView = null;
    changeCodeColorView.setOnClickListener(null);
    changeCodeColorView = null;
    saveCodeView.setOnClickListener(null);
    saveCodeView = null;
  }
}
