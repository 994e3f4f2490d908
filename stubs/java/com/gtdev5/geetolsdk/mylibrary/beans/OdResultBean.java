package com.gtdev5.geetolsdk.mylibrary.beans;

/**
 * Stand-in for the SDK's answer to a WeChat order.
 */
public class OdResultBean extends ResultBean {
}
