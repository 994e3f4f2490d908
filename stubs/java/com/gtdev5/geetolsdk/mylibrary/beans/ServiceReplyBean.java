package com.gtdev5.geetolsdk.mylibrary.beans;

import java.util.List;

/**
 * Stand-in for the SDK's answer with the messages of one feedback ticket.
 */
public class ServiceReplyBean extends ResultBean {
    private List<ReplyBean> data;

    public List<ReplyBean> getData() {
        return data;
    }
}
