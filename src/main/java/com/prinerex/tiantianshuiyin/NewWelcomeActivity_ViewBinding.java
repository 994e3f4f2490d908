/*
 * ButterKnife binding for NewWelcomeActivity. The one-argument constructor searches the window's
 * decor view, and the two-argument one looks up launcher_splash in the given view, failing if it
 * is missing or not a FrameLayout. unbind clears the field.
 */
package com.prinerex.tiantianshuiyin;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class NewWelcomeActivity_ViewBinding implements Unbinder {
  private NewWelcomeActivity target;

  public NewWelcomeActivity_ViewBinding(NewWelcomeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public NewWelcomeActivity_ViewBinding(NewWelcomeActivity target, View source) {
    this.target = target;

    target.launcher_splash = Utils.findRequiredViewAsType(source, R.id.launcher_splash, "field 'launcher_splash'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    NewWelcomeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.launcher_splash = null;
  }
}
