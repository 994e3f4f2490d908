/*
 * Binds MyPhotoActivity's view fields to its layout by id: the photo list, the refresh layout, the
 * empty view, the avatar and the name label. No click listeners are set here. unbind sets all five
 * fields to null and throws if the bindings were already cleared.
 */
package com.prinerex.tiantianshuiyin.team;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gtdev5.geetolsdk.mylibrary.widget.roundeimage.RoundedImageView;
import com.jwenfeng.library.pulltorefresh.PullToRefreshLayout;
import com.prinerex.tiantianshuiyin.R;

public class MyPhotoActivity_ViewBinding implements Unbinder {
    private MyPhotoActivity target;


    public MyPhotoActivity_ViewBinding(MyPhotoActivity target) {
        // Searches from the window's decor view, so the activity's content view must already be in
        // place.
        this(target, target.getWindow().getDecorView());
    }


    public MyPhotoActivity_ViewBinding(final MyPhotoActivity target, View source) {
        this.target = target;
        // Each lookup throws if the id is missing or the view has a different type. The quoted
        // text names the field in that error.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
        target.pullToRefresh = Utils.findRequiredViewAsType(source, R.id.pullToRefresh, "field 'pullToRefresh'", PullToRefreshLayout.class);
        target.llEmpty = Utils.findRequiredViewAsType(source, R.id.ll_empty, "field 'llEmpty'", LinearLayout.class);
        target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", RoundedImageView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);

    }

    @Override
    public void unbind() {
        MyPhotoActivity target = this.target;
        // Guards against a second unbind, since the first one sets target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
        target.pullToRefresh = null;
        target.llEmpty = null;
        target.ivHead = null;
        target.tvName = null;

    }
}
