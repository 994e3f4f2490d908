/*
 * A full-screen dialog for editing a text sticker's text, colour and transparency, with a preview
 * line that mirrors the input. It works in one of two modes. When bound to a TextSticker, every
 * text, colour and alpha change is pushed to the sticker as it happens. Otherwise it is started
 * from arguments and reports the result only through the TextEditor callback. mColorCode is shared
 * by the swatch click handler, the text watcher and the done button, so the last swatch tapped
 * decides the colour that is handed out.
 */
package com.prinerex.tiantianshuiyin.easyphotos.models.sticker.view;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.gtdev5.geetolsdk.mylibrary.base.BaseGTActivity;
import com.gtdev5.geetolsdk.mylibrary.util.ToastUtils;
import com.prinerex.tiantianshuiyin.R;
import com.prinerex.tiantianshuiyin.playbill.marker.adapter.PaintColorAdapter;

import java.util.ArrayList;
import java.util.List;

public class EditFragment extends DialogFragment {
    public static final String EXTRA_INPUT_TEXT = "extra_input_text";
    public static final String EXTRA_COLOR_CODE = "extra_color_code";

    public static final String TAG = EditFragment.class.getSimpleName();

    private TextView tvSample;
    private EditText mAddMessageEditText;
    private SeekBar seekBar;
    private InputMethodManager inputMethodManager;
    /**
     * Optional result callback. If it is unset, the done button only updates the bound sticker, if
     * there is one, and then closes.
     */
    private TextEditor mTextEditor;
    // 当前选中的颜色
    private int mColorCode;
    private TextSticker textSticker = null;
    // 所有的可选颜色列表
    private List<Integer> mColors = new ArrayList<>();
    // 显示颜色列表的Adapter
    private PaintColorAdapter mColorAdapter;
    // 显示颜色列表
    private RecyclerView mRvTextColors;

    /**
     * No arguments are set here, so this mode's starting text and alpha come from the sticker in
     * bindingSticker. The field is assigned before show so that onCreateView and onResume can
     * already see the sticker.
     */
    public static EditFragment show(FragmentManager fm, TextSticker textSticker) {
        EditFragment editTextFragment = new EditFragment();
        editTextFragment.textSticker = textSticker;
        editTextFragment.show(fm, "edit");
        return editTextFragment;
    }

    /**
     * The editor starts with the given colour, kept in the arguments.
     */
    public static EditFragment show(final BaseGTActivity fragmentActivity,
                                    String inputText, int colorCode) {
        Bundle args = new Bundle();
        args.putString(EXTRA_INPUT_TEXT, inputText);
        args.putInt(EXTRA_COLOR_CODE, colorCode);
        EditFragment fragment = new EditFragment();
        fragment.setArguments(args);
        fragment.show(fragmentActivity.getSupportFragmentManager(), TAG);
        return fragment;
    }

