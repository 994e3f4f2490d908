package com.prinerex.tiantianshuiyin.team.bean;

import java.util.List;

/**
 * The photos of one day ("yyyy-MM-dd"), a section of an album.
 */
public class TeamPhotoNewBean {
    private String time;
    private List<TeamPhotoBean> list;

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public List<TeamPhotoBean> getList() {
        return list;
    }

    public void setList(List<TeamPhotoBean> list) {
        this.list = list;
    }
}
