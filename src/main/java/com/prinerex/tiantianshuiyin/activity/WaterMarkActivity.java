/*
 * Drives a photo-editing screen where the photos passed in by intent sit in a horizontal,
 * page-snapping list and can be given watermarks, image stickers, labels, QR codes, text, brush
 * strokes and filters. A bottom tool bar picks the mode. Each mode toggles its own panel, reloads
 * the matching saved stickers from the LitePal database, and posts a "scroll_enable" EventBus
 * event that this same activity receives to lock or unlock paging. Edits are written into the
 * Photo objects on one background thread, which then messages a main-thread Handler so the
 * PhotoAdapter redraws one page or all of them. Batch mode applies stickers, text and filters to
 * every photo; single mode applies them only to the page held in mCurrentPos.
 */
package com.prinerex.tiantianshuiyin.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gtdev5.geetolsdk.mylibrary.util.ToastUtils;
import com.gtdev5.geetolsdk.mylibrary.widget.CenterDialog;
import com.prinerex.tiantianshuiyin.R;
import com.prinerex.tiantianshuiyin.adapter.PhotoAdapter;
import com.prinerex.tiantianshuiyin.base.BaseActivity;
import com.prinerex.tiantianshuiyin.bean.BottomFuc;
import com.prinerex.tiantianshuiyin.bean.BottomType;
import com.prinerex.tiantianshuiyin.bean.EventStrings;
import com.prinerex.tiantianshuiyin.easyphotos.models.album.entity.Photo;
import com.prinerex.tiantianshuiyin.playbill.marker.AddQRCodeActivity;
import com.prinerex.tiantianshuiyin.playbill.marker.AddStickerActivity;
import com.prinerex.tiantianshuiyin.playbill.marker.adapter.AddedStickerAdapter;
import com.prinerex.tiantianshuiyin.playbill.marker.adapter.BottomAdapter;
import com.prinerex.tiantianshuiyin.playbill.marker.adapter.FilterAdapter;
import com.prinerex.tiantianshuiyin.playbill.marker.adapter.PaintColorAdapter;
import com.prinerex.tiantianshuiyin.playbill.marker.models.Filter;
import com.prinerex.tiantianshuiyin.playbill.marker.models.PicEdit;
import com.prinerex.tiantianshuiyin.playbill.marker.models.Sticker;
import com.prinerex.tiantianshuiyin.playbill.marker.models.ViewType;
import com.prinerex.tiantianshuiyin.util.GPUImageUtil;
import com.prinerex.tiantianshuiyin.util.MyAppUtil;
import com.prinerex.tiantianshuiyin.view.CustomLayoutManager;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.litepal.crud.DataSupport;

/**
 * Holds the edit state (tool mode, batch or single, current page, brush settings). Background
 * tasks read this state when they run, not when they are queued.
 */
