/*
 * Keeps app state in the SpUtils key-value store as Gson JSON: the current city, the weather, the
 * current team and the team list. Each getter returns null when the stored string is empty.
 * Otherwise it deserializes through a TypeToken. Each setter overwrites its key. updateTeam reads
 * the team list, replaces one entry and writes the whole list back.
 */
package com.prinerex.tiantianshuiyin.util;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.gtdev5.geetolsdk.mylibrary.util.SpUtils;
import com.gtdev5.geetolsdk.mylibrary.util.Utils;
import com.prinerex.tiantianshuiyin.camera.AddressBean;
import com.prinerex.tiantianshuiyin.camera.JSWeatherBean;
import com.prinerex.tiantianshuiyin.team.bean.MyTeamBean;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class SpDefine {

    /**
     * These string values are the storage keys themselves, so renaming one orphans data saved
     * under the old key.
     */
    public static final String NOW_TEAM = "now_team";
    public static final String MY_TEAM = "my_team";
    public static final String WEATHER = "weather";
    public static final String CITY = "city";
    public static final String USER_NAME = "user_name";
    public static final String PHONE_NUMBER = "phone_number";
    public static final String WECHAT = "wechat";
    public static final String MY_INFO = "my_info";
    public static final String LOCATION = "location";
    public static final String WEI = "wei";
    public static final String JING = "jing";


    public static AddressBean getNowCity() {
        if (Utils.isNotEmpty(SpUtils.getInstance().getString(CITY))) {
            Gson gson = new Gson();
            Type type = new TypeToken<AddressBean>() {
            }.getType();
            return gson.fromJson(SpUtils.getInstance().getString(CITY), type);
        } else {
            return null;
        }
    }

    /**
     * Gson serializes a null bean as the text "null", which is non-empty. getNowCity then parses
     * it back to null.
     */
    public static void setNowCity(AddressBean bean) {
        Gson gson = new Gson();
        String jsonString = gson.toJson(bean);
        SpUtils.getInstance().putString(CITY, jsonString);
    }


    public static JSWeatherBean.Weather getWeather() {
        if (Utils.isNotEmpty(SpUtils.getInstance().getString(WEATHER))) {
            Gson gson = new Gson();
            Type type = new TypeToken<JSWeatherBean.Weather>() {
            }.getType();
            return gson.fromJson(SpUtils.getInstance().getString(WEATHER), type);
        } else {
            return null;
        }
    }

    public static void setWeather(JSWeatherBean.Weather bean) {
        Gson gson = new Gson();
        String jsonString = gson.toJson(bean);
        SpUtils.getInstance().putString(WEATHER, jsonString);
    }


    public static MyTeamBean.DataBean getNowTeam() {
        if (Utils.isNotEmpty(SpUtils.getInstance().getString(NOW_TEAM))) {
            Gson gson = new Gson();
            Type type = new TypeToken<MyTeamBean.DataBean>() {
            }.getType();
            return gson.fromJson(SpUtils.getInstance().getString(NOW_TEAM), type);
        } else {
            return null;
        }
    }

    public static void setNowTeam(MyTeamBean.DataBean bean) {
        Gson gson = new Gson();
        String jsonString = gson.toJson(bean);
        SpUtils.getInstance().putString(NOW_TEAM, jsonString);
    }

    public static List<MyTeamBean.DataBean> getMyTeamList() {
        if (Utils.isNotEmpty(SpUtils.getInstance().getString(MY_TEAM))) {
            Gson gson = new Gson();
            // The TypeToken keeps the element type, so Gson builds DataBean objects rather than
            // generic maps.
            Type type = new TypeToken<List<MyTeamBean.DataBean>>() {
            }.getType();
            List<MyTeamBean.DataBean> teams = gson.fromJson(SpUtils.getInstance().getString(MY_TEAM), type);
            // The result is copied into a fresh ArrayList, so callers get a mutable list whatever
            // list type Gson produced.
            return new ArrayList<MyTeamBean.DataBean>(teams);
        } else {
            return null;
        }
    }

    /**
     * This overwrites the entire stored list; updateTeam depends on it to persist a single
     * replaced entry.
     */
    public static void setMyTeamList(List<MyTeamBean.DataBean> teams) {
        Gson gson = new Gson();
        String jsonString = gson.toJson(teams);
        SpUtils.getInstance().putString(MY_TEAM, jsonString);
    }

    /**
     * Replaces the stored team whose id matches bean; with no stored list or no match, nothing is
     * stored. Ids are compared with ==.
     */
    public static void updateTeam(MyTeamBean.DataBean bean) {
        // Each call reads and parses a fresh copy, so the list is changed only in memory until
        // setMyTeamList saves it.
        List<MyTeamBean.DataBean> myTeamBeanList = getMyTeamList();
        int index=-1;
        if (myTeamBeanList != null && myTeamBeanList.size() > 0) {

            // There is no break, so with duplicate ids the last match is the one replaced.
            for (int i = 0; i < myTeamBeanList.size(); i++) {
                MyTeamBean.DataBean stored = myTeamBeanList.get(i);
                if (stored.getId() == bean.getId()) {
                    index = i;
                }
            }
        }
        // index stays -1 when nothing is stored under MY_TEAM, the stored list is empty or no id
        // matches.
        if (index >= 0) {
            myTeamBeanList.set(index, bean);
            setMyTeamList(myTeamBeanList);
        }
    }


}
