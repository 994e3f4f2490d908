package com.gtdev5.geetolsdk.mylibrary.beans;

import java.io.Serializable;

/**
 * Stand-in for one VIP product of the app config: its id, name, original and current price.
 */
public class Gds implements Serializable {
    private int gid;
    private String name;
    private String original;
    private String price;

    public int getGid() {
        return gid;
    }

    public String getName() {
        return name;
    }

    public String getOriginal() {
        return original;
    }

    public String getPrice() {
        return price;
    }
}