public class WaterMarkActivity extends BaseActivity {
    @BindView(R.id.rl_root)
    RelativeLayout mRootLayout;
    @BindView(R.id.rv_photos)
    RecyclerView mPhotosRecyclerView;
    @BindView(R.id.rl_title)
    RelativeLayout mTitleLayout;
    @BindView(R.id.layout_lib_text)
    LinearLayout mTextLibLayout;
    @BindView(R.id.tv_batch)
    TextView mBatchText;
    @BindView(R.id.tv_single)
    TextView mSingleText;
    @BindView(R.id.tv_photos_count)
    TextView mPhotosCountText;
    @BindView(R.id.tv_add)
    TextView mAddText;
    @BindView(R.id.bottom_recycler)
    RecyclerView mBottomRecyclerView;
    @BindView(R.id.filter_recycler)
    RecyclerView mFilterRecyclerView;
    @BindView(R.id.layout_lib_sticker)
    LinearLayout mStickerLibLayout;
    @BindView(R.id.rv_sticker)
    RecyclerView mStickerRecyclerView;
    @BindView(R.id.iv_paint)
    ImageView mPaintImage;
    @BindView(R.id.iv_eraser)
    ImageView mEraserImage;
    @BindView(R.id.ll_opacity)
    LinearLayout mOpacityLayout;
    @BindView(R.id.ll_check_color)
    LinearLayout mCheckColorLayout;
    @BindView(R.id.layout_brush)
    LinearLayout mBrushLayout;
    @BindView(R.id.seek_paint_opacity)
    SeekBar mOpacitySeekBar;
    @BindView(R.id.seek_eraser_size)
    SeekBar mSizeSeekBar;
    @BindView(R.id.color_recycler)
    RecyclerView mColorRecyclerView;
    private PhotoAdapter mAdapter;
    private FilterAdapter mFilterAdapter;
    private BottomAdapter mBottomAdapter;
    private AddedStickerAdapter mAddedStickerAdapter;
    private CustomLayoutManager mCustomLayoutManager;
    private PagerSnapHelper mSnapHelper;
    /**
     * Parallel arrays indexed by bottom-bar position; they must keep the same length and order.
     * For example, position 3 maps to the brush title, the bt_hb_s/bt_hb icons and
     * BottomType.PAINT.
     */
    private String[] mTitle = {"水印","贴纸","文字","画笔","标签","滤镜","二维码"};
    private int[] mSelectDrawable = {R.mipmap.bt_sy_s, R.mipmap.bt_tz_s, R.mipmap.bt_wz_s, R.mipmap.bt_hb_s, R.mipmap.bt_bq_s, R.mipmap.bt_lj_s, R.mipmap.bt_ewm_s};
    private int[] mUnSelectDrawable = {R.mipmap.bt_sy, R.mipmap.bt_tz, R.mipmap.bt_wz, R.mipmap.bt_hb, R.mipmap.bt_bq, R.mipmap.bt_lj, R.mipmap.bt_ewm};
    private BottomType[] mBottomTypes = {BottomType.WATER_MARKER, BottomType.IMAGE_STICKER, BottomType.TEXT, BottomType.PAINT, BottomType.LABEL, BottomType.FILTER, BottomType.QR_CODE};
    /**
     * Filter codes handed to GPUImageUtil.createFilterForType, in the same order as the names and
     * icons built in getFilters; the first entry is also the initial mFilterType.
     */
    int[] mFilterTypes = {1001, 7, 42, 11, 21, 53, 55, 0, 2, 46, 50};
    private BottomType mBottomType = BottomType.WATER_MARKER;
    /**
     * Mode flags are plain ints compared with ==; background tasks read mOperationType to choose
     * between touching every photo and touching only the current one.
     */
    private int OPERATION_BATCH = 0;//批量操作
    private int OPERATION_SINGLE = 1;//单张操作
    private int mOperationType = OPERATION_BATCH;//当前操作类型
    /**
     * Page number counted from 1, shown as-is in the "n/total" counter; each task turns it into a
     * list index as mCurrentPos - 1, clamped to 0 when it is not positive.
     */
    private int mCurrentPos = 1;//当前展示在第几页
    private int mFilterType = 1001;//滤镜
    /**
     * Filled once from the intent and handed to PhotoAdapter; the executor's tasks change these
     * Photo objects, and the Handler then tells the adapter to redraw.
     */
    private ArrayList<Photo> mPhotos = new ArrayList<>();
    /**
     * The saved stickers currently listed; click and long-press handlers index into it by adapter
     * position, so it is swapped together with the adapter data on every reload.
     */
    private List<Sticker> mSavedStickers = new ArrayList<>();
    /**
     * Brush settings pushed to the current photo by sendPaintMessage; mPaintSize doubles as the
     * eraser size, and mPaintColor is filled with the first palette color in setBrushData.
     */
    private boolean mIsPaint = true;//是否画笔还是橡皮,默认true画笔
    private int mPaintSize = 10;//画笔大小
    private int mPaintColor;//画笔颜色
    private int mOpacity = 100;//画笔透明度
    private List<Integer> mColors = new ArrayList<>();

    /**
     * A single worker thread runs edit tasks one at a time in submission order, so, for example, a
     * paint update queued before a close-paint request is applied first.
     */
    private ExecutorService mService = Executors.newSingleThreadExecutor();//在后台线程中处理图片编辑
    private static int MSG_REFRESH_ALL = 102;//批量操作时更新所有页面
    private static int MSG_REFRESH_ONE = 101;//更新当前页面

