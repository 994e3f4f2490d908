/*
 * Pages through feedback images in a ViewPager, building one zoomable PhotoView per item in
 * instantiateItem and removing it in destroyItem. The page object is the view itself, which
 * isViewFromObject relies on. A path containing "oss" is loaded as it is. Otherwise type 1 builds
 * an OSS URL from the bucket name, and any other type prefixes the stored common_url with "app/"
 * removed. getItemPosition always returns POSITION_NONE, so notifyDataSetChanged rebuilds every
 * page.
 */
package com.prinerex.tiantianshuiyin.feedback.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.github.chrisbanes.photoview.PhotoView;
import com.gtdev5.geetolsdk.mylibrary.beans.ImageBean;
import com.gtdev5.geetolsdk.mylibrary.util.SpUtils;
import com.gtdev5.geetolsdk.mylibrary.util.Utils;
import com.prinerex.tiantianshuiyin.team.util.CommonUtils;

import java.util.List;

/**
 * 意见反馈大图展示
 */
public class FeedBigImgAdapter extends PagerAdapter {

    private Context context;

    /**
     * Only matters for paths without "oss": the value 1 selects the OSS bucket URL, and any other
     * value selects the stored server base.
     */
    private int type;
    private List<ImageBean> datas;

    private OnItemClickListener listener;

    public FeedBigImgAdapter(Context context, List<ImageBean> datas, int type) {
        this.context = context;
        this.datas = datas;
        this.type = type;
    }

    public void setListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public interface OnItemClickListener {
        void onItemClick();
    }

    @Override
    public int getCount() {
        return datas != null ? datas.size() : 0;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position,
                            @NonNull Object object) {
        container.removeView((View) object);
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        final PhotoView photoView = new PhotoView(context);
        // The listener is read when a page is built, so setListener must come before pages are
        // instantiated for those pages to respond to taps.
        if (null != listener)
            photoView.setOnClickListener(v -> listener.onItemClick());
        String path = datas.get(position).getPath();
        // A page with an empty path is still added, blank, so page positions stay aligned with
        // datas.
        if (Utils.isNotEmpty(path)) {
            if (path.contains("oss")) {
                Glide.with(context).load(path).into(photoView);
            } else {
                if (type == 1) {
                    String url = CommonUtils.getImgUrl(Utils.getAliOssParam().getBucketName(), path);
                    Glide.with(context).load(url).into(photoView);
                } else {
                    String replaceGtdev = SpUtils.getInstance().getString("common_url", "http://backend.example/app/").replace("app/", "");
                    String suoluetu = replaceGtdev + path;
                    Glide.with(context).load(suoluetu).into(photoView);
                }
            }
        }
        container.addView(photoView);
        return photoView;
    }

    public int getSize() {
        return datas != null ? datas.size() : 0;
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        return POSITION_NONE;
    }
}
