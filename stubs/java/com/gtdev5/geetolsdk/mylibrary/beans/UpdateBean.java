package com.gtdev5.geetolsdk.mylibrary.beans;

import java.io.Serializable;
import java.util.List;

/**
 * Stand-in for the SDK's app config answer: success and message, the VIP state, the VIP products
 * and the server switches.
 */
public class UpdateBean implements Serializable {
    private boolean issucc;
    private String msg;
    private Vip vip;
    private List<Gds> gds;
    private List<Swt> swt;

    public boolean getIssucc() {
        return issucc;
    }

    public String getMsg() {
        return msg;
    }

    public Vip getVip() {
        return vip;
    }

    public List<Gds> getGds() {
        return gds;
    }

    public List<Swt> getSwt() {
        return swt;
    }
}