    /**
     * An empty starting text means no prefill, because onCreateView skips empty input text.
     */
    public static EditFragment show(final BaseGTActivity fragmentActivity) {
        return show(fragmentActivity, "", ContextCompat.getColor(fragmentActivity, R.color.color_all_text));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        View rootView = LayoutInflater.from(getActivity()).inflate(R.layout.easy_fragment_edit, container);

        tvSample = rootView.findViewById(R.id.tv_sample);
        mAddMessageEditText = rootView.findViewById(R.id.et);
        seekBar = rootView.findViewById(R.id.m_seek_bar);
        mRvTextColors = rootView.findViewById(R.id.color_recycler);

        // The palette comes from a resource array. It must not be empty, because mColors.get(0) is
        // the fallback colour below.
        int[] paletteColors = getActivity().getResources().getIntArray(R.array.color_array);
        for (int i = 0; i < paletteColors.length; i++) {
            mColors.add(paletteColors[i]);
        }
        mColorAdapter = new PaintColorAdapter(mColors);
        // 初始化颜色列表的LinearLayoutManager
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
        mRvTextColors.setLayoutManager(layoutManager);
        // 设置RecyclerView
        mRvTextColors.setAdapter(mColorAdapter);

        // The first palette entry is selected at start. The colour is the bound sticker's own, else
        // the one passed in the arguments, else that first entry.
        mColorAdapter.setCurrentPosition(0);
        mColorCode = getArguments() != null ? getArguments().getInt(EXTRA_COLOR_CODE, mColors.get(0)) : mColors.get(0);
        if (textSticker != null) mColorCode = textSticker.getTextColor();
        setTextColor(mColorCode);

        // Tapping a swatch moves the highlight, replaces the shared colour and recolours both the
        // preview and any bound sticker.
        mColorAdapter.setOnItemClickListener((adapter, view, position) -> {
            mColorAdapter.setCurrentPosition(position);
            mColorCode = mColors.get(position);
            setTextColor(mColorCode);
        });

        if (getArguments() != null) {
            String inputText = getArguments().getString(EXTRA_INPUT_TEXT);
            // Missing or empty text leaves both fields blank. Otherwise the cursor is placed after
            // the last character.
            if (!TextUtils.isEmpty(inputText)) {
                tvSample.setText(inputText);
                mAddMessageEditText.setText(inputText);
                mAddMessageEditText.setSelection(inputText.length());
            }
        }

        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Only real drags are applied. The programmatic setProgress in bindingSticker
                // reports fromUser as false, so it does not write the same alpha back to the
                // sticker.
                if (fromUser)
                    setTextAlpha(progress);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });


        mAddMessageEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Each edit rewrites the preview and reapplies the current colour. A bound
                // sticker's text changes live, so closing the dialog without pressing done still
                // keeps the edits.
                tvSample.setText(s.toString());
                tvSample.setTextColor(mColorCode);
                if (textSticker != null) {
                    textSticker.resetText(s.toString());
                }
            }
        });

        rootView.findViewById(R.id.tv_done).setOnClickListener((view) -> {
            // The preview is checked rather than the EditText. The watcher keeps the two equal.
            if (TextUtils.isEmpty(tvSample.getText().toString())) {
                ToastUtils.showShortToast("输入内容不能为空");
            } else {
                if (mTextEditor != null) {
                    // Progress is treated as a 0–255 alpha and sent as a fraction. For example,
                    // 255 gives 1.0 and 51 gives 0.2. In the arguments mode the progress starts at
                    // the layout's value.
                    mTextEditor.onDone(tvSample.getText().toString(), mColorCode, seekBar.getProgress() / 255.0f);
                }
                // Colour and text are applied once more on confirm, even though the live updates
                // have already set them.
                if (null != textSticker) {
                    textSticker.setTextColor(mColorCode);
                    textSticker.resetText(tvSample.getText().toString());
                }
                dismiss();
            }
        });

        rootView.findViewById(R.id.iv_clear).setOnClickListener((view) -> {
            // Clearing goes through the text watcher, so the preview empties and a bound sticker's
            // text becomes empty too.
            mAddMessageEditText.setText(null);
        });

        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so the fields are refilled from the sticker each time the dialog
        // comes back to the front.
        bindingSticker();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        // The fullscreen flag and the no-title feature are set before the super call.
        // DialogFragment attaches its content view there, and Window.requestFeature must come
        // before content is added.
        Window window = getDialog().getWindow();
        if (window != null) {
            window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);//设置dialog为全屏
            window.requestFeature(Window.FEATURE_NO_TITLE);
        }
        super.onActivityCreated(savedInstanceState);
        if (window != null) {
            // Window sizing goes after super. ADJUST_RESIZE shrinks the window when the keyboard
            // opens, which keeps the input and buttons visible.
            window.setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT,WindowManager.LayoutParams.MATCH_PARENT);
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        }
    }

    /**
     * Copies the bound sticker's text, alpha and colour into the views, then asks for the
     * keyboard. It does nothing when no sticker is bound. setText here fires the text watcher,
     * which resets the sticker to the text it already has.
     */
    public void bindingSticker() {
        if (null != textSticker) {
            String bindingText = textSticker.getText();
            tvSample.setText(bindingText);
            mAddMessageEditText.setText(bindingText);
            // The sticker's text must be non-null, since its length is read.
            mAddMessageEditText.setSelection(bindingText.length());

            int textAlpha = textSticker.getTextAlpha();
            // A programmatic change, so the preview alpha is set directly below rather than
            // through the seek bar listener.
            seekBar.setProgress(textAlpha);
            tvSample.setTextColor(textSticker.getTextColor());
            tvSample.setAlpha(textAlpha / 255.0f);

            inputMethodManager = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);

            if (inputMethodManager != null) {
                inputMethodManager.showSoftInput(mAddMessageEditText, 0);
            }
        }
    }

    /**
     * Keeps the preview and the bound sticker in the same colour. The caller is responsible for
     * updating mColorCode.
     */
    private void setTextColor(final int colorCode) {
        tvSample.setTextColor(colorCode);
        if (null != textSticker) {
            textSticker.setTextColor(colorCode);
        }
    }

    /**
     * The sticker takes the 0–255 integer, while the view takes a 0–1 float. For example, 128
     * gives about 0.5 on the preview.
     */
    private void setTextAlpha(int alpha) {
        tvSample.setAlpha(alpha / 255.0f);
        if (null != textSticker) {
            textSticker.setTextAlpha(alpha);
        }
    }

    public void setOnTextEditorListener(TextEditor textEditor) {
        mTextEditor = textEditor;
    }

    /**
     * Receives the confirmed text, which the done button has already checked to be non-empty,
     * along with the colour as an int and alpha as a float from progress divided by 255.
     */
    public interface TextEditor {
        void onDone(String inputText, int colorCode, float alpha);
    }
}
