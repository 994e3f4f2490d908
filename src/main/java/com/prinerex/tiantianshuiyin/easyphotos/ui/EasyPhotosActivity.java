/*
 * Lists the device's images and lets the user tick some of them for the caller. onCreate reads the
 * limits from the Intent and asks for read permission. Once that is granted, loadPhotos queries on
 * a worker thread and hands the list to the main thread, which fills mPhotos and clears the ticks.
 * The adapter, toggle and done share mPhotos and mSelected. mSelected keeps tick order, which sets
 * both the numbers on the cells and the order of the result. A refused permission shows a hint
 * that either asks again or opens the app's settings.
 */
package com.prinerex.tiantianshuiyin.easyphotos.ui;

import android.Manifest;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.prinerex.tiantianshuiyin.R;
import com.prinerex.tiantianshuiyin.easyphotos.EasyPhotos;
import com.prinerex.tiantianshuiyin.easyphotos.models.album.entity.Photo;
import com.prinerex.tiantianshuiyin.easyphotos.utils.permission.PermissionUtil;
import com.prinerex.tiantianshuiyin.easyphotos.utils.settings.SettingsUtils;
import com.prinerex.tiantianshuiyin.util.GlideEngine;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * The album that {@link EasyPhotos} opens: the device's images, newest first, in a grid. Up to the
 * asked count can be ticked; "完成" hands them back in the order they were ticked.
 */
public class EasyPhotosActivity extends AppCompatActivity {
    /**
     * Sets the number of grid columns; it also divides the grid width to give each square cell its
     * height.
     */
    private static final int COLUMNS = 4;
    /**
     * Column order matters: queryPhotos reads each value by its index in this array, where 0 is
     * the file path and 7 the orientation.
     */
    private static final String[] PROJECTION = {MediaStore.MediaColumns.DATA,
            MediaStore.MediaColumns.DISPLAY_NAME, MediaStore.MediaColumns.DATE_MODIFIED,
            MediaStore.MediaColumns.WIDTH, MediaStore.MediaColumns.HEIGHT, MediaStore.MediaColumns.SIZE,
            MediaStore.MediaColumns.MIME_TYPE, MediaStore.Images.ImageColumns.ORIENTATION};

