/*
 * Binds ManagerSettingActivity to its layout. It finds the member RecyclerView and the add-manager
 * PressedTextView and stores them in the activity's fields. Debounced clicks on that button go to
 * onViewClicked. unbind clears both fields and the click listener, and it throws if the bindings
 * were already cleared.
 */
package com.prinerex.tiantianshuiyin.team;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gtdev5.geetolsdk.mylibrary.widget.PressedTextView;
import com.prinerex.tiantianshuiyin.R;

public class ManagerSettingActivity_ViewBinding implements Unbinder {
    private ManagerSettingActivity target;

    private View tvAddManagerView;

    public ManagerSettingActivity_ViewBinding(ManagerSettingActivity target) {
        // The decor view is the lookup root, so setContentView must have run first.
        this(target, target.getWindow().getDecorView());
    }


    public ManagerSettingActivity_ViewBinding(final ManagerSettingActivity target, View source) {
        this.target = target;
        target.recyclerViewPeople = Utils.findRequiredViewAsType(source, R.id.recyclerView_people, "field 'recyclerViewPeople'", RecyclerView.class);

        // One lookup serves both the field and the click source. castView then checks that it
        // really is a PressedTextView.
        View view = Utils.findRequiredView(source, R.id.tv_addManager, "field 'tvAddManager' and method 'onViewClicked'");
        target.tvAddManager = Utils.castView(view, R.id.tv_addManager, "field 'tvAddManager'", PressedTextView.class);
        // Kept separately so unbind can still remove the listener after the activity's field is
        // set to null.
        tvAddManagerView = view;
        tvAddManagerView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });

    }

    @Override
    public void unbind() {
        ManagerSettingActivity target = this.target;
        // unbind is one-shot, and a second call is rejected here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerViewPeople = null;
        target.tvAddManager = null;


        tvAddManagerView.setOnClickListener(null);
        tvAddManagerView = null;

    }
}
