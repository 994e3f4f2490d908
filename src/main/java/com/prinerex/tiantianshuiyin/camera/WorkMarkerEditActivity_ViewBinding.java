/*
 * Fills 45 view fields of WorkMarkerEditActivity from its layout, and unbind clears the same 45.
 * The fields fall into groups by name prefix. Most groups are a few TextViews followed by an
 * ll_..._marker LinearLayout, and there is one RecyclerView. No click listeners are attached, so
 * unbinding only drops references. Each lookup throws at once if its ID is missing or the view has
 * a different type, so the layout must contain every one of these IDs.
 */
package com.prinerex.tiantianshuiyin.camera;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prinerex.tiantianshuiyin.R;

/**
 * Implements ButterKnife's Unbinder, so the activity can drop all these view references with a
 * single unbind call.
 */
public class WorkMarkerEditActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until the first unbind; unbind uses null to detect a repeated call.
   */
  private WorkMarkerEditActivity target;

  public WorkMarkerEditActivity_ViewBinding(WorkMarkerEditActivity target) {
    // Uses the window's decor view as the search root, so the IDs are found anywhere in the
    // activity's content.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * The quoted text with each lookup only names the field in the error raised when a view is
   * missing or has the wrong type.
   */
  public WorkMarkerEditActivity_ViewBinding(WorkMarkerEditActivity target, View source) {
    this.target = target;

    // Six views for the tongyong group: time, address, weather, jingweidu and mark text views,
    // then the llTongyongMarker layout.
    target.tvTongyongTime = Utils.findRequiredViewAsType(source, R.id.tv_tongyong_time, "field 'tvTongyongTime'", TextView.class);
    target.tvTongyongAddress = Utils.findRequiredViewAsType(source, R.id.tv_tongyong_address, "field 'tvTongyongAddress'", TextView.class);
    target.tvTongyongWeather = Utils.findRequiredViewAsType(source, R.id.tv_tongyong_weather, "field 'tvTongyongWeather'", TextView.class);
    target.tvTongyongJingweidu = Utils.findRequiredViewAsType(source, R.id.tv_tongyong_jingweidu, "field 'tvTongyongJingweidu'", TextView.class);
    target.tvTongyongMark = Utils.findRequiredViewAsType(source, R.id.tv_tongyong_mark, "field 'tvTongyongMark'", TextView.class);
    // Every group's container is bound as a LinearLayout and its parts as TextViews; if the layout
    // uses another type, the lookup throws.
    target.llTongyongMarker = Utils.findRequiredViewAsType(source, R.id.ll_tongyong_marker, "field 'llTongyongMarker'", LinearLayout.class);
    // Five views for the kaoqindaka group. It has both a time and a timeWeek view but no weather
    // or jingweidu view.
    target.tvKaoqindakaTime = Utils.findRequiredViewAsType(source, R.id.tv_kaoqindaka_time, "field 'tvKaoqindakaTime'", TextView.class);
    target.tvKaoqindakaTimeWeek = Utils.findRequiredViewAsType(source, R.id.tv_kaoqindaka_timeWeek, "field 'tvKaoqindakaTimeWeek'", TextView.class);
    target.tvKaoqindakaAddress = Utils.findRequiredViewAsType(source, R.id.tv_kaoqindaka_address, "field 'tvKaoqindakaAddress'", TextView.class);
    target.tvKaoqindakaMark = Utils.findRequiredViewAsType(source, R.id.tv_kaoqindaka_mark, "field 'tvKaoqindakaMark'", TextView.class);
    target.llKaoqindakaMarker = Utils.findRequiredViewAsType(source, R.id.ll_kaoqindaka_marker, "field 'llKaoqindakaMarker'", LinearLayout.class);
    // Seven views for the gongzuojilu group: title, time, address, workMain, workText and mark
    // text views, then its layout.
    target.tvGongzuojiluTitle = Utils.findRequiredViewAsType(source, R.id.tv_gongzuojilu_title, "field 'tvGongzuojiluTitle'", TextView.class);
    target.tvGongzuojiluTime = Utils.findRequiredViewAsType(source, R.id.tv_gongzuojilu_time, "field 'tvGongzuojiluTime'", TextView.class);
    target.tvGongzuojiluAddress = Utils.findRequiredViewAsType(source, R.id.tv_gongzuojilu_address, "field 'tvGongzuojiluAddress'", TextView.class);
    target.tvGongzuojiluWorkMain = Utils.findRequiredViewAsType(source, R.id.tv_gongzuojilu_workMain, "field 'tvGongzuojiluWorkMain'", TextView.class);
    target.tvGongzuojiluWorkText = Utils.findRequiredViewAsType(source, R.id.tv_gongzuojilu_workText, "field 'tvGongzuojiluWorkText'", TextView.class);
    target.tvGongzuojiluMark = Utils.findRequiredViewAsType(source, R.id.tv_gongzuojilu_mark, "field 'tvGongzuojiluMark'", TextView.class);
    target.llGongzuojiluMarker = Utils.findRequiredViewAsType(source, R.id.ll_gongzuojilu_marker, "field 'llGongzuojiluMarker'", LinearLayout.class);
    // The chundizhi group has only an address text view and its layout.
    target.tvChundizhiAddress = Utils.findRequiredViewAsType(source, R.id.tv_chundizhi_address, "field 'tvChundizhiAddress'", TextView.class);
    target.llChundizhiMarker = Utils.findRequiredViewAsType(source, R.id.ll_chundizhi_marker, "field 'llChundizhiMarker'", LinearLayout.class);
    // The only list view in the binding, not tied to any group by its name.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    // Ten views for the gongchengshuiyin group, the largest group: nine text views and its layout.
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
    // Seven views for the yiqingfangkong group, including a people text view that no other group
    // has.
    target.tvYiqingfangkongText = Utils.findRequiredViewAsType(source, R.id.tv_yiqingfangkong_text, "field 'tvYiqingfangkongText'", TextView.class);
    target.tvYiqingfangkongTime = Utils.findRequiredViewAsType(source, R.id.tv_yiqingfangkong_time, "field 'tvYiqingfangkongTime'", TextView.class);
    target.tvYiqingfangkongAddress = Utils.findRequiredViewAsType(source, R.id.tv_yiqingfangkong_address, "field 'tvYiqingfangkongAddress'", TextView.class);
    target.tvYiqingfangkongName = Utils.findRequiredViewAsType(source, R.id.tv_yiqingfangkong_name, "field 'tvYiqingfangkongName'", TextView.class);
    target.tvYiqingfangkongPeople = Utils.findRequiredViewAsType(source, R.id.tv_yiqingfangkong_people, "field 'tvYiqingfangkongPeople'", TextView.class);
    target.tvYiqingfangkongMark = Utils.findRequiredViewAsType(source, R.id.tv_yiqingfangkong_mark, "field 'tvYiqingfangkongMark'", TextView.class);
    target.llYiqingfangkongMarker = Utils.findRequiredViewAsType(source, R.id.ll_yiqingfangkong_marker, "field 'llYiqingfangkongMarker'", LinearLayout.class);
    // Three views for the chunshijian group: time, date and its layout.
    target.tvChunshijianTime = Utils.findRequiredViewAsType(source, R.id.tv_chunshijian_time, "field 'tvChunshijianTime'", TextView.class);
    target.tvChunshijianDate = Utils.findRequiredViewAsType(source, R.id.tv_chunshijian_date, "field 'tvChunshijianDate'", TextView.class);
    target.llChunshijianMarker = Utils.findRequiredViewAsType(source, R.id.ll_chunshijian_marker, "field 'llChunshijianMarker'", LinearLayout.class);
    // Four views for the dianzibiao group: date, time and Addreee text views and its layout.
    target.tvDianzibiaoDate = Utils.findRequiredViewAsType(source, R.id.tv_dianzibiao_date, "field 'tvDianzibiaoDate'", TextView.class);
    target.tvDianzibiaoTime = Utils.findRequiredViewAsType(source, R.id.tv_dianzibiao_time, "field 'tvDianzibiaoTime'", TextView.class);
    // Both the field and the ID use the spelling Addreee as it stands; the ID must match the
    // layout's entry exactly.
    target.tvDianzibiaoAddreee = Utils.findRequiredViewAsType(source, R.id.tv_dianzibiao_addreee, "field 'tvDianzibiaoAddreee'", TextView.class);
    // Last binding; this order matches the clearing order in unbind.
    target.llDianzibiaoMarker = Utils.findRequiredViewAsType(source, R.id.ll_dianzibiao_marker, "field 'llDianzibiaoMarker'", LinearLayout.class);
  }

  /**
   * Nulls every field that the constructor set, in the same order, so the activity holds no view
   * references after unbinding.
   */
  @Override
  public void unbind() {
    WorkMarkerEditActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields means a second call hits the check above and throws.
    this.target = null;

    // Only the activity's fields are cleared; the views themselves are left unchanged.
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
    // The RecyclerView field is cleared between the chundizhi and gongchengshuiyin groups,
    // mirroring the constructor's order.
    target.recyclerView = null;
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
  }
}
