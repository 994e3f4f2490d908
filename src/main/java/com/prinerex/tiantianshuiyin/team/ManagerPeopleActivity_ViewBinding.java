/*
 * Connects ManagerPeopleActivity's two RecyclerView fields, for the manager list and the member
 * list, to views looked up by id from the given root, and nulls them on unbind. The one-argument
 * constructor uses the window's decor view as that root, so the content view must already be set.
 */
package com.prinerex.tiantianshuiyin.team;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prinerex.tiantianshuiyin.R;

public class ManagerPeopleActivity_ViewBinding implements Unbinder {
    private ManagerPeopleActivity target;

    public ManagerPeopleActivity_ViewBinding(ManagerPeopleActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public ManagerPeopleActivity_ViewBinding(ManagerPeopleActivity target, View source) {
        this.target = target;

        target.recyclerViewManager = Utils.findRequiredViewAsType(source, R.id.recyclerView_manager, "field 'recyclerViewManager'", RecyclerView.class);
        target.recyclerViewPeople = Utils.findRequiredViewAsType(source, R.id.recyclerView_people, "field 'recyclerViewPeople'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        ManagerPeopleActivity target = this.target;
        // Calling unbind twice throws, since the first call clears target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerViewManager = null;
        target.recyclerViewPeople = null;
    }
}
