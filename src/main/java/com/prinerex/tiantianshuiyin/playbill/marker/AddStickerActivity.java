/*
 * Shows a list of categories and a grid of items for the group given by the "code" extra
 * ("water.group", "water.sticker" or "water.tag"). Choosing a watermark item opens
 * WaterEditActivity; choosing any other item saves it as a Sticker and announces it with an
 * "add_sticker" event. Categories are fetched once by getGroupData, while each category's items
 * are fetched by getGroupInfo and cached per category code in mStickers. Any "add_sticker" event,
 * including this screen's own, closes the screen. Image download and save run in BitmapSaveTask,
 * which holds the activity weakly and uses the activity's shared progress dialog.
 */
package com.prinerex.tiantianshuiyin.playbill.marker;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gtdev5.geetolsdk.mylibrary.beans.ListResultBean;
import com.gtdev5.geetolsdk.mylibrary.callback.BaseCallback;
import com.gtdev5.geetolsdk.mylibrary.util.GsonUtils;
import com.gtdev5.geetolsdk.mylibrary.util.ToastUtils;
import com.gtdev5.geetolsdk.mylibrary.util.Utils;
import com.prinerex.tiantianshuiyin.R;
import com.prinerex.tiantianshuiyin.adapter.TitleAdapter;
import com.prinerex.tiantianshuiyin.base.BaseActivity;
import com.prinerex.tiantianshuiyin.bean.EventStrings;
import com.prinerex.tiantianshuiyin.bean.MyListResultBean;
import com.prinerex.tiantianshuiyin.bean.PicInfos;
import com.prinerex.tiantianshuiyin.bean.PlayBillBean;
import com.prinerex.tiantianshuiyin.bean.PlayBillTitleBean;
import com.prinerex.tiantianshuiyin.util.BitmapUtils;
import com.prinerex.tiantianshuiyin.http.HttpDefine;
import com.prinerex.tiantianshuiyin.playbill.marker.adapter.StickerAdapter;
import com.prinerex.tiantianshuiyin.playbill.marker.models.Sticker;
import com.prinerex.tiantianshuiyin.util.MyAppUtil;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.litepal.crud.DataSupport;

public class AddStickerActivity extends BaseActivity {

    /**
     * Set from the "code" extra in initTitle. It is dereferenced without null checks in initView,
     * initData and the click handlers, so the extra must be present and initTitle must run before
     * them.
     */
    private String mGroupCode;
    private String mImgPath;
    private List<PlayBillTitleBean> mTitles = new ArrayList<>();
    /**
     * Maps a category code to a copy of its item list. Only non-empty lists are served from here,
     * so a category that returned no items is fetched again on the next visit.
     */
    private Map<String, List<Sticker>> mStickers = new HashMap<>();
    /**
     * The list the grid shows, with positions matching the adapter. It is cleared and refilled on
     * each category change.
     */
    private List<Sticker> mImages = new ArrayList<>();
    /**
     * The category last chosen; a late answer for another category leaves the grid alone.
     */
    private String mCurrentCode;
    private TitleAdapter mTitleAdapter;
    private StickerAdapter mStickerAdapter;

