/*
 * Butter Knife binding for TeamNumberListActivity. It binds the one RecyclerView when created and
 * clears it again on unbind.
 */
package com.prinerex.tiantianshuiyin.team;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prinerex.tiantianshuiyin.R;

public class TeamNumberListActivity_ViewBinding implements Unbinder {
  private TeamNumberListActivity target;

  public TeamNumberListActivity_ViewBinding(TeamNumberListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public TeamNumberListActivity_ViewBinding(TeamNumberListActivity target, View source) {
    this.target = target;

    // Fails right away if the layout has no view with this id or it is not a RecyclerView, rather
    // than leaving the field null.
    target.recyclerViewPeople = Utils.findRequiredViewAsType(source, R.id.recyclerView_people, "field 'recyclerViewPeople'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    TeamNumberListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerViewPeople = null;
  }
}
