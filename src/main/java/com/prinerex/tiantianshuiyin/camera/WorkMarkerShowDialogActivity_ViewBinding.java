/*
 * Connects a WorkMarkerShowDialogActivity to the views in its layout and later releases them.
 * Construction looks up each required view by its R.id under a root view, casts it, and stores it
 * in the matching activity field. It also routes clicks on the close icon to the activity's
 * onViewClicked. unbind reverses this by nulling every field the constructor set and detaching the
 * close listener, and it may be called only once per instance. Apart from adding that one click
 * listener, the views are only read, never changed.
 */
package com.prinerex.tiantianshuiyin.camera;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prinerex.tiantianshuiyin.R;

/**
 * Implements Unbinder, so whoever holds this object can release every view reference through a
 * single unbind call.
 */
public class WorkMarkerShowDialogActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields get filled. It stays non-null until unbind clears it, and unbind
   * uses that null to detect a second call.
   */
  private WorkMarkerShowDialogActivity target;

  /**
   * Held separately from target.ivClose because unbind nulls the activity field before removing
   * the click listener, so it needs its own handle to the view.
   */
  private View ivCloseView;

  /**
   * For an activity whose content is already set: it searches the whole window through the decor
   * view, so calling it before the layout is inflated makes the first lookup throw.
   */
  public WorkMarkerShowDialogActivity_ViewBinding(WorkMarkerShowDialogActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Lookups run eagerly in the order below. The first missing id or wrong view type throws an
   * IllegalStateException, which leaves the fields bound so far assigned and the rest untouched.
   * target is final so the click listener can capture it.
   */
  public WorkMarkerShowDialogActivity_ViewBinding(final WorkMarkerShowDialogActivity target,
      View source) {
    this.target = target;

    // Used only for the close icon, whose view serves both as a field value and as the source for
    // the click listener.
    View view;
    // The quoted text is used only in the exception message, when the id is absent under source or
    // the view is not a RecyclerView.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    // The description names both the field and the handler because this single lookup serves the
    // ivClose field and the onViewClicked binding.
    view = Utils.findRequiredView(source, R.id.iv_close, "field 'ivClose' and method 'onViewClicked'");
    target.ivClose = Utils.castView(view, R.id.iv_close, "field 'ivClose'", ImageView.class);
    ivCloseView = view;
    // The debouncing listener ignores clicks that arrive before the main thread has finished
    // handling the first one, so a quick double tap reaches onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    // From here on, each run of TextView fields is followed by a LinearLayout field with the same
    // prefix; for example, the five tv_tongyong_ views come before ll_tongyong_marker. Every one
    // of these ids must exist under source, or construction throws.
    target.tvTongyongTime = Utils.findRequiredViewAsType(source, R.id.tv_tongyong_time, "field 'tvTongyongTime'", TextView.class);
    target.tvTongyongAddress = Utils.findRequiredViewAsType(source, R.id.tv_tongyong_address, "field 'tvTongyongAddress'", TextView.class);
    target.tvTongyongWeather = Utils.findRequiredViewAsType(source, R.id.tv_tongyong_weather, "field 'tvTongyongWeather'", TextView.class);
    target.tvTongyongJingweidu = Utils.findRequiredViewAsType(source, R.id.tv_tongyong_jingweidu, "field 'tvTongyongJingweidu'", TextView.class);
    target.tvTongyongMark = Utils.findRequiredViewAsType(source, R.id.tv_tongyong_mark, "field 'tvTongyongMark'", TextView.class);
    target.llTongyongMarker = Utils.findRequiredViewAsType(source, R.id.ll_tongyong_marker, "field 'llTongyongMarker'", LinearLayout.class);
    target.tvKaoqindakaTime = Utils.findRequiredViewAsType(source, R.id.tv_kaoqindaka_time, "field 'tvKaoqindakaTime'", TextView.class);
    target.tvKaoqindakaTimeWeek = Utils.findRequiredViewAsType(source, R.id.tv_kaoqindaka_timeWeek, "field 'tvKaoqindakaTimeWeek'", TextView.class);
    target.tvKaoqindakaAddress = Utils.findRequiredViewAsType(source, R.id.tv_kaoqindaka_address, "field 'tvKaoqindakaAddress'", TextView.class);
    target.tvKaoqindakaMark = Utils.findRequiredViewAsType(source, R.id.tv_kaoqindaka_mark, "field 'tvKaoqindakaMark'", TextView.class);
    target.llKaoqindakaMarker = Utils.findRequiredViewAsType(source, R.id.ll_kaoqindaka_marker, "field 'llKaoqindakaMarker'", LinearLayout.class);
    target.tvGongzuojiluTitle = Utils.findRequiredViewAsType(source, R.id.tv_gongzuojilu_title, "field 'tvGongzuojiluTitle'", TextView.class);
    target.tvGongzuojiluTime = Utils.findRequiredViewAsType(source, R.id.tv_gongzuojilu_time, "field 'tvGongzuojiluTime'", TextView.class);
    target.tvGongzuojiluAddress = Utils.findRequiredViewAsType(source, R.id.tv_gongzuojilu_address, "field 'tvGongzuojiluAddress'", TextView.class);
    target.tvGongzuojiluWorkMain = Utils.findRequiredViewAsType(source, R.id.tv_gongzuojilu_workMain, "field 'tvGongzuojiluWorkMain'", TextView.class);
    target.tvGongzuojiluWorkText = Utils.findRequiredViewAsType(source, R.id.tv_gongzuojilu_workText, "field 'tvGongzuojiluWorkText'", TextView.class);
    target.tvGongzuojiluMark = Utils.findRequiredViewAsType(source, R.id.tv_gongzuojilu_mark, "field 'tvGongzuojiluMark'", TextView.class);
    target.llGongzuojiluMarker = Utils.findRequiredViewAsType(source, R.id.ll_gongzuojilu_marker, "field 'llGongzuojiluMarker'", LinearLayout.class);
    target.tvChundizhiAddress = Utils.findRequiredViewAsType(source, R.id.tv_chundizhi_address, "field 'tvChundizhiAddress'", TextView.class);
    target.llChundizhiMarker = Utils.findRequiredViewAsType(source, R.id.ll_chundizhi_marker, "field 'llChundizhiMarker'", LinearLayout.class);
    target.tvGongchengshuiyinTime = Utils.findRequiredViewAsType(source, R.id.tv_gongchengshuiyin_time, "field 'tvGongchengshuiyinTime'", TextView.class);
    target.tvGongchengshuiyinAddress = Utils.findRequiredViewAsType(source, R.id.tv_gongchengshuiyin_address, "field 'tvGongchengshuiyinAddress'", TextView.class);
    target.tvGongchengshuiyinWeather = Utils.findRequiredViewAsType(source, R.id.tv_gongchengshuiyin_weather, "field 'tvGongchengshuiyinWeather'", TextView.class);
    target.tvGongchengshuiyinJingweidu = Utils.findRequiredViewAsType(source, R.id.tv_gongchengshuiyin_jingweidu, "field 'tvGongchengshuiyinJingweidu'", TextView.class);
    target.tvGongchengshuiyinName = Utils.findRequiredViewAsType(source, R.id.tv_gongchengshuiyin_name, "field 'tvGongchengshuiyinName'", TextView.class);
    target.tvGongchengshuiyinWork = Utils.findRequiredViewAsType(source, R.id.tv_gongchengshuiyin_work, "field 'tvGongchengshuiyinWork'", TextView.class);
    target.tvGongchengshuiyinWorkAddress = Utils.findRequiredViewAsType(source, R.id.tv_gongchengshuiyin_work_address, "field 'tvGongchengshuiyinWorkAddress'", TextView.class);
    target.tvGongchengshuiyinText = Utils.findRequiredViewAsType(source, R.id.tv_gongchengshuiyin_text, "field 'tvGongchengshuiyinText'", TextView.class);
    target.tvGongchengshuiyinMark = Utils.findRequiredViewAsType(source, R.id.tv_gongchengshuiyin_mark, "field 'tvGongchengshuiyinMark'", TextView.class);
    target.llGongchengshuiyinMarker = Utils.findRequiredViewAsType(source, R.id.ll_gongchengshuiyin_marker, "field 'llGongchengshuiyinMarker'", LinearLayout.class);
    target.tvYiqingfangkongText = Utils.findRequiredViewAsType(source, R.id.tv_yiqingfangkong_text, "field 'tvYiqingfangkongText'", TextView.class);
    target.tvYiqingfangkongTime = Utils.findRequiredViewAsType(source, R.id.tv_yiqingfangkong_time, "field 'tvYiqingfangkongTime'", TextView.class);
    target.tvYiqingfangkongAddress = Utils.findRequiredViewAsType(source, R.id.tv_yiqingfangkong_address, "field 'tvYiqingfangkongAddress'", TextView.class);
    target.tvYiqingfangkongName = Utils.findRequiredViewAsType(source, R.id.tv_yiqingfangkong_name, "field 'tvYiqingfangkongName'", TextView.class);
    target.tvYiqingfangkongPeople = Utils.findRequiredViewAsType(source, R.id.tv_yiqingfangkong_people, "field 'tvYiqingfangkongPeople'", TextView.class);
    target.tvYiqingfangkongMark = Utils.findRequiredViewAsType(source, R.id.tv_yiqingfangkong_mark, "field 'tvYiqingfangkongMark'", TextView.class);
    target.llYiqingfangkongMarker = Utils.findRequiredViewAsType(source, R.id.ll_yiqingfangkong_marker, "field 'llYiqingfangkongMarker'", LinearLayout.class);
    target.tvChunshijianTime = Utils.findRequiredViewAsType(source, R.id.tv_chunshijian_time, "field 'tvChunshijianTime'", TextView.class);
    target.tvChunshijianDate = Utils.findRequiredViewAsType(source, R.id.tv_chunshijian_date, "field 'tvChunshijianDate'", TextView.class);
    target.llChunshijianMarker = Utils.findRequiredViewAsType(source, R.id.ll_chunshijian_marker, "field 'llChunshijianMarker'", LinearLayout.class);
    target.tvDianzibiaoDate = Utils.findRequiredViewAsType(source, R.id.tv_dianzibiao_date, "field 'tvDianzibiaoDate'", TextView.class);
    target.tvDianzibiaoTime = Utils.findRequiredViewAsType(source, R.id.tv_dianzibiao_time, "field 'tvDianzibiaoTime'", TextView.class);
    // The addreee spelling is shared by the activity field and the layout id, so both must be
    // changed together with this line.
    target.tvDianzibiaoAddreee = Utils.findRequiredViewAsType(source, R.id.tv_dianzibiao_addreee, "field 'tvDianzibiaoAddreee'", TextView.class);
    target.llDianzibiaoMarker = Utils.findRequiredViewAsType(source, R.id.ll_dianzibiao_marker, "field 'llDianzibiaoMarker'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    // Copies the field to a local before clearing it, so the rest of the method still reaches the
    // activity after this instance has let go of it.
    WorkMarkerShowDialogActivity target = this.target;
    // A second call finds null and throws rather than silently succeeding, so unbinding happens
    // only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this point, any activity code that reads these view fields sees null rather than a
    // view.
    target.recyclerView = null;
    target.ivClose = null;
    target.tvTongyongTime = null;
    target.tvTongyongAddress = null;
    target.tvTongyongWeather = null;
    target.tvTongyongJingweidu = null;
    target.tvTongyongMark = null;
    target.llTongyongMarker = null;
    target.tvKaoqindakaTime = null;
    target.tvKaoqindakaTimeWeek = null;
    target.tvKaoqindakaAddress = null;
    target.tvKaoqindakaMark = null;
    target.llKaoqindakaMarker = null;
    target.tvGongzuojiluTitle = null;
    target.tvGongzuojiluTime = null;
    target.tvGongzuojiluAddress = null;
    target.tvGongzuojiluWorkMain = null;
    target.tvGongzuojiluWorkText = null;
    target.tvGongzuojiluMark = null;
    target.llGongzuojiluMarker = null;
    target.tvChundizhiAddress = null;
    target.llChundizhiMarker = null;
    target.tvGongchengshuiyinTime = null;
    target.tvGongchengshuiyinAddress = null;
    target.tvGongchengshuiyinWeather = null;
    target.tvGongchengshuiyinJingweidu = null;
    target.tvGongchengshuiyinName = null;
    target.tvGongchengshuiyinWork = null;
    target.tvGongchengshuiyinWorkAddress = null;
    target.tvGongchengshuiyinText = null;
    target.tvGongchengshuiyinMark = null;
    target.llGongchengshuiyinMarker = null;
    target.tvYiqingfangkongText = null;
    target.tvYiqingfangkongTime = null;
    target.tvYiqingfangkongAddress = null;
    target.tvYiqingfangkongName = null;
    target.tvYiqingfangkongPeople = null;
    target.tvYiqingfangkongMark = null;
    target.llYiqingfangkongMarker = null;
    target.tvChunshijianTime = null;
    target.tvChunshijianDate = null;
    target.llChunshijianMarker = null;
    target.tvDianzibiaoDate = null;
    target.tvDianzibiaoTime = null;
    target.tvDianzibiaoAddreee = null;
    target.llDianzibiaoMarker = null;

    // Removed last, through the saved view, because the anonymous listener captures the activity
    // and would otherwise keep it reachable from the close icon.
    ivCloseView.setOnClickListener(null);
    ivCloseView = null;
  }
}
