/*
 * Binds the three menu rows of TeamManagerActivity to its onViewClicked method through debouncing
 * click listeners. It keeps each row view so unbind can remove the listeners. Construction needs
 * the activity's layout in place, and unbind may run only once.
 */
package com.prinerex.tiantianshuiyin.team;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prinerex.tiantianshuiyin.R;

public class TeamManagerActivity_ViewBinding implements Unbinder {
  private TeamManagerActivity target;

  private View llManagerSettingView;

  private View llPeopleManagerView;

  private View llPhotoSettingView;

  /**
   * Looks up the rows under the window's decor view, so setContentView must have run before this
   * constructor.
   */
  public TeamManagerActivity_ViewBinding(TeamManagerActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public TeamManagerActivity_ViewBinding(final TeamManagerActivity target, View source) {
    this.target = target;

    View view;
    // No row is stored in an activity field; the lookup only makes sure the row exists and
    // attaches the click.
    view = Utils.findRequiredView(source, R.id.ll_managerSetting, "method 'onViewClicked'");
    llManagerSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_peopleManager, "method 'onViewClicked'");
    llPeopleManagerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_photpSetting, "method 'onViewClicked'");
    llPhotoSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    TeamManagerActivity target = this.target;
    // A second unbind throws here instead of acting on references already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Detaching each listener releases the reference it holds to target.
    llManagerSettingView.setOnClickListener(null);
    llManagerSettingView = null;
    llPeopleManagerView.setOnClickListener(null);
    llPeopleManagerView = null;
    llPhotoSettingView.setOnClickListener(null);
    llPhotoSettingView = null;
  }
}
