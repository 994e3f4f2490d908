/*
 * ButterKnife binding for VideoPreviewActivity: the constructors look up each annotated view by id
 * under the given root, assign it to the activity's fields, and route clicks on iv_back and
 * rl_video to the activity's onClick. The views that hold listeners are kept so unbind can detach
 * them; unbind nulls every bound field and may run only once.
 */
package com.prinerex.tiantianshuiyin.videoedit;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.VideoView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prinerex.tiantianshuiyin.R;

public class VideoPreviewActivity_ViewBinding implements Unbinder {
  private VideoPreviewActivity target;

  private View ivBackView;

  private View rlVideoView;

  public VideoPreviewActivity_ViewBinding(VideoPreviewActivity target) {
    // The one-argument form binds against the window's decor view, so it must run after the
    // activity's content view is set.
    this(target, target.getWindow().getDecorView());
  }

  public VideoPreviewActivity_ViewBinding(final VideoPreviewActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws an exception naming the field when the id is missing or the
    // view has another type.
    target.mVideoView = Utils.findRequiredViewAsType(source, R.id.videoView, "field 'mVideoView'", VideoView.class);
    target.mPlayImage = Utils.findRequiredViewAsType(source, R.id.iv_play, "field 'mPlayImage'", ImageView.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progress, "field 'mProgressBar'", ProgressBar.class);
    target.mStartTime = Utils.findRequiredViewAsType(source, R.id.tv_start, "field 'mStartTime'", TextView.class);
    target.mTimeText = Utils.findRequiredViewAsType(source, R.id.tv_percent, "field 'mTimeText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    ivBackView = view;
    // The debouncing listener suppresses rapid repeat clicks before they reach onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_video, "method 'onClick'");
    rlVideoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    VideoPreviewActivity target = this.target;
    // A second call throws because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mVideoView = null;
    target.mPlayImage = null;
    target.mProgressBar = null;
    target.mStartTime = null;
    target.mTimeText = null;

    ivBackView.setOnClickListener(null);
    ivBackView = null;
    rlVideoView.setOnClickListener(null);
    rlVideoView = null;
  }
}
