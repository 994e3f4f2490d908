package com.gtdev5.geetolsdk.mylibrary.beans;

import java.util.List;

/**
 * Stand-in for the SDK's answer listing the user's feedback tickets.
 */
public class ServiceBean extends ResultBean {
    private List<ServiceItemBean> data;

    public List<ServiceItemBean> getData() {
        return data;
    }
}
