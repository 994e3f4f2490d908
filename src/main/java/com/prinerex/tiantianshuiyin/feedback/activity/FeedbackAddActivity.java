/*
 * The three types start unchecked, and a tap checks one and clears the others. Picked images are
 * copied into the cache directory and the File objects are held in mImageAdapter. submit reads the
 * single checked type and the text, checks both, and then sends them with the files through
 * HttpUtils.addService. The shared dialog stays up from the request's start until one of its
 * outcome callbacks runs.
 */
package com.prinerex.tiantianshuiyin.feedback.activity;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.gtdev5.geetolsdk.mylibrary.beans.ResultBean;
import com.gtdev5.geetolsdk.mylibrary.callback.BaseCallback;
import com.gtdev5.geetolsdk.mylibrary.http.HttpUtils;
import com.gtdev5.geetolsdk.mylibrary.util.ToastUtils;
import com.prinerex.tiantianshuiyin.R;
import com.prinerex.tiantianshuiyin.base.BaseActivity;
import com.prinerex.tiantianshuiyin.feedback.FeedType;
import com.prinerex.tiantianshuiyin.feedback.adapter.FeedTypeAdapter;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import okhttp3.Request;
import okhttp3.Response;

/**
 * Files a feedback ticket: a type, a text and up to three images picked from the device.
 */
public class FeedbackAddActivity extends BaseActivity {
    /**
     * The request code that onActivityResult matches to tell an image pick from other results.
     */
    private static final int PICK_IMAGE = 1;
    /**
     * Every FeedType starts unchecked, so submit refuses until the user taps a type.
     */
    private final List<FeedType> mTypes = new ArrayList<>(Arrays.asList(
            new FeedType("功能异常"), new FeedType("优化建议"), new FeedType("其他问题")));
    private FeedTypeAdapter mTypeAdapter;
    private BaseQuickAdapter<File, BaseViewHolder> mImageAdapter;

    @Override
    public void setRootView() {
        setContentView(R.layout.activity_feedback_add);
    }

    @Override
    public void initTitle() {
        title.setTitle("意见反馈");
        // The title's right button is the only path to submit.
        title.setRightButton("提交", v -> submit());
    }

    @Override
    protected void initView() {
        mTypeAdapter = new FeedTypeAdapter(mTypes);
        RecyclerView types = findViewById(R.id.rv_type);
        types.setLayoutManager(new GridLayoutManager(this, 3));
        types.setAdapter(mTypeAdapter);
        mTypeAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Single choice: the tapped type is checked and every other type is cleared, so submit
            // finds at most one checked type.
            for (int i = 0; i < mTypes.size(); i++) mTypes.get(i).setChecked(i == position);
            mTypeAdapter.notifyDataSetChanged();
        });
        mImageAdapter = new BaseQuickAdapter<File, BaseViewHolder>(R.layout.gt_item_suggest_image) {
            @Override
            protected void convert(BaseViewHolder helper, File item) {
                // This registers the delete icon as a child click, which the listener at the next
                // step turns into removing that row.
                helper.addOnClickListener(R.id.iv_del);
                Glide.with(mContext).load(item).into((ImageView) helper.getView(R.id.iv_pic));
            }
        };
        mImageAdapter.setOnItemChildClickListener((adapter, view, position) -> mImageAdapter.remove(position));
        RecyclerView images = findViewById(R.id.rv_image);
        images.setLayoutManager(new GridLayoutManager(this, 3));
        images.setAdapter(mImageAdapter);
        // The activity is the click listener here; its onClick only guards the image count and
        // opens the picker.
        findViewById(R.id.tv_add_image).setOnClickListener(this);
    }

    @Override
    public void initData() {
    }

    @Override
    public void onClick(View v) {
        // The limit is checked before the picker opens, and each successful pick adds exactly one
        // file, so the list never exceeds three. With three images, a tap only shows a toast.
        if (mImageAdapter.getData().size() >= 3) {
            ToastUtils.showShortToast("最多添加3张图片");
            return;
        }
        startActivityForResult(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), PICK_IMAGE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick, another request code or a result without a URI leaves the list
        // unchanged.
        if (requestCode != PICK_IMAGE || resultCode != RESULT_OK || data == null || data.getData() == null) {
            return;
        }
        // The picked content is copied into an app-owned file so that it can be shown by Glide and
        // uploaded as a File. The name comes from the current milliseconds and always ends in
        // .jpg.
        File file = new File(getCacheDir(), "feedback_" + System.currentTimeMillis() + ".jpg");
        try (InputStream in = getContentResolver().openInputStream(data.getData()); OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            // The stream is copied in 8 KB chunks until read returns -1 at the end.
            for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
            // The file joins the list only after the whole copy succeeds. Any exception skips this
            // line and shows the failure toast instead.
            mImageAdapter.addData(file);
        } catch (Exception e) {
            ToastUtils.showShortToast("图片读取失败");
        }
    }

    private void submit() {
        String type = null;
        // Because of the single-choice rule in initView, this loop finds one type or none.
        for (FeedType feedType : mTypes) {
            if (feedType.isChecked()) type = feedType.getType();
        }
        String content = getTextByEditText(findViewById(R.id.et_content));
        // The type is checked before the text, so a form missing both shows only the type prompt.
        if (type == null) {
            ToastUtils.showShortToast("请选择反馈类型");
            return;
        }
        if (content.isEmpty()) {
            ToastUtils.showShortToast("请输入反馈内容");
            return;
        }
        // The second argument is always an empty string, and the current image files go along as
        // they stand in the adapter.
        HttpUtils.getInstance().addService(type, "", content, mImageAdapter.getData(), new BaseCallback<ResultBean>() {
            @Override
            public void onRequestBefore() {
                // Each of the three outcome callbacks below dismisses this dialog.
                dialog.show();
            }

            @Override
            public void onFailure(Request request, Exception e) {
                dialog.dismiss();
                ToastUtils.showShortToast("网络连接失败");
            }

            @Override
            public void onSuccess(Response response, ResultBean bean) {
                dialog.dismiss();
                // Only a successful answer closes the screen. A refused answer shows the server's
                // message and keeps the form, and a null bean shows nothing.
                if (bean != null && bean.isIssucc()) {
                    ToastUtils.showShortToast("提交成功");
                    finish();
                } else if (bean != null) {
                    ToastUtils.showShortToast(bean.getMsg());
                }
            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {
                dialog.dismiss();
            }
        });
    }
}
