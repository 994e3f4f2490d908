/*
 * Binds each Photo to a row holding a PicEditView. The picture loads on a background pool, and the
 * row's text and image stickers are rebuilt from the photo's PicEdit list on every bind, full or
 * with a payload. Text changes, removals and moves found by the PicEditor listener are written
 * into the photo's PicEdit objects. In batch mode they also go to the matching edit in every
 * photo, and the rows are then rebound so setImage redraws them. Brush strokes are stored as bytes
 * on the photo when a change stops. Saving hands the list to SavePhotoUtils, then offers to close
 * or to open the saved files.
 */
package com.prinerex.tiantianshuiyin.adapter;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.gtdev5.geetolsdk.mylibrary.base.BaseGTActivity;
import com.gtdev5.geetolsdk.mylibrary.beans.Vip;
import com.gtdev5.geetolsdk.mylibrary.util.DataSaveUtils;
import com.gtdev5.geetolsdk.mylibrary.util.ToastUtils;
import com.gtdev5.geetolsdk.mylibrary.widget.CenterDialog;
import com.prinerex.tiantianshuiyin.R;
import com.prinerex.tiantianshuiyin.activity.VipPayActivity;
import com.prinerex.tiantianshuiyin.easyphotos.models.album.entity.Photo;
import com.prinerex.tiantianshuiyin.easyphotos.models.sticker.view.EditFragment;
import com.prinerex.tiantianshuiyin.util.BitmapUtils;
import com.prinerex.tiantianshuiyin.playbill.ScanViewActivity;
import com.prinerex.tiantianshuiyin.playbill.marker.OnPicEditListener;
import com.prinerex.tiantianshuiyin.playbill.marker.PicEditor;
import com.prinerex.tiantianshuiyin.playbill.marker.models.MoveInfo;
import com.prinerex.tiantianshuiyin.playbill.marker.models.PicEdit;
import com.prinerex.tiantianshuiyin.playbill.marker.models.ViewType;
import com.prinerex.tiantianshuiyin.playbill.marker.widget.BrushView;
import com.prinerex.tiantianshuiyin.playbill.marker.widget.PicEditView;
import com.prinerex.tiantianshuiyin.playbill.marker.widget.PicImgView;
import com.prinerex.tiantianshuiyin.util.ImageHelper;
import com.prinerex.tiantianshuiyin.util.SavePhotoUtils;
import com.prinerex.tiantianshuiyin.util.ScreenInfoUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import jp.co.cyberagent.android.gpuimage.GPUImage;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;

public class PhotoAdapter extends BaseQuickAdapter<Photo, BaseViewHolder> {
    /**
     * The same list object given to the base adapter, so changes to its Photo objects show in
     * every later bind.
     */
    private List<Photo> mPhotos;
    /**
     * A cached pool: every SetImageTask and SetFilterTask runs here, and it starts new threads as
     * needed while reusing idle ones.
     */
    private ExecutorService service = Executors.newCachedThreadPool();
    /**
     * Used for the dialogs, for starting activities, for runOnUiThread in the tasks and as the
     * GPUImage context.
     */
    private BaseGTActivity mActivity;

    public PhotoAdapter(BaseGTActivity activity, List<Photo> photos) {
        super(R.layout.item_water_mark, photos);
        this.mActivity = activity;
        this.mPhotos = photos;
    }


    /**
     * More than five photos are saved all only for a VIP; others are offered the first five or
     * the VIP screen.
     */
    public void saveBitmap() {

        // Lists of five or fewer are saved with no membership check. With six photos and a null
        // Vip, the dialog offering the first five is shown instead.
        if ((mPhotos.size()) > 5) {
            Vip vip = DataSaveUtils.getInstance().getVip();
            // A null Vip, or one whose isIsout() returns true, leads to the limited dialog.
            // Otherwise every photo is saved.
            if (vip == null || vip.isIsout()) {
                showVipDialog();
            } else {
                new SavePhotoUtils().SavePhotoUtils(mActivity, mPhotos, files -> {
                    showDialog(files);
                });
            }
        } else {
            new SavePhotoUtils().SavePhotoUtils(mActivity, mPhotos, files -> {
                showDialog(files);
            });
        }
    }

