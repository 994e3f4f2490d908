package com.gtdev5.geetolsdk.mylibrary.beans;

/**
 * Stand-in for the SDK's answer to an Alipay order.
 */
public class ApliyBean extends ResultBean {
}
