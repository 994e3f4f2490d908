/*
 * Connects AddStickerActivity to its layout by filling the category and item RecyclerViews and
 * routing back-button clicks to the activity's onClick. unbind clears those fields and the
 * listener, and it may run only once.
 */
package com.prinerex.tiantianshuiyin.playbill.marker;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prinerex.tiantianshuiyin.R;

public class AddStickerActivity_ViewBinding implements Unbinder {
  private AddStickerActivity target;

  private View backView;

  public AddStickerActivity_ViewBinding(AddStickerActivity target) {
    // The decor view is searched, so this works only after the layout has been set.
    this(target, target.getWindow().getDecorView());
  }

  public AddStickerActivity_ViewBinding(final AddStickerActivity target, View source) {
    this.target = target;

    View view;
    // Both lists are required views: if either id is missing or is not a RecyclerView, binding
    // throws immediately.
    target.mTitleRecyclerView = Utils.findRequiredViewAsType(source, R.id.title_recycler, "field 'mTitleRecyclerView'", RecyclerView.class);
    target.mStickerRecyclerView = Utils.findRequiredViewAsType(source, R.id.sticker_recycler, "field 'mStickerRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AddStickerActivity target = this.target;
    // A second unbind throws because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleRecyclerView = null;
    target.mStickerRecyclerView = null;

    backView.setOnClickListener(null);
    backView = null;
  }
}