    private void showVipDialog() {
        // tv_title receives the message text, and the click listener acts on tv_finish and
        // tv_continue.
        int[] ids = new int[]{R.id.tv_title, R.id.tv_finish, R.id.tv_continue};
        CenterDialog dialog = new CenterDialog(mActivity, R.layout.dialog_exit, ids, false);
        dialog.setOnCenterClickListener((dialog1, view1) -> {
                    if (view1.getId() == R.id.tv_finish) {
                        //保存前5张
                        dialog.dismiss();
                        // Only reached when mPhotos holds more than five items, so indices 0 to 4
                        // always exist.
                        List<Photo> photos = new ArrayList<>();
                        for (int i = 0; i < 5; i++) {
                            photos.add(mPhotos.get(i));
                        }
                        new SavePhotoUtils().SavePhotoUtils(mActivity, photos, files -> {
                            showDialog(files);
                        });

                    } else if (view1.getId() == R.id.tv_continue) {
                        // Nothing is saved on this branch; the pay screen opens and the dialog
                        // closes.
                        mActivity.startActivity(new Intent(mActivity, VipPayActivity.class));
                        dialog.dismiss();

                    }
                }
        );
        dialog.show();
        dialog.setText(R.id.tv_finish, "保存前5张");
        dialog.setText(R.id.tv_continue, "开通会员");
        dialog.setText(R.id.tv_title, "非会员只能保存前5张，开通会员最高可以批量保存100张喔！");

    }

    /**
     * Runs with the files SavePhotoUtils reports as written.
     */
    private void showDialog(List<File> files) {
        int[] ids = new int[]{R.id.tv_home, R.id.tv_file};
        CenterDialog dialog = new CenterDialog(mActivity, R.layout.dialog_see_file, ids, false);
        dialog.setOnCenterClickListener((baseDialog, view) -> {
                    if (view.getId() == R.id.tv_home) {
                        mActivity.finish();
                    } else if (view.getId() == R.id.tv_file) {
                        ArrayList<Photo> photos = new ArrayList<>();
                        for (int i = 0; i < files.size(); i++) {
                            // Each saved file becomes a Photo that carries only its absolute path
                            // and the ".png" type, with the other fields empty or zero, so the
                            // preview screen can list it.
                            photos.add(new Photo("", files.get(i).getAbsolutePath(), 0, 0, 0, 0, ".png", 0));
                        }
                        Intent intent = new Intent(mActivity, ScanViewActivity.class);
                        // ScanViewActivity receives index 1 and the list under "batch_photos". The
                        // current activity then finishes.
                        intent.putExtra("index", 1);
                        intent.putParcelableArrayListExtra("batch_photos", photos);
                        mActivity.startActivity(intent);
                        mActivity.finish();
                        dialog.dismiss();
                    }
                }
        );
        dialog.show();
    }


    /**
     * When true, text edits, removals and moves are copied to the edit at the same place in every
     * photo. When false, only the row's own photo changes.
     */
    private boolean mIsBatch = true;

    public void setIsBatch(boolean isBatch) {
        mIsBatch = isBatch;
    }

    /**
     * -1 rebinds every row with "refreshAll"; any other value rebinds one row. Any non-empty
     * payload ends in setImage through onBindViewHolder.
     */
    public void setChange(int position) {
        if (position == -1) {
            notifyItemRangeChanged(0, mPhotos.size(), "refreshAll");
        } else {
            notifyItemChanged(position, "refresh");
        }
    }

