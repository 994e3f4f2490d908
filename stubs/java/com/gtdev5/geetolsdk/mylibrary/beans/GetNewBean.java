package com.gtdev5.geetolsdk.mylibrary.beans;

/**
 * Stand-in for the SDK's version check answer: whether a newer version exists, its name, notes and
 * download address.
 */
public class GetNewBean extends ResultBean {
    private boolean hasnew;
    private String vername;
    private String log;
    private String downurl;

    public boolean isHasnew() {
        return hasnew;
    }

    public String getVername() {
        return vername;
    }

    public String getLog() {
        return log;
    }

    public String getDownurl() {
        return downurl;
    }
}