    /**
     * Created while the activity is constructed on the main thread, so handleMessage runs there
     * and may touch the adapter; arg1 is -1 for "all pages" or a photo index, and both message
     * codes pass it to setChange.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == MSG_REFRESH_ALL) {
                mAdapter.setChange(msg.arg1);
            } else if (msg.what == MSG_REFRESH_ONE) {
                mAdapter.setChange(msg.arg1);
            }
        }
    };

    @Override
    protected void initView() {
        // Registration must exist before the tool bar posts "scroll_enable", because this activity
        // is that event's receiver; it is undone in onDestroy.
        EventBus.getDefault().register(this);
    }

    @Override
    public void setRootView() {
        setContentView(R.layout.activity_water_mark);
    }

    @Override
    public void initTitle() {

    }

    @Override
    public void initData() {
        // Each setup below only wires adapters and listeners; the listeners dereference mAdapter
        // and mAddedStickerAdapter at click time, so all of them must finish before the user can
        // interact.
        mAddText.setText("添加水印");
        setPhotoData();
        setBottomData();
        setFilterData();
        setSavedStickerData();
        setBrushData();
    }

    private void setBottomData() {
        LinearLayoutManager manager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        mBottomAdapter = new BottomAdapter(this, getBottoms());
        mBottomRecyclerView.setLayoutManager(manager);
        mBottomRecyclerView.setAdapter(mBottomAdapter);
        // Every tap records the chosen position and type, clears the adapter's undo flag, hides
        // the panels of other modes, and toggles this mode's panel.
        mBottomAdapter.setOnItemClickListener((adapter, view, position) -> {
            mBottomAdapter.setCurrentPosition(position);//当前选中的下标
            mBottomType = mBottomTypes[position];//当前选中按钮下的类型
            // Resets undo before any tool switch so a pending undo does not carry into the next
            // tool.
            mAdapter.setCanUndo(false);
            switch (mBottomType) {
                case WATER_MARKER://水印模式
                    if (mTextLibLayout.isShown()) {//隐藏显示的文字界面
                        mTextLibLayout.setVisibility(View.GONE);
                    }
                    if (mFilterRecyclerView.isShown()) {//隐藏滤镜
                        mFilterRecyclerView.setVisibility(View.GONE);
                    }
                    if (mBrushLayout.isShown()) {//隐藏画笔
                        mBrushLayout.setVisibility(View.GONE);
                    }
                    if (!mTitleLayout.isShown()) {//显示title
                        mTitleLayout.setVisibility(View.VISIBLE);
                    }
                    // Handled by onEventMainThread in this class: it re-enables paging and queues
                    // a task that takes the current photo out of draw mode.
                    EventBus.getDefault().post(new EventStrings("scroll_enable", true));
                    // Reloads only watermark-type rows and replaces both the list and the adapter
                    // data, so later item clicks map to these rows.
                    mSavedStickers = DataSupport.where("stickerType = ?", String.valueOf(Sticker.STICKER_WATER_MARKER)).find(Sticker.class);
                    mAddedStickerAdapter.replaceData(mSavedStickers);
                    mAddedStickerAdapter.notifyDataSetChanged();
                    // The add-button label records which sticker mode last filled the panel. A
                    // second tap on the same mode hides it; coming from another sticker mode keeps
                    // it open with the new rows. Example: watermark then watermark hides it;
                    // watermark then sticker leaves it open.
                    if (mStickerLibLayout.isShown()) {//已保存的列表正在显示
                        if (mAddText.getText().equals("添加水印")) {//再次点击水印按钮的时候隐藏列表
                            mStickerLibLayout.setVisibility(View.GONE);
                        }
                    } else {
                        mStickerLibLayout.setVisibility(View.VISIBLE);
                    }
                    mAddText.setText("添加水印");
                    break;
                case IMAGE_STICKER:
                    if (mTextLibLayout.isShown()) {//隐藏显示的文字界面
                        mTextLibLayout.setVisibility(View.GONE);
                    }
                    if (mFilterRecyclerView.isShown()) {//隐藏滤镜
                        mFilterRecyclerView.setVisibility(View.GONE);
                    }
                    if (mBrushLayout.isShown()) {//隐藏画笔
                        mBrushLayout.setVisibility(View.GONE);
                    }
                    if (!mTitleLayout.isShown()) {//显示title
                        mTitleLayout.setVisibility(View.VISIBLE);
                    }
                    EventBus.getDefault().post(new EventStrings("scroll_enable", true));
                    // Same flow as the watermark case, but with image-sticker rows and the sticker
                    // label on the add button.
                    mSavedStickers = DataSupport.where("stickerType = ?", String.valueOf(Sticker.STICKER_IMAGE)).find(Sticker.class);
                    mAddedStickerAdapter.replaceData(mSavedStickers);
                    mAddedStickerAdapter.notifyDataSetChanged();
                    if (mStickerLibLayout.isShown()) {//已保存的列表正在显示
                        if (mAddText.getText().equals("添加贴纸")) {//再次点击贴纸按钮的时候隐藏列表
                            mStickerLibLayout.setVisibility(View.GONE);
                        }
                    } else {
                        mStickerLibLayout.setVisibility(View.VISIBLE);
                    }
                    mAddText.setText("添加贴纸");
                    break;
                // Text mode has no saved list; it only toggles the text panel, whose buttons add
                // text edits through onClick.
                case TEXT:
                    if (mStickerLibLayout.isShown()) {//隐藏已保存的贴纸列表
                        mStickerLibLayout.setVisibility(View.GONE);
                    }
                    if (mFilterRecyclerView.isShown()) {//隐藏滤镜
                        mFilterRecyclerView.setVisibility(View.GONE);
                    }
                    if (mBrushLayout.isShown()) {//隐藏画笔
                        mBrushLayout.setVisibility(View.GONE);
                    }
                    if (!mTitleLayout.isShown()) {//显示title
                        mTitleLayout.setVisibility(View.VISIBLE);
                    }
                    EventBus.getDefault().post(new EventStrings("scroll_enable", true));
                    if (!mTextLibLayout.isShown()) {//显示文字库
                        mTextLibLayout.setVisibility(View.VISIBLE);
                    } else {//再次点击关闭文字库
                        mTextLibLayout.setVisibility(View.GONE);
                    }
                    break;
                // Brush mode is the only one that hides the title bar; onBackPressed uses that
                // hidden title to detect an open brush panel.
                case PAINT://画笔，打开画笔库，关闭title，禁用图片左右滑动
                    if (mTextLibLayout.isShown()) {//隐藏显示的文字界面
                        mTextLibLayout.setVisibility(View.GONE);
                    }
                    if (mFilterRecyclerView.isShown()) {//隐藏滤镜
                        mFilterRecyclerView.setVisibility(View.GONE);
                    }
                    if (mStickerLibLayout.isShown()) {//隐藏已保存的贴纸列表
                        mStickerLibLayout.setVisibility(View.GONE);
                    }
                    // A second tap closes the brush panel, brings back the title and re-enables
                    // paging, which also ends draw mode on the current photo.
                    if (mBrushLayout.isShown()) {//隐藏画笔
                        mBrushLayout.setVisibility(View.GONE);
                        mTitleLayout.setVisibility(View.VISIBLE);
                        EventBus.getDefault().post(new EventStrings("scroll_enable", true));
                    } else {
                        // Opening locks paging so swipes can draw, then pushes the active tool's
                        // settings so the current photo enters draw mode at once.
                        mBrushLayout.setVisibility(View.VISIBLE);
                        mTitleLayout.setVisibility(View.GONE);
                        EventBus.getDefault().post(new EventStrings("scroll_enable", false));
                        if (mIsPaint) {
                            sendPaintMessage(mPaintSize, mOpacity, mPaintColor);
                        } else {
                            sendEraserMessage(mPaintSize);
                        }
                    }
                    break;
                case LABEL:
                    if (mTextLibLayout.isShown()) {//隐藏显示的文字界面
                        mTextLibLayout.setVisibility(View.GONE);
                    }
                    if (mFilterRecyclerView.isShown()) {//隐藏滤镜
                        mFilterRecyclerView.setVisibility(View.GONE);
                    }
                    if (mBrushLayout.isShown()) {//隐藏画笔
                        mBrushLayout.setVisibility(View.GONE);
                    }
                    if (!mTitleLayout.isShown()) {//显示title
                        mTitleLayout.setVisibility(View.VISIBLE);
                    }
                    EventBus.getDefault().post(new EventStrings("scroll_enable", true));
                    // Same toggle flow with label rows and the label text on the add button.
                    mSavedStickers = DataSupport.where("stickerType = ?", String.valueOf(Sticker.STICKER_LABEL)).find(Sticker.class);
                    mAddedStickerAdapter.replaceData(mSavedStickers);
                    mAddedStickerAdapter.notifyDataSetChanged();
                    if (mStickerLibLayout.isShown()) {//已保存的列表正在显示
                        if (mAddText.getText().equals("添加标签")) {//再次点击标签按钮的时候隐藏列表
                            mStickerLibLayout.setVisibility(View.GONE);
                        }
                    } else {
                        mStickerLibLayout.setVisibility(View.VISIBLE);
                    }
                    mAddText.setText("添加标签");
                    break;
                // Filter mode toggles the filter strip; choosing a filter is handled by the
                // listener set in setFilterData.
                case FILTER:
                    if (mTextLibLayout.isShown()) {//隐藏显示的文字界面
                        mTextLibLayout.setVisibility(View.GONE);
                    }
                    if (mStickerLibLayout.isShown()) {//隐藏已保存的贴纸列表
                        mStickerLibLayout.setVisibility(View.GONE);
                    }
                    if (mBrushLayout.isShown()) {//隐藏画笔
                        mBrushLayout.setVisibility(View.GONE);
                    }
                    if (!mTitleLayout.isShown()) {//显示title
                        mTitleLayout.setVisibility(View.VISIBLE);
                    }
                    EventBus.getDefault().post(new EventStrings("scroll_enable", true));
                    if (!mFilterRecyclerView.isShown()) {//显示滤镜
                        mFilterRecyclerView.setVisibility(View.VISIBLE);
                    } else {//再次点击关闭滤镜
                        mFilterRecyclerView.setVisibility(View.GONE);
                    }
                    break;
                case QR_CODE:
                    if (mTextLibLayout.isShown()) {//隐藏显示的文字界面
                        mTextLibLayout.setVisibility(View.GONE);
                    }
                    if (mFilterRecyclerView.isShown()) {//隐藏滤镜
                        mFilterRecyclerView.setVisibility(View.GONE);
                    }
                    if (mBrushLayout.isShown()) {//隐藏画笔
                        mBrushLayout.setVisibility(View.GONE);
                    }
                    if (!mTitleLayout.isShown()) {//显示title
                        mTitleLayout.setVisibility(View.VISIBLE);
                    }
                    EventBus.getDefault().post(new EventStrings("scroll_enable", true));
                    // Same toggle flow with QR-code rows; the add button then opens
                    // AddQRCodeActivity instead of the sticker picker.
                    mSavedStickers = DataSupport.where("stickerType = ?", String.valueOf(Sticker.STICKER_CODE)).find(Sticker.class);
                    mAddedStickerAdapter.replaceData(mSavedStickers);
                    mAddedStickerAdapter.notifyDataSetChanged();
                    if (mStickerLibLayout.isShown()) {//已保存的列表正在显示
                        if (mAddText.getText().equals("添加二维码")) {//再次点击二维码按钮的时候隐藏列表
                            mStickerLibLayout.setVisibility(View.GONE);
                        }
                    } else {
                        mStickerLibLayout.setVisibility(View.VISIBLE);
                    }
                    mAddText.setText("添加二维码");
                    break;
            }
        });
    }

    private void setPhotoData() {
        // Photos arrive under the "batch_photos" extra; each starts with its undo flag cleared so
        // nothing is undone before an edit.
        mPhotos.addAll(getIntent().getParcelableArrayListExtra("batch_photos"));
        if (mPhotos != null && mPhotos.size() > 0) {
            for (int i = 0; i < mPhotos.size(); i++) {
                mPhotos.get(i).setCanUndo(false);
            }
        }
        // The counter appears only with two or more photos and starts at "1/n"; a single photo
        // shows none.
        if (mPhotos.size() > 1) {
            mPhotosCountText.setVisibility(View.VISIBLE);
            mPhotosCountText.setText("1" + "/" + mPhotos.size());
        } else {
            mPhotosCountText.setVisibility(View.GONE);
        }
        mAdapter = new PhotoAdapter(this, mPhotos);
        mCustomLayoutManager = new CustomLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        mPhotosRecyclerView.setLayoutManager(mCustomLayoutManager);
        mPhotosRecyclerView.setAdapter(mAdapter);
        mSnapHelper = new PagerSnapHelper();
        mSnapHelper.attachToRecyclerView(mPhotosRecyclerView);
        // With a cache size of 0, off-screen pages are not kept in the extra view cache, so a page
        // scrolled back into view is rebound and picks up edits made meanwhile.
        mPhotosRecyclerView.setItemViewCacheSize(0);
        // On each scroll-state change, asks the snap helper for a target position with a small
        // positive x velocity and half the list height as y velocity, then treats the result as
        // the page number counted from 1. Results of 0 or less leave both mCurrentPos and the
        // counter unchanged.
        mPhotosRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (mPhotos.size() > 1) {
                    mCurrentPos = mSnapHelper.findTargetSnapPosition(mCustomLayoutManager, 1, mPhotosRecyclerView.getHeight() / 2);
                    if (mCurrentPos > 0) {
                        mPhotosCountText.setText(mCurrentPos + "" + "/" + mPhotos.size() + "");
                    }
                }
            }
        });
    }

    private void setFilterData() {
        mFilterAdapter = new FilterAdapter(getFilters());
        LinearLayoutManager manager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        mFilterRecyclerView.setLayoutManager(manager);
        mFilterRecyclerView.setAdapter(mFilterAdapter);
        // Stores the chosen filter code on the main thread; the queued task reads mFilterType,
        // mCurrentPos and mOperationType only when it runs.
        mFilterAdapter.setOnItemClickListener((adapter, view, position) -> {
            mFilterAdapter.setCurrentPosition(position);//当前选中的下标
            mFilterType = mFilterTypes[position];//当前选中的滤镜
            mService.execute(() -> {
                // Example: mCurrentPos 3 gives index 2; any value of 0 or less falls back to index
                // 0.
                int pos = mCurrentPos > 0 ? mCurrentPos - 1 : 0;
                Photo photo = mPhotos.get(pos);
                // A null result from createFilterForType clears the photo's filter; the util is
                // called again for each photo rather than reusing one result.
                if (GPUImageUtil.createFilterForType(mFilterType) != null) {
                    photo.setFilter(GPUImageUtil.createFilterForType(mFilterType));
                } else {
                    photo.setFilter(null);
                }
                Message message = Message.obtain();
                // In batch mode the loop also reassigns the current photo, and arg1 -1 asks the
                // adapter to redraw every page; otherwise only index pos is redrawn.
                if (mOperationType == OPERATION_BATCH) {
                    for (int i = 0; i < mPhotos.size(); i++) {
                        Photo eachPhoto = mPhotos.get(i);
                        if (GPUImageUtil.createFilterForType(mFilterType) != null) {
                            eachPhoto.setFilter(GPUImageUtil.createFilterForType(mFilterType));
                        } else {
                            eachPhoto.setFilter(null);
                        }
                    }
                    message.arg1 = -1;
                    message.what = MSG_REFRESH_ALL;
                } else {
                    message.arg1 = pos;
                    message.what = MSG_REFRESH_ONE;
                }
                mHandler.sendMessage(message);
            });
        });
    }

    /**
     * The screen opens in watermark mode, so the first saved list is the watermark rows. A
     * database exception is only logged, leaving mSavedStickers as the empty list.
     */
    private void setSavedStickerData() {
        mAddText.setText("添加水印");//进入页面默认展示添加水印按钮和已保存水印库
        try {
            if (DataSupport.findAll(Sticker.class) != null) {
                mSavedStickers = DataSupport.where("stickerType = ?", String.valueOf(Sticker.STICKER_WATER_MARKER)).find(Sticker.class);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        mAddedStickerAdapter = new AddedStickerAdapter(mSavedStickers);
        LinearLayoutManager manager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        mStickerRecyclerView.setLayoutManager(manager);
        mStickerRecyclerView.setAdapter(mAddedStickerAdapter);
        // Only stickers with non-empty picData become image edits, and only then does the panel
        // close; a sticker without picData does nothing.
        mAddedStickerAdapter.setOnItemClickListener((adapter, view, position) -> {
            Sticker sticker = mSavedStickers.get(position);
            if (sticker.getPicData() != null && sticker.getPicData().length > 0) {
                PicEdit picEdit = new PicEdit(ViewType.IMAGE, sticker.getPicData());
                sendStickerMessage(picEdit);
                mStickerLibLayout.setVisibility(View.GONE);
            }
        });
        // Long-press asks for confirmation before removing the saved sticker.
        mAddedStickerAdapter.setOnItemLongClickListener((adapter, view, position) -> {
            showDeleteDialog(mSavedStickers.get(position));
            // Returns true, so the long press is consumed and the item's click does not follow it.
            return true;
        });
    }

    /**
     * tv_finish only dismisses the dialog. tv_continue deletes every stored row with the same
     * imageUrl, removes this object from the in-memory list and refreshes the panel.
     */
    private void showDeleteDialog(Sticker sticker) {
        int[] ids = new int[]{R.id.tv_finish, R.id.tv_continue};
        CenterDialog dialog = new CenterDialog(this, R.layout.dialog_exit, ids, false);
        dialog.setOnCenterClickListener((baseDialog, view) -> {
            if (view.getId() == R.id.tv_finish) {
                dialog.dismiss();
            } else if (view.getId() == R.id.tv_continue) {
                // Matching on imageUrl can remove several database rows at once, while
                // remove(sticker) drops only this one object from mSavedStickers.
                DataSupport.deleteAll(Sticker.class, "imageUrl=?", sticker.getImageUrl());
                mSavedStickers.remove(sticker);
                mAddedStickerAdapter.replaceData(mSavedStickers);
                mAddedStickerAdapter.notifyDataSetChanged();
            }
        });
        dialog.show();
        dialog.setText(R.id.tv_title, "确定删除该贴纸？");
        dialog.setText(R.id.tv_finish, "取消");
        dialog.setText(R.id.tv_continue, "确定");
    }

    private void setBrushData() {
        // The palette comes from R.array.color_array; index 0 is preselected and becomes the
        // initial brush color.
        int[] colors = this.getResources().getIntArray(R.array.color_array);
        for (int i = 0; i < colors.length; i++) {
            mColors.add(colors[i]);
        }
        PaintColorAdapter colorAdapter = new PaintColorAdapter(mColors);
        LinearLayoutManager manager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        mColorRecyclerView.setLayoutManager(manager);
        mColorRecyclerView.setAdapter(colorAdapter);
        colorAdapter.setCurrentPosition(0);
        mPaintColor = mColors.get(0);//设置默认画笔颜色为第一个
        // Each color pick queues a paint update, which also switches the current photo into paint
        // mode.
        colorAdapter.setOnItemClickListener((adapter, view, position) -> {
            mAdapter.setCanUndo(false);
            colorAdapter.setCurrentPosition(position);//当前选中的颜色的下标
            mPaintColor = mColors.get(position);//当前选中的颜色
            sendPaintMessage(mPaintSize, mOpacity, mPaintColor);
        });
        // fromUser is ignored, so programmatic progress changes also push updates; the value is
        // the paint size or the eraser size, depending on mIsPaint.
        mSizeSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                mAdapter.setCanUndo(false);
                mPaintSize = progress;
                if (mIsPaint) {
                    sendPaintMessage(mPaintSize, mOpacity, mPaintColor);
                } else {
                    sendEraserMessage(mPaintSize);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        // Opacity changes always queue a paint update; the opacity row is hidden in eraser mode,
        // so they only come while painting.
        mOpacitySeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                mAdapter.setCanUndo(false);
                mOpacity = progress;
                sendPaintMessage(mPaintSize, mOpacity, mPaintColor);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
    }

    /**
     * 撤回上一步操作
     */
    private void sendUndoMessage() {
        // Marks only the current page as undoable and redraws that page; onPaintClick sets the
        // adapter's own undo flag just before queueing this.
        mService.execute(() -> {
            int pos = mCurrentPos > 0 ? mCurrentPos - 1 : 0;
            Photo photo = mPhotos.get(pos);
            photo.setCanUndo(true);
            Message message = Message.obtain();
            message.arg1 = pos;
            message.what = MSG_REFRESH_ONE;
            mHandler.sendMessage(message);
        });
    }

    /**
     * 恢复图片滑动时，关闭当前图片的画笔绘制状态
     */
    private void sendClosePaintMessage() {
        // Queued after paging is re-enabled so the current photo stops taking brush strokes.
        mService.execute(() -> {
            int pos = mCurrentPos > 0 ? mCurrentPos - 1 : 0;
            Photo photo = mPhotos.get(pos);
            photo.setPaintDrawMode(false);
            Message message = Message.obtain();
            message.arg1 = pos;
            message.what = MSG_REFRESH_ONE;
            mHandler.sendMessage(message);
        });
    }

    /**
     * 画笔参数变化时更新当前图片
     */
    private void sendPaintMessage(int size, int opacity, int color) {
        // Size, opacity and color are fixed when the task is queued, but the target page is read
        // when the task runs.
        mService.execute(() -> {
            int pos = mCurrentPos > 0 ? mCurrentPos - 1 : 0;
            Photo photo = mPhotos.get(pos);
            photo.setPaint(true);//保存画笔状态
            photo.setPaintDrawMode(true);//只允许当前操作的图片绘制涂鸦
            photo.setPaintSize(size);
            photo.setOpacity(opacity);
            photo.setPaintColor(color);
            Message message = Message.obtain();
            message.arg1 = pos;
            message.what = MSG_REFRESH_ONE;
            mHandler.sendMessage(message);
        });
    }

    /**
     * Switches the current photo to eraser and sets only its eraser size; its stored opacity and
     * color stay as they were.
     */
    private void sendEraserMessage(int size) {
        mService.execute(() -> {
            int pos = mCurrentPos > 0 ? mCurrentPos - 1 : 0;
            Photo photo = mPhotos.get(pos);
            photo.setPaint(false);//保存橡皮状态
            photo.setPaintDrawMode(true);//只允许当前操作的图片绘制涂鸦
            photo.setEraserSize(size);
            Message message = Message.obtain();
            message.arg1 = pos;
            message.what = MSG_REFRESH_ONE;
            mHandler.sendMessage(message);
        });
    }

    /**
     * ● Sticker responding to UI update
     */
    private void sendStickerMessage(PicEdit edit) {
        // Appends the edit to the current photo's list, creating the list when there is none, and
        // turns off its draw mode.
        mService.execute(() -> {
            int pos = mCurrentPos > 0 ? mCurrentPos - 1 : 0;
            //得到当前页面
            Photo photo = mPhotos.get(pos);
            if (photo.getPicEdits() != null) {
                photo.getPicEdits().add(edit);
            } else {
                List<PicEdit> picEdits = new ArrayList<>();
                picEdits.add(edit);
                photo.setPicEdits(picEdits);
            }
            photo.setPaintDrawMode(false);
            //通过handler发出Message，更新页面显示
            Message message = Message.obtain();
            // In batch mode the same PicEdit object is appended to every other photo's list, and
            // arg1 -1 redraws all pages; in single mode only index pos changes.
            if (mOperationType == OPERATION_BATCH) {//批量
                for (int i = 0; i < mPhotos.size(); i++) {
                    if (i != pos) {
                        Photo otherPhoto = mPhotos.get(i);
                        if (otherPhoto.getPicEdits() != null) {
                            otherPhoto.getPicEdits().add(edit);
                        } else {
                            List<PicEdit> picEdits = new ArrayList<>();
                            picEdits.add(edit);
                            otherPhoto.setPicEdits(picEdits);
                        }
                        otherPhoto.setPaintDrawMode(false);
                    }
                }
                message.arg1 = -1;
                message.what = MSG_REFRESH_ALL;
            } else {//单张
                message.arg1 = pos;
                message.what = MSG_REFRESH_ONE;
            }
            mHandler.sendMessage(message);
        });
    }

    /**
     * Builds one tool-bar item per title; the loop length comes from mTitle, so both icon arrays
     * must be at least that long.
     */
    public List<BottomFuc> getBottoms() {
        List<BottomFuc> list = new ArrayList<>();
        for (int i = 0; i < mTitle.length; i++) {
            BottomFuc bottom = new BottomFuc(mTitle[i], mSelectDrawable[i], mUnSelectDrawable[i]);
            list.add(bottom);
        }
        return list;
    }

    /**
     * Names, icons and mFilterTypes are read at the same index i, so the three must stay aligned;
     * each holds 11 entries.
     */
    public List<Filter> getFilters(){
        String[] names = {"原图","怀旧","柔光","浮雕","晕影","素描","卡通","变亮","反色","模糊","黑白"};
        int[] icons = {R.mipmap.filter_none,R.mipmap.filter_7,R.mipmap.filter_42,R.mipmap.filter_11,R.mipmap.filter_21,R.mipmap.filter_53,R.mipmap.filter_55,
                R.mipmap.filter_0,R.mipmap.filter_2,R.mipmap.filter_46,R.mipmap.filter_50};
        List<Filter> list = new ArrayList<>();
        for (int i=0;i<names.length;i++){
            Filter filter = new Filter(names[i],icons[i],mFilterTypes[i]);
            list.add(filter);
        }
        return list;
    }

    @Override
    @OnClick({R.id.iv_back, R.id.tv_done, R.id.tv_batch, R.id.tv_single, R.id.tv_add, R.id.tv_heng, R.id.tv_shu})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back://返回
                onBackPressed();
                break;
            case R.id.tv_done://保存图片
                // Saving is left to PhotoAdapter.saveBitmap.
                mAdapter.saveBitmap();
                break;
            // Switching mode changes only future edits and the adapter's batch flag; edits already
            // applied stay on the photos.
            case R.id.tv_batch://切换批量模式
                mBatchText.setTextColor(ContextCompat.getColor(this, R.color.white));
                mBatchText.setBackgroundResource(R.drawable.top_left_select);
                mSingleText.setTextColor(ContextCompat.getColor(this, R.color.top_right_color));
                mSingleText.setBackgroundResource(R.drawable.top_right_unselect);
                mOperationType = OPERATION_BATCH;
                ToastUtils.showShortToast("切换成批量模式");
                mAdapter.setIsBatch(true);
                break;
            case R.id.tv_single://切换单张模式
                mBatchText.setTextColor(ContextCompat.getColor(this, R.color.top_right_color));
                mBatchText.setBackgroundResource(R.drawable.top_left_unselect);
                mSingleText.setTextColor(ContextCompat.getColor(this, R.color.white));
                mSingleText.setBackgroundResource(R.drawable.top_right_select);
                mOperationType = OPERATION_SINGLE;
                ToastUtils.showShortToast("切换成单张模式");
                mAdapter.setIsBatch(false);
                break;
            // QR mode opens AddQRCodeActivity. Watermark, sticker and label modes open
            // AddStickerActivity with a category code; any other mode sends no code extra.
            case R.id.tv_add://添加
                if (mBottomType == BottomType.QR_CODE) {//添加二维码
                    Intent qrCodeIntent = new Intent(this, AddQRCodeActivity.class);
                    // Sends the current page's path when mCurrentPos is in range; if it is 0 or
                    // less, the first photo's path is sent instead. Example: mCurrentPos 2 with 3
                    // photos sends index 1.
                    if (mCurrentPos > 0 && mPhotos.size() >= mCurrentPos) {
                        qrCodeIntent.putExtra("imgPath", mPhotos.get(mCurrentPos - 1).path);
                    } else if (mCurrentPos <= 0 && mPhotos.size() > 0) {
                        qrCodeIntent.putExtra("imgPath", mPhotos.get(0).path);
                    }
                    startActivity(qrCodeIntent);
                } else {
                    //点击添加，跳转AddStickerActivity
                    Intent intent = new Intent(this, AddStickerActivity.class);
                    if (mBottomType == BottomType.WATER_MARKER) {
                        intent.putExtra("code", "water.group");
                    } else if (mBottomType == BottomType.IMAGE_STICKER) {
                        intent.putExtra("code", "water.sticker");
                    } else if (mBottomType == BottomType.LABEL) {
                        intent.putExtra("code", "water.tag");
                    }
                    if (mCurrentPos > 0 && mPhotos.size() >= mCurrentPos) {
                        intent.putExtra("imgPath", mPhotos.get(mCurrentPos - 1).path);
                    } else if (mCurrentPos <= 0 && mPhotos.size() > 0) {
                        intent.putExtra("imgPath", mPhotos.get(0).path);
                    }
                    startActivity(intent);
                }
                // The new sticker comes back as an "add_sticker" event, handled in
                // onEventMainThread.
                mStickerLibLayout.setVisibility(View.GONE);
                break;
            case R.id.tv_heng://横排文字
                // Horizontal text; the two text buttons differ only in the fifth constructor
                // argument, 0 here and 1 for vertical.
                PicEdit hEdit = new PicEdit(ViewType.TEXT, "点击编辑", Color.BLACK, 1, 0, 0);
                sendStickerMessage(hEdit);
                mTextLibLayout.setVisibility(View.GONE);//添加文字后关闭文字界面
                break;
            case R.id.tv_shu://竖排文字
                PicEdit vEdit = new PicEdit(ViewType.TEXT, "点击编辑", Color.BLACK, 1, 1, 0);
                sendStickerMessage(vEdit);
                mTextLibLayout.setVisibility(View.GONE);
                break;
        }
    }

    @OnClick({R.id.iv_paint, R.id.iv_eraser, R.id.tv_undo})
    public void onPaintClick(View view) {
        switch (view.getId()) {
            case R.id.tv_undo:
                // Sets the adapter's undo flag first, then queues marking the current photo
                // undoable.
                mAdapter.setCanUndo(true);
                sendUndoMessage();
                break;
            case R.id.iv_paint:
                mAdapter.setCanUndo(false);
                // Paint mode shows the opacity and color rows; eraser mode hides them, since the
                // eraser message carries only a size.
                mIsPaint = true;
                mPaintImage.setImageResource(R.mipmap.ic_paint_s);
                mEraserImage.setImageResource(R.mipmap.ic_eraser);
                mOpacityLayout.setVisibility(View.VISIBLE);
                mCheckColorLayout.setVisibility(View.VISIBLE);
                sendPaintMessage(mPaintSize, mOpacity, mPaintColor);
                break;
            case R.id.iv_eraser:
                mAdapter.setCanUndo(false);
                mIsPaint = false;
                mPaintImage.setImageResource(R.mipmap.ic_paint);
                mEraserImage.setImageResource(R.mipmap.ic_eraser_s);
                mOpacityLayout.setVisibility(View.GONE);
                mCheckColorLayout.setVisibility(View.GONE);
                sendEraserMessage(mPaintSize);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        System.gc();
        // Unregisters the subscriber registered in initView.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onBackPressed() {
        // A hidden title means the brush panel is open, so back closes it and re-enables paging
        // instead of showing the exit dialog.
        if (!mTitleLayout.isShown()) {
            mTitleLayout.setVisibility(View.VISIBLE);
            mBrushLayout.setVisibility(View.GONE);
            EventBus.getDefault().post(new EventStrings("scroll_enable", true));
        } else {
            MyAppUtil.showExitDialog(this);
        }
    }

    /**
     * Receives "scroll_enable" events posted by this activity, and "add_sticker" events, on the
     * main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EventStrings event) {
        if (event.getEvent().equals("scroll_enable")) {//是否允许图片横向滑动
            if (event.isCanScroll()) {//画笔模式不可横向滑动
                mCustomLayoutManager.setHorizontalScrollEnabled(true);
            } else {
                mCustomLayoutManager.setHorizontalScrollEnabled(false);
            }
            // The layout manager is set again after its scroll flag changes.
            mPhotosRecyclerView.setLayoutManager(mCustomLayoutManager);
            // Only re-enabling ends draw mode; disabling leaves the draw mode set by the paint or
            // eraser message.
            if (event.isCanScroll()) {//回到正常模式，需要close涂鸦模式
                sendClosePaintMessage();
            }
        } else if (event.getEvent().equals("add_sticker")) {//刷新添加贴纸、添加水印、添加标签、添加二维码后的贴纸库
            // An event without a sticker is ignored.
            if (event.getSticker() == null) {
                return;
            }
            Sticker sticker = event.getSticker();
            // Image data is added to the photos like a tapped saved sticker, following the batch
            // or single mode.
            if (sticker.getPicData() != null && sticker.getPicData().length > 0) {
                PicEdit picEdit = new PicEdit(ViewType.IMAGE, sticker.getPicData());
                sendStickerMessage(picEdit);
            }
            // A sticker type of 0 skips the query and keeps the current list, but the adapter is
            // still refreshed with it.
            if (sticker.getStickerType() != 0) {
                mSavedStickers = DataSupport.where("stickerType = ?", String.valueOf(sticker.getStickerType())).find(Sticker.class);
            }
            mAddedStickerAdapter.replaceData(mSavedStickers);
            mAddedStickerAdapter.notifyDataSetChanged();
        }
    }
}
