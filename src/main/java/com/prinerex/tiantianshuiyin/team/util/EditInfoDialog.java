/*
 * A dialog in the dialog_center style whose layout is set in onCreate. The title and the field's
 * hint both come from name; cancel only closes it, and OK passes the trimmed text to the listener
 * and then closes. Nothing here rejects an empty entry, so the listener can receive an empty
 * string.
 */
package com.prinerex.tiantianshuiyin.team.util;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

import com.prinerex.tiantianshuiyin.R;

/**
 * Asks for one line of text, titled with the name of what is entered, and hands the text to the
 * listener on "确定".
 */
public class EditInfoDialog extends Dialog {
    private final String name;
    private final onDialogClickListener mOnDialogClickListener;

    public EditInfoDialog(Context context, String name, onDialogClickListener onDialogClickListener) {
        super(context, R.style.dialog_center);
        this.name = name;
        this.mOnDialogClickListener = onDialogClickListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_edit_info);
        TextView tvTitle = findViewById(R.id.tv_title);
        EditText etInfo = findViewById(R.id.et_info);
        tvTitle.setText(name);
        // A name of "Phone" gives the hint "请输入Phone".
        etInfo.setHint("请输入" + name);
        findViewById(R.id.tv_cancel).setOnClickListener(v -> dismiss());
        findViewById(R.id.tv_ok).setOnClickListener(v -> {
            // Trimmed first, so "  abc " reaches the listener as "abc". The listener runs before
            // dismiss.
            mOnDialogClickListener.onPut(etInfo.getText().toString().trim());
            dismiss();
        });
    }

    public interface onDialogClickListener {
        void onPut(String text);
    }
}
