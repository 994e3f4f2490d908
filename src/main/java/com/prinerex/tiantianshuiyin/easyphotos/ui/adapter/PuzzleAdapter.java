/*
 * The adapter keeps its own copy of the layouts, a lib-mode flag and a selected position, and
 * every setter rebinds all rows. onCreateViewHolder sizes each LayoutPreview by the current mode
 * and wires its click, which updates the selection outside lib mode and then reports the clicked
 * layout's type, theme id and position to the listener. onBindViewHolder hands the layout and the
 * selected flag to the preview, which makes itself square and paints each area scaled into its
 * width.
 */
package com.prinerex.tiantianshuiyin.easyphotos.ui.adapter;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.prinerex.tiantianshuiyin.R;
import com.prinerex.tiantianshuiyin.easyphotos.models.puzzle.PuzzleLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * A list of collage layouts, each cell a small drawing of its areas. Normally the cells are small
 * and the selected one is marked; in lib mode they fill the grid's columns and none is marked.
 */
public class PuzzleAdapter extends RecyclerView.Adapter<PuzzleAdapter.Holder> {
    /**
     * refreshData copies references into this list, so later changes to the caller's list reach
     * the adapter only through another refreshData call.
     */
    private final List<PuzzleLayout> mLayouts = new ArrayList<>();
    private boolean mLibMode;
    /**
     * -1 matches no position, so nothing is marked until setSelectedNumber is called or a cell is
     * tapped.
     */
    private int mSelected = -1;
    private OnItemClickListener mListener;

    public void refreshData(List<PuzzleLayout> layouts) {
        mLayouts.clear();
        mLayouts.addAll(layouts);
        notifyDataSetChanged();
    }

    public void setLibMode(boolean libMode) {
        mLibMode = libMode;
        notifyDataSetChanged();
    }

    public void setSelectedNumber(int position) {
        mSelected = position;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mListener = listener;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutPreview preview = new LayoutPreview(parent.getContext());
        // 64 dp in pixels; at density 3 this is 192 px.
        int size = Math.round(parent.getResources().getDisplayMetrics().density * 64);
        // In lib mode the width follows the grid column. The height is WRAP_CONTENT, but
        // LayoutPreview.onMeasure copies the width into the height, so each cell is square.
        preview.setLayoutParams(new RecyclerView.LayoutParams(mLibMode ? ViewGroup.LayoutParams.MATCH_PARENT : size,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        Holder holder = new Holder(preview);
        preview.setOnClickListener(v -> {
            // NO_POSITION comes while the holder is detached or a change is pending; returning
            // avoids indexing mLayouts with -1.
            int position = holder.getAdapterPosition();
            if (position == RecyclerView.NO_POSITION) {
                return;
            }
            // The selection is updated before the listener runs, so the tapped cell is marked even
            // if the listener does nothing.
            if (!mLibMode) {
                setSelectedNumber(position);
            }
            if (mListener != null) {
                PuzzleLayout layout = mLayouts.get(position);
                mListener.onItemClick(layout.getType(), layout.getThemeId(), position);
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        holder.preview.layout = mLayouts.get(position);
        // Lib mode never marks a cell, even if mSelected still holds a position.
        holder.preview.selected = !mLibMode && position == mSelected;
        // The fields are set directly, and nothing else triggers a redraw, so invalidate makes
        // onDraw use the new layout and colour.
        holder.preview.invalidate();
    }

    @Override
    public int getItemCount() {
        return mLayouts.size();
    }

    public interface OnItemClickListener {
        void onItemClick(int themeType, int themeId, int position);
    }

    static class Holder extends RecyclerView.ViewHolder {
        final LayoutPreview preview;

        Holder(LayoutPreview preview) {
            super(preview);
            this.preview = preview;
        }
    }

    /** A square drawing of a layout's areas. */
    static class LayoutPreview extends View {
        private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final RectF mRect = new RectF();
        private final float mUnit;
        PuzzleLayout layout;
        boolean selected;

        LayoutPreview(Context context) {
            super(context);
            mUnit = getResources().getDisplayMetrics().density;
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            // The height spec is ignored; the height always equals the measured width.
            int width = MeasureSpec.getSize(widthMeasureSpec);
            setMeasuredDimension(width, width);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            if (layout == null) {
                return;
            }
            // The 8 dp margin sits on each side, and size is the side of the drawing square. At
            // density 3 and width 192, margin is 24 and size is 144, so an area edge at 0.5 maps
            // to 24 + 72 = 96.
            float margin = mUnit * 8;
            float size = getWidth() - 2 * margin;
            mPaint.setColor(ContextCompat.getColor(getContext(), selected ? R.color.colorPrimary : R.color.checker_grey));
            for (int i = 0; i < layout.getAreaCount(); i++) {
                RectF area = layout.getArea(i);
                // Each area is inset by one dp on every side, which leaves a 2 dp gap between
                // neighbouring areas. With the numbers above, a left edge at 0.5 is drawn at 96 +
                // 3 = 99.
                mRect.set(margin + area.left * size + mUnit, margin + area.top * size + mUnit,
                        margin + area.right * size - mUnit, margin + area.bottom * size - mUnit);
                canvas.drawRect(mRect, mPaint);
            }
        }
    }
}