    private final List<Photo> mPhotos = new ArrayList<>();
    /**
     * Photo does not override equals, so remove and indexOf match the very objects taken from
     * mPhotos.
     */
    private final ArrayList<Photo> mSelected = new ArrayList<>();
    private final PhotosAdapter mAdapter = new PhotosAdapter();
    private int mCount;
    private boolean mNeedCount;
    private TextView mCountText;
    private TextView mHintText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.easy_activity_album);
        // Without these extras, only one photo may be ticked and no count is shown.
        mCount = getIntent().getIntExtra(EasyPhotos.EXTRA_COUNT, 1);
        mNeedCount = getIntent().getBooleanExtra(EasyPhotos.EXTRA_NEED_COUNT, false);
        mCountText = findViewById(R.id.easy_count);
        mHintText = findViewById(R.id.easy_hint);
        RecyclerView grid = findViewById(R.id.easy_photos);
        grid.setLayoutManager(new GridLayoutManager(this, COLUMNS));
        grid.setAdapter(mAdapter);
        findViewById(R.id.easy_back).setOnClickListener(v -> finish());
        findViewById(R.id.easy_done).setOnClickListener(v -> done());
        updateCount();
        // Photos load at once only if the permission is already held; otherwise the answer arrives
        // in onRequestPermissionsResult.
        if (PermissionUtil.checkAndRequestPermissionsInActivity(this, readPermission())) {
            loadPhotos();
        }
    }

    private static String readPermission() {
        return Build.VERSION.SDK_INT >= 33 ? Manifest.permission.READ_MEDIA_IMAGES
                : Manifest.permission.READ_EXTERNAL_STORAGE;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionUtil.onPermissionResult(this, permissions, grantResults, new PermissionUtil.PermissionCallBack() {
            @Override
            public void onSuccess() {
                loadPhotos();
            }

            @Override
            public void onShouldShow() {
                // The permission was refused but may be asked again, so tapping the hint asks once
                // more.
                showHint(R.string.permissions_again_easy_photos, v -> {
                    if (PermissionUtil.checkAndRequestPermissionsInActivity(EasyPhotosActivity.this, readPermission())) {
                        loadPhotos();
                    }
                });
            }

            @Override
            public void onFailed() {
                // The permission was refused for good, so tapping the hint opens the app's details
                // screen; the return lands in onActivityResult.
                showHint(R.string.permissions_die_easy_photos, v -> SettingsUtils
                        .startMyApplicationDetailsForResult(EasyPhotosActivity.this, getPackageName()));
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Back from Settings, the permission is checked again, and the photos load if it was
        // granted there.
        if (requestCode == SettingsUtils.REQUEST_CODE_DETAILS
                && PermissionUtil.checkAndRequestPermissionsInActivity(this, readPermission())) {
            loadPhotos();
        }
    }

    private void showHint(int text, View.OnClickListener onClick) {
        mHintText.setText(text);
        mHintText.setOnClickListener(onClick);
        mHintText.setVisibility(View.VISIBLE);
    }

    private void loadPhotos() {
        mHintText.setVisibility(View.GONE);
        // The query and the file checks run off the main thread; only the list swap and the
        // adapter updates go back to it.
        new Thread(() -> {
            List<Photo> photos = queryPhotos();
            runOnUiThread(() -> {
                mPhotos.clear();
                mPhotos.addAll(photos);
                // Ticks are dropped on every load because they refer to objects from the old list.
                mSelected.clear();
                mAdapter.notifyDataSetChanged();
                updateCount();
                if (photos.isEmpty()) {
                    showHint(R.string.easy_no_photos, null);
                }
            });
        }).start();
    }

    /** The images of the media store whose files are still there, newest first. */
    private List<Photo> queryPhotos() {
        List<Photo> photos = new ArrayList<>();
        // The cursor closes at the end of the block, including on the early return. DATE_MODIFIED
        // DESC puts the newest images first.
        try (Cursor c = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, PROJECTION,
                null, null, MediaStore.MediaColumns.DATE_MODIFIED + " DESC")) {
            if (c == null) {
                return photos;
            }
            int[] col = new int[PROJECTION.length];
            for (int i = 0; i < col.length; i++) {
                col[i] = c.getColumnIndexOrThrow(PROJECTION[i]);
            }
            while (c.moveToNext()) {
                String path = c.getString(col[0]);
                // Rows whose path is null or no longer a file are skipped, so every listed photo
                // points at an existing file.
                if (path == null || !new File(path).isFile()) {
                    continue;
                }
                int width = c.getInt(col[3]);
                int height = c.getInt(col[4]);
                // When the store has no size, only the bounds are decoded, which reads the header
                // without loading pixels; a failed decode leaves -1 in both.
                if (width <= 0 || height <= 0) {
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    options.inJustDecodeBounds = true;
                    BitmapFactory.decodeFile(path, options);
                    width = options.outWidth;
                    height = options.outHeight;
                }
                // DATE_MODIFIED is in seconds; multiplying by 1000 gives the milliseconds
                // Photo.time holds, so 5 s becomes 5000 ms.
                photos.add(new Photo(c.getString(col[1]), path, c.getLong(col[2]) * 1000, width, height,
                        c.getLong(col[5]), c.getString(col[6]), c.getInt(col[7])));
            }
        }
        return photos;
    }

    private void toggle(int position) {
        Photo photo = mPhotos.get(position);
        // A second tap unticks the photo. Later numbers shift down, so the whole grid is rebound:
        // with A=1, B=2 and C=3, removing A leaves B=1 and C=2.
        if (mSelected.remove(photo)) {
            mAdapter.notifyDataSetChanged();
        } else if (mSelected.size() >= mCount) {
            Toast.makeText(this, getString(R.string.easy_over_count, mCount), Toast.LENGTH_SHORT).show();
            return;
        } else {
            mSelected.add(photo);
            // A new tick is always last, so no other number changes and only this cell is rebound.
            mAdapter.notifyItemChanged(position);
        }
        updateCount();
    }

    private void updateCount() {
        mCountText.setVisibility(mNeedCount ? View.VISIBLE : View.GONE);
        mCountText.setText(getString(R.string.easy_selected_count, mSelected.size(), mCount));
    }

    private void done() {
        // Pressing done with nothing ticked stays in the album with a toast, and no result is set.
        if (mSelected.isEmpty()) {
            Toast.makeText(this, R.string.easy_none_selected, Toast.LENGTH_SHORT).show();
            return;
        }
        ArrayList<String> paths = new ArrayList<>();
        for (Photo photo : mSelected) {
            paths.add(photo.path);
        }
        Intent data = new Intent();
        // Both extras follow tick order: the photos as Parcelables, and their paths on their own.
        data.putParcelableArrayListExtra(EasyPhotos.RESULT_PHOTOS, mSelected);
        data.putStringArrayListExtra(EasyPhotos.RESULT_PATHS, paths);
        setResult(RESULT_OK, data);
        finish();
    }

    private class PhotosAdapter extends RecyclerView.Adapter<PhotoHolder> {
        @NonNull
        @Override
        public PhotoHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.easy_item_photo, parent, false);
            // Cells are square: the height is a quarter of the grid's measured width, so 1080 px
            // gives 270 px cells.
            view.getLayoutParams().height = parent.getMeasuredWidth() / COLUMNS;
            PhotoHolder holder = new PhotoHolder(view);
            view.setOnClickListener(v -> {
                // The position is read at click time because the holder may have been rebound
                // since it was made.
                int position = holder.getAdapterPosition();
                if (position != RecyclerView.NO_POSITION) {
                    toggle(position);
                }
            });
            return holder;
        }

        @Override
        public void onBindViewHolder(@NonNull PhotoHolder holder, int position) {
            Photo photo = mPhotos.get(position);
            GlideEngine.getInstance().loadPhoto(EasyPhotosActivity.this, photo.path, holder.image);
            // An unticked photo gives -1 and an empty label; a ticked one shows its place counted
            // from 1, so index 0 shows "1".
            int order = mSelected.indexOf(photo);
            holder.tick.setText(order < 0 ? "" : String.valueOf(order + 1));
            holder.tick.setBackgroundResource(order < 0 ? R.color.easy_tick_off : R.color.colorPrimary);
        }

        @Override
        public int getItemCount() {
            return mPhotos.size();
        }
    }

    private static class PhotoHolder extends RecyclerView.ViewHolder {
        final ImageView image;
        final TextView tick;

        PhotoHolder(View view) {
            super(view);
            image = view.findViewById(R.id.easy_photo);
            tick = view.findViewById(R.id.easy_tick);
        }
    }
}
