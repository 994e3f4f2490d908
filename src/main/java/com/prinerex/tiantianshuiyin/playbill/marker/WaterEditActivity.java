/*
 * Lets the user edit a watermark described by a PicInfos from the intent, then saves the result as
 * a Sticker. initView loads the original image into a PicImgView scaled by mScale and lays out
 * each TextInfo as a text view. For water type 0 these views go straight into mMarkLayout.
 * Otherwise they form a template in the hidden mTempLayout, and for type 1 that template is
 * captured after 500 ms and tiled nine times into a bitmap shown in mMarkLayout. Click handlers
 * change the title text, contact text, contact icon and colour; in tiled mode they rebuild the
 * tiled bitmap. The title-bar button captures mMarkLayout, saves it in a Sticker and posts it on
 * EventBus.
 */
package com.prinerex.tiantianshuiyin.playbill.marker;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gtdev5.geetolsdk.mylibrary.util.ToastUtils;
import com.gtdev5.geetolsdk.mylibrary.widget.CenterDialog;
import com.prinerex.tiantianshuiyin.R;
import com.prinerex.tiantianshuiyin.base.BaseActivity;
import com.prinerex.tiantianshuiyin.bean.EventStrings;
import com.prinerex.tiantianshuiyin.bean.PicInfos;
import com.prinerex.tiantianshuiyin.bean.TextInfo;
import com.prinerex.tiantianshuiyin.util.BitmapUtils;
import com.prinerex.tiantianshuiyin.playbill.marker.models.Sticker;
import com.prinerex.tiantianshuiyin.playbill.marker.widget.ColorPickerDialog;
import com.prinerex.tiantianshuiyin.playbill.marker.widget.PicImgView;
import com.prinerex.tiantianshuiyin.util.GlideEngine;
import com.prinerex.tiantianshuiyin.util.MyAppUtil;
import com.prinerex.tiantianshuiyin.util.ScreenInfoUtils;
import com.prinerex.tiantianshuiyin.view.DrawableLeftCenterTextView;
import com.prinerex.tiantianshuiyin.view.TitleView;

import org.greenrobot.eventbus.EventBus;

public class WaterEditActivity extends BaseActivity {


    @BindView(R.id.tv_text)
    TextView mText;
    @BindView(R.id.rl_marker)
    RelativeLayout mMarkLayout;
    @BindView(R.id.rl_temp)
    RelativeLayout mTempLayout;
    @BindView(R.id.iv_contact)
    ImageView mContactImage;
    @BindView(R.id.tv_contact)
    TextView mContactText;
    @BindView(R.id.rl_contact)
    RelativeLayout mContactLayout;
    /**
     * Tiled watermark view shown in mMarkLayout. Only water type 1 creates it, and only when the
     * delayed task in initView runs, so every rebuild path checks it for null first.
     */
    private PicImgView mPicImgView;
    private String mThumPath;
    /**
     * Factor applied to every size and offset read from PicInfos and TextInfo; for example, an
     * original width of 200 becomes a 300 px view.
     */
    private float mScale = 1.5f;
    /**
     * Tint for the contact icon. It is set from each TextInfo's text colour, so after initView it
     * holds the last text's colour; later the colour picker sets it.
     */
    private int mCurrentColor;
    private String mOriPath;
    private TextView mNameTextView, mTelTextView;
    private PicInfos mPicInfo;
    /**
     * Selects the contact icon: 0, 1, 2 and 3 map to the wx, qq, tel and wb drawables. It is kept
     * so that a colour change can redraw the same icon.
     */
    private int mContactType = 0;
    private boolean mIsChange = false;//颜色改过后，切换联系方式图标时要重新生成平铺水印图