    /**
     * Rebuilds a row from scratch. It starts the picture load, drops old sticker views, makes a
     * new PicEditor whose listener is bound to this photo and holder, re-adds the stickers,
     * restores the brush mode and may undo the last stroke.
     */
    private void setImage(Photo photo, BaseViewHolder helper) {
        PicEditView picEditView = helper.getView(R.id.picEditorView);
        // fitHeight is the row height at full screen width. A 90 or 270 degree rotation swaps
        // width and height, so 1080 wide and 4000x3000 at 90 degrees gives 1080*3000/4000 =
        // 810. It is skipped when either size is 0. It is set on the UI thread, before
        // setStickers below reads it.
        if (photo.width > 0 && photo.height > 0) {
            if (photo.degree == 90 || photo.degree == 270) {
                photo.setFitHeight(ScreenInfoUtils.getScreenWidth(mActivity) * photo.width / photo.height);
            } else {
                photo.setFitHeight(ScreenInfoUtils.getScreenWidth(mActivity) * photo.height / photo.width);
            }
        }
        // The task posts its result with runOnUiThread, so the stickers added below can appear
        // before the picture does.
        service.execute(new SetImageTask(picEditView.getPicImgView(), photo));
        // Only sticker views are removed; the base PicImgView and the BrushView stay. Counting
        // down, so that no child shifts into a slot already passed.
        if (picEditView.getChildCount() > 0) {
            for (int i = picEditView.getChildCount() - 1; i >= 0; i--) {
                View childAt = picEditView.getChildAt(i);
                if (childAt instanceof PicImgView) {
                    continue;
                }
                if (childAt instanceof BrushView) {
                    continue;
                }
                picEditView.removeView(childAt);
            }
        }
        // A new PicEditor on every bind. The listener closures below capture this bind's photo,
        // helper and picEditor.
        final PicEditor picEditor = new PicEditor(mContext, picEditView);
        picEditor.setOnPicEditListener(new OnPicEditListener() {
            @Override
            public void onAddViewListener(int viewSize) {
            }

            @Override
            public void onStartViewChangeListener(ViewType viewType) {
            }

            @Override
            public void onEditChangeListener(View currentView, List<View> views, ViewType viewType, String message, int color, byte[] pixelData) {
                // getPosition returns -1 when the edited view is not among the editor's views; the
                // event is then ignored.
                if (getPosition(currentView, views) == -1) {
                    return;
                }
                int position = getPosition(currentView, views);
                // Stepped back by one when the view index reaches past the photo's edits. For
                // example, three views and two edits turn position 2 into 1.
                if (position >= photo.getPicEdits().size()) {
                    position--;
                }
                final int index = position;
                if (viewType == ViewType.TEXT) {
                    EditFragment.show(mActivity, message, color)
                            .setOnTextEditorListener((text, textColor, alpha) -> {
                                // Batch: the same index is set in every photo whose edit list is
                                // long enough, the current view is updated directly, and every row
                                // is rebound with "edit".
                                if (mIsBatch) {
                                    PicEdit edit = photo.getPicEdits().get(index);
                                    edit.setText(text);
                                    edit.setTextColor(textColor);
                                    edit.setAlpha(alpha);
                                    for (int i = 0; i < mPhotos.size(); i++) {
                                        Photo tempPhoto = mPhotos.get(i);
                                        if (tempPhoto.getPicEdits() != null && tempPhoto.getPicEdits().size() > index) {
                                            tempPhoto.getPicEdits().get(index).setText(text);
                                            tempPhoto.getPicEdits().get(index).setTextColor(textColor);
                                            tempPhoto.getPicEdits().get(index).setAlpha(alpha);
                                        }
                                    }
                                    picEditor.editText(currentView, text, textColor, alpha);
                                    notifyItemRangeChanged(0, mPhotos.size(), "edit");
                                } else {
                                    PicEdit edit = photo.getPicEdits().get(index);
                                    edit.setText(text);
                                    edit.setTextColor(textColor);
                                    edit.setAlpha(alpha);
                                    picEditor.editText(currentView, text, textColor, alpha);
                                }
                            });

                } else if (viewType == ViewType.IMAGE) {
                    ToastUtils.showShortToast("修改图片");
                }
            }

            @Override
            public void onStopViewChangeListener(ViewType viewType, View rootView) {
                // Captures only once the root view has a size and picEditor.canUndo() is true. The
                // view is drawn to a bitmap, stored on the photo as bytes, and the bitmap is then
                // recycled.
                if (rootView != null && rootView.getWidth() != 0 && rootView.getHeight() != 0 && picEditor.canUndo()) {
                    Bitmap bitmap = BitmapUtils.createBitmapFromView(rootView);
                    byte[] brushData = BitmapUtils.bmpToByte(bitmap);
                    photo.setBrushPicData(brushData);
                    BitmapUtils.recycle(bitmap);
                }
            }

            @Override
            public void onRemoveViewListener(final int viewIndex) {
                // An index outside the photo's edit list is ignored.
                if (photo.getPicEdits() != null && photo.getPicEdits().size() > viewIndex) {
                    PicEdit edit = photo.getPicEdits().get(viewIndex);
                    if (mIsBatch) {
                        for (int i = 0; i < mPhotos.size(); i++) {
                            Photo tempPhoto = mPhotos.get(i);
                            if (tempPhoto.getPicEdits() != null && tempPhoto.getPicEdits().size() > 0) {
                                // List.remove(Object) drops the first element equal to edit from
                                // each list, so photos that hold no such element keep all their
                                // edits.
                                tempPhoto.getPicEdits().remove(edit);
                            }
                        }
                        notifyItemRangeChanged(0, mPhotos.size(), "remove");
                    } else {
                        photo.getPicEdits().remove(edit);
                    }
                }
            }

            @Override
            public void onUseViewListener(View rootView) {
                picEditor.onUse(rootView);
            }

            @Override
            public void onRemoveAllViewListener() {
                // Same sweep as in setImage: the PicImgView and the BrushView stay, every other
                // child goes.
                if (picEditView.getChildCount() > 0) {
                    for (int i = picEditView.getChildCount() - 1; i >= 0; i--) {
                        View childAt = picEditView.getChildAt(i);
                        if (childAt instanceof PicImgView) {
                            continue;
                        }
                        if (childAt instanceof BrushView) {
                            continue;
                        }
                        picEditView.removeView(childAt);
                    }
                }
            }

            @Override
            public void onViewMoveListener(int viewIndex, View currentView, MoveInfo moveInfo) {
                if (moveInfo != null) {
                    // If viewIndex is past the end, falls back to edit 0; an empty list still
                    // throws here.
                    PicEdit edit = photo.getPicEdits().size() > viewIndex ? photo.getPicEdits().get(viewIndex) : photo.getPicEdits().get(0);
                    if (mIsBatch) {
                        for (int i = 0; i < mPhotos.size(); i++) {
                            Photo tempPhoto = mPhotos.get(i);
                            // Updates the edit at viewIndex only in photos whose list contains this
                            // edit, then refreshes every row except the current one, which already
                            // shows the move.
                            if (tempPhoto.getPicEdits() != null && tempPhoto.getPicEdits().size() > viewIndex && tempPhoto.getPicEdits().contains(edit)) {
                                PicEdit tempEdit = tempPhoto.getPicEdits().get(viewIndex);
                                tempEdit.setMoveInfo(moveInfo);
                            }
                        }
                        refreshAll(helper.getAdapterPosition());
                    } else {
                        // Single mode moves only this photo's edit, and no other row is rebound.
                        edit.setMoveInfo(moveInfo);
                    }
                }
            }
        });
        picEditor.clearAllViews();
        setStickers(photo.getPicEdits(), picEditor, photo.getFitHeight());
        // Brush state comes back from the photo: paint with size, colour and opacity, or the
        // eraser with its size.
        if (photo.isPaintDrawMode()) {
            picEditor.setPaintDrawMode(true);
            if (photo.isPaint()) {
                picEditor.setPaintSize(photo.getPaintSize());
                picEditor.setPaintColor(photo.getPaintColor());
                picEditor.setOpacity(photo.getOpacity());
            } else {
                picEditor.setEraserSize(photo.getEraserSize());
                picEditor.brushEraser();
            }
        } else {
            picEditor.setPaintDrawMode(false);
        }
        // The undo runs on bind only when both the photo's flag and the adapter-wide mCanUndo are
        // set. The photo's flag is cleared after a successful undo, so the next rebind does not
        // undo again.
        if (photo.isCanUndo() && mCanUndo) {
            boolean undo = picEditor.undoBrush();
            if (undo) {
                photo.setCanUndo(false);
                // 撤回后重新截取涂鸦，没有笔画时清空
                photo.setBrushPicData(picEditor.canUndo() ? BitmapUtils.bmpToByte(BitmapUtils.createBitmapFromView(picEditView.getBrushView())) : null);
            }
        }
    }

