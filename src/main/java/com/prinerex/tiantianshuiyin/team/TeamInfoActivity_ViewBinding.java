/*
 * Connects TeamInfoActivity to its layout. The constructor finds each required view by id under
 * source, stores it in the activity's field where one exists, and sends clicks from twelve views
 * to onViewClicked through DebouncingOnClickListener. Views that carry a click listener are also
 * kept here so unbind can remove those listeners. unbind then clears the activity's fields and
 * these references. It may run only once per binding.
 */
package com.prinerex.tiantianshuiyin.team;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prinerex.tiantianshuiyin.R;

public class TeamInfoActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; that null is how a second unbind is detected.
   */
  private TeamInfoActivity target;

  /**
   * tvTimeView and ivIsLoadView are the same objects stored in the activity's tvTime and ivIsLoad
   * fields. The others exist only here.
   */
  private View tvTimeView;

  private View ivIsLoadView;

  private View llTeamInfoView;

  private View llPhotoAllView;

  private View llTeamPeopleView;

  private View llTeamManagerView;

  private View llTeamPhotoView;

  private View llWorkView;

  private View llNoticeView;

  private View llOutView;

  private View tvTime2View;

  private View llPhotoAll2View;

  /**
   * Uses the window's decor view as the search root. The activity's content view must already be
   * set, or the required lookups fail.
   */
  public TeamInfoActivity_ViewBinding(TeamInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public TeamInfoActivity_ViewBinding(final TeamInfoActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails with the quoted description when the id is missing or the view
    // has the wrong type.
    target.tvTeamHead = Utils.findRequiredViewAsType(source, R.id.tv_teamHead, "field 'tvTeamHead'", TextView.class);
    target.tvTeamName = Utils.findRequiredViewAsType(source, R.id.tv_teamName, "field 'tvTeamName'", TextView.class);
    // A single lookup serves both the field and the click binding, so tv_time is cast and listened
    // to on the same view.
    view = Utils.findRequiredView(source, R.id.tv_time, "field 'tvTime' and method 'onViewClicked'");
    target.tvTime = Utils.castView(view, R.id.tv_time, "field 'tvTime'", TextView.class);
    tvTimeView = view;
    // The debouncing listener drops a quick second tap that arrives before the first has been
    // handled, so one burst of taps opens one screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvY = Utils.findRequiredViewAsType(source, R.id.tv_y, "field 'tvY'", TextView.class);
    target.tvZ = Utils.findRequiredViewAsType(source, R.id.tv_z, "field 'tvZ'", TextView.class);
    target.tvPh = Utils.findRequiredViewAsType(source, R.id.tv_ph, "field 'tvPh'", TextView.class);
    target.tvPeopleNum = Utils.findRequiredViewAsType(source, R.id.tv_peopleNum, "field 'tvPeopleNum'", TextView.class);
    target.recyclerViewPeople = Utils.findRequiredViewAsType(source, R.id.recyclerView_people, "field 'recyclerViewPeople'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_isLoad, "field 'ivIsLoad' and method 'onViewClicked'");
    target.ivIsLoad = Utils.castView(view, R.id.iv_isLoad, "field 'ivIsLoad'", ImageView.class);
    ivIsLoadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views bound only for clicks are not assigned to any activity field.
    view = Utils.findRequiredView(source, R.id.ll_team_info, "method 'onViewClicked'");
    llTeamInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_photo_all, "method 'onViewClicked'");
    llPhotoAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_teamPeople, "method 'onViewClicked'");
    llTeamPeopleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_team_manager, "method 'onViewClicked'");
    llTeamManagerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_team_photo, "method 'onViewClicked'");
    llTeamPhotoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_work, "method 'onViewClicked'");
    llWorkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_notice, "method 'onViewClicked'");
    llNoticeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_out, "method 'onViewClicked'");
    llOutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_time2, "method 'onViewClicked'");
    tvTime2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_photo_all2, "method 'onViewClicked'");
    llPhotoAll2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    TeamInfoActivity target = this.target;
    // Calling unbind twice throws here, before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, the activity's bound view fields are null, and code running later must not use
    // them.
    target.tvTeamHead = null;
    target.tvTeamName = null;
    target.tvTime = null;
    target.tvY = null;
    target.tvZ = null;
    target.tvPh = null;
    target.tvPeopleNum = null;
    target.recyclerViewPeople = null;
    target.ivIsLoad = null;

    // Removing the listeners drops the anonymous listeners that hold a reference to target.
    tvTimeView.setOnClickListener(null);
    tvTimeView = null;
    ivIsLoadView.setOnClickListener(null);
    ivIsLoadView = null;
    llTeamInfoView.setOnClickListener(null);
    llTeamInfoView = null;
    llPhotoAllView.setOnClickListener(null);
    llPhotoAllView = null;
    llTeamPeopleView.setOnClickListener(null);
    llTeamPeopleView = null;
    llTeamManagerView.setOnClickListener(null);
    llTeamManagerView = null;
    llTeamPhotoView.setOnClickListener(null);
    llTeamPhotoView = null;
    llWorkView.setOnClickListener(null);
    llWorkView = null;
    llNoticeView.setOnClickListener(null);
    llNoticeView = null;
    llOutView.setOnClickListener(null);
    llOutView = null;
    tvTime2View.setOnClickListener(null);
    tvTime2View = null;
    llPhotoAll2View.setOnClickListener(null);
    llPhotoAll2View = null;
  }
}
