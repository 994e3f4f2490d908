package com.baidu.location;

/**
 * Stand-in for Baidu's location listener (Baidu location SDK, not served): receives each location
 * a {@link LocationClient} reports, on the main thread.
 */
public abstract class BDAbstractLocationListener {

    public abstract void onReceiveLocation(BDLocation location);
}
