package com.prinerex.tiantianshuiyin.videoedit;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prinerex.tiantianshuiyin.R;

/**
 * Binds the video watermark editor's views and sends the clicks of its player and tools to
 * onClick. The click views are kept so their listeners can be removed on unbind.
 */
public class VideoMarkActivity_ViewBinding implements Unbinder {
  private VideoMarkActivity target;

  private View ivPlayView;

  private View ivVoiceView;

  private View tvAddView;

  private View tvHengView;

  private View tvShuView;

  private View ivExpandView;

  public VideoMarkActivity_ViewBinding(VideoMarkActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public VideoMarkActivity_ViewBinding(final VideoMarkActivity target, View source) {
    this.target = target;

    View view;
    target.mBottomRecycler = Utils.findRequiredViewAsType(source, R.id.bottom_recycler, "field 'mBottomRecycler'", RecyclerView.class);
    target.mStickerRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_sticker, "field 'mStickerRecyclerView'", RecyclerView.class);
    target.mStickerLibLayout = Utils.findRequiredViewAsType(source, R.id.layout_lib_sticker, "field 'mStickerLibLayout'", LinearLayout.class);
    target.mVideoView = Utils.findRequiredViewAsType(source, R.id.videoView, "field 'mVideoView'", VideoView.class);
    target.mVideoLayout = Utils.findRequiredViewAsType(source, R.id.layout_video, "field 'mVideoLayout'", RelativeLayout.class);
    target.mTextLayout = Utils.findRequiredViewAsType(source, R.id.layout_lib_text, "field 'mTextLayout'", LinearLayout.class);
    target.mAddLayout = Utils.findRequiredViewAsType(source, R.id.add_layout, "field 'mAddLayout'", RelativeLayout.class);
    target.mRadioGroup = Utils.findRequiredViewAsType(source, R.id.radioGroup, "field 'mRadioGroup'", RadioGroup.class);
    target.mMirrorGroup = Utils.findRequiredViewAsType(source, R.id.radioGroup_mirror, "field 'mMirrorGroup'", RadioGroup.class);
    target.mReverseGroup = Utils.findRequiredViewAsType(source, R.id.radioGroup_reverse, "field 'mReverseGroup'", RadioGroup.class);
    target.mBkRecyclerView = Utils.findRequiredViewAsType(source, R.id.bk_recycler, "field 'mBkRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_play, "field 'mPlayImage' and method 'onClick'");
    target.mPlayImage = Utils.castView(view, R.id.iv_play, "field 'mPlayImage'", ImageView.class);
    ivPlayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_voice, "field 'mVoiceImage' and method 'onClick'");
    target.mVoiceImage = Utils.castView(view, R.id.iv_voice, "field 'mVoiceImage'", ImageView.class);
    ivVoiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_add, "field 'mAddText' and method 'onClick'");
    target.mAddText = Utils.castView(view, R.id.tv_add, "field 'mAddText'", TextView.class);
    tvAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_heng, "method 'onClick'");
    tvHengView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_shu, "method 'onClick'");
    tvShuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_expand, "field 'mExpandImage' and method 'onClick'");
    target.mExpandImage = Utils.castView(view, R.id.iv_expand, "field 'mExpandImage'", ImageView.class);
    ivExpandView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    VideoMarkActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBottomRecycler = null;
    target.mAddText = null;
    target.mStickerRecyclerView = null;
    target.mStickerLibLayout = null;
    target.mVideoView = null;
    target.mPlayImage = null;
    target.mVoiceImage = null;
    target.mVideoLayout = null;
    target.mTextLayout = null;
    target.mAddLayout = null;
    target.mRadioGroup = null;
    target.mMirrorGroup = null;
    target.mReverseGroup = null;
    target.mBkRecyclerView = null;
    target.mExpandImage = null;

    ivPlayView.setOnClickListener(null);
    ivPlayView = null;
    ivVoiceView.setOnClickListener(null);
    ivVoiceView = null;
    tvAddView.setOnClickListener(null);
    tvAddView = null;
    tvHengView.setOnClickListener(null);
    tvHengView = null;
    tvShuView.setOnClickListener(null);
    tvShuView = null;
    ivExpandView.setOnClickListener(null);
    ivExpandView = null;
  }
}
