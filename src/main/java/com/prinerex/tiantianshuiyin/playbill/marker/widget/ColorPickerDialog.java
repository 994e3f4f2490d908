/*
 * Shows the colours of R.array.color_array as square swatches in an untitled dialog, five per row.
 * Tapping a swatch closes the dialog and passes that swatch's colour to the listener.
 */
package com.prinerex.tiantianshuiyin.playbill.marker.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.GridLayout;

import com.prinerex.tiantianshuiyin.R;
import com.prinerex.tiantianshuiyin.util.MyAppUtil;

/**
 * Picks a colour of R.array.color_array from a grid of swatches.
 */
public class ColorPickerDialog extends Dialog {

    public interface OnColorPickedListener {
        void onColorPicked(int color);
    }

    public ColorPickerDialog(Context context, OnColorPickedListener listener) {
        super(context);
        // Must come before setContentView, because Android only accepts window feature requests
        // before content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        GridLayout grid = new GridLayout(context);
        grid.setColumnCount(5);
        int size = MyAppUtil.dip2px(context, 44);
        int margin = MyAppUtil.dip2px(context, 6);
        // One swatch per array entry, in array order, so twelve colours fill three rows of five,
        // five and two.
        for (int color : context.getResources().getIntArray(R.array.color_array)) {
            View swatch = new View(context);
            swatch.setBackgroundColor(color);
            GridLayout.LayoutParams params = new GridLayout.LayoutParams();
            params.width = size;
            params.height = size;
            params.setMargins(margin, margin, margin, margin);
            grid.addView(swatch, params);
            // Each lambda captures its own swatch's colour. The dialog is dismissed before the
            // listener runs.
            swatch.setOnClickListener(v -> {
                dismiss();
                listener.onColorPicked(color);
            });
        }
        setContentView(grid);
    }
}
