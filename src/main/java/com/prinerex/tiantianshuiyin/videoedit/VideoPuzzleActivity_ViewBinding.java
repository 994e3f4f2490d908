/*
 * ButterKnife binding for VideoPuzzleActivity that looks up the PuzzleView and RecyclerView by id
 * under the given root and assigns them to the activity's fields; unbind nulls both and throws if
 * called a second time.
 */
package com.prinerex.tiantianshuiyin.videoedit;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prinerex.tiantianshuiyin.R;
import com.prinerex.tiantianshuiyin.easyphotos.models.puzzle.PuzzleView;

public class VideoPuzzleActivity_ViewBinding implements Unbinder {
  private VideoPuzzleActivity target;

  public VideoPuzzleActivity_ViewBinding(VideoPuzzleActivity target) {
    // Binding against the decor view requires the activity's content view to be set first.
    this(target, target.getWindow().getDecorView());
  }

  public VideoPuzzleActivity_ViewBinding(VideoPuzzleActivity target, View source) {
    this.target = target;

    target.mPuzzleView = Utils.findRequiredViewAsType(source, R.id.puzzleView, "field 'mPuzzleView'", PuzzleView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    VideoPuzzleActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPuzzleView = null;
    target.mRecyclerView = null;
  }
}
