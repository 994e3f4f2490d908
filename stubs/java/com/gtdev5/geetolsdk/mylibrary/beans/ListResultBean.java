package com.gtdev5.geetolsdk.mylibrary.beans;

import java.util.List;

/**
 * Stand-in for the SDK's paged list answer: success, message and the page's items.
 */
public class ListResultBean<T> {
    private boolean issucc;
    private String msg;
    private List<T> items;

    public boolean getIssucc() {
        return issucc;
    }

    public String getMsg() {
        return msg;
    }

    public List<T> getItems() {
        return items;
    }
}
