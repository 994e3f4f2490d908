package com.prinerex.tiantianshuiyin.bean;

/**
 * Posted when a payment has succeeded.
 */
public class EventBusPay {
    private final boolean success;

    public EventBusPay(boolean success) {
        this.success = success;
    }
}