    @BindView(R.id.title_recycler)
    RecyclerView mTitleRecyclerView;
    @BindView(R.id.sticker_recycler)
    RecyclerView mStickerRecyclerView;

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void initView() {
        EventBus.getDefault().register(this);
        // The category row is hidden for every group except watermarks and stickers. Labels use a
        // single fixed category.
        if (!mGroupCode.equals("water.group") && !mGroupCode.equals("water.sticker")) {
            mTitleRecyclerView.setVisibility(View.GONE);
        }
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        mTitleAdapter = new TitleAdapter(this, mTitles);
        mTitleRecyclerView.setLayoutManager(linearLayoutManager);
        mTitleRecyclerView.setAdapter(mTitleAdapter);
        mTitleAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                mTitleAdapter.setCurrentPosition(position);
                // Highlights the tapped title and then loads its items, either from the cache or
                // from the network.
                getGroupInfo(mTitles.get(position).getValue());
            }
        });

        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3);
        mStickerAdapter = new StickerAdapter();
        mStickerRecyclerView.setLayoutManager(gridLayoutManager);
        mStickerRecyclerView.setAdapter(mStickerAdapter);
        mStickerAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                final Sticker sticker = mImages.get(position);
                // Watermark items carry a layout config and are opened for editing instead of
                // being saved as stickers. An item with an empty config does nothing when tapped.
                if (mGroupCode.equals("water.group")) {
                    if (!TextUtils.isEmpty(sticker.getConfig())) {
                        // The config is Base64 JSON with escaped quotes, so it is decoded and
                        // "&quot;" is turned back into '"' before parsing.
                        String json = new String(Base64.decode(sticker.getConfig(), Base64.DEFAULT));
                        final PicInfos infos = GsonUtils.getFromClass(json.replace("&quot;", "\""), PicInfos.class);
                        Intent intent = new Intent(AddStickerActivity.this, WaterEditActivity.class);
                        intent.putExtra("picInfo", infos);
                        intent.putExtra("imgPath", mImgPath);
                        intent.putExtra("oriPath", sticker.getOrigiUrl());
                        intent.putExtra("thumPath", sticker.getImageUrl());
                        startActivity(intent);
                    }
                } else {
                    try {
                        if (Utils.isNotEmpty(sticker.getImageUrl())) {
                            // Reuses a sticker already stored with the same thumbnail URL, so
                            // picking the same item twice does not download or store it again.
                            List<Sticker> items = DataSupport.where("imageUrl = ?", sticker.getImageUrl()).find(Sticker.class);
                            if (items != null && items.size() > 0) {
                                EventBus.getDefault().post(new EventStrings("add_sticker", items.get(0)));
                                finish();
                            } else {
                                dialog.show();
                                // No stored copy exists, so the thumbnail is downloaded and saved
                                // in the background. The dialog shown here is dismissed by the
                                // task.
                                new BitmapSaveTask(AddStickerActivity.this, sticker).execute();
                            }
                        } else {
                            dialog.show();
                            new BitmapSaveTask(AddStickerActivity.this, sticker).execute();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        dialog.show();
                        new BitmapSaveTask(AddStickerActivity.this, sticker).execute();
                    }
                }
            }
        });
    }

    @Override
    public void initTitle() {
        // A missing "code" extra makes the equals call below throw.
        mGroupCode = getIntent().getStringExtra("code");
        mImgPath = getIntent().getStringExtra("imgPath");
        if (mGroupCode.equals("water.group")) {
            title.setTitle("添加水印");
        } else if (mGroupCode.equals("water.sticker")) {
            title.setTitle("添加贴纸");
        } else {
            title.setTitle("添加标签");
        }
    }

    @Override
    public void setRootView() {
        setContentView(R.layout.activity_add_sticker);
    }

    @Override
    public void initData() {
        getGroupData(mGroupCode);
    }

    private void getGroupData(String groupCode) {
        // Labels skip the category request and load the one category named by the water_lable
        // string resource.
        if (groupCode.equals("water.tag")) {
            getGroupInfo(getString(R.string.water_lable));
        } else {
            HttpDefine.getPlayBillGroup(groupCode, new BaseCallback<MyListResultBean<PlayBillTitleBean>>() {
                @Override
                public void onSuccess(Response response, MyListResultBean<PlayBillTitleBean> resultBean) {
                    if (resultBean != null && resultBean.getIssucc()) {
                        if (resultBean.getData() != null && resultBean.getData().size() > 0) {
                            // Titles are appended, not replaced, so this success path must run
                            // only once per screen. The first category is then loaded
                            // automatically.
                            mTitles.addAll(resultBean.getData());
                            mTitleAdapter.replaceData(mTitles);
                            getGroupInfo(mTitles.get(0).getValue());
                        }
                    } else if (resultBean != null) {
                        MyAppUtil.showCenterToast(resultBean.getMsg());
                    }
                }

                @Override
                public void onError(Response response, int code, Exception e) {

                }

                @Override
                public void onFailure(Request request, Exception e) {

                }

                @Override
                public void onRequestBefore() {

                }
            });
        }
    }

    private void getGroupInfo(String code) {
        mCurrentCode = code;
        // A cache hit refills mImages from the cached copy, so clearing mImages never empties the
        // cache.
        if (mStickers != null && mStickers.get(code) != null && mStickers.get(code).size() > 0) {
            mImages.clear();
            mImages.addAll(mStickers.get(code));
            mStickerAdapter.replaceData(mImages);
        } else {
            // Requests page 1 with a page size of 999, so a category is expected to fit in one
            // page.
            HttpDefine.getPlayBill(code, 1, 999, new BaseCallback<ListResultBean<PlayBillBean>>() {

                @Override
                public void onRequestBefore() {
                    dialog.show();
                }

                @Override
                public void onFailure(Request request, Exception e) {
                    dialog.dismiss();
                }

                @Override
                public void onSuccess(Response response, ListResultBean<PlayBillBean> resultBean) {
                    // mCurrentCode is set before each request, so an answer for a category the
                    // user has since left only closes the dialog. For example, tapping "A" and
                    // then "B", with A answering last, leaves B's items on screen.
                    if (!code.equals(mCurrentCode)) {
                        dialog.dismiss();
                        return;
                    }
                    if (resultBean != null && resultBean.getIssucc()) {
                        mImages.clear();
                        if (resultBean.getItems() != null && resultBean.getItems().size() > 0) {
                            for (int i = 0; i < resultBean.getItems().size(); i++) {
                                Sticker sticker = new Sticker();
                                // the first items of a group are marked 2, except in groups 580 and 589
                                if (i < (mGroupCode.equals("water.group") ? 2 : 4)) {
                                    if (code.equals("580") || code.equals("589")) {
                                        sticker.setIsvip(1);
                                    } else {
                                        sticker.setIsvip(2);
                                    }
                                }else{
                                    sticker.setIsvip(1);
                                }
                                if (!TextUtils.isEmpty(resultBean.getItems().get(i).getConfig())) {
                                    sticker.setConfig(resultBean.getItems().get(i).getConfig());
                                }
                                // A group code other than these three leaves the sticker type
                                // unset.
                                switch (mGroupCode) {
                                    case "water.group":
                                        sticker.setStickerType(Sticker.STICKER_WATER_MARKER);
                                        break;
                                    case "water.sticker":
                                        sticker.setStickerType(Sticker.STICKER_IMAGE);
                                        break;
                                    case "water.tag":
                                        sticker.setStickerType(Sticker.STICKER_LABEL);
                                        break;
                                }
                                // The thumbnail is requested at 300×300, the same size
                                // BitmapSaveTask loads. The original URL is kept alongside for the
                                // watermark editor.
                                String imgUrl = MyAppUtil.getImgUrl(BUCKET_ALL, resultBean.getItems().get(i).getThumbnail_url(), 300, 300);
                                String originUrl = MyAppUtil.getImgUrl(BUCKET_ALL, resultBean.getItems().get(i).getOriginal_url());
                                sticker.setImageUrl(imgUrl);
                                sticker.setOrigiUrl(originUrl);
                                mImages.add(sticker);
                                mStickerAdapter.updateAll(mImages);
                                // A copy is cached so that the next mImages.clear() for another
                                // category does not also wipe this category's cached entry.
                                List<Sticker> models = new ArrayList<>();
                                models.addAll(mImages);
                                mStickers.put(code, models);
                                dialog.dismiss();
                            }
                        } else {
                            mStickerAdapter.updateAll(mImages);
                            List<Sticker> models = new ArrayList<>();
                            models.addAll(mImages);
                            // An empty result is cached too, but the size check in getGroupInfo
                            // means it will be fetched again next time.
                            mStickers.put(code, models);
                            dialog.dismiss();
                        }
                    } else {
                        if (resultBean != null && !TextUtils.isEmpty(resultBean.getMsg())) {
                            ToastUtils.showShortToast(resultBean.getMsg());
                        }
                        dialog.dismiss();
                    }
                }

                @Override
                public void onError(Response response, int code, Exception e) {
                    dialog.dismiss();
                }
            });
        }
    }

    @OnClick({R.id.iv_back})
    @Override
    public void onClick(View v) {
        finish();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EventStrings event) {
        // Any sticker added from this screen or another one ends this screen, returning to
        // whatever opened it.
        if (event.getEvent().equals("add_sticker")) {
            finish();
        }
    }

    /**
     * Static, holding the activity only through a WeakReference, so a pending download does not
     * keep a closed screen in memory.
     */
    private static class BitmapSaveTask extends AsyncTask<Void, Void, Bitmap> {
        private WeakReference<AddStickerActivity> activityWeakReference;
        private Sticker sticker;

        BitmapSaveTask(AddStickerActivity activity, Sticker sticker) {
            this.activityWeakReference = new WeakReference<>(activity);
            this.sticker = sticker;
        }

        @Override
        protected Bitmap doInBackground(Void... voids) {
            AddStickerActivity activity = activityWeakReference.get();
            Bitmap bitmap = null;
            // A gone or finishing activity yields a null bitmap, and onPostExecute then does
            // nothing.
            if (activity != null && !activity.isFinishing()) {
                try {
                    // Blocks this background thread until Glide delivers a 300×300 bitmap. Any
                    // load error leaves the result null.
                    bitmap = Glide.with(activity).asBitmap().load(sticker.getImageUrl()).submit(300, 300).get();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            return bitmap;
        }

        @Override
        protected void onPostExecute(Bitmap bitmap) {
            AddStickerActivity activity = activityWeakReference.get();
            if (activity != null && !activity.isFinishing()) {
                // If the download or save fails, the progress dialog is closed, the failure shown
                // and the screen stays open.
                if (bitmap != null) {
                    byte[] bytes = BitmapUtils.bmpToByte(bitmap);
                    sticker.setPicData(bytes);
                    // The sticker is stored only after its image bytes are attached, so a saved
                    // sticker always carries picture data.
                    boolean result = sticker.save();
                    if (result) {
                        activity.dialog.dismiss();
                        EventBus.getDefault().post(new EventStrings("add_sticker", sticker));
                        activity.finish();
                        return;
                    }
                }
                activity.dialog.dismiss();
                ToastUtils.showShortToast("保存失败，请重试");
            }
        }
    }
}
