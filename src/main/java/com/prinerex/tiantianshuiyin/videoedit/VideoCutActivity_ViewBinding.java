/*
 * Binds VideoCutActivity's required VideoTrimmerView from the layout through Butterknife and
 * clears that reference in unbind. No click listeners are wired here.
 */
package com.prinerex.tiantianshuiyin.videoedit;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prinerex.tiantianshuiyin.R;
import com.prinerex.tiantianshuiyin.videoedit.widget.VideoTrimmerView;

public class VideoCutActivity_ViewBinding implements Unbinder {
  private VideoCutActivity target;

  @UiThread
  public VideoCutActivity_ViewBinding(VideoCutActivity target) {
    // Searches from the window's decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VideoCutActivity_ViewBinding(VideoCutActivity target, View source) {
    this.target = target;

    target.mTrimmerView = Utils.findRequiredViewAsType(source, R.id.trimmer_view, "field 'mTrimmerView'", VideoTrimmerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoCutActivity target = this.target;
    // Only the first unbind succeeds, because target is nulled right after this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTrimmerView = null;
  }
}
