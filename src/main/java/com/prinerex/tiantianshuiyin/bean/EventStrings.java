package com.prinerex.tiantianshuiyin.bean;

import com.prinerex.tiantianshuiyin.playbill.marker.models.Sticker;

/**
 * An app-wide event named by a string, with the value that goes with it: a text, a sticker, or
 * whether paging is allowed.
 */
public class EventStrings {
    private final String event;
    private String value;
    private String name;
    private Sticker sticker;
    private boolean canScroll;

    public EventStrings(String event, String value) {
        this.event = event;
        this.value = value;
    }

    public EventStrings(String event, String value, String name) {
        this(event, value);
        this.name = name;
    }

    public EventStrings(String event, Sticker sticker) {
        this.event = event;
        this.sticker = sticker;
    }

    public EventStrings(String event, boolean canScroll) {
        this.event = event;
        this.canScroll = canScroll;
    }

    public String getEvent() {
        return event;
    }

    public String getValue() {
        return value;
    }

    public String getName() {
        return name;
    }

    public Sticker getSticker() {
        return sticker;
    }

    public boolean isCanScroll() {
        return canScroll;
    }
}
