package com.prinerex.tiantianshuiyin.util;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.prinerex.tiantianshuiyin.R;

/**
 * The user agreement and privacy policy dialog of the first launch: confirm or cancel, reported to
 * the listener after the dialog closes. It cannot be dismissed any other way.
 */
public class AgreementDialog extends Dialog {

    public interface onDialogClickListener {
        void onConfirm();

        void onCancel();
    }

    private final TextView mTitle;
    private final TextView mContent;
    private final TextView mCancel;
    private final TextView mConfirm;

    public AgreementDialog(Context context, onDialogClickListener listener) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_agreement);
        setCancelable(false);
        mTitle = findViewById(R.id.tv_title);
        mContent = findViewById(R.id.tv_content);
        mCancel = findViewById(R.id.tv_cancel);
        mConfirm = findViewById(R.id.tv_confirm);
        mCancel.setOnClickListener(v -> {
            dismiss();
            listener.onCancel();
        });
        mConfirm.setOnClickListener(v -> {
            dismiss();
            listener.onConfirm();
        });
    }

    /**
     * Replaces the button texts and the content; showTitle hides the title when false.
     */
    public void setButtonText(String cancelText, String confirmText, boolean showTitle, String content) {
        mCancel.setText(cancelText);
        mConfirm.setText(confirmText);
        mTitle.setVisibility(showTitle ? View.VISIBLE : View.GONE);
        mContent.setText(content);
    }
}
