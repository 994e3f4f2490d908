package com.prinerex.tiantianshuiyin.http;

import com.gtdev5.geetolsdk.mylibrary.callback.BaseCallback;
import com.gtdev5.geetolsdk.mylibrary.http.HttpUtils;
import com.gtdev5.geetolsdk.mylibrary.util.SpUtils;
import com.gtdev5.geetolsdk.mylibrary.util.Utils;
import com.prinerex.tiantianshuiyin.R;
import com.prinerex.tiantianshuiyin.bean.ColorBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The app backend's calls. Each posts a form, with the logged-in user, to the common_url
 * preference plus its path; the answer comes to the callback on the main thread.
 */
public class HttpDefine {
    private static final String[] COLORS = {"#2F80ED", "#E53935", "#FF8A00", "#FDD835", "#43A047", "#8E24AA", "#6D4C41", "#000000", "#FFFFFF"};
    private static final int[] SWATCHES = {R.drawable.bg_yuan1, R.drawable.bg_yuan2, R.drawable.bg_yuan3, R.drawable.bg_yuan4,
            R.drawable.bg_yuan5, R.drawable.bg_yuan6, R.drawable.bg_yuan7, R.drawable.bg_yuan8, R.drawable.bg_yuan9};

    private static void post(String path, BaseCallback callback, Object... fields) {
        Map<String, String> map = new HashMap<>();
        map.put("user_id", Utils.getUserId());
        map.put("ukey", SpUtils.getInstance().getString("user_key"));
        for (int i = 0; i < fields.length; i += 2) {
            map.put((String) fields[i], String.valueOf(fields[i + 1]));
        }
        String url = SpUtils.getInstance().getString("common_url", "http://backend.example/app/") + path;
        HttpUtils.getInstance().postUrl(url, map, callback);
    }

    /** The categories of a kind: water.group, water.sticker, water.tag or water.poster. */
    public static void getPlayBillGroup(String code, BaseCallback callback) {
        post("playbill.group", callback, "code", code);
    }

    /** A page of the items of a category. */
    public static void getPlayBill(String groupId, int page, int limit, BaseCallback callback) {
        post("playbill.list", callback, "group", groupId, "page", page, "limit", limit);
    }

    /** A page of the camera's watermark templates of a group. */
    public static void getMarker(int groupId, int page, int limit, BaseCallback callback) {
        post("marker.list", callback, "group", groupId, "page", page, "limit", limit);
    }

    /** The palette of the template editor. */
    public static List<ColorBean> getAllColor() {
        List<ColorBean> colors = new ArrayList<>();
        for (int i = 0; i < COLORS.length; i++) {
            colors.add(new ColorBean(COLORS[i], SWATCHES[i]));
        }
        return colors;
    }

    /** Creates a team named name, with the user as its creator. */
    public static void createTeam(String name, BaseCallback callback) {
        post("team.create", callback, "name", name);
    }

    /** Finds a team by its id. */
    public static void searchTeam(String teamId, BaseCallback callback) {
        post("team.search", callback, "team_id", teamId);
    }

    /** The user joins a team. */
    public static void joinTeam(int teamId, BaseCallback callback) {
        post("team.join", callback, "team_id", teamId);
    }

    /** Renames a team. */
    public static void renameTeam(int teamId, String name, BaseCallback callback) {
        post("team.rename", callback, "team_id", teamId, "name", name);
    }

    /** Each member of a team with the number of photos they took on a day (yyyy-MM-dd). */
    public static void getPhotoPeople(int teamId, String date, BaseCallback callback) {
        post("team.photo.people", callback, "team_id", teamId, "date", date);
    }

    /** The user's teams, each with the user's sync flag. */
    public static void getTeamList(BaseCallback callback) {
        post("team.list", callback);
    }

    /** Turns the user's photo sync to a team on (1) or off (0). */
    public static void isLoad(int teamId, int state, BaseCallback callback) {
        post("team.sync", callback, "team_id", teamId, "state", state);
    }

    /** Posts an uploaded photo to the teams (ids joined by commas). */
    public static void addTeamPhoto(String teamIds, String time, String img, String thumbnailImg, String longitude,
                                    String latitude, String type, String address, String remark, BaseCallback callback) {
        post("team.photo.add", callback, "team_ids", teamIds, "time", time, "img", img, "thumbnail_img", thumbnailImg,
                "longitude", longitude, "latitude", latitude, "type", type, "address", address, "remark", remark);
    }

    /** A page of a team's photos, of one user or all (""), between two times or unbounded (""). */
    public static void getTeamPhoto(int teamId, String userId, String timeBegin, String timeEnd, int page, int limit, BaseCallback callback) {
        post("team.photo.list", callback, "team_id", teamId, "member_id", userId, "time_begin", timeBegin, "time_end", timeEnd,
                "page", page, "limit", limit);
    }

    /** Comments on a team photo. */
    public static void addChat(int photoId, int replyId, String msg, BaseCallback callback) {
        post("team.photo.comment", callback, "photo_id", photoId, "reply_id", replyId, "msg", msg);
    }

    /** Whether every member sees all photos (1) or only managers do (2). */
    public static void setAllImage(int teamId, int all, BaseCallback callback) {
        post("team.all_img", callback, "team_id", teamId, "all", all);
    }

    /** The members of a team with their roles. */
    public static void getTeamNumberList(String teamId, BaseCallback callback) {
        post("team.members", callback, "team_id", teamId);
    }

    /** Grants (1) or revokes (2) a member's manager role. */
    public static void setTeamMar(int teamId, int userId, int isMgr, BaseCallback callback) {
        post("team.manager", callback, "team_id", teamId, "member_id", userId, "is_mgr", isMgr);
    }

    /** Removes a member from a team. */
    public static void deletePeople(int teamId, int userId, BaseCallback callback) {
        post("team.remove", callback, "team_id", teamId, "member_id", userId);
    }

    /** A team's counts of the day (yyyy-MM-dd). */
    public static void getPhoneNum(String teamId, String date, BaseCallback callback) {
        post("team.counts", callback, "team_id", teamId, "date", date);
    }

    /** The user leaves a team. */
    public static void outTeam(int teamId, BaseCallback callback) {
        post("team.leave", callback, "team_id", teamId);
    }

    /** A page of a team's notices, pinned first. */
    public static void getNotice(int teamId, int page, int limit, BaseCallback callback) {
        post("team.notice.list", callback, "team_id", teamId, "page", page, "limit", limit);
    }

    /** Creates (id 0) or edits a notice of a team, pinned (1) or not (0). */
    public static void createNotice(int id, String title, String msg, String teamId, int isTop, BaseCallback callback) {
        post("team.notice.save", callback, "id", id, "title", title, "msg", msg, "team_id", teamId, "is_top", isTop);
    }

    /** Deletes a notice. */
    public static void deleteNotice(int noticeId, BaseCallback callback) {
        post("team.notice.delete", callback, "id", noticeId);
    }
}
