/*
 * Binds the poster detail activity's container view to its mLayout field and clears that field on
 * unbind. The one-argument constructor looks the view up under the window's decor view. The lookup
 * fails at bind time if the id is missing, and a second unbind throws IllegalStateException.
 */
package com.prinerex.tiantianshuiyin.playbill;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prinerex.tiantianshuiyin.R;

public class PlayBillDeatilActivity_ViewBinding implements Unbinder {
  private PlayBillDeatilActivity target;

  public PlayBillDeatilActivity_ViewBinding(PlayBillDeatilActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PlayBillDeatilActivity_ViewBinding(PlayBillDeatilActivity target, View source) {
    this.target = target;

    target.mLayout = Utils.findRequiredViewAsType(source, R.id.layout_poster, "field 'mLayout'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    PlayBillDeatilActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLayout = null;
  }
}
