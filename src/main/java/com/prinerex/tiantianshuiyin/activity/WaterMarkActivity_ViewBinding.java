/*
 * Connects WaterMarkActivity to its layout in one pass. Fifteen views are only written into the
 * activity's fields. Five (batch, single, add, paint, eraser) are both fields and click targets,
 * and five more (back, done, heng, shu, undo) only take clicks. Back, done, batch, single, add,
 * heng and shu call onClick, while paint, eraser and undo call onPaintClick, so each of the two
 * methods has to branch on the clicked view's id. unbind clears the twenty fields and all ten
 * listeners and may run only once.
 */
package com.prinerex.tiantianshuiyin.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prinerex.tiantianshuiyin.R;

/**
 * Binds the batch editor's views, and sends the clicks of its tools to onClick and of its brush
 * to onPaintClick. The click views are kept so their listeners can be removed on unbind.
 */
public class WaterMarkActivity_ViewBinding implements Unbinder {
  /**
   * Set for the binder's whole life; unbind nulls it, and a null here makes a second unbind throw.
   */
  private WaterMarkActivity target;

  /**
   * The ten click views are kept only so unbind can detach their listeners.
   */
  private View ivBackView;

  private View tvDoneView;

  private View tvBatchView;

  private View tvSingleView;

  private View tvAddView;

  private View tvHengView;

  private View tvShuView;

  private View ivPaintView;

  private View ivEraserView;

  private View tvUndoView;

  /**
   * Looks views up in the window's decor view, so setContentView must have run first, or each
   * required lookup throws.
   */
  public WaterMarkActivity_ViewBinding(WaterMarkActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public WaterMarkActivity_ViewBinding(final WaterMarkActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws IllegalStateException naming the quoted field when the layout
    // lacks the id or holds another view type there, so a layout edit must keep every id below.
    target.mRootLayout = Utils.findRequiredViewAsType(source, R.id.rl_root, "field 'mRootLayout'", RelativeLayout.class);
    target.mPhotosRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_photos, "field 'mPhotosRecyclerView'", RecyclerView.class);
    target.mTitleLayout = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'mTitleLayout'", RelativeLayout.class);
    target.mTextLibLayout = Utils.findRequiredViewAsType(source, R.id.layout_lib_text, "field 'mTextLibLayout'", LinearLayout.class);
    target.mPhotosCountText = Utils.findRequiredViewAsType(source, R.id.tv_photos_count, "field 'mPhotosCountText'", TextView.class);
    target.mBottomRecyclerView = Utils.findRequiredViewAsType(source, R.id.bottom_recycler, "field 'mBottomRecyclerView'", RecyclerView.class);
    target.mFilterRecyclerView = Utils.findRequiredViewAsType(source, R.id.filter_recycler, "field 'mFilterRecyclerView'", RecyclerView.class);
    target.mStickerLibLayout = Utils.findRequiredViewAsType(source, R.id.layout_lib_sticker, "field 'mStickerLibLayout'", LinearLayout.class);
    target.mStickerRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_sticker, "field 'mStickerRecyclerView'", RecyclerView.class);
    target.mOpacityLayout = Utils.findRequiredViewAsType(source, R.id.ll_opacity, "field 'mOpacityLayout'", LinearLayout.class);
    target.mCheckColorLayout = Utils.findRequiredViewAsType(source, R.id.ll_check_color, "field 'mCheckColorLayout'", LinearLayout.class);
    target.mBrushLayout = Utils.findRequiredViewAsType(source, R.id.layout_brush, "field 'mBrushLayout'", LinearLayout.class);
    target.mOpacitySeekBar = Utils.findRequiredViewAsType(source, R.id.seek_paint_opacity, "field 'mOpacitySeekBar'", SeekBar.class);
    target.mSizeSeekBar = Utils.findRequiredViewAsType(source, R.id.seek_eraser_size, "field 'mSizeSeekBar'", SeekBar.class);
    target.mColorRecyclerView = Utils.findRequiredViewAsType(source, R.id.color_recycler, "field 'mColorRecyclerView'", RecyclerView.class);
    // Back and done share onClick with the mode and orientation texts; onClick gets the clicked
    // view and must pick its action by id.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    ivBackView = view;
    // Each DebouncingOnClickListener ignores a click that arrives before the re-enable from the
    // previous click has run on the main thread, so a quick double tap on a tool calls the handler
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_done, "method 'onClick'");
    tvDoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // The batch, single and add views serve twice: they are looked up once for the click and then
    // cast into the field, and castView throws IllegalStateException if the view is not a
    // TextView.
    view = Utils.findRequiredView(source, R.id.tv_batch, "field 'mBatchText' and method 'onClick'");
    target.mBatchText = Utils.castView(view, R.id.tv_batch, "field 'mBatchText'", TextView.class);
    tvBatchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_single, "field 'mSingleText' and method 'onClick'");
    target.mSingleText = Utils.castView(view, R.id.tv_single, "field 'mSingleText'", TextView.class);
    tvSingleView = view;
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
    // Paint, eraser and undo go to onPaintClick, not onClick; paint and eraser are also kept in
    // fields as ImageViews.
    view = Utils.findRequiredView(source, R.id.iv_paint, "field 'mPaintImage' and method 'onPaintClick'");
    target.mPaintImage = Utils.castView(view, R.id.iv_paint, "field 'mPaintImage'", ImageView.class);
    ivPaintView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onPaintClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_eraser, "field 'mEraserImage' and method 'onPaintClick'");
    target.mEraserImage = Utils.castView(view, R.id.iv_eraser, "field 'mEraserImage'", ImageView.class);
    ivEraserView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onPaintClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_undo, "method 'onPaintClick'");
    tvUndoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onPaintClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    WaterMarkActivity target = this.target;
    // Guards against a second unbind, when every field is already null and the listener calls
    // below would throw NullPointerException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // From here the activity's twenty bound fields are null; activity code that runs after unbind,
    // such as a late callback, must check them.
    target.mRootLayout = null;
    target.mPhotosRecyclerView = null;
    target.mTitleLayout = null;
    target.mTextLibLayout = null;
    target.mBatchText = null;
    target.mSingleText = null;
    target.mPhotosCountText = null;
    target.mAddText = null;
    target.mBottomRecyclerView = null;
    target.mFilterRecyclerView = null;
    target.mStickerLibLayout = null;
    target.mStickerRecyclerView = null;
    target.mPaintImage = null;
    target.mEraserImage = null;
    target.mOpacityLayout = null;
    target.mCheckColorLayout = null;
    target.mBrushLayout = null;
    target.mOpacitySeekBar = null;
    target.mSizeSeekBar = null;
    target.mColorRecyclerView = null;

    // Clearing the listeners drops the anonymous listeners that capture the activity, so these
    // views can no longer reach it after unbind.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvDoneView.setOnClickListener(null);
    tvDoneView = null;
    tvBatchView.setOnClickListener(null);
    tvBatchView = null;
    tvSingleView.setOnClickListener(null);
    tvSingleView = null;
    tvAddView.setOnClickListener(null);
    tvAddView = null;
    tvHengView.setOnClickListener(null);
    tvHengView = null;
    tvShuView.setOnClickListener(null);
    tvShuView = null;
    ivPaintView.setOnClickListener(null);
    ivPaintView = null;
    ivEraserView.setOnClickListener(null);
    ivEraserView = null;
    tvUndoView.setOnClickListener(null);
    tvUndoView = null;
  }
}
