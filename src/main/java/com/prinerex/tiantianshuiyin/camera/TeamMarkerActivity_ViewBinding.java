/*
 * Connects TeamMarkerActivity's recyclerView and ivClose fields to views found by ID, and routes a
 * click on the close icon to onViewClicked; unbind reverses both steps.
 */
package com.prinerex.tiantianshuiyin.camera;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prinerex.tiantianshuiyin.R;

public class TeamMarkerActivity_ViewBinding implements Unbinder {
  private TeamMarkerActivity target;

  /**
   * Keeps the close view so that unbind can remove its listener after the activity's field has
   * been cleared.
   */
  private View view7f090109;

  public TeamMarkerActivity_ViewBinding(TeamMarkerActivity target) {
    // With no explicit root, views are looked up under the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public TeamMarkerActivity_ViewBinding(final TeamMarkerActivity target, View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_close, "field 'ivClose' and method 'onViewClicked'");
    target.ivClose = Utils.castView(view, R.id.iv_close, "field 'ivClose'", ImageView.class);
    view7f090109 = view;
    // The debouncing listener suppresses rapid repeated taps on the close icon.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    TeamMarkerActivity target = this.target;
    // A second unbind throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.ivClose = null;

    view7f090109.setOnClickListener(null);
    view7f090109 = null;
  }
}
