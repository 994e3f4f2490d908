/*
 * Connects VideoSelectActivity's bound view fields and its click handler to views in the inflated
 * layout. The constructor looks each view up by id, requiring it to exist and casting it to the
 * field's type. For the four clickable ids it installs a DebouncingOnClickListener that forwards
 * to target.onClick, and it keeps those views in fields so unbind can detach the listeners. unbind
 * clears the target's view fields and those listeners.
 */
package com.prinerex.tiantianshuiyin.videoedit;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prinerex.tiantianshuiyin.R;

public class VideoSelectActivity_ViewBinding implements Unbinder {
  private VideoSelectActivity target;

  private View titleView;
  private View albumLayoutView;
  private View backView;
  private View startView;

  /**
   * Uses the window's decor view as the lookup root, so the layout must already be set for the
   * required lookups to succeed.
   */
  public VideoSelectActivity_ViewBinding(VideoSelectActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public VideoSelectActivity_ViewBinding(VideoSelectActivity target, View source) {
    this.target = target;

    View view;
    // The title is both a bound field and a click source, so one lookup serves both; the album
    // layout below works the same way.
    view = Utils.findRequiredView(source, R.id.tv_my_title, "field 'mTitleText' and method 'onClick'");
    target.mTitleText = Utils.castView(view, R.id.tv_my_title, "field 'mTitleText'", TextView.class);
    titleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mVideosRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mVideosRecyclerView'", RecyclerView.class);
    target.mVideoCountText = Utils.findRequiredViewAsType(source, R.id.tv_video_count, "field 'mVideoCountText'", TextView.class);
    target.mSelectRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView_show, "field 'mSelectRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.rl_all_video, "field 'mAlbumLayout' and method 'onClick'");
    target.mAlbumLayout = Utils.castView(view, R.id.rl_all_video, "field 'mAlbumLayout'", RelativeLayout.class);
    albumLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mAlbumRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView_all_video, "field 'mAlbumRecyclerView'", RecyclerView.class);
    target.mNoDataLayout = Utils.findRequiredViewAsType(source, R.id.rl_permissions_view, "field 'mNoDataLayout'", RelativeLayout.class);
    target.mPermissionText = Utils.findRequiredViewAsType(source, R.id.tv_permission, "field 'mPermissionText'", TextView.class);
    // Back and start have click handlers but no fields, so only the listener and the held view are
    // set.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_start, "method 'onClick'");
    startView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    VideoSelectActivity target = this.target;
    // Clearing target on the first call makes any later call throw instead of unbinding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleText = null;
    target.mVideosRecyclerView = null;
    target.mVideoCountText = null;
    target.mSelectRecyclerView = null;
    target.mAlbumLayout = null;
    target.mAlbumRecyclerView = null;
    target.mNoDataLayout = null;
    target.mPermissionText = null;

    // The held views drop their listeners so they no longer call into the activity after
    // unbinding.
    titleView.setOnClickListener(null);
    titleView = null;
    albumLayoutView.setOnClickListener(null);
    albumLayoutView = null;
    backView.setOnClickListener(null);
    backView = null;
    startView.setOnClickListener(null);
    startView = null;
  }
}
