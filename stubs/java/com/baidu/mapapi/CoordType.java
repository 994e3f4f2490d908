package com.baidu.mapapi;

/**
 * Stand-in for Baidu's coordinate systems (see SDKInitializer).
 */
public enum CoordType {
    BD09LL
}
