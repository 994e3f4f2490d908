/*
 * Builds an action sheet that sits at the bottom of the screen. builder() must run first: it
 * creates the dialog and a vertical list that holds only the cancel row. addSheetItem then slots
 * each action just above that row, and show() displays the sheet. Every row closes the dialog
 * before running its action.
 */
package com.prinerex.tiantianshuiyin.util;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A sheet of actions at the bottom of the screen, with a cancel row.
 */
public class BottomDialog {
    private final Context mContext;
    private Dialog mDialog;
    private LinearLayout mItems;

    public enum SheetItemColor {
        Black("#333333");

        private final String color;

        SheetItemColor(String color) {
            this.color = color;
        }
    }

    public interface OnSheetItemClickListener {
        void onClick(int which);
    }

    public BottomDialog(Context context) {
        mContext = context;
    }

    /**
     * The setters and addSheetItem need this to run first, because mDialog and mItems stay null
     * until then.
     */
    public BottomDialog builder() {
        mDialog = new Dialog(mContext);
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mItems = new LinearLayout(mContext);
        mItems.setOrientation(LinearLayout.VERTICAL);
        mItems.setBackgroundColor(Color.WHITE);
        mDialog.setContentView(mItems);
        // The cancel row goes in first so that it stays last; its action is empty because row()
        // already dismisses the dialog.
        mItems.addView(row("取消", "#999999", () -> {
        }));
        Window window = mDialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        return this;
    }

    public BottomDialog setCancelable(boolean cancel) {
        mDialog.setCancelable(cancel);
        return this;
    }

    public BottomDialog setCanceledOnTouchOutside(boolean cancel) {
        mDialog.setCanceledOnTouchOutside(cancel);
        return this;
    }

    /** Adds an action above the cancel row; which counts the actions from 1. */
    public BottomDialog addSheetItem(String text, SheetItemColor color, OnSheetItemClickListener listener) {
        // With two actions added, the first sees one child, so which is 1 and it goes in at index
        // 0; the second sees two, gets 2 and goes in at index 1.
        int which = mItems.getChildCount();
        mItems.addView(row(text, color.color, () -> listener.onClick(which)), which - 1);
        return this;
    }

    public void show() {
        mDialog.show();
    }

    private TextView row(String text, String color, Runnable action) {
        TextView row = new TextView(mContext);
        row.setText(text);
        row.setTextColor(Color.parseColor(color));
        row.setTextSize(17);
        row.setGravity(Gravity.CENTER);
        row.setHeight(MyAppUtil.dip2px(mContext, 50));
        // The dialog is dismissed before the action runs, so the listener always finds it closed.
        row.setOnClickListener(v -> {
            mDialog.dismiss();
            action.run();
        });
        return row;
    }
}
