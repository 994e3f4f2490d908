/*
 * Shows a bottom-anchored, full-width sheet that lists watermark templates (NewMarkerBean) in a
 * two-column grid, taken from the "allList" intent extra. Tapping a template picks up its text
 * beans and refreshes the ones titled "天气", "地点" and "经纬度" from the stored weather and location.
 * It then reveals and fills the preview layout that matches the template's name. Half a second
 * later that layout is drawn to a bitmap, stored as bytes on the template and returned to the
 * caller with result code 8. A result coded 10 for request 10 is forwarded to the caller the same
 * way, also with code 8.
 */
package com.prinerex.tiantianshuiyin.camera;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.prinerex.tiantianshuiyin.R;
import com.prinerex.tiantianshuiyin.base.BaseActivity;
import com.prinerex.tiantianshuiyin.util.BitmapUtils;
import com.prinerex.tiantianshuiyin.util.DateUtils;
import com.prinerex.tiantianshuiyin.util.MyAppUtil;
import com.prinerex.tiantianshuiyin.util.SpDefine;

import java.util.ArrayList;
import java.util.List;

public class WorkMarkerShowDialogActivity extends BaseActivity {

    /**
     * Each group of bound views below belongs to one preview layout, keyed by template name in
     * initLayout; the ll_ LinearLayout of a group is the view made visible and later captured as
     * the bitmap, and its TextViews are the lines drawn into it.
     */
    @BindView(R.id.tv_tongyong_time)
    TextView tvTongyongTime;
    @BindView(R.id.tv_tongyong_address)
    TextView tvTongyongAddress;
    @BindView(R.id.tv_tongyong_weather)
    TextView tvTongyongWeather;
    @BindView(R.id.tv_tongyong_jingweidu)
    TextView tvTongyongJingweidu;
    @BindView(R.id.tv_tongyong_mark)
    TextView tvTongyongMark;
    @BindView(R.id.ll_tongyong_marker)
    LinearLayout llTongyongMarker;
    @BindView(R.id.tv_kaoqindaka_address)
    TextView tvKaoqindakaAddress;
    @BindView(R.id.tv_kaoqindaka_time)
    TextView tvKaoqindakaTime;
    @BindView(R.id.tv_kaoqindaka_timeWeek)
    TextView tvKaoqindakaTimeWeek;
    @BindView(R.id.tv_kaoqindaka_mark)
    TextView tvKaoqindakaMark;
    @BindView(R.id.ll_kaoqindaka_marker)
    LinearLayout llKaoqindakaMarker;
    @BindView(R.id.tv_gongzuojilu_title)
    TextView tvGongzuojiluTitle;
    @BindView(R.id.tv_gongzuojilu_address)
    TextView tvGongzuojiluAddress;
    @BindView(R.id.tv_gongzuojilu_time)
    TextView tvGongzuojiluTime;
    @BindView(R.id.tv_gongzuojilu_workMain)
    TextView tvGongzuojiluWorkMain;
    @BindView(R.id.tv_gongzuojilu_workText)
    TextView tvGongzuojiluWorkText;
    @BindView(R.id.tv_gongzuojilu_mark)
    TextView tvGongzuojiluMark;
    @BindView(R.id.ll_gongzuojilu_marker)
    LinearLayout llGongzuojiluMarker;
    @BindView(R.id.tv_chundizhi_address)
    TextView tvChundizhiAddress;
    @BindView(R.id.ll_chundizhi_marker)
    LinearLayout llChundizhiMarker;
    @BindView(R.id.tv_gongchengshuiyin_name)
    TextView tvGongchengshuiyinName;
    @BindView(R.id.tv_gongchengshuiyin_work)
    TextView tvGongchengshuiyinWork;
    @BindView(R.id.tv_gongchengshuiyin_work_address)
    TextView tvGongchengshuiyinWorkAddress;
    @BindView(R.id.tv_gongchengshuiyin_address)
    TextView tvGongchengshuiyinAddress;
    @BindView(R.id.tv_gongchengshuiyin_weather)
    TextView tvGongchengshuiyinWeather;
    @BindView(R.id.tv_gongchengshuiyin_time)
    TextView tvGongchengshuiyinTime;
    @BindView(R.id.tv_gongchengshuiyin_text)
    TextView tvGongchengshuiyinText;
    @BindView(R.id.tv_gongchengshuiyin_mark)
    TextView tvGongchengshuiyinMark;
    @BindView(R.id.ll_gongchengshuiyin_marker)
    LinearLayout llGongchengshuiyinMarker;
    @BindView(R.id.tv_yiqingfangkong_address)
    TextView tvYiqingfangkongAddress;
    @BindView(R.id.tv_yiqingfangkong_name)
    TextView tvYiqingfangkongName;
    @BindView(R.id.tv_yiqingfangkong_text)
    TextView tvYiqingfangkongText;
    @BindView(R.id.tv_yiqingfangkong_people)
    TextView tvYiqingfangkongPeople;
    @BindView(R.id.tv_yiqingfangkong_time)
    TextView tvYiqingfangkongTime;
    @BindView(R.id.tv_yiqingfangkong_mark)
    TextView tvYiqingfangkongMark;
    @BindView(R.id.ll_yiqingfangkong_marker)
    LinearLayout llYiqingfangkongMarker;
    /**
     * Part of the gongchengshuiyin group above even though it is bound apart from it; it is filled
     * only when a location is present and shown only when the "经纬度" bean is visible.
     */
    @BindView(R.id.tv_gongchengshuiyin_jingweidu)
    TextView tvGongchengshuiyinJingweidu;
    /**
     * Bound only so the click handler onViewClicked can be attached to it.
     */
    @BindView(R.id.iv_close)
    ImageView ivClose;
    /**
     * Shows allList as tappable template cells; a tap drives the whole preview-and-capture flow.
     */
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.tv_chunshijian_date)
    TextView tvChunshijianDate;
    @BindView(R.id.tv_chunshijian_time)
    TextView tvChunshijianTime;
    @BindView(R.id.ll_chunshijian_marker)
    LinearLayout llChunshijianMarker;
    @BindView(R.id.tv_dianzibiao_addreee)
    TextView tvDianzibiaoAddreee;
    @BindView(R.id.tv_dianzibiao_date)
    TextView tvDianzibiaoDate;
    @BindView(R.id.tv_dianzibiao_time)
    TextView tvDianzibiaoTime;
    @BindView(R.id.ll_dianzibiao_marker)
    LinearLayout llDianzibiaoMarker;
    /**
     * Read once in initView from SpDefine and may be null; every use below checks for null before
     * reading it.
     */
    private AddressBean addressBean;
    /**
     * Replaced in initView by the intent extra; the item click indexes this same list by adapter
     * position, so it must stay the list handed to the adapter.
     */
    List<NewMarkerBean> allList = new ArrayList<>();
    /**
     * Holds the list returned by nowMarker.getTextViews() for the tapped template; initLayout both
     * writes descriptions into it and reads titles, visibility and descriptions from it.
     */
    List<NewMarkerBean.TextViewsBean> textViewsBeans = new ArrayList<>();
    /**
     * Set on each tap; initLayout and the delayed capture both switch on its name, and the capture
     * writes picData into it before returning it.
     */
    NewMarkerBean nowMarker;
    /**
     * Read once from SpDefine; may be null, in which case weather lines are left as the layout
     * defines them.
     */
    private JSWeatherBean.Weather weather;

    @Override
    protected void initView() {
        weather = SpDefine.getWeather();
        addressBean = SpDefine.getNowCity();
        // Unchecked cast: the extra must be a Serializable list of NewMarkerBean for the grid and
        // the click lookups to work.
        allList = (List<NewMarkerBean>) getIntent().getSerializableExtra("allList");
        adapter = new WorkMarkerListNewAdapter(this);
        // Two cells per row.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        recyclerView.setAdapter(adapter);
        // The adapter gets allList itself, so an adapter position equals the index into allList
        // used in the click listener.
        adapter.setNewData(allList);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Same index as the tapped cell, because the adapter holds allList.
                nowMarker = allList.get(position);
                textViewsBeans = nowMarker.getTextViews();
                // Runs the fill, show and delayed capture for this template; tapping again repeats
                // it for the new one.
                initLayout();
            }
        });
    }

    /**
     * Assigned in initView before the RecyclerView is given it.
     */
    WorkMarkerListNewAdapter adapter;

    /**
     * Nothing to load here; all setup happens in initView.
     */
    @Override
    public void initData() {
    }

    /**
     * The sheet has no title bar to set up.
     */
    @Override
    public void initTitle() {
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only this exact pair is handled; any other request or result code is ignored and the
        // sheet stays open.
        if (requestCode == 10 && resultCode == 10) {
            NewMarkerBean marker = (NewMarkerBean) data.getSerializableExtra("marker");
            Intent intent = new Intent();
            intent.putExtra("marker", marker);
            // Same result code and "marker" extra as the capture path, so the caller handles both
            // alike.
            setResult(8, intent);
            finish();
        }
    }

    @Override
    public void setRootView() {
        // The layout must be set before initWindow, which only adjusts the window that holds it.
        setContentView(R.layout.activity_marker_show_dialog);
        initWindow();
    }

    /**
     * Closing finishes without calling setResult, so unless a result was set earlier the caller
     * receives RESULT_CANCELED and no marker.
     */
    @OnClick({R.id.iv_close})
    public void onViewClicked() {
        finish();
    }

    public void initWindow() {
        getWindow();
        // Gravity BOTTOM together with MATCH_PARENT width and WRAP_CONTENT height makes the
        // activity sit as a sheet across the bottom of the screen, only as tall as its content.
        getWindow().setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        getWindow().setAttributes(layoutParams);
    }


    //根据类型显示相应的layout
    private void initLayout() {
        // First pass: writes live values into the beans so the loops in the switch below, and the
        // returned marker, see current weather and location; each one is skipped when its source
        // is null, which keeps the bean's existing description.
        for (int i = 0; i < textViewsBeans.size(); i++) {
            if (textViewsBeans.get(i).getEditTitle().equals("天气")) {
                if (weather != null) {
                    // Example: weather "X" with temp 25 gives "X  25℃", with two spaces, unlike
                    // the single space used in the preview TextViews below.
                    textViewsBeans.get(i).setEditDescription(weather.weather + "  " + weather.temp + "℃");
                }
            }
            if (textViewsBeans.get(i).getEditTitle().equals("地点")) {
                if (addressBean != null) {
                    textViewsBeans.get(i).setEditDescription(addressBean.getLocationDescribe());
                }
            }
            if (textViewsBeans.get(i).getEditTitle().equals("经纬度")) {
                if (addressBean != null) {
                    // Example: longitude 116.4 and latitude 39.9 give "经度 116.4  纬度 39.9".
                    textViewsBeans.get(i).setEditDescription("经度 " + addressBean.getLongitude() + "  纬度 " + addressBean.getLatitude());
                }
            }
        }

        // A name that matches no case shows no layout; the capture switch then also matches
        // nothing, the bitmap stays null and the failure toast appears.
        switch (nowMarker.getName()) {
            case "通用水印":
                llTongyongMarker.setVisibility(View.VISIBLE);
                // "yyyy-MM-dd HH:mm" renders the current moment to the minute; the 考勤打卡 case
                // splits this into "HH:mm" and "yyyy-MM-dd" lines.
                tvTongyongTime.setText("时间：" + DateUtils.getDateToString(System.currentTimeMillis(), "yyyy-MM-dd HH:mm"));
                if (addressBean != null) {
                    tvTongyongAddress.setText("地点：" + addressBean.getLocationDescribe());
                } else {
                    tvTongyongAddress.setText("地点：暂未获取到定位信息");
                }
                // With no weather the line keeps the text from the layout.
                if (weather != null) {
                    tvTongyongWeather.setText(weather.weather + " " + weather.temp + "℃");
                }
                if (addressBean != null) {
                    tvTongyongJingweidu.setText("经度 " + addressBean.getLongitude() + "  纬度 " + addressBean.getLatitude());
                }
                // Visibility is only raised to VISIBLE here, never lowered, so a line stays as the
                // layout defines it unless its bean is visible; the "备注" text is set whether or
                // not that bean is visible.
                for (int i = 0; i < textViewsBeans.size(); i++) {
                    if (textViewsBeans.get(i).getEditTitle().equals("天气")) {
                        if (textViewsBeans.get(i).isVisible()) {
                            tvTongyongWeather.setVisibility(View.VISIBLE);
                        }
                    }
                    if (textViewsBeans.get(i).getEditTitle().equals("经纬度")) {
                        if (textViewsBeans.get(i).isVisible()) {
                            tvTongyongJingweidu.setVisibility(View.VISIBLE);
                        }
                    }
                    if (textViewsBeans.get(i).getEditTitle().equals("备注")) {
                        if (textViewsBeans.get(i).isVisible()) {
                            tvTongyongMark.setVisibility(View.VISIBLE);
                        }
                        tvTongyongMark.setText(textViewsBeans.get(i).getEditDescription());
                    }
                }

                break;
            case "考勤打卡":
                llKaoqindakaMarker.setVisibility(View.VISIBLE);
                // The large time line is "HH:mm", for example 14:05, and the date goes on its own
                // line under the "日期：" label.
                tvKaoqindakaTime.setText(DateUtils.getDateToString(System.currentTimeMillis(), "HH:mm"));
                tvKaoqindakaTimeWeek.setText("日期：" + DateUtils.getDateToString(System.currentTimeMillis(), "yyyy-MM-dd"));
                if (addressBean != null) {
                    tvKaoqindakaAddress.setText("地点：" + addressBean.getLocationDescribe());
                } else {
                    tvKaoqindakaAddress.setText("地点：暂未获取到定位信息");
                }
                // Only the "备注" bean matters for this layout; time and address ignore bean
                // visibility and are always set.
                for (int i = 0; i < textViewsBeans.size(); i++) {
                    if (textViewsBeans.get(i).getEditTitle().equals("备注")) {
                        if (textViewsBeans.get(i).isVisible()) {
                            tvKaoqindakaMark.setVisibility(View.VISIBLE);
                        }
                        tvKaoqindakaMark.setText(textViewsBeans.get(i).getEditDescription());
                    }
                }
                break;
            case "工作记录水印":
                llGongzuojiluMarker.setVisibility(View.VISIBLE);
                // Unlike the other timed layouts, this time line has no "时间：" label.
                tvGongzuojiluTime.setText(DateUtils.getDateToString(System.currentTimeMillis(), "yyyy-MM-dd HH:mm"));
                if (addressBean != null) {
                    tvGongzuojiluAddress.setText("地点：" + addressBean.getLocationDescribe());
                } else {
                    tvGongzuojiluAddress.setText("地点：暂未获取到定位信息");
                }
                for (int i = 0; i < textViewsBeans.size(); i++) {
                    if (textViewsBeans.get(i).getEditTitle().equals("工作主题")) {
                        if (textViewsBeans.get(i).isVisible()) {
                            tvGongzuojiluWorkMain.setVisibility(View.VISIBLE);
                        }
                        // Title and description are joined with a colon: title "工作主题" with
                        // description "A" shows "工作主题:A".
                        tvGongzuojiluWorkMain.setText(textViewsBeans.get(i).getEditTitle() + ":" + textViewsBeans.get(i).getEditDescription());
                    }
                    if (textViewsBeans.get(i).getEditTitle().equals("工作内容")) {
                        if (textViewsBeans.get(i).isVisible()) {
                            tvGongzuojiluWorkText.setVisibility(View.VISIBLE);
                        }
                        tvGongzuojiluWorkText.setText(textViewsBeans.get(i).getEditTitle() + ":" + textViewsBeans.get(i).getEditDescription());
                    }
                    if (textViewsBeans.get(i).getEditTitle().equals("备注")) {
                        if (textViewsBeans.get(i).isVisible()) {
                            tvGongzuojiluMark.setVisibility(View.VISIBLE);
                        }
                        // The remark line shows only the description, without its title.
                        tvGongzuojiluMark.setText(textViewsBeans.get(i).getEditDescription());
                    }
                }
                break;
            case "纯地点水印":
                // This layout has only an address line, so no bean loop runs and bean visibility
                // has no effect.
                llChundizhiMarker.setVisibility(View.VISIBLE);
                if (addressBean != null) {
                    tvChundizhiAddress.setText("地点：" + addressBean.getLocationDescribe());
                } else {
                    tvChundizhiAddress.setText("地点：暂未获取到定位信息");
                }
                break;
            case "工程水印":
                llGongchengshuiyinMarker.setVisibility(View.VISIBLE);
                tvGongchengshuiyinTime.setText("时间：" + DateUtils.getDateToString(System.currentTimeMillis(), "yyyy-MM-dd HH:mm"));
                if (addressBean != null) {
                    tvGongchengshuiyinAddress.setText("地点：" + addressBean.getLocationDescribe());
                    // Coordinates are filled only when a location exists; without one this line
                    // keeps its layout text, even if the "经纬度" bean is visible.
                    tvGongchengshuiyinJingweidu.setText("经度 " + addressBean.getLongitude() + "  纬度 " + addressBean.getLatitude());
                } else {
                    tvGongchengshuiyinAddress.setText("地点：暂未获取到定位信息");
                }
                if (weather != null) {
                    tvGongchengshuiyinWeather.setText(weather.weather + " " + weather.temp + "℃");
                }
                // Covers seven titles; each of the five text beans sets its line as title plus
                // colon plus description, except "备注", which shows the description alone.
                for (int i = 0; i < textViewsBeans.size(); i++) {
                    if (textViewsBeans.get(i).getEditTitle().equals("天气")) {
                        if (textViewsBeans.get(i).isVisible()) {
                            tvGongchengshuiyinWeather.setVisibility(View.VISIBLE);
                        }
                    }
                    if (textViewsBeans.get(i).getEditTitle().equals("经纬度")) {
                        if (textViewsBeans.get(i).isVisible()) {
                            tvGongchengshuiyinJingweidu.setVisibility(View.VISIBLE);
                        }
                    }
                    if (textViewsBeans.get(i).getEditTitle().equals("工程名称")) {
                        if (textViewsBeans.get(i).isVisible()) {
                            tvGongchengshuiyinName.setVisibility(View.VISIBLE);
                        }
                        tvGongchengshuiyinName.setText(textViewsBeans.get(i).getEditTitle() + ":" + textViewsBeans.get(i).getEditDescription());
                    }
                    if (textViewsBeans.get(i).getEditTitle().equals("施工单位")) {
                        if (textViewsBeans.get(i).isVisible()) {
                            tvGongchengshuiyinWork.setVisibility(View.VISIBLE);
                        }
                        tvGongchengshuiyinWork.setText(textViewsBeans.get(i).getEditTitle() + ":" + textViewsBeans.get(i).getEditDescription());
                    }
                    if (textViewsBeans.get(i).getEditTitle().equals("施工地点")) {
                        if (textViewsBeans.get(i).isVisible()) {
                            tvGongchengshuiyinWorkAddress.setVisibility(View.VISIBLE);
                        }
                        tvGongchengshuiyinWorkAddress.setText(textViewsBeans.get(i).getEditTitle() + ":" + textViewsBeans.get(i).getEditDescription());
                    }
                    if (textViewsBeans.get(i).getEditTitle().equals("施工内容")) {
                        if (textViewsBeans.get(i).isVisible()) {
                            tvGongchengshuiyinText.setVisibility(View.VISIBLE);
                        }
                        tvGongchengshuiyinText.setText(textViewsBeans.get(i).getEditTitle() + ":" + textViewsBeans.get(i).getEditDescription());
                    }
                    if (textViewsBeans.get(i).getEditTitle().equals("备注")) {
                        if (textViewsBeans.get(i).isVisible()) {
                            tvGongchengshuiyinMark.setVisibility(View.VISIBLE);
                        }
                        tvGongchengshuiyinMark.setText(textViewsBeans.get(i).getEditDescription());
                    }
                }
                break;
            case "疫情防控水印":
                llYiqingfangkongMarker.setVisibility(View.VISIBLE);
                tvYiqingfangkongTime.setText("时间：" + DateUtils.getDateToString(System.currentTimeMillis(), "yyyy-MM-dd HH:mm"));
                if (addressBean != null) {
                    tvYiqingfangkongAddress.setText("地点：" + addressBean.getLocationDescribe());
                } else {
                    tvYiqingfangkongAddress.setText("地点：暂未获取到定位信息");
                }
                for (int i = 0; i < textViewsBeans.size(); i++) {
                    if (textViewsBeans.get(i).getEditTitle().equals("防疫工作内容")) {
                        if (textViewsBeans.get(i).isVisible()) {
                            tvYiqingfangkongText.setVisibility(View.VISIBLE);
                        }
                        // Shows the description without its title, unlike the unit and staff
                        // lines, which are prefixed with "title:".
                        tvYiqingfangkongText.setText(textViewsBeans.get(i).getEditDescription());
                    }
                    if (textViewsBeans.get(i).getEditTitle().equals("单位名称")) {
                        if (textViewsBeans.get(i).isVisible()) {
                            tvYiqingfangkongName.setVisibility(View.VISIBLE);
                        }
                        tvYiqingfangkongName.setText(textViewsBeans.get(i).getEditTitle() + ":" + textViewsBeans.get(i).getEditDescription());
                    }
                    if (textViewsBeans.get(i).getEditTitle().equals("工作人员")) {
                        if (textViewsBeans.get(i).isVisible()) {
                            tvYiqingfangkongPeople.setVisibility(View.VISIBLE);
                        }
                        tvYiqingfangkongPeople.setText(textViewsBeans.get(i).getEditTitle() + ":" + textViewsBeans.get(i).getEditDescription());
                    }
                    if (textViewsBeans.get(i).getEditTitle().equals("备注")) {
                        if (textViewsBeans.get(i).isVisible()) {
                            tvYiqingfangkongMark.setVisibility(View.VISIBLE);
                        }
                        tvYiqingfangkongMark.setText(textViewsBeans.get(i).getEditDescription());
                    }
                }
                break;
            case "纯时间水印":
                // Time and date only; this layout reads no location, weather or beans.
                llChunshijianMarker.setVisibility(View.VISIBLE);
                tvChunshijianTime.setText(DateUtils.getDateToString(System.currentTimeMillis(), "HH:mm"));
                tvChunshijianDate.setText(DateUtils.getDateToString(System.currentTimeMillis(), "yyyy-MM-dd"));

                break;
            case "电子表水印":
                llDianzibiaoMarker.setVisibility(View.VISIBLE);
                // Same "HH:mm" and "yyyy-MM-dd" split as 纯时间水印, plus an address line.
                tvDianzibiaoTime.setText(DateUtils.getDateToString(System.currentTimeMillis(), "HH:mm"));
                tvDianzibiaoDate.setText(DateUtils.getDateToString(System.currentTimeMillis(), "yyyy-MM-dd"));
                if (addressBean != null) {
                    tvDianzibiaoAddreee.setText("地点：" + addressBean.getLocationDescribe());
                } else {
                    tvDianzibiaoAddreee.setText("地点：暂未获取到定位信息");
                }
                break;
        }

        // The no-argument Handler posts to the current thread's looper; since this runs from the
        // item click on the main thread, the capture runs there too, and the 500 ms delay lets the
        // newly shown layout be laid out before it is drawn.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // A sheet closed within the delay captures nothing.
                if (isFinishing()) {
                    return;
                }
                // The progress dialog is dismissed on success and on failure, before the toast.
                dialog.show();
                Bitmap bitmap = null;
                // These names must stay in step with the switch above; a layout filled there but
                // missing here is never captured.
                switch (nowMarker.getName()) {
                    case "通用水印":
                        bitmap = BitmapUtils.createBitmapFromView(llTongyongMarker);
                        break;
                    case "考勤打卡":
                        bitmap = BitmapUtils.createBitmapFromView(llKaoqindakaMarker);

                        break;
                    case "工作记录水印":
                        bitmap = BitmapUtils.createBitmapFromView(llGongzuojiluMarker);

                        break;
                    case "纯地点水印":
                        bitmap = BitmapUtils.createBitmapFromView(llChundizhiMarker);

                        break;
                    case "工程水印":
                        bitmap = BitmapUtils.createBitmapFromView(llGongchengshuiyinMarker);


                        break;
                    case "疫情防控水印":
                        bitmap = BitmapUtils.createBitmapFromView(llYiqingfangkongMarker);

                        break;
                    case "纯时间水印":
                        bitmap = BitmapUtils.createBitmapFromView(llChunshijianMarker);

                        break;
                    case "电子表水印":
                        bitmap = BitmapUtils.createBitmapFromView(llDianzibiaoMarker);

                        break;
                }
                // The bitmap is null when the name matched no case, or when createBitmapFromView
                // returns null.
                if (bitmap != null) {
                    // The picture travels as bytes inside the Serializable marker, so the caller
                    // gets the rendered watermark together with its beans.
                    byte[] picData = BitmapUtils.bmpToByte(bitmap);
                    nowMarker.setPicData(picData);
                    dialog.dismiss();
                    Intent intent = new Intent();
                    intent.putExtra("marker", nowMarker);
                    // Code 8 is the same success code used when forwarding a result from
                    // onActivityResult.
                    setResult(8, intent);
                    finish();
                } else {
                    dialog.dismiss();
                    // The sheet stays open after this toast, so the user can tap a template again
                    // to retry.
                    MyAppUtil.showCenterToast("请求失败,请稍后重试");
                }
            }
        }, 500);
    }

}
