/*
 * Binds the poster list activity's tab strip and pager into its fields and clears them on unbind.
 * The one-argument constructor looks the views up under the window's decor view. A missing id or a
 * view of another type fails at bind time, and a second unbind throws IllegalStateException
 * because the target is already cleared.
 */
package com.prinerex.tiantianshuiyin.playbill;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.prinerex.tiantianshuiyin.R;
import com.prinerex.tiantianshuiyin.view.NoSrcollViewPage;

public class PlayBillListActivity_ViewBinding implements Unbinder {
  private PlayBillListActivity target;

  public PlayBillListActivity_ViewBinding(PlayBillListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PlayBillListActivity_ViewBinding(PlayBillListActivity target, View source) {
    this.target = target;

    target.tlSliding = Utils.findRequiredViewAsType(source, R.id.tl_sliding, "field 'tlSliding'", SlidingTabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", NoSrcollViewPage.class);
  }

  @Override
  public void unbind() {
    PlayBillListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tlSliding = null;
    target.viewPager = null;
  }
}
