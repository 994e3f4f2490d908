package com.prinerex.tiantianshuiyin.team.bean;

import java.io.Serializable;

/**
 * A member of a team: is_create and is_mgr are 1 for yes and 2 for no.
 */
public class TeamNumberBean implements Serializable {
    private int user_id;
    private String name;
    private String img;
    private int is_mgr;
    private int is_create;

    public int getUser_id() {
        return user_id;
    }

    public String getName() {
        return name;
    }

    public String getImg() {
        return img;
    }

    public int getIs_mgr() {
        return is_mgr;
    }

    public void setIs_mgr(int is_mgr) {
        this.is_mgr = is_mgr;
    }

    public int getIs_create() {
        return is_create;
    }
}
