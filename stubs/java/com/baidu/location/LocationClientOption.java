package com.baidu.location;

/**
 * Stand-in for Baidu's location options (Baidu location SDK, not served): whether GPS is used,
 * whether the address and the "在…附近" description are looked up, and the interval of repeated
 * reports (none below 1000 ms). Coordinates stay Android's (WGS84), whatever type is asked.
 */
public class LocationClientOption {
    boolean openGps;
    boolean needAddress;
    boolean needLocationDescribe;
    int scanSpan;

    public void setOpenGps(boolean openGps) {
        this.openGps = openGps;
    }

    public void setIsNeedAddress(boolean needAddress) {
        this.needAddress = needAddress;
    }

    public void setIsNeedLocationDescribe(boolean needLocationDescribe) {
        this.needLocationDescribe = needLocationDescribe;
    }

    public void setScanSpan(int scanSpan) {
        this.scanSpan = scanSpan;
    }

    public void setCoorType(String coorType) {
    }
}
