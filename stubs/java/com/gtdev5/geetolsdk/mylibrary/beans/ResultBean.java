package com.gtdev5.geetolsdk.mylibrary.beans;

import java.io.Serializable;

/**
 * Stand-in for the SDK's plain answer: success, message and a code (the SMS key for getvarcode).
 */
public class ResultBean implements Serializable {
    private boolean issucc;
    private String msg;
    private String code;

    public boolean isIssucc() {
        return issucc;
    }

    public String getMsg() {
        return msg;
    }

    public String getCode() {
        return code;
    }
}
