/*
 * One notice of a team with its title, text, pin flag, author id and name, and creation time. It
 * is Serializable, so it can travel whole in an Intent or Bundle.
 */
package com.prinerex.tiantianshuiyin.team.bean;

import java.io.Serializable;

/**
 * A notice of a team, pinned when is_top is 1, with its author and time.
 */
public class TeamNoticeBean implements Serializable {
    private int id;
    private String notice_title;
    private String notice_msg;
    private int is_top;
    private int user_id;
    private String user_name;
    /**
     * Kept as the server's string; nothing here parses it.
     */
    private String ctime;

    public int getId() {
        return id;
    }

    public String getNotice_title() {
        return notice_title;
    }

    public String getNotice_msg() {
        return notice_msg;
    }

    public int getIs_top() {
        return is_top;
    }

    public int getUser_id() {
        return user_id;
    }

    public String getUser_name() {
        return user_name;
    }

    public String getCtime() {
        return ctime;
    }
}
