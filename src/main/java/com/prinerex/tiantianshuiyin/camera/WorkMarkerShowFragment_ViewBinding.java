/*
 * Finds the fragment's RecyclerView by its id in the given root view and stores it in the
 * fragment's field; unbind sets that field back to null.
 */
package com.prinerex.tiantianshuiyin.camera;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prinerex.tiantianshuiyin.R;

/**
 * Binds the template grid of a tab of templates.
 */
public class WorkMarkerShowFragment_ViewBinding implements Unbinder {
  private WorkMarkerShowFragment target;

  public WorkMarkerShowFragment_ViewBinding(WorkMarkerShowFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    WorkMarkerShowFragment target = this.target;
    // Because target is nulled on the first call, a second unbind finds it null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
