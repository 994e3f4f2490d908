/*
 * Shows a bottom-anchored dialog with a six-column grid of color swatches and passes the tapped
 * swatch's color string to a callback. The constructor only stores the context, color list and
 * listener. onCreate then inflates dialog_select_color, binds the list to a
 * MarkerSelectColorAdapter, sizes the window and wires item taps to the listener followed by
 * dismiss.
 */
package com.prinerex.tiantianshuiyin.camera;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.prinerex.tiantianshuiyin.R;
import com.prinerex.tiantianshuiyin.bean.ColorBean;

import java.util.List;

public class MarkerEditColorDialog extends Dialog {
    private Context context;
    private List<ColorBean> colors;
    private RecyclerView recyclerView;
    /**
     * The item click handler calls this with no null check, so a listener must be set through the
     * constructor or setOnDialogClickListener before any swatch is tapped. The handler reads the
     * field on each tap, so replacing the listener takes effect on the next tap.
     */
    private onDialogClickListener mOnDialogClickListener;

    public onDialogClickListener getOnDialogClickListener() {
        return mOnDialogClickListener;
    }

    public void setOnDialogClickListener(onDialogClickListener onDialogClickListener) {
        mOnDialogClickListener = onDialogClickListener;
    }

    public MarkerEditColorDialog(Context context, List<ColorBean> colors, onDialogClickListener onDialogClickListener) {
        super(context, R.style.BottomDialogStyle);
        this.context = context;
        this.colors = colors;
        this.mOnDialogClickListener = onDialogClickListener;

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 将布局转换成view对象
        View view = View.inflate(context, R.layout.dialog_select_color,
                null);
        recyclerView = view.findViewById(R.id.recyclerView);
        MarkerSelectColorAdapter adapter = new MarkerSelectColorAdapter();
        // Six cells per row: 14 colors give two full rows and a third row holding 2.
        recyclerView.setLayoutManager(new GridLayoutManager(context, 6));
        recyclerView.setAdapter(adapter);
        adapter.setNewData(colors);
        // 初始化Dialog数据
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        Window window = getWindow();

        window.setContentView(view);
        // Bottom gravity with full width and wrap-content height pins the dialog to the screen's
        // bottom edge, only as tall as its rows.
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The position comes from the adapter, which holds this same list, so
                // colors.get(position) is the tapped swatch. The listener gets getColor(), not the
                // drawable from getImage(), and the dialog closes after every pick.
                mOnDialogClickListener.onPut(colors.get(position).getColor());
                dismiss();
            }
        });

    }

    public interface onDialogClickListener {
        // 发送传入的内容
        void onPut(String text);
    }

}
