/*
 * Looks up every view CameraActivity needs inside a root view, stores each one in the activity's
 * fields, and clears them again in unbind. The one-argument constructor uses the window's decor
 * view as that root. Only the takepicture and back views get click listeners, and both forward to
 * the activity's onViewClicked. Those two views are also kept in fields so unbind can detach their
 * listeners. unbind may run once, and afterwards every bound field of the activity is null.
 */
package com.prinerex.tiantianshuiyin.activity;

import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gtdev5.geetolsdk.mylibrary.widget.PressedImageView;
import com.prinerex.tiantianshuiyin.R;
import com.prinerex.tiantianshuiyin.camera.CameraGrid;

public class CameraActivity_ViewBinding implements Unbinder {
  private CameraActivity target;

  /**
   * Held only so unbind can remove the takepicture listener; the next field plays the same role
   * for the back view.
   */
  private View view2131296541;

  private View view2131296487;

  public CameraActivity_ViewBinding(CameraActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CameraActivity_ViewBinding(final CameraActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws with the quoted field description if the id is absent or the
    // view has another type, so a layout missing any of these views stops binding at that view.
    target.surfaceView = Utils.findRequiredViewAsType(source, R.id.surfaceView, "field 'surfaceView'", SurfaceView.class);
    view = Utils.findRequiredView(source, R.id.takepicture, "field 'takePicture' and method 'onViewClicked'");
    target.takePicture = Utils.castView(view, R.id.takepicture, "field 'takePicture'", PressedImageView.class);
    view2131296541 = view;
    // The debouncing listener drops a click that arrives while an earlier one is still being
    // handled, so a quick double tap on the shutter gives one onViewClicked call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.back, "field 'backBtn' and method 'onViewClicked'");
    target.backBtn = Utils.castView(view, R.id.back, "field 'backBtn'", ImageView.class);
    view2131296487 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.galleryBtn = Utils.findRequiredViewAsType(source, R.id.next, "field 'galleryBtn'", ImageView.class);
    target.takePhotoPanel = Utils.findRequiredViewAsType(source, R.id.panel_take_photo, "field 'takePhotoPanel'", RelativeLayout.class);
    target.photoArea = Utils.findRequiredViewAsType(source, R.id.photo_area, "field 'photoArea'", LinearLayout.class);
    target.flashBtn = Utils.findRequiredViewAsType(source, R.id.flashBtn, "field 'flashBtn'", ImageView.class);
    target.changeBtn = Utils.findRequiredViewAsType(source, R.id.change, "field 'changeBtn'", ImageView.class);
    target.cameraGrid = Utils.findRequiredViewAsType(source, R.id.masking, "field 'cameraGrid'", CameraGrid.class);
    // Bound as a plain View with no cast, so a view of any type with this id is accepted.
    target.focusIndex = Utils.findRequiredView(source, R.id.focus_index, "field 'focusIndex'");
    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'ivIcon'", ImageView.class);
    target.rl_all = Utils.findRequiredViewAsType(source, R.id.rl_all, "field 'rl_all'", RelativeLayout.class);
    target.rl_allImage = Utils.findRequiredViewAsType(source, R.id.rl_allImage, "field 'rl_allImage'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    CameraActivity target = this.target;
    // target is cleared on the first run, so a second unbind throws here before any field is
    // touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.surfaceView = null;
    target.takePicture = null;
    target.backBtn = null;
    target.galleryBtn = null;
    target.takePhotoPanel = null;
    target.photoArea = null;
    target.flashBtn = null;
    target.changeBtn = null;
    target.cameraGrid = null;
    target.focusIndex = null;
    target.ivIcon = null;
    target.rl_all = null;
    target.rl_allImage = null;

    // Removing the listeners matters because each anonymous listener captures the activity as
    // target.
    view2131296541.setOnClickListener(null);
    view2131296541 = null;
    view2131296487.setOnClickListener(null);
    view2131296487 = null;
  }
}
