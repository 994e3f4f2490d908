/*
 * Keeps the list of views added over a PicEditView and wires up each one: a MultiTouchListener for
 * moving and tapping, a close button that drops it, and an edit button for texts. Brush calls go
 * straight to the parent's BrushView, whose finished strokes are reported as a stop with a null
 * type. Set the listener before adding views, because each MultiTouchListener keeps the listener
 * it was built with.
 */
package com.prinerex.tiantianshuiyin.playbill.marker;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.prinerex.tiantianshuiyin.R;
import com.prinerex.tiantianshuiyin.playbill.marker.models.MoveInfo;
import com.prinerex.tiantianshuiyin.playbill.marker.models.ViewType;
import com.prinerex.tiantianshuiyin.playbill.marker.widget.BrushView;
import com.prinerex.tiantianshuiyin.playbill.marker.widget.PicEditView;

import java.util.ArrayList;
import java.util.List;

/**
 * Edits one photo shown in a PicEditView: adds texts and images over it that can be moved,
 * scaled, turned, closed and (texts) edited, and drives its doodle layer. What happens is told to
 * the OnPicEditListener.
 */
public class PicEditor {
    private final Context mContext;
    private final PicEditView mParent;
    private final BrushView mBrush;
    private final List<View> mAddedViews = new ArrayList<>();
    private OnPicEditListener mListener;

    public PicEditor(Context context, PicEditView parent) {
        mContext = context;
        mParent = parent;
        mBrush = parent.getBrushView();
        // mListener is read when a stroke ends, so a listener set after construction is still
        // told.
        mBrush.setOnStrokeDone(() -> {
            if (mListener != null) mListener.onStopViewChangeListener(null, mBrush);
        });
    }

    public void setOnPicEditListener(OnPicEditListener listener) {
        mListener = listener;
    }

    /** Adds a text in the colour and alpha (0 to 1), horizontal (direction 0) or vertical. */
    public void addTextSticker(String text, int color, int direction, float alpha, MoveInfo moveInfo, int fitHeight) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.pic_edit_text, null);
        TextView textView = view.findViewById(R.id.tv_picEditText);
        // A width of one em wraps the text about one character per line, so any direction other
        // than 0 stacks it vertically.
        textView.setMaxEms(direction == 0 ? 30 : 1);
        editText(view, text, color, alpha);
        view.findViewById(R.id.iv_picEdit).setOnClickListener(v -> {
            if (mListener != null) {
                // Text and colour are read from the TextView at tap time, so changes made by
                // editText are passed on; no pixel data is sent for a text.
                mListener.onEditChangeListener(view, mAddedViews, ViewType.TEXT, textView.getText().toString(),
                        textView.getCurrentTextColor(), null);
            }
        });
        addView(view, moveInfo, RelativeLayout.LayoutParams.WRAP_CONTENT);
    }

    /** Adds a picture, at most half the photo's height in size. */
    public void addImageSticker(Bitmap bitmap, MoveInfo moveInfo, int fitHeight) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.pic_edit_image, null);
        ((ImageView) view.findViewById(R.id.iv_picEditImage)).setImageBitmap(bitmap);
        // Square side is min(300, fitHeight / 2), or 300 when there is no height. A fitHeight of
        // 400 gives 200, and 1000 gives 300.
        addView(view, moveInfo, fitHeight > 0 ? Math.min(300, fitHeight / 2) : 300);
    }

    private void addView(View view, MoveInfo moveInfo, int size) {
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(size, size);
        // Each view starts centred; a MoveInfo then offsets, scales and turns it from there.
        params.addRule(RelativeLayout.CENTER_IN_PARENT);
        if (moveInfo != null) moveInfo.apply(view);
        // The index is the number of views before this one was added, which is its position at
        // that moment.
        view.setOnTouchListener(new MultiTouchListener(mAddedViews.size(), v -> {
            if (mListener != null) mListener.onUseViewListener(v);
        }, true, mListener));
        view.findViewById(R.id.iv_picEditClose).setOnClickListener(v -> {
            // The index is looked up before removal, so the listener gets the position the view
            // had.
            int index = mAddedViews.indexOf(view);
            mAddedViews.remove(view);
            mParent.removeView(view);
            if (mListener != null) mListener.onRemoveViewListener(index);
        });
        mParent.addView(view, params);
        mAddedViews.add(view);
        if (mListener != null) mListener.onAddViewListener(mAddedViews.size());
    }

    public void editText(View view, String text, int color, float alpha) {
        TextView textView = view.findViewById(R.id.tv_picEditText);
        textView.setText(text);
        textView.setTextColor(color);
        // Alpha is set on the TextView only, so the frame and buttons stay opaque.
        textView.setAlpha(alpha);
    }

    /** Marks the view as the one in use, with its frame and buttons; null marks none. */
    public void onUse(View current) {
        for (View view : mAddedViews) {
            boolean used = view == current;
            view.findViewById(R.id.frmBorder).setBackgroundResource(used ? R.drawable.pic_edit_border : 0);
            view.findViewById(R.id.iv_picEditClose).setVisibility(used ? View.VISIBLE : View.INVISIBLE);
            View edit = view.findViewById(R.id.iv_picEdit);
            // Only the text layout has an edit button, so image views skip this step. Passing null
            // hides every frame and button.
            if (edit != null) edit.setVisibility(used ? View.VISIBLE : View.INVISIBLE);
        }
    }

    public void clearAllViews() {
        for (View view : mAddedViews) mParent.removeView(view);
        mAddedViews.clear();
        // The listener is told once for all the views, and brush strokes are left as they are.
        if (mListener != null) mListener.onRemoveAllViewListener();
    }

    public boolean canUndo() {
        // Undo covers brush strokes only, not added views.
        return mBrush.canUndo();
    }

    public boolean undoBrush() {
        return mBrush.undo();
    }

    public void setPaintDrawMode(boolean drawMode) {
        mBrush.setDrawMode(drawMode);
    }

    public void setPaintSize(int size) {
        // Also switches the brush back from the eraser.
        mBrush.setBrushSize(size);
    }

    public void setPaintColor(int color) {
        mBrush.setColor(color);
    }

    /** Opacity from 0 to 100. */
    public void setOpacity(int opacity) {
        // BrushView maps this to alpha as opacity * 255 / 100 with integer division, so 50 gives
        // 127.
        mBrush.setOpacity(opacity);
    }

    public void setEraserSize(int size) {
        // Takes effect at the next brushEraser call, which reads the stored size.
        mBrush.setEraserSize(size);
    }

    public void brushEraser() {
        mBrush.eraser();
    }
}
