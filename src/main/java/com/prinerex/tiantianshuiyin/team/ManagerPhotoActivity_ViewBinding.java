/*
 * Connects ManagerPhotoActivity's fields and click handler to the views in its layout. The
 * constructor finds the two check images and the two option rows by id and assigns the images to
 * the activity's fields. Clicks on either row go through a DebouncingOnClickListener to
 * onViewClicked with the tapped view, which uses the view's id to tell the rows apart. unbind
 * reverses all of this and may run only once.
 */
package com.prinerex.tiantianshuiyin.team;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prinerex.tiantianshuiyin.R;

public class ManagerPhotoActivity_ViewBinding implements Unbinder {
    private ManagerPhotoActivity target;

    private View photo2View;
    private View photo1View;

    /**
     * Uses the window's decor view as the search root, so the content view must already be set.
     */
    public ManagerPhotoActivity_ViewBinding(ManagerPhotoActivity target) {
        this(target, target.getWindow().getDecorView());
    }


    public ManagerPhotoActivity_ViewBinding(final ManagerPhotoActivity target, View source) {
        this.target = target;
        target.ivIsAllImg2 = Utils.findRequiredViewAsType(source, R.id.iv_is_all_img2, "field 'ivIsAllImg2'", ImageView.class);
        target.ivIsAllImg1 = Utils.findRequiredViewAsType(source, R.id.iv_is_all_img1, "field 'ivIsAllImg1'", ImageView.class);

        // findRequiredView throws if the id is missing; the text names the member it was meant for
        // and is used in that error.
        photo2View = Utils.findRequiredView(source, R.id.ll_photo2, "method 'onViewClicked'");

        photo2View.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        photo1View = Utils.findRequiredView(source, R.id.ll_photo1, "method 'onViewClicked'");

        photo1View.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

    }

    @Override
    public void unbind() {
        ManagerPhotoActivity target = this.target;
        // The first unbind sets target to null, so any later call fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivIsAllImg2 = null;
        target.ivIsAllImg1 = null;


        // Removing the listeners stops a late click from reaching an activity whose fields are
        // already null.
        photo2View.setOnClickListener(null);
        photo2View = null;
        photo1View.setOnClickListener(null);
        photo1View = null;

    }
}
