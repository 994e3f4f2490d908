package com.gtdev5.geetolsdk.mylibrary.beans;

import java.io.Serializable;

/**
 * Stand-in for the SDK's VIP state of the app config: whether it ran out and until when it runs.
 */
public class Vip implements Serializable {
    private boolean isout;
    private String time;

    public boolean isIsout() {
        return isout;
    }
}
