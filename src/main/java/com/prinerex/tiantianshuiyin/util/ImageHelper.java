package com.prinerex.tiantianshuiyin.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.net.Uri;
import android.view.View;

import com.prinerex.tiantianshuiyin.R;
import com.prinerex.tiantianshuiyin.easyphotos.models.album.entity.Photo;
import com.prinerex.tiantianshuiyin.playbill.marker.PicEditor;
import com.prinerex.tiantianshuiyin.playbill.marker.models.PicEdit;
import com.prinerex.tiantianshuiyin.playbill.marker.models.ViewType;
import com.prinerex.tiantianshuiyin.playbill.marker.widget.PicEditView;

import java.io.InputStream;

import jp.co.cyberagent.android.gpuimage.GPUImage;

/**
 * Pictures from files and uris, turned and mirrored, and a photo drawn with all its edits.
 */
public class ImageHelper {

    public static Bitmap stringToBitmap(String path) {
        return BitmapFactory.decodeFile(path);
    }

    public static Bitmap getBitmapFromUri(Context context, Uri uri) {
        try (InputStream in = context.getContentResolver().openInputStream(uri)) {
            return BitmapFactory.decodeStream(in);
        } catch (Exception e) {
            return null;
        }
    }

    public static Bitmap rotateBitmap(Bitmap bitmap, int degree) {
        Matrix matrix = new Matrix();
        matrix.postRotate(degree);
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    /** The picture mirrored left to right (mode 0) or upside down. */
    public static Bitmap mirrorBitmap(Bitmap bitmap, int mode) {
        Matrix matrix = new Matrix();
        if (mode == 0) {
            matrix.postScale(-1, 1);
        } else {
            matrix.postScale(1, -1);
        }
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    /**
     * The photo as the editor shows it, at its fitted size: turned, filtered where OpenGL allows,
     * with its doodles and then the texts and pictures added over it, where they stand on the
     * photo in the editor.
     */
    public static Bitmap drawBitmap(Activity activity, Photo photo) {
        int width = photo.getFitWidth();
        int height = photo.getFitHeight();
        Bitmap result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        Rect area = new Rect(0, 0, width, height);
        Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
        Bitmap picture = rotateBitmap(stringToBitmap(photo.path), photo.degree);
        if (photo.getFilter() != null) {
            try {
                GPUImage gpuImage = new GPUImage(activity);
                gpuImage.setFilter(photo.getFilter());
                picture = gpuImage.getBitmapWithFilterApplied(picture);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        canvas.drawBitmap(picture, null, area, paint);
        byte[] brush = photo.getBrushPicData();
        if (brush != null) {
            // The doodle picture is the doodle layer, over the photo fitted into it and centred.
            Bitmap doodles = BitmapFactory.decodeByteArray(brush, 0, brush.length);
            float fit = Math.min(doodles.getWidth() / (float) width, doodles.getHeight() / (float) height);
            Rect fitted = new Rect(0, 0, Math.round(width * fit), Math.round(height * fit));
            fitted.offset((doodles.getWidth() - fitted.width()) / 2, (doodles.getHeight() - fitted.height()) / 2);
            canvas.drawBitmap(doodles, fitted, area, paint);
        }
        PicEditView layer = new PicEditView(activity, null);
        PicEditor editor = new PicEditor(activity, layer);
        for (PicEdit edit : photo.getPicEdits()) {
            if (edit.getViewType() == ViewType.TEXT) {
                editor.addTextSticker(edit.getText(), edit.getTextColor(), edit.getTextDirection(), edit.getAlpha(), edit.getMoveInfo(), height);
            } else {
                byte[] data = edit.getPicData();
                editor.addImageSticker(BitmapFactory.decodeByteArray(data, 0, data.length), edit.getMoveInfo(), height);
            }
        }
        editor.onUse(null);
        // The views were placed over the photo as the editor's page shows it, fitted into the page
        // and centred: they are laid out on a page of that size, scaled with the photo. Each page
        // fills the photo list, which, unlike a page, stays in place while the list lays out.
        View page = activity.findViewById(R.id.rv_photos);
        float scale = width / Math.min(page.getWidth(), page.getHeight() * (float) width / height);
        layer.measure(View.MeasureSpec.makeMeasureSpec(page.getWidth(), View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(page.getHeight(), View.MeasureSpec.EXACTLY));
        layer.layout(0, 0, page.getWidth(), page.getHeight());
        canvas.translate(width / 2f, height / 2f);
        canvas.scale(scale, scale);
        canvas.translate(-page.getWidth() / 2f, -page.getHeight() / 2f);
        layer.draw(canvas);
        return result;
    }
}
