/*
 * Shows a dialog pinned to the bottom of the window at full width, with the keyboard opened and
 * the window resized above it. The send button trims the typed text and refuses an empty result
 * with a toast. Otherwise it passes the text to the listener set by setmOnTextSendListener, clears
 * the box and dismisses. With no listener set, sending only clears and closes.
 */
package com.prinerex.tiantianshuiyin.view;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;

import com.prinerex.tiantianshuiyin.R;
import com.prinerex.tiantianshuiyin.util.MyAppUtil;

/**
 * A comment box at the bottom of the screen: a line of text and a send button, which hands the
 * text to the listener and closes.
 */
public class InputTextMsgDialog extends Dialog {
    private OnTextSendListener mOnTextSendListener;

    public interface OnTextSendListener {
        void onTextSend(String msg);
    }

    public InputTextMsgDialog(Context context, int themeResId) {
        super(context, themeResId);
        setContentView(R.layout.dialog_input_text_msg);
        EditText input = findViewById(R.id.et_input_message);
        findViewById(R.id.tv_send).setOnClickListener(v -> {
            // Trimming first means input made only of spaces counts as empty and keeps the dialog
            // open.
            String msg = input.getText().toString().trim();
            if (TextUtils.isEmpty(msg)) {
                MyAppUtil.showCenterToast("请输入内容");
                return;
            }
            if (mOnTextSendListener != null) {
                mOnTextSendListener.onTextSend(msg);
            }
            // Clearing before dismiss leaves the box empty if the same dialog instance is shown
            // again.
            input.setText("");
            dismiss();
        });
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE
                | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }

    public void setmOnTextSendListener(OnTextSendListener listener) {
        mOnTextSendListener = listener;
    }
}
