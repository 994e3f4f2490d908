package com.gtdev5.geetolsdk.mylibrary.beans;

/**
 * Stand-in for the SDK's answer carrying one object: success, message and the object in data.
 */
public class DataResultBean<T> {
    private boolean issucc;
    private String msg;
    private T data;

    public boolean getIssucc() {
        return issucc;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }
}
