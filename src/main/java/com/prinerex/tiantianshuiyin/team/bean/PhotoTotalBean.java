package com.prinerex.tiantianshuiyin.team.bean;

/**
 * A member of a team with the number of photos they took on a day.
 */
public class PhotoTotalBean {
    private int user_id;
    private String nickname;
    private String headimg;
    private int num;

    public int getUser_id() {
        return user_id;
    }

    public String getNickname() {
        return nickname;
    }

    public String getHeadimg() {
        return headimg;
    }

    public int getNum() {
        return num;
    }
}
