package com.prinerex.tiantianshuiyin.bean;

/**
 * A category: its name and the code its items are fetched with.
 */
public class PlayBillTitleBean {
    private String name;
    private String value;

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }
}
