/*
 * Binds the photo viewer's list and counter views, and routes clicks on the back icon to the
 * activity's onClick through a debouncing listener. unbind nulls both view fields, then removes
 * the listener from the stored back view. It clears the target first, so calling it twice throws
 * IllegalStateException.
 */
package com.prinerex.tiantianshuiyin.playbill;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prinerex.tiantianshuiyin.R;

public class ScanViewActivity_ViewBinding implements Unbinder {
  private ScanViewActivity target;

  /**
   * Kept only so unbind can remove the click listener from the back icon.
   */
  private View view7f090104;

  public ScanViewActivity_ViewBinding(ScanViewActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ScanViewActivity_ViewBinding(final ScanViewActivity target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mCountText = Utils.findRequiredViewAsType(source, R.id.tv_photos_count, "field 'mCountText'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    view7f090104 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ScanViewActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mCountText = null;

    view7f090104.setOnClickListener(null);
    view7f090104 = null;
  }
}
