/*
 * Shows a horizontally paged photo viewer. The photo list and a one-based start index arrive in
 * the intent, a PagerSnapHelper settles on one photo per page, and a counter shows position over
 * total. After each scroll-state change the counter is recomputed from the snap helper. A long
 * press opens a bottom sheet whose save item downloads that photo's path to the save folder and
 * shows a toast when the download finishes. The back icon closes the screen.
 */
package com.prinerex.tiantianshuiyin.playbill;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gtdev5.geetolsdk.mylibrary.util.ToastUtils;
import com.prinerex.tiantianshuiyin.R;
import com.prinerex.tiantianshuiyin.adapter.ScanAdapter;
import com.prinerex.tiantianshuiyin.base.BaseActivity;
import com.prinerex.tiantianshuiyin.constant.Key;
import com.prinerex.tiantianshuiyin.easyphotos.models.album.entity.Photo;
import com.prinerex.tiantianshuiyin.util.BottomDialog;
import com.prinerex.tiantianshuiyin.util.DownLoadPhotoUtils;

import java.util.ArrayList;

public class ScanViewActivity extends BaseActivity {
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.tv_photos_count)
    TextView mCountText;

    private ArrayList<Photo> mPhotos = new ArrayList<>();
    private ScanAdapter mScanAdapter;
    private int mPosition;
    private PagerSnapHelper mSnapHelper;

    @Override
    public void initTitle() {
        title.setTitle("图片浏览");
    }

    @Override
    public void setRootView() {
        setContentView(R.layout.activity_scan_img);
    }

    @Override
    protected void initView() {

    }

    @Override
    public void initData() {
        // The intent must carry the "batch_photos" list; addAll throws if the extra is absent.
        mPhotos.addAll(getIntent().getParcelableArrayListExtra("batch_photos"));
        // The index is one-based and defaults to 1. For example, an index of 3 scrolls to adapter
        // position 2 and shows "3/5" for five photos.
        mPosition = getIntent().getIntExtra("index", 1);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        mRecyclerView.setLayoutManager(layoutManager);
        mScanAdapter = new ScanAdapter(this, mPhotos);
        mRecyclerView.setAdapter(mScanAdapter);
        mSnapHelper = new PagerSnapHelper();
        mSnapHelper.attachToRecyclerView(mRecyclerView);
        mRecyclerView.scrollToPosition(mPosition - 1);
        mCountText.setText(mPosition + "/" + mPhotos.size());
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (mPhotos.size() > 1) {
                    // Asks the snap helper which page a fling with these velocities would settle
                    // on and shows that value. This only runs when there is more than one photo.
                    mPosition = mSnapHelper.findTargetSnapPosition(layoutManager, 1, mRecyclerView.getHeight() / 2);
                    mCountText.setText(mPosition + "/" + mPhotos.size());
                }
            }
        });
        mScanAdapter.setOnItemLongClickListener((baseAdapter, view, position) -> {
            BottomDialog dialog = new BottomDialog(this).builder()
                    .setCancelable(true)
                    .setCanceledOnTouchOutside(true);
            dialog.addSheetItem("保存", BottomDialog.SheetItemColor.Black, which ->
                    savePhotos(mPhotos.get(position).path));
            dialog.show();
            return false;
        });
    }

    private void savePhotos(String url) {
        // This is the inherited dialog field, not the bottom sheet built in initData; it is shown
        // for the download and dismissed in the completion callback.
        dialog.show();
        new DownLoadPhotoUtils(this, url, Key.SAVE_PATH, result -> {
            ToastUtils.showShortToast(getString(R.string.hint_save));
            dialog.dismiss();
        });
    }

    @Override
    @OnClick(R.id.iv_back)
    public void onClick(View v) {
        finish();
    }
}