    @Override
    public void initView() {
        // mPicInfo is dereferenced right away, so the intent must carry "picInfo".
        mOriPath = getIntent().getStringExtra("oriPath");
        mThumPath = getIntent().getStringExtra("thumPath");
        mPicInfo = (PicInfos) getIntent().getSerializableExtra("picInfo");
        // The image view is sized to the original dimensions times mScale and centred in its
        // parent.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams((int) (mPicInfo.getOrgWidth() * mScale), (int) (mPicInfo.getOrgHeight() * mScale));
        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);

        PicImgView picImgView = new PicImgView(this);
        picImgView.setAdjustViewBounds(true);

        GlideEngine.getInstance().loadPhoto(this, mOriPath, picImgView);
        // Type 0 draws the image and texts directly in mMarkLayout. Any other type puts them in
        // mTempLayout, which is hidden with INVISIBLE rather than GONE, so it still takes part in
        // layout and keeps a size for getFullPng to capture.
        if (mPicInfo.getWaterType() == 0) {
            mMarkLayout.addView(picImgView, layoutParams);
        } else {
            mTempLayout.addView(picImgView, layoutParams);
            mTempLayout.setVisibility(View.INVISIBLE);
        }


        // Each TextInfo becomes one text view. addTextToParent also records which view is the
        // title and which is the contact.
        if (mPicInfo.getTextInfos() != null && mPicInfo.getTextInfos().size() > 0) {
            int textCount = mPicInfo.getTextInfos().size();
            for (int i = 0; i < textCount; i++) {
                TextInfo textInfo = mPicInfo.getTextInfos().get(i);
                addTextToParent(textInfo);
            }
        }
        if (mPicInfo.getWaterType() == 1) {
            RelativeLayout.LayoutParams tiledParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
            tiledParams.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
            // The delay lets the template views be laid out before getFullPng captures
            // mTempLayout. Until the task runs, mPicImgView stays null.
            new Handler().postDelayed(() -> {
                mPicImgView = new PicImgView(this);
                mPicImgView.setImageBitmap(getFullPng());
                mMarkLayout.addView(mPicImgView, tiledParams);
            }, 500);
        }


    }

    @Override
    public void initData() {

    }

    @Override
    public void initTitle() {
        title.setTitle("水印编辑");
        title.setRightButton("生成", new TitleView.OnRightButtonClickListener() {
            @Override
            public void onClick(View view) {
                dialog.show();
                // Only mMarkLayout is captured. In tiled mode it holds the tiled bitmap, not the
                // hidden template.
                Bitmap bitmap = BitmapUtils.createBitmapFromView(mMarkLayout);
                Sticker sticker = new Sticker();
                // The sticker carries both image paths, the captured pixels as bytes, an isvip
                // flag of 0 and the watermark sticker type.
                sticker.setIsvip(0);
                sticker.setStickerType(Sticker.STICKER_WATER_MARKER);
                sticker.setImageUrl(mThumPath);
                sticker.setOrigiUrl(mOriPath);
                if (bitmap != null) {
                    sticker.setPicData(BitmapUtils.bmpToByte(bitmap));
                    // The event is posted and the screen closed only when saving succeeds;
                    // otherwise the dialog is closed and the failure shown.
                    if (sticker.save()) {
                        dialog.dismiss();
                        EventBus.getDefault().post(new EventStrings("add_sticker", sticker));
                        finish();
                        return;
                    }
                }
                dialog.dismiss();
                ToastUtils.showShortToast("保存失败，请重试");
            }
        });
    }

    @Override
    public void setRootView() {
        setContentView(R.layout.activity_water_edit);
    }

    /**
     * 把mTempLayout的截图缩小后按固定的3x3点位平铺，生成整张水印图
     */
    private Bitmap getFullPng() {
        // Nine centre points form a square grid of side width, centred vertically in a canvas of
        // screen width by 250 dp. Columns sit at 1/4, 1/2 and 3/4 of width, and rows at the same
        // offsets plus y. For example, width 1080 and height 750 give y = -165 and rows at 105,
        // 375 and 645.
        Point[][] points = new Point[3][3];
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        int width = ScreenInfoUtils.getScreenWidth(this);
        int height = MyAppUtil.dip2px(this, 250);
        int y = (height - width) / 2;
        points[0][0] = new Point(width / 4, width / 4 + y);
        points[0][1] = new Point(width / 2, width / 4 + y);
        points[0][2] = new Point(width - width / 4, width / 4 + y);
        points[1][0] = new Point(width / 4, width / 2 + y);
        points[1][1] = new Point(width / 2, width / 2 + y);
        points[1][2] = new Point(width - width / 4, width / 2 + y);
        points[2][0] = new Point(width / 4, y + width - width / 4);
        points[2][1] = new Point(width / 2, y + width - width / 4);
        points[2][2] = new Point(width - width / 4, y + width - width / 4);
        Bitmap capture = BitmapUtils.createBitmapFromView(mTempLayout);
        Matrix matrix = new Matrix();
        // Each tile is the template capture scaled to 40% and drawn centred on its point, so tiles
        // near the edges can be cut off by the canvas.
        matrix.postScale(0.4f, 0.4f);
        Bitmap tile = Bitmap.createBitmap(capture, 0, 0, capture.getWidth(), capture.getHeight(),
                matrix, true);
        // The new bitmap starts transparent, so the space between tiles stays transparent.
        Bitmap stickerBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(stickerBitmap);
        for (Point[] pointList : points) {
            for (Point point : pointList) {
                paint.setColor(Color.GREEN);
                canvas.drawBitmap(tile, (point.x - tile.getWidth() / 2), (point.y - tile.getHeight() / 2), paint);
            }
        }
        // Only the full-size capture is recycled here. The scaled copy tile is what was drawn, and
        // the returned bitmap is handed to the caller.
        BitmapUtils.recycle(capture);
        return stickerBitmap;
    }

    /**
     * Float coordinate pair that getFullPng uses as a tile centre.
     */
    class Point {
        public float x;
        public float y;
        public int index = 0;

        public Point(float x, float y) {
            this.x = x;
            this.y = y;
        }
    }

    /**
     * Builds the text view for one TextInfo and places it in the same layout as the image, using
     * the same mScale factor.
     */
    private void addTextToParent(TextInfo textInfo) {
        DrawableLeftCenterTextView textView = new DrawableLeftCenterTextView(this);
        // Align 0 centres the text, 1 aligns it to the start, and any other value aligns it to the
        // end.
        if (textInfo.getAlign() == 0) {
            textView.setGravity(Gravity.CENTER);
        } else if (textInfo.getAlign() == 1) {
            textView.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
        } else {
            textView.setGravity(Gravity.END | Gravity.CENTER_VERTICAL);
        }
        // The stored colour has no leading '#'; for example, FF0000 becomes red. A malformed value
        // makes parseColor throw.
        textView.setTextColor(Color.parseColor("#" + textInfo.getTextColor()));
        // TextInfo sizes are in pixels; after scaling, the size is converted to sp because
        // setTextSize(float) takes sp.
        textView.setTextSize(MyAppUtil.px2sp(this, (int) (textInfo.getTextSize() * mScale)));
        textView.setText(textInfo.getText());
        // The view is as wide as the scaled TextInfo width and as tall as the scaled text size
        // plus 5 dp.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams((int) (textInfo.getWidth() * mScale), (int) (textInfo.getTextSize() * mScale) + MyAppUtil.dip2px(this, 5));
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
        if (mPicInfo.getWaterType() == 0) {
            mMarkLayout.addView(textView, layoutParams);
        } else {
            mTempLayout.addView(textView, layoutParams);
        }

        // marginX and marginY give the text's centre, so the view is shifted back by half its
        // width and height and then scaled. For example, marginX 100 and width 80 give (100 - 40)
        // * 1.5 = 90 px.
        float tranX = ((float) textInfo.getMarginX() - (float) textInfo.getWidth() / 2) * mScale;
        float tranY = ((float) textInfo.getMarginY() - (float) textInfo.getHeight() / 2) * mScale;
        textView.setTranslationX(tranX);
        textView.setTranslationY(tranY);
        mCurrentColor = Color.parseColor("#" + textInfo.getTextColor());
        // Type 1 is taken as the title view and any other type as the contact view. With several
        // texts of one kind, the last one wins.
        if (textInfo.getTextType() == 1) {
            mNameTextView = textView;
        } else {
            mTelTextView = textView;
        }

        // Only type 2 gets a contact icon, starting from mContactType's initial value of 0.
        if (textInfo.getTextType() == 2) {
            setDrawableLeft(mContactType);
        }


    }

    /**
     * Shows the large icon for types 0–3 in the picker, applies the matching small icon to the
     * contact text, then closes the picker. Other values leave the large icon as it was.
     */
    private void setContactDrawable(int type) {
        switch (type) {
            case 0:
                mContactImage.setImageResource(R.mipmap.contact_wx_big);
                break;
            case 1:
                mContactImage.setImageResource(R.mipmap.contact_qq_big);
                break;
            case 2:
                mContactImage.setImageResource(R.mipmap.contact_tel_big);
                break;
            case 3:
                mContactImage.setImageResource(R.mipmap.contact_wb_big);
                break;
        }
        setDrawableLeft(type);
        mContactLayout.setVisibility(View.GONE);
    }

    /**
     * The type is stored even when it is out of range. The icon is applied only when both a
     * drawable and a contact view exist.
     */
    private void setDrawableLeft(int type) {
        mContactType = type;
        Drawable drawable = null;
        switch (type) {
            case 0:
                // mutate() gives this drawable its own state, so the colour filter below does not
                // tint other drawables loaded from the same resource.
                drawable = getResources().getDrawable(R.mipmap.contact_wx).mutate();
                break;
            case 1:
                drawable = getResources().getDrawable(R.mipmap.contact_qq).mutate();
                break;
            case 2:
                drawable = getResources().getDrawable(R.mipmap.contact_tel).mutate();
                break;
            case 3:
                drawable = getResources().getDrawable(R.mipmap.contact_wb).mutate();
                break;
        }

        if (drawable != null && mTelTextView != null) {
            // SRC_IN keeps the icon's shape and fills it with mCurrentColor.
            drawable.setColorFilter(mCurrentColor, PorterDuff.Mode.SRC_IN);
            mTelTextView.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
            mTelTextView.setCompoundDrawablePadding(8);
            mTelTextView.setGravity(Gravity.CENTER_VERTICAL);
            mTelTextView.setIncludeFontPadding(false);
            if (mPicInfo.getWaterType() == 0) {
                mMarkLayout.updateViewLayout(mTelTextView, mTelTextView.getLayoutParams());
            } else {
                mTempLayout.updateViewLayout(mTelTextView, mTelTextView.getLayoutParams());
                // If mPicImgView is still null, there is nothing to rebuild yet; the delayed build
                // in initView will capture the template as it is then.
                if (mIsChange && mPicImgView != null) {
                    mPicImgView.setImageBitmap(getFullPng());
                    mMarkLayout.updateViewLayout(mPicImgView, mPicImgView.getLayoutParams());
                }
            }
        }

    }


    /**
     * Handles every click registered by the binding class. The wb, tel, wx and qq icons select
     * contact types 3, 2, 0 and 1. tv_text and tv_contact open the editor for the title or the
     * contact. iv_contact toggles the picker and tapping rl_contact closes it.
     */
    @Override
    @OnClick({R.id.iv_wb, R.id.iv_contact,R.id.iv_tel, R.id.iv_qq, R.id.rl_contact, R.id.tv_color, R.id.iv_wx, R.id.tv_text, R.id.tv_contact})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_wb:
                setContactDrawable(3);
                break;
            case R.id.iv_tel:
                setContactDrawable(2);
                break;
            case R.id.iv_wx:
                setContactDrawable(0);
                break;
            case R.id.iv_qq:
                setContactDrawable(1);
                break;
            case R.id.tv_text:
                showEditDialog(1);
                break;
            case R.id.tv_contact:
                showEditDialog(2);
                break;
            case R.id.rl_contact:
                mContactLayout.setVisibility(View.GONE);
                break;
            case R.id.iv_contact:
                if (mContactLayout.isShown()) {
                    mContactLayout.setVisibility(View.GONE);
                } else {
                    mContactLayout.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.tv_color:
                // A picked colour recolours both texts. mIsChange is set before setDrawableLeft so
                // that, in tiled mode, the tiles are rebuilt with the re-tinted icon.
                ColorPickerDialog colorPickerDialog = new ColorPickerDialog(this, color -> {
                    mCurrentColor = color;
                    if (mNameTextView != null) {
                        mNameTextView.setTextColor(color);
                    }
                    if (mTelTextView != null) {
                        mTelTextView.setTextColor(mCurrentColor);
                        mIsChange = true;
                        setDrawableLeft(mContactType);
                    }
                });
                colorPickerDialog.show();
                break;
        }
    }

    /**
     * Type 1 edits the title view; any other value edits the contact view. The text is applied as
     * entered, even when it is empty.
     */
    private void showEditDialog(int type) {
        int[] ids = {R.id.et_code, R.id.tv_create};
        CenterDialog dialog = new CenterDialog(this, R.layout.dialog_create_code, ids, true);
        dialog.setOnCenterClickListener((centerDialog, view) -> {
            switch (view.getId()) {
                case R.id.tv_create:
                    String text = dialog.getEditText(R.id.et_code);
                    if (type == 1) {
                        if (mNameTextView != null) {
                            mNameTextView.setText(text);
                            if (mPicInfo.getWaterType() == 0) {
                                mMarkLayout.updateViewLayout(mNameTextView, mNameTextView.getLayoutParams());
                            } else {
                                mTempLayout.updateViewLayout(mNameTextView, mNameTextView.getLayoutParams());
                                // In tiled mode, editing the template text has no visible effect
                                // until the tiled bitmap is regenerated from it; before the tiled
                                // copy exists, it is made later from the edited template.
                                if (mPicImgView != null) {
                                    mPicImgView.setImageBitmap(getFullPng());
                                    mMarkLayout.updateViewLayout(mPicImgView, mPicImgView.getLayoutParams());
                                }
                            }
                        }
                    } else {
                        if (mTelTextView != null) {
                            mTelTextView.setText(text);
                            // The contact text is also copied to mContactText in the picker area.
                            mContactText.setText(text);
                            if (mPicInfo.getWaterType() == 0) {
                                mMarkLayout.updateViewLayout(mTelTextView, mTelTextView.getLayoutParams());
                            } else {
                                mTempLayout.updateViewLayout(mTelTextView, mTelTextView.getLayoutParams());
                                if (mPicImgView != null) {
                                    mPicImgView.setImageBitmap(getFullPng());
                                    mMarkLayout.updateViewLayout(mPicImgView, mPicImgView.getLayoutParams());
                                }
                            }
                        }
                    }
                    break;
            }
        });
        dialog.show();
        dialog.setText(R.id.tv_create, "确定");
        // The field is prefilled with the current text of the view being edited, when that view
        // exists.
        if (type == 1) {
            dialog.setEditHint(R.id.et_code, "请输入标题");
            if (mNameTextView != null) {
                dialog.setEditText(R.id.et_code, mNameTextView.getText().toString());
            }
        } else {
            dialog.setEditHint(R.id.et_code, "请输入联系方式");
            if (mTelTextView != null) {
                dialog.setEditText(R.id.et_code, mTelTextView.getText().toString());
            }
        }

        dialog.setCancelable(true);
    }
}
