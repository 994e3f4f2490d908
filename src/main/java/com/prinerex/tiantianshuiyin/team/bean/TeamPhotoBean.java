/*
 * One team photo as parsed from the server: the poster's id, nickname and avatar, the thumbnail
 * key, time, address, coordinates as strings, and its comments as CmtBean entries with commenter,
 * text and time. Only cmt and the comment fields have setters, so comments can change after
 * parsing while the photo's own fields cannot.
 */
package com.prinerex.tiantianshuiyin.team.bean;

import java.util.List;

/**
 * A photo posted to a team: who took it, when ("yyyy-MM-dd HH:mm:ss") and where, its thumbnail's
 * key in the photo store, and its comments.
 */
public class TeamPhotoBean {
    private int id;
    private int user_id;
    private String nickname;
    private String headimg;
    /**
     * A key, not a URL; CommonUtils.getImgUrl builds the address from a bucket name and this key.
     */
    private String thumbnail_img;
    private String ctime;
    private String addr;
    /**
     * Longitude and latitude are strings, so they must be parsed before going to
     * CommonUtils.getDistance, which takes Doubles in longitude-then-latitude order.
     */
    private String longitude;
    private String latitude;
    private List<CmtBean> cmt;

    public int getId() {
        return id;
    }

    public int getUser_id() {
        return user_id;
    }

    public String getNickname() {
        return nickname;
    }

    public String getHeadimg() {
        return headimg;
    }

    public String getThumbnail_img() {
        return thumbnail_img;
    }

    public String getCtime() {
        return ctime;
    }

    public String getAddr() {
        return addr;
    }

    public String getLongitude() {
        return longitude;
    }

    public String getLatitude() {
        return latitude;
    }

    public List<CmtBean> getCmt() {
        return cmt;
    }

    public void setCmt(List<CmtBean> cmt) {
        this.cmt = cmt;
    }

    /**
     * A comment on a photo.
     */
    public static class CmtBean {
        private int user_id;
        private String nickname;
        private String headimg;
        private String msg;
        private String ctime;

        public int getUser_id() {
            return user_id;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public String getHeadimg() {
            return headimg;
        }

        public void setHeadimg(String headimg) {
            this.headimg = headimg;
        }

        public String getMsg() {
            return msg;
        }

        public void setMsg(String msg) {
            this.msg = msg;
        }

        public String getCtime() {
            return ctime;
        }

        public void setCtime(String ctime) {
            this.ctime = ctime;
        }
    }
}
