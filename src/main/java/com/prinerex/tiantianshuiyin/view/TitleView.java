/*
 * Inflates the title-bar layout into itself and exposes setters for the title text and for the two
 * button handlers. Only setRightButton makes the right text button visible, setting its label and
 * click handler together.
 */
package com.prinerex.tiantianshuiyin.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.prinerex.tiantianshuiyin.R;

/**
 * The title bar of a screen: the back button (iv_back), the title and an optional text button on
 * the right.
 */
public class TitleView extends RelativeLayout {
    private final View mBack;
    private final TextView mTitle;
    private final TextView mRight;

    public interface OnLeftButtonClickListener {
        void onClick(View v);
    }

    public interface OnRightButtonClickListener {
        void onClick(View v);
    }

    public TitleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Attaching with true makes this layout the parent, so the findViewById calls below reach
        // the inflated children.
        LayoutInflater.from(context).inflate(R.layout.view_title, this, true);
        mBack = findViewById(R.id.iv_back);
        mTitle = findViewById(R.id.title_text);
        mRight = findViewById(R.id.title_right);
    }

    public void setTitle(String title) {
        mTitle.setText(title);
    }

    public void setLeftButton(OnLeftButtonClickListener listener) {
        // The listener must not be null: the method reference evaluates it here and throws on
        // null.
        mBack.setOnClickListener(listener::onClick);
    }

    public void setRightButton(String text, OnRightButtonClickListener listener) {
        mRight.setText(text);
        mRight.setVisibility(VISIBLE);
        // Same rule as the back button: a null listener throws at this method reference.
        mRight.setOnClickListener(listener::onClick);
    }
}
