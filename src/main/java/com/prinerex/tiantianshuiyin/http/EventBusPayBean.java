package com.prinerex.tiantianshuiyin.http;

/**
 * Posted when the VIP state has been fetched again from the server.
 */
public class EventBusPayBean {
    private final String message;

    public EventBusPayBean(String message) {
        this.message = message;
    }
}
