package com.prinerex.tiantianshuiyin.bean;

import java.util.List;

/**
 * A backend answer carrying a list in data.
 */
public class MyListResultBean<T> {
    private boolean issucc;
    private String msg;
    private List<T> data;

    public boolean getIssucc() {
        return issucc;
    }

    public String getMsg() {
        return msg;
    }

    public List<T> getData() {
        return data;
    }
}