    public void setCanUndo(boolean canUndo) {
        mCanUndo = canUndo;
    }

    /**
     * Adapter-wide switch, off at first, set through setCanUndo.
     */
    private boolean mCanUndo = false;

    /**
     * Returns the index where views holds this exact object, compared with ==. It returns -1 when
     * the view is absent.
     */
    private int getPosition(View currentView, List<View> views) {
        if (views.contains(currentView)) {
            for (int i = 0; i < views.size(); i++) {
                if (currentView == views.get(i)) {
                    return i;
                }
            }
        }
        return -1;
    }

    /**
     * Rebinds rows other than position with "refresh". For position 2, the first call covers rows
     * 0 and 1. For the last position, every row before it is covered. For position 0 with a single
     * photo, nothing happens.
     */
    public void refreshAll(int position) {
        if (position == 0) {
            if (mPhotos.size() > 1)
                notifyItemRangeChanged(1, mPhotos.size(), "refresh");
        } else if (position == mPhotos.size() - 1) {
            notifyItemRangeChanged(0, mPhotos.size() - 1, "refresh");
        } else {
            notifyItemRangeChanged(0, position, "refresh");
            notifyItemRangeChanged(position + 1, mPhotos.size(), "refresh");
        }
    }

    /**
     * A null or empty list adds nothing. Null entries, empty texts and image edits with no bytes
     * are skipped. Every added sticker gets its saved MoveInfo and the row's fitHeight.
     */
    public void setStickers(List<PicEdit> stickers, final PicEditor picEditor, final int fitHeight) {
        if (stickers == null || stickers.size() <= 0) {
            return;
        }
        for (int i = 0; i < stickers.size(); i++) {
            PicEdit picEdit = stickers.get(i);
            if (picEdit != null) {
                if (picEdit.getViewType() == ViewType.TEXT) {
                    // text
                    if (!TextUtils.isEmpty(picEdit.getText())) {
                        picEditor.addTextSticker(picEdit.getText(), picEdit.getTextColor(), picEdit.getTextDirection(), picEdit.getAlpha(), picEdit.getMoveInfo(), fitHeight);
                    }
                } else if (picEdit.getViewType() == ViewType.IMAGE) {
                    // image
                    if (picEdit.getPicData() != null && picEdit.getPicData().length > 0) {
                        Bitmap bitmap = BitmapFactory.decodeByteArray(picEdit.getPicData(), 0, picEdit.getPicData().length);
                        picEditor.addImageSticker(bitmap, picEdit.getMoveInfo(), fitHeight);
                    }
                }
            }
        }
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, final int position, List<Object> payloads) {
        // Without a payload the base class binds fully and calls convert. With one, setImage runs
        // directly. Either way the row is rebuilt.
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position);
        } else {
            setImage(mPhotos.get(position), holder);
        }
    }

    @Override
    protected void convert(BaseViewHolder helper, Photo item) {
        setImage(item, helper);
    }

    @Override
    public int getItemViewType(int position) {
        // Every position has its own view type, so RecyclerView never reuses a holder from one
        // position at another.
        return position;
    }

    /**
     * Applies the photo's GPUImage filter to the bitmap from its path, then rotates it by degree
     * on the UI thread before setting it. If getting the filtered bitmap throws, the trace is
     * printed and the image is left unchanged.
     */
    class SetFilterTask implements Runnable {
        private ImageView imageView;
        private Photo photo;

        private SetFilterTask(ImageView imageView, Photo photo) {
            this.imageView = imageView;
            this.photo = photo;
        }

        @Override
        public void run() {
            GPUImage gpuImage = new GPUImage(mActivity);
            gpuImage.setImage(ImageHelper.stringToBitmap(photo.path));
            gpuImage.setFilter(photo.getFilter());
            try {
                Bitmap bitmap = gpuImage.getBitmapWithFilterApplied();
                mActivity.runOnUiThread(() -> {
                    if (photo.degree != 0) {
                        Bitmap rotateBitmap = ImageHelper.rotateBitmap(bitmap, photo.degree);
                        imageView.setImageBitmap(rotateBitmap);
                    } else {
                        imageView.setImageBitmap(bitmap);
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    class SetImageTask implements Runnable {
        private ImageView imageView;
        private Photo photo;

        private SetImageTask(ImageView imageView, Photo photo) {
            this.imageView = imageView;
            this.photo = photo;
        }

        @Override
        public void run() {
            GPUImageFilter filter = photo.getFilter();
            // With a filter the work moves to a SetFilterTask, posted to the same pool.
            if (filter != null) {
                service.execute(new SetFilterTask(imageView, photo));
            } else if (photo.degree != 0) {
                Bitmap originalBitmap = null;
                Bitmap tempBitmap;
                // The rotated bitmap is cached on the photo, so later binds skip decoding and
                // rotating.
                if (photo.getRotateBitmap() != null) {
                    tempBitmap = photo.getRotateBitmap();
                } else {
                    originalBitmap = ImageHelper.getBitmapFromUri(mActivity, Uri.fromFile(new File(photo.path)));
                    if (originalBitmap != null) {
                        tempBitmap = ImageHelper.rotateBitmap(originalBitmap, photo.degree);
                        if (tempBitmap != null) {
                            photo.setRotateBitmap(tempBitmap);
                        }
                    } else {
                        tempBitmap = photo.getRotateBitmap();
                    }
                }
                Bitmap finalTempBitmap = tempBitmap;
                mActivity.runOnUiThread(() -> imageView.setImageBitmap(finalTempBitmap));
                // Only the decoded source is recycled, after the rotated copy has been posted;
                // when the cache was used it stays null.
                BitmapUtils.recycle(originalBitmap);
            } else {
                // No filter and no rotation: the file URI is set directly on the UI thread.
                mActivity.runOnUiThread(() -> imageView.setImageURI(Uri.fromFile(new File(photo.path))));
            }
        }
    }
}
