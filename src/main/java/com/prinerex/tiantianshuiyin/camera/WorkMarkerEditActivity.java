/*
 * Lets the user edit one watermark template and preview it live, then returns it with a rendered
 * image. The template arrives as an intent extra and names one of eight preview containers in the
 * layout; initData shows that container and fills its text views from the clock, the stored
 * location and weather, and the template's editable rows. The rows also feed a RecyclerView list;
 * tapping a row's eye icon flips its flag and the matching preview view, and other taps open text,
 * colour or address pickers, which write back and refresh. Saving renders the visible container to
 * a bitmap, stores its bytes on the template and finishes with result code 10.
 */
package com.prinerex.tiantianshuiyin.camera;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.prinerex.tiantianshuiyin.R;
import com.prinerex.tiantianshuiyin.base.BaseActivity;
import com.prinerex.tiantianshuiyin.util.BitmapUtils;
import com.prinerex.tiantianshuiyin.http.HttpDefine;
import com.prinerex.tiantianshuiyin.team.util.EditInfoDialog;
import com.prinerex.tiantianshuiyin.util.DateUtils;
import com.prinerex.tiantianshuiyin.util.MyAppUtil;
import com.prinerex.tiantianshuiyin.util.SpDefine;
import com.prinerex.tiantianshuiyin.view.TitleView;

import java.util.ArrayList;
import java.util.List;

/**
 * Depends on the lifecycle hooks of BaseActivity: initTitle must run before initView, because
 * initView reads nowMarker, and initView must run before initData, which reads the rows and the
 * adapter it sets up.
 */
public class WorkMarkerEditActivity extends BaseActivity {

    /**
     * Lists the template's editable rows; each row item has an eye icon (iv_visble) and a body
     * (ll_util) whose clicks are handled in initView.
     */
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    /**
     * Created in initView and given textViewsBeans, so every change to a row's flag or text here
     * is followed by notifyDataSetChanged to redraw the list.
     */
    WorkMarkerEditListAdapter adapter;
    /**
     * The empty list is replaced in initView by the template's own rows; click positions from the
     * adapter index straight into this list.
     */
    List<NewMarkerBean.TextViewsBean> textViewsBeans = new ArrayList<>();
    /**
     * Set once from the "picInfo" extra in initTitle; its name picks the preview container and the
     * switch cases throughout, and it is the object sent back on save.
     */
    NewMarkerBean nowMarker;
    /**
     * Starts as the stored current location and is replaced only by a non-null pick from
     * SelectAddressActivity; null means no location, and every reader checks for that.
     */
    private AddressBean addressBean;
    /**
     * Read once from storage in initView; may be null, in which case weather text is left unset.
     */
    private JSWeatherBean.Weather weather;

    /**
     * Recreated on every open of the text editor, so only the latest one is held.
     */
    EditInfoDialog numDialog;
    /**
     * Recreated on every open of the colour picker; the same dialog serves text and background
     * colour.
     */
    MarkerEditColorDialog colorDialog;
    /**
     * Holds the last background colour chosen and kept visible; it stays set when the background
     * is switched off, so switching it back on reuses it, and it is copied onto the template on
     * save only when non-empty.
     */
    String bgColor;

    /**
     * One container per template; exactly one is made visible by initData, and its view tree is
     * what gets rendered to the saved bitmap.
     */
    @BindView(R.id.ll_kaoqindaka_marker)
    LinearLayout llKaoqindakaMarker;
    @BindView(R.id.ll_tongyong_marker)
    LinearLayout llTongyongMarker;
    @BindView(R.id.ll_gongzuojilu_marker)
    LinearLayout llGongzuojiluMarker;
    @BindView(R.id.ll_gongchengshuiyin_marker)
    LinearLayout llGongchengshuiyinMarker;
    @BindView(R.id.ll_yiqingfangkong_marker)
    LinearLayout llYiqingfangkongMarker;
    @BindView(R.id.ll_chundizhi_marker)
    LinearLayout llChundizhiMarker;
    @BindView(R.id.ll_chunshijian_marker)
    LinearLayout llChunshijianMarker;
    @BindView(R.id.ll_dianzibiao_marker)
    LinearLayout llDianzibiaoMarker;

    /**
     * Preview text views, grouped by template; initData writes their text and visibility, and
     * initTextColor recolours all of them whichever template is showing.
     */
    @BindView(R.id.tv_kaoqindaka_timeWeek)
    TextView tvKaoqindakaTimeWeek;
    @BindView(R.id.tv_kaoqindaka_time)
    TextView tvKaoqindakaTime;
    @BindView(R.id.tv_kaoqindaka_address)
    TextView tvKaoqindakaAddress;
    @BindView(R.id.tv_kaoqindaka_mark)
    TextView tvKaoqindakaMark;

