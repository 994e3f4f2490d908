package com.gtdev5.geetolsdk.mylibrary.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;

/**
 * Stand-in for the SDK's centred dialog: shows a layout, and a click on one of the listened views
 * is handed to the listener; then the dialog closes, unless the view was an edit field.
 */
public class CenterDialog extends Dialog implements View.OnClickListener {
    private final int mLayoutRes;
    private final int[] mListenedItems;
    protected OnCenterItemClickListener mListener;

    public interface OnCenterItemClickListener {
        void OnCenterItemClick(CenterDialog dialog, View view);
    }

    public CenterDialog(Context context, int layoutRes, int[] listenedItems, boolean isEdit) {
        super(context);
        mLayoutRes = layoutRes;
        mListenedItems = listenedItems;
    }

    public void setOnCenterClickListener(OnCenterItemClickListener listener) {
        mListener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(mLayoutRes);
        for (int id : mListenedItems) {
            findViewById(id).setOnClickListener(this);
        }
    }

    public void setText(int id, String text) {
        ((TextView) findViewById(id)).setText(text);
    }

    public void setTextDrawableTop(int id, int drawableRes) {
        ((TextView) findViewById(id)).setCompoundDrawablesWithIntrinsicBounds(0, drawableRes, 0, 0);
    }

    public void setEditText(int id, String text) {
        ((EditText) findViewById(id)).setText(text);
    }

    public void setEditHint(int id, String hint) {
        ((EditText) findViewById(id)).setHint(hint);
    }

    /** The trimmed text of an edit field. */
    public String getEditText(int id) {
        return ((EditText) findViewById(id)).getText().toString().trim();
    }

    @Override
    public void onClick(View view) {
        if (mListener != null) mListener.OnCenterItemClick(this, view);
        if (!(view instanceof EditText)) dismiss();
    }
}
