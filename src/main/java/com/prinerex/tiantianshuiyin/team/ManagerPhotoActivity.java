/*
 * Lets a team manager choose between two photo-viewing permission settings for the current team,
 * stored as is_all_img value 1 or 2. initView loads the team with SpDefine.getNowTeam and marks
 * the saved option. A tap on either row calls setAllImage, which sends the choice through
 * HttpDefine.setAllImage. Only when the server reports success is the new value written into
 * dataBean, saved back with SpDefine.setNowTeam and the check marks swapped, so the screen and the
 * stored team change together.
 */
package com.prinerex.tiantianshuiyin.team;

import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gtdev5.geetolsdk.mylibrary.beans.ResultBean;
import com.gtdev5.geetolsdk.mylibrary.callback.BaseCallback;
import com.prinerex.tiantianshuiyin.R;
import com.prinerex.tiantianshuiyin.base.BaseActivity;
import com.prinerex.tiantianshuiyin.http.HttpDefine;
import com.prinerex.tiantianshuiyin.team.bean.MyTeamBean;
import com.prinerex.tiantianshuiyin.util.MyAppUtil;
import com.prinerex.tiantianshuiyin.util.SpDefine;

import okhttp3.Request;
import okhttp3.Response;

public class ManagerPhotoActivity extends BaseActivity {

    /**
     * Check marks for option 2 and option 1; the binding class assigns them before initView reads
     * them.
     */
    @BindView(R.id.iv_is_all_img2)
    ImageView ivIsAllImg2;
    @BindView(R.id.iv_is_all_img1)
    ImageView ivIsAllImg1;
    /**
     * Loaded in initView and then read for the team id and current setting; a successful change
     * updates it in place and saves it again.
     */
    MyTeamBean.DataBean dataBean = null;

    @Override
    protected void initView() {
        dataBean = SpDefine.getNowTeam();
        // Any value other than 1 marks option 2. Only the matching image is made visible here, and
        // the other keeps whatever visibility the layout gives it.
        if (dataBean.getIs_all_img() == 1) {
            ivIsAllImg1.setVisibility(View.VISIBLE);
        } else {
            ivIsAllImg2.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void initTitle() {
        title.setTitle("照片查看权限");
    }

    @Override
    public void setRootView() {
        setContentView(R.layout.activity_manager_photo);
    }

    @Override
    public void initData() {

    }

    @OnClick({R.id.ll_photo2, R.id.ll_photo1})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_photo1:
                // Tapping the option that is already in force sends no request; option 2 is
                // guarded the same way below.
                if (dataBean.getIs_all_img() == 1) {
                    return;
                }
                setAllImage(1);
                break;
            case R.id.ll_photo2:
                if (dataBean.getIs_all_img() == 2) {
                    return;
                }
                setAllImage(2);
                break;

            default:
                break;

        }
    }

    /**
     * all is 1 or 2, as passed from onViewClicked. The failure and error callbacks are empty, so
     * on a network problem the screen and the saved team stay as they were.
     */
    private void setAllImage(int all) {
        HttpDefine.setAllImage(dataBean.getId(), all, new BaseCallback<ResultBean>() {
            @Override
            public void onRequestBefore() {

            }

            @Override
            public void onFailure(Request request, Exception e) {

            }

            @Override
            public void onSuccess(Response response, ResultBean bean) {
                // Saving with setNowTeam keeps later screens that call getNowTeam in step with
                // this choice. When the server refuses, only its message is shown in a toast.
                if (bean.isIssucc()) {
                    if (all == 1) {
                        dataBean.setIs_all_img(1);
                        SpDefine.setNowTeam(dataBean);
                        ivIsAllImg1.setVisibility(View.VISIBLE);
                        ivIsAllImg2.setVisibility(View.GONE);
                    } else {
                        dataBean.setIs_all_img(2);
                        SpDefine.setNowTeam(dataBean);
                        ivIsAllImg1.setVisibility(View.GONE);
                        ivIsAllImg2.setVisibility(View.VISIBLE);
                    }
                } else {
                    MyAppUtil.showCenterToast(bean.getMsg());
                }

            }

            @Override
            public void onError(Response response, int code, Exception e) {
            }

        });
    }


}