    @BindView(R.id.tv_tongyong_address)
    TextView tvTongyongAddress;
    @BindView(R.id.tv_tongyong_time)
    TextView tvTongyongTime;
    @BindView(R.id.tv_tongyong_weather)
    TextView tvTongyongWeather;
    @BindView(R.id.tv_tongyong_jingweidu)
    TextView tvTongyongJingweidu;
    @BindView(R.id.tv_tongyong_mark)
    TextView tvTongyongMark;

    @BindView(R.id.tv_gongzuojilu_title)
    TextView tvGongzuojiluTitle;
    @BindView(R.id.tv_gongzuojilu_time)
    TextView tvGongzuojiluTime;
    @BindView(R.id.tv_gongzuojilu_address)
    TextView tvGongzuojiluAddress;
    @BindView(R.id.tv_gongzuojilu_workMain)
    TextView tvGongzuojiluWorkMain;
    @BindView(R.id.tv_gongzuojilu_workText)
    TextView tvGongzuojiluWorkText;
    @BindView(R.id.tv_gongzuojilu_mark)
    TextView tvGongzuojiluMark;

    @BindView(R.id.tv_chundizhi_address)
    TextView tvChundizhiAddress;
    @BindView(R.id.tv_gongchengshuiyin_time)
    TextView tvGongchengshuiyinTime;
    @BindView(R.id.tv_gongchengshuiyin_address)
    TextView tvGongchengshuiyinAddress;
    @BindView(R.id.tv_gongchengshuiyin_jingweidu)
    TextView tvGongchengshuiyinJingweidu;
    @BindView(R.id.tv_gongchengshuiyin_weather)
    TextView tvGongchengshuiyinWeather;
    @BindView(R.id.tv_gongchengshuiyin_name)
    TextView tvGongchengshuiyinName;
    @BindView(R.id.tv_gongchengshuiyin_work)
    TextView tvGongchengshuiyinWork;
    @BindView(R.id.tv_gongchengshuiyin_work_address)
    TextView tvGongchengshuiyinWorkAddress;
    @BindView(R.id.tv_gongchengshuiyin_text)
    TextView tvGongchengshuiyinText;
    @BindView(R.id.tv_gongchengshuiyin_mark)
    TextView tvGongchengshuiyinMark;

    @BindView(R.id.tv_yiqingfangkong_text)
    TextView tvYiqingfangkongText;
    @BindView(R.id.tv_yiqingfangkong_name)
    TextView tvYiqingfangkongName;
    @BindView(R.id.tv_yiqingfangkong_people)
    TextView tvYiqingfangkongPeople;
    @BindView(R.id.tv_yiqingfangkong_mark)
    TextView tvYiqingfangkongMark;
    @BindView(R.id.tv_yiqingfangkong_time)
    TextView tvYiqingfangkongTime;
    @BindView(R.id.tv_yiqingfangkong_address)
    TextView tvYiqingfangkongAddress;

    @BindView(R.id.tv_chunshijian_time)
    TextView tvChunshijianTime;
    @BindView(R.id.tv_chunshijian_date)
    TextView tvChunshijianDate;

    @BindView(R.id.tv_dianzibiao_time)
    TextView tvDianzibiaoTime;
    @BindView(R.id.tv_dianzibiao_date)
    TextView tvDianzibiaoDate;
    @BindView(R.id.tv_dianzibiao_addreee)
    TextView tvDianzibiaoAddreee;


    @Override
    public void setRootView() {
        // Sets the layout that holds all eight preview containers plus the row list, so the bound
        // views exist for every template.
        setContentView(R.layout.activity_work_marker_edit);
    }

