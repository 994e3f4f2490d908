/*
 * Connects PuzzleLibActivity to its layout through Butterknife. The constructor looks up the
 * required RecyclerView and the back button, and it routes the button's clicks to the activity's
 * onClick. unbind undoes both.
 */
package com.prinerex.tiantianshuiyin.videoedit;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prinerex.tiantianshuiyin.R;

public class PuzzleLibActivity_ViewBinding implements Unbinder {
  private PuzzleLibActivity target;

  private View view7f090104;

  @UiThread
  public PuzzleLibActivity_ViewBinding(PuzzleLibActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PuzzleLibActivity_ViewBinding(final PuzzleLibActivity target, View source) {
    this.target = target;

    View view;
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    // Kept so unbind can detach the click listener later.
    view7f090104 = view;
    // DebouncingOnClickListener forwards a click to doClick while dropping rapid repeat taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PuzzleLibActivity target = this.target;
    // A second unbind fails here, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;

    view7f090104.setOnClickListener(null);
    view7f090104 = null;
  }
}
