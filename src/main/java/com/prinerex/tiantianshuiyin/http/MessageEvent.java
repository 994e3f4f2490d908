package com.prinerex.tiantianshuiyin.http;

/**
 * An app-wide event carrying one string, such as "login_wechat".
 */
public class MessageEvent {
    public String data;
}