    @Override
    protected void initView() {
        // Weather and location are read before the loop below because both fill the descriptions
        // of rows shown in the list.
        weather = SpDefine.getWeather();
        addressBean = SpDefine.getNowCity();
        // The adapter takes the activity as its context; data is set after the rows are prefilled
        // so the first draw already shows live values.
        adapter = new WorkMarkerEditListAdapter(WorkMarkerEditActivity.this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        // Rows are matched by their titles throughout, so a row whose title is not listed in a
        // case is simply ignored.
        textViewsBeans = nowMarker.getTextViews();

        for (int i = 0; i < textViewsBeans.size(); i++) {
            // Weather text here uses two spaces, as in "X  25℃" for weather "X" and temp 25, while
            // the preview in initData uses one space.
            if (textViewsBeans.get(i).getEditTitle().equals("天气") && weather != null) {
                textViewsBeans.get(i).setEditDescription(weather.weather + "  " + weather.temp + "℃");
            }
            if (textViewsBeans.get(i).getEditTitle().equals("地点") && addressBean != null) {
                textViewsBeans.get(i).setEditDescription(addressBean.getLocationDescribe());
            }
            // With longitude 116.4 and latitude 39.9 the row reads "经度 116.4  纬度 39.9", the same
            // format initData puts in the preview.
            if (textViewsBeans.get(i).getEditTitle().equals("经纬度") && addressBean != null) {
                textViewsBeans.get(i).setEditDescription("经度 "+addressBean.getLongitude()+"  纬度 "+addressBean.getLatitude());
            }
        }
        adapter.setNewData(textViewsBeans);
        // One listener serves both clickable children of a row; the view id decides between the
        // visibility toggle and the editor.
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.iv_visble:
                        // The first switch maps the tapped row to its preview view for the current
                        // template and flips both the row flag and the view between GONE and
                        // VISIBLE together, so they never disagree.
                        switch (nowMarker.getName()) {
                            // Here only the "天气", "经纬度" and "备注" rows can be hidden; rows for
                            // address and time have no toggle and stay shown.
                            case "通用水印":
                                if (textViewsBeans.get(position).getEditTitle().equals("天气")) {
                                    if (textViewsBeans.get(position).isVisible()) {
                                        textViewsBeans.get(position).setVisible(false);
                                        tvTongyongWeather.setVisibility(View.GONE);
                                    } else {
                                        textViewsBeans.get(position).setVisible(true);
                                        tvTongyongWeather.setVisibility(View.VISIBLE);
                                    }
                                }
                                if (textViewsBeans.get(position).getEditTitle().equals("经纬度")) {
                                    if (textViewsBeans.get(position).isVisible()) {
                                        textViewsBeans.get(position).setVisible(false);
                                        tvTongyongJingweidu.setVisibility(View.GONE);
                                    } else {
                                        textViewsBeans.get(position).setVisible(true);
                                        tvTongyongJingweidu.setVisibility(View.VISIBLE);
                                    }
                                }
                                if (textViewsBeans.get(position).getEditTitle().equals("备注")) {
                                    if (textViewsBeans.get(position).isVisible()) {
                                        textViewsBeans.get(position).setVisible(false);
                                        tvTongyongMark.setVisibility(View.GONE);
                                    } else {
                                        textViewsBeans.get(position).setVisible(true);
                                        tvTongyongMark.setVisibility(View.VISIBLE);
                                    }
                                }
                                break;
                            // Only the "备注" row is switchable in this template.
                            case "考勤打卡":
                                if (textViewsBeans.get(position).getEditTitle().equals("备注")) {
                                    if (textViewsBeans.get(position).isVisible()) {
                                        textViewsBeans.get(position).setVisible(false);
                                        tvKaoqindakaMark.setVisibility(View.GONE);
                                    } else {
                                        textViewsBeans.get(position).setVisible(true);
                                        tvKaoqindakaMark.setVisibility(View.VISIBLE);
                                    }
                                }
                                break;
                            // Three rows are switchable here, each tied to one preview view by
                            // title.
                            case "工作记录水印":
                                if (textViewsBeans.get(position).getEditTitle().equals("工作主题")) {
                                    if (textViewsBeans.get(position).isVisible()) {
                                        textViewsBeans.get(position).setVisible(false);
                                        tvGongzuojiluWorkMain.setVisibility(View.GONE);
                                    } else {
                                        textViewsBeans.get(position).setVisible(true);
                                        tvGongzuojiluWorkMain.setVisibility(View.VISIBLE);
                                    }
                                }
                                if (textViewsBeans.get(position).getEditTitle().equals("工作内容")) {
                                    if (textViewsBeans.get(position).isVisible()) {
                                        textViewsBeans.get(position).setVisible(false);
                                        tvGongzuojiluWorkText.setVisibility(View.GONE);
                                    } else {
                                        textViewsBeans.get(position).setVisible(true);
                                        tvGongzuojiluWorkText.setVisibility(View.VISIBLE);
                                    }
                                }
                                if (textViewsBeans.get(position).getEditTitle().equals("备注")) {
                                    if (textViewsBeans.get(position).isVisible()) {
                                        textViewsBeans.get(position).setVisible(false);
                                        tvGongzuojiluMark.setVisibility(View.GONE);
                                    } else {
                                        textViewsBeans.get(position).setVisible(true);
                                        tvGongzuojiluMark.setVisibility(View.VISIBLE);
                                    }
                                }
                                break;
                            // Seven rows are switchable here; a row whose title matches none of
                            // them leaves the preview unchanged.
                            case "工程水印":
                                if (textViewsBeans.get(position).getEditTitle().equals("天气")) {
                                    if (textViewsBeans.get(position).isVisible()) {
                                        textViewsBeans.get(position).setVisible(false);
                                        tvGongchengshuiyinWeather.setVisibility(View.GONE);
                                    } else {
                                        textViewsBeans.get(position).setVisible(true);
                                        tvGongchengshuiyinWeather.setVisibility(View.VISIBLE);
                                    }
                                }
                                if (textViewsBeans.get(position).getEditTitle().equals("经纬度")) {
                                    if (textViewsBeans.get(position).isVisible()) {
                                        textViewsBeans.get(position).setVisible(false);
                                        tvGongchengshuiyinJingweidu.setVisibility(View.GONE);
                                    } else {
                                        textViewsBeans.get(position).setVisible(true);
                                        tvGongchengshuiyinJingweidu.setVisibility(View.VISIBLE);
                                    }
                                }
                                if (textViewsBeans.get(position).getEditTitle().equals("工程名称")) {
                                    if (textViewsBeans.get(position).isVisible()) {
                                        textViewsBeans.get(position).setVisible(false);
                                        tvGongchengshuiyinName.setVisibility(View.GONE);
                                    } else {
                                        textViewsBeans.get(position).setVisible(true);
                                        tvGongchengshuiyinName.setVisibility(View.VISIBLE);
                                    }
                                }
                                if (textViewsBeans.get(position).getEditTitle().equals("施工单位")) {
                                    if (textViewsBeans.get(position).isVisible()) {
                                        textViewsBeans.get(position).setVisible(false);
                                        tvGongchengshuiyinWork.setVisibility(View.GONE);
                                    } else {
                                        textViewsBeans.get(position).setVisible(true);
                                        tvGongchengshuiyinWork.setVisibility(View.VISIBLE);
                                    }
                                }
                                if (textViewsBeans.get(position).getEditTitle().equals("施工地点")) {
                                    if (textViewsBeans.get(position).isVisible()) {
                                        textViewsBeans.get(position).setVisible(false);
                                        tvGongchengshuiyinWorkAddress.setVisibility(View.GONE);
                                    } else {
                                        textViewsBeans.get(position).setVisible(true);
                                        tvGongchengshuiyinWorkAddress.setVisibility(View.VISIBLE);
                                    }
                                }
                                if (textViewsBeans.get(position).getEditTitle().equals("施工内容")) {
                                    if (textViewsBeans.get(position).isVisible()) {
                                        textViewsBeans.get(position).setVisible(false);
                                        tvGongchengshuiyinText.setVisibility(View.GONE);
                                    } else {
                                        textViewsBeans.get(position).setVisible(true);
                                        tvGongchengshuiyinText.setVisibility(View.VISIBLE);
                                    }
                                }
                                if (textViewsBeans.get(position).getEditTitle().equals("备注")) {
                                    if (textViewsBeans.get(position).isVisible()) {
                                        textViewsBeans.get(position).setVisible(false);
                                        tvGongchengshuiyinMark.setVisibility(View.GONE);
                                    } else {
                                        textViewsBeans.get(position).setVisible(true);
                                        tvGongchengshuiyinMark.setVisibility(View.VISIBLE);
                                    }
                                }
                                break;
                            // Four rows are switchable here, each tied to one preview view by
                            // title.
                            case "疫情防控水印":
                                if (textViewsBeans.get(position).getEditTitle().equals("防疫工作内容")) {
                                    if (textViewsBeans.get(position).isVisible()) {
                                        textViewsBeans.get(position).setVisible(false);
                                        tvYiqingfangkongText.setVisibility(View.GONE);
                                    } else {
                                        textViewsBeans.get(position).setVisible(true);
                                        tvYiqingfangkongText.setVisibility(View.VISIBLE);
                                    }
                                }
                                if (textViewsBeans.get(position).getEditTitle().equals("单位名称")) {
                                    if (textViewsBeans.get(position).isVisible()) {
                                        textViewsBeans.get(position).setVisible(false);
                                        tvYiqingfangkongName.setVisibility(View.GONE);
                                    } else {
                                        textViewsBeans.get(position).setVisible(true);
                                        tvYiqingfangkongName.setVisibility(View.VISIBLE);
                                    }
                                }
                                if (textViewsBeans.get(position).getEditTitle().equals("工作人员")) {
                                    if (textViewsBeans.get(position).isVisible()) {
                                        textViewsBeans.get(position).setVisible(false);
                                        tvYiqingfangkongPeople.setVisibility(View.GONE);
                                    } else {
                                        textViewsBeans.get(position).setVisible(true);
                                        tvYiqingfangkongPeople.setVisibility(View.VISIBLE);
                                    }
                                }
                                if (textViewsBeans.get(position).getEditTitle().equals("备注")) {
                                    if (textViewsBeans.get(position).isVisible()) {
                                        textViewsBeans.get(position).setVisible(false);
                                        tvYiqingfangkongMark.setVisibility(View.GONE);
                                    } else {
                                        textViewsBeans.get(position).setVisible(true);
                                        tvYiqingfangkongMark.setVisibility(View.VISIBLE);
                                    }
                                }
                                break;
                            // For these names no preview view is flipped; only the background
                            // switch below can act on the tap.
                            case "纯时间水印":

                                break;
                            case "纯地址水印":

                                break;
                            case "电子表水印":

                                break;
                        }
                        // Runs for every template after the first switch, because the background
                        // row applies to the shared containers rather than to one text view.
                        switch (textViewsBeans.get(position).getEditTitle()) {
                            case "背景框颜色":
                                if (textViewsBeans.get(position).isVisible()) {
                                    textViewsBeans.get(position).setVisible(false);
                                    // transparent background hides the frame without forgetting the chosen color
                                    initBgColor("#00000000", false);
                                } else {
                                    // With no colour chosen yet there is nothing to show, so the
                                    // picker opens instead; choosing a colour then turns the row
                                    // on through initBgColor.
                                    if (TextUtils.isEmpty(bgColor)) {
                                        showColorDialog(2);
                                    }else{
                                        textViewsBeans.get(position).setVisible(true);
                                        // Reapplies the colour kept in bgColor, passing true so it
                                        // is stored again and the row flag is set by initBgColor
                                        // as well.
                                        initBgColor(bgColor,true);
                                        textViewsBeans.get(position).setVisible(true);
                                    }
                                }
                                break;
                        }
                        // Redraws the list so the eye icon matches the flag changed above,
                        // including the no-op cases.
                        adapter.notifyDataSetChanged();
                        break;
                    // A tap on the row body opens the editor that fits the row: address picker,
                    // colour picker, or the text dialog for any other title.
                    case R.id.ll_util:
                        switch (textViewsBeans.get(position).getEditTitle()) {
                            case "地点":
                                // The current address, possibly null, is passed so the picker can
                                // start from it; the reply is read in onActivityResult.
                                Intent intent = new Intent(WorkMarkerEditActivity.this, SelectAddressActivity.class);
                                intent.putExtra("address", addressBean);
                                // Request code 2 must match the check in onActivityResult, which
                                // also expects result code 2.
                                startActivityForResult(intent, 2);
                                break;
                            // Taps on the title row do nothing.
                            case "标题":

                                break;
                            case "背景框颜色":
                                // Type 2 sends the picked colour to the background; type 1, below,
                                // to the text.
                                showColorDialog(2);
                                break;
                            case "文字颜色":
                                showColorDialog(1);
                                break;
                            default:
                                // Any other title is free text: the dialog is labelled with the
                                // row title and writes into the row at this position.
                                showNumDialog(textViewsBeans.get(position).getEditTitle(), position);
                                break;
                        }
                        break;
                }
            }
        });

    }

    @Override
    public void initTitle() {
        // Reads the template before anything else uses it; initView and initData both depend on it
        // being set.
        nowMarker = (NewMarkerBean) getIntent().getSerializableExtra("picInfo");
        // The template's name is shown as the page title and is also the key every switch in this
        // class matches on.
        title.setTitle(nowMarker.getName());
        title.setRightButton("保存", new TitleView.OnRightButtonClickListener() {
            @Override
            public void onClick(View view) {
                // The progress dialog is dismissed on both paths.
                dialog.show();
                // An empty bgColor means no background was chosen here, so the template keeps its
                // own value.
                if (!TextUtils.isEmpty(bgColor)) {
                    nowMarker.setBgColor(bgColor);
                }
                Bitmap bitmap = null;
                // The name picks the single container that initData made visible; rendering it
                // captures the preview exactly as shown, with hidden rows left out.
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
                // When the name matches no case, bitmap stays null and the user gets the retry
                // toast instead of a result.
                if (bitmap != null) {
                    // The rendered image travels inside the template as bytes, so the caller gets
                    // text, colours and picture in one object.
                    byte[] picByte = BitmapUtils.bmpToByte(bitmap);
                    nowMarker.setPicData(picByte);
                    dialog.dismiss();
                    // The address, which may have been changed in the picker, is written back to
                    // the same store initView reads it from with getNowCity.
                    SpDefine.setNowCity(addressBean);
                    Intent intent = new Intent();
                    intent.putExtra("marker", nowMarker);
                    // Result code 10 with the "marker" extra is how the caller tells a save from a
                    // back press.
                    setResult(10, intent);
                    finish();
                } else {
                    dialog.dismiss();
                    MyAppUtil.showCenterToast("请求失败,请稍后重试");
                }
            }
        });
    }

    @Override
    public void initData() {
        // Runs once after initView and again after every text edit or address pick, so each branch
        // rewrites its texts from current state; visibility is only ever turned on here, and
        // hiding is left to the toggle handler.
        switch (nowMarker.getName()) {
            case "通用水印":
                llTongyongMarker.setVisibility(View.VISIBLE);
                // Time is taken fresh on every run, so a re-render after an edit also refreshes
                // the clock in the preview.
                tvTongyongTime.setText("时间：" + DateUtils.getDateToString(System.currentTimeMillis(), "yyyy-MM-dd HH:mm"));
                // A missing location shows the fallback text instead of leaving the label empty.
                if (addressBean != null) {
                    tvTongyongAddress.setText("地点：" + addressBean.getLocationDescribe());
                }else{
                    tvTongyongAddress.setText("地点：暂未获取到定位信息");
                }
                if (weather != null) {
                    tvTongyongWeather.setText(weather.weather + " " + weather.temp + "℃");
                }
                if (addressBean != null) {
                    tvTongyongJingweidu.setText("经度 "+addressBean.getLongitude()+"  纬度 "+addressBean.getLatitude());
                }
                // Each row flagged visible turns its preview view on; the "备注" text is copied even
                // when hidden, so showing it later needs no re-render.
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
                // Time and date come from the same clock but are read in two calls.
                tvKaoqindakaTime.setText(DateUtils.getDateToString(System.currentTimeMillis(), "HH:mm"));
                tvKaoqindakaTimeWeek.setText("日期：" + DateUtils.getDateToString(System.currentTimeMillis(), "yyyy-MM-dd"));
                if (addressBean != null) {
                    tvKaoqindakaAddress.setText("地点："+addressBean.getLocationDescribe());
                }else{
                    tvKaoqindakaAddress.setText("地点：暂未获取到定位信息");
                }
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
                tvGongzuojiluTime.setText(DateUtils.getDateToString(System.currentTimeMillis(), "yyyy-MM-dd HH:mm"));
                if (addressBean != null) {
                    tvGongzuojiluAddress.setText("地点："+addressBean.getLocationDescribe());
                }else{
                    tvGongzuojiluAddress.setText("地点：暂未获取到定位信息");
                }
                for (int i = 0; i < textViewsBeans.size(); i++) {
                    if (textViewsBeans.get(i).getEditTitle().equals("工作主题")) {
                        if (textViewsBeans.get(i).isVisible()) {
                            tvGongzuojiluWorkMain.setVisibility(View.VISIBLE);
                        }
                        // These rows show as "title:description", so a description "A" under title
                        // "T" renders as "T:A".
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
                        tvGongzuojiluMark.setText(textViewsBeans.get(i).getEditDescription());
                    }
                }
                break;
            case "纯地点水印":
                llChundizhiMarker.setVisibility(View.VISIBLE);
                if (addressBean != null) {
                    tvChundizhiAddress.setText("地点："+addressBean.getLocationDescribe());
                }else{
                    tvChundizhiAddress.setText("地点：暂未获取到定位信息");
                }
                break;
            case "工程水印":
                llGongchengshuiyinMarker.setVisibility(View.VISIBLE);
                tvGongchengshuiyinTime.setText("时间："+DateUtils.getDateToString(System.currentTimeMillis(), "yyyy-MM-dd HH:mm"));
                // Latitude and longitude are written only when a location exists; otherwise the
                // view keeps whatever text it had.
                if (addressBean != null) {
                    tvGongchengshuiyinAddress.setText("地点："+addressBean.getLocationDescribe());
                    tvGongchengshuiyinJingweidu.setText("经度 "+addressBean.getLongitude()+"  纬度 "+addressBean.getLatitude());
                }else{
                    tvGongchengshuiyinAddress.setText("地点：暂未获取到定位信息");
                }
                if (weather != null) {
                    tvGongchengshuiyinWeather.setText(weather.weather + " " + weather.temp + "℃");
                }
                // Weather and coordinate rows only control visibility, since their text came from
                // the live values above; the other rows also supply their text.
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
                tvYiqingfangkongTime.setText("时间："+DateUtils.getDateToString(System.currentTimeMillis(), "yyyy-MM-dd HH:mm"));
                if (addressBean != null) {
                    tvYiqingfangkongAddress.setText("地点："+addressBean.getLocationDescribe());
                }else{
                    tvYiqingfangkongAddress.setText("地点：暂未获取到定位信息");
                }
                for (int i = 0; i < textViewsBeans.size(); i++) {
                    if (textViewsBeans.get(i).getEditTitle().equals("防疫工作内容")) {
                        if (textViewsBeans.get(i).isVisible()) {
                            tvYiqingfangkongText.setVisibility(View.VISIBLE);
                        }
                        // This row shows its description alone, without the title prefix used by
                        // the rows below.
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
            // Time-only template: no rows are read, only the clock.
            case "纯时间水印":
                llChunshijianMarker.setVisibility(View.VISIBLE);
                tvChunshijianTime.setText(DateUtils.getDateToString(System.currentTimeMillis(), "HH:mm"));
                tvChunshijianDate.setText(DateUtils.getDateToString(System.currentTimeMillis(), "yyyy-MM-dd"));
                break;
            // Shows time, date and address; no rows are read for this template.
            case "电子表水印":
                llDianzibiaoMarker.setVisibility(View.VISIBLE);
                tvDianzibiaoTime.setText(DateUtils.getDateToString(System.currentTimeMillis(), "HH:mm"));
                tvDianzibiaoDate.setText(DateUtils.getDateToString(System.currentTimeMillis(), "yyyy-MM-dd"));
                if (addressBean != null) {
                    tvDianzibiaoAddreee.setText("地点：" + addressBean.getLocationDescribe());
                }else{
                    tvDianzibiaoAddreee.setText("地点：暂未获取到定位信息");
                }
                break;
        }
        // Saved colours are applied after the layout is filled. An empty string means the template
        // default colour is kept. The saved background is applied on the first fill only, so a
        // rerun keeps the background the user chose or hid here.
        if (!TextUtils.isEmpty(nowMarker.getTextColor())) {
            initTextColor(nowMarker.getTextColor());
        }
        if (TextUtils.isEmpty(bgColor) && !TextUtils.isEmpty(nowMarker.getBgColor())) {
            initBgColor(nowMarker.getBgColor(), true);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both codes must be 2: the request code from the address tap and the result code the
        // picker sets on success.
        if (requestCode == 2 && resultCode == 2) {
            AddressBean selectedAddress = (AddressBean) data.getSerializableExtra("address");
            // A null pick keeps the previous address, so cancelling inside the picker does not
            // clear the location.
            if (selectedAddress != null) {
                addressBean = selectedAddress;
            }
            // The preview is rebuilt first; it reads addressBean directly, not the rows, so
            // updating the rows afterwards is fine.
            initData();
            // The list rows are then updated in the same formats initView used, and the adapter is
            // notified so they redraw.
            for (int i = 0; i < textViewsBeans.size(); i++) {
                if (textViewsBeans.get(i).getEditTitle().equals("地点")&&addressBean != null) {
                    textViewsBeans.get(i).setEditDescription(addressBean.getLocationDescribe());
                }
                if (textViewsBeans.get(i).getEditTitle().equals("经纬度") && addressBean != null) {
                    textViewsBeans.get(i).setEditDescription("经度 "+addressBean.getLongitude()+"  纬度 "+addressBean.getLatitude());
                }
            }
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Opens the text editor for one row; the entered text replaces that row's description.
     */
    private void showNumDialog(String name, int position) {
        numDialog = new EditInfoDialog(this, name, new EditInfoDialog.onDialogClickListener() {
            @Override
            public void onPut(String text) {
                // The position captured when the dialog opened is used, so the row list must not
                // be reordered while it is shown.
                textViewsBeans.get(position).setEditDescription(text);
                adapter.notifyDataSetChanged();
                // Re-renders the preview so the edited text shows; text colour is reapplied in
                // that run, and the background only if none was chosen here.
                initData();
            }
        });
        numDialog.show();
    }

    /**
     * Shows the colour list from HttpDefine.getAllColor; type 1 applies the choice to the text,
     * any other type to the background.
     */
    private void showColorDialog(int mType) {
        colorDialog = new MarkerEditColorDialog(this, HttpDefine.getAllColor(), new MarkerEditColorDialog.onDialogClickListener() {
            @Override
            public void onPut(String colorStr) {
                if (mType == 1) {
                    initTextColor(colorStr);
                } else {
                    initBgColor(colorStr, true);
                }
            }
        });
        colorDialog.show();
    }

    /**
     * Paints all eight containers, not only the visible one, so switching templates would keep the
     * colour. Only a visible colour is stored in bgColor; a hide call paints without forgetting
     * the kept choice.
     */
    private void initBgColor(String colorStr, boolean isVisible) {
        if (isVisible) {
            bgColor = colorStr;
        }
        // Color.parseColor throws IllegalArgumentException for a string it cannot parse, so
        // callers must pass forms like "#RRGGBB" or "#AARRGGBB".
        llDianzibiaoMarker.setBackgroundColor(Color.parseColor(colorStr));
        llChunshijianMarker.setBackgroundColor(Color.parseColor(colorStr));
        llYiqingfangkongMarker.setBackgroundColor(Color.parseColor(colorStr));
        llGongchengshuiyinMarker.setBackgroundColor(Color.parseColor(colorStr));
        llChundizhiMarker.setBackgroundColor(Color.parseColor(colorStr));
        llKaoqindakaMarker.setBackgroundColor(Color.parseColor(colorStr));
        llTongyongMarker.setBackgroundColor(Color.parseColor(colorStr));
        llGongzuojiluMarker.setBackgroundColor(Color.parseColor(colorStr));

        // Keeps the background row's flag in step with what was just painted, so the eye icon
        // shows on for a stored colour and off for a hide.
        for (int i = 0; i < textViewsBeans.size(); i++) {
            if (textViewsBeans.get(i).getEditTitle().equals("背景框颜色")) {
                textViewsBeans.get(i).setVisible(isVisible);
            }
        }
        // Redraws the list so the background row's icon reflects the flag set above.
        adapter.notifyDataSetChanged();
    }

    /**
     * Recolours every preview text view of every template, not only the visible one, and records
     * the colour on the template.
     */
    private void initTextColor(String colorStr) {
        // Stored first so the colour is kept with the template even if a later parse fails;
        // initData reapplies it from here on each run.
        nowMarker.setTextColor(colorStr);
        tvTongyongTime.setTextColor(Color.parseColor(colorStr));
        tvTongyongAddress.setTextColor(Color.parseColor(colorStr));
        tvKaoqindakaTime.setTextColor(Color.parseColor(colorStr));
        tvTongyongMark.setTextColor(Color.parseColor(colorStr));
        tvTongyongJingweidu.setTextColor(Color.parseColor(colorStr));
        tvTongyongWeather.setTextColor(Color.parseColor(colorStr));

        tvKaoqindakaTimeWeek.setTextColor(Color.parseColor(colorStr));
        tvKaoqindakaAddress.setTextColor(Color.parseColor(colorStr));
        tvKaoqindakaMark.setTextColor(Color.parseColor(colorStr));

        tvGongzuojiluTime.setTextColor(Color.parseColor(colorStr));
        tvGongzuojiluTitle.setTextColor(Color.parseColor(colorStr));
        tvGongzuojiluAddress.setTextColor(Color.parseColor(colorStr));
        tvGongzuojiluWorkMain.setTextColor(Color.parseColor(colorStr));
        tvGongzuojiluWorkText.setTextColor(Color.parseColor(colorStr));
        tvGongzuojiluMark.setTextColor(Color.parseColor(colorStr));

        tvChundizhiAddress.setTextColor(Color.parseColor(colorStr));

        tvGongchengshuiyinTime.setTextColor(Color.parseColor(colorStr));
        tvGongchengshuiyinAddress.setTextColor(Color.parseColor(colorStr));
        tvGongchengshuiyinWeather.setTextColor(Color.parseColor(colorStr));
        tvGongchengshuiyinJingweidu.setTextColor(Color.parseColor(colorStr));
        tvGongchengshuiyinWork.setTextColor(Color.parseColor(colorStr));
        tvGongchengshuiyinName.setTextColor(Color.parseColor(colorStr));
        tvGongchengshuiyinWorkAddress.setTextColor(Color.parseColor(colorStr));
        tvGongchengshuiyinText.setTextColor(Color.parseColor(colorStr));
        tvGongchengshuiyinMark.setTextColor(Color.parseColor(colorStr));


        tvYiqingfangkongTime.setTextColor(Color.parseColor(colorStr));
        tvYiqingfangkongText.setTextColor(Color.parseColor(colorStr));
        tvYiqingfangkongAddress.setTextColor(Color.parseColor(colorStr));
        tvYiqingfangkongName.setTextColor(Color.parseColor(colorStr));
        tvYiqingfangkongPeople.setTextColor(Color.parseColor(colorStr));
        tvYiqingfangkongMark.setTextColor(Color.parseColor(colorStr));

        tvChunshijianDate.setTextColor(Color.parseColor(colorStr));
        tvChunshijianTime.setTextColor(Color.parseColor(colorStr));

        tvDianzibiaoAddreee.setTextColor(Color.parseColor(colorStr));
        tvDianzibiaoDate.setTextColor(Color.parseColor(colorStr));
        tvDianzibiaoTime.setTextColor(Color.parseColor(colorStr));


    }
}
