package com.baidu.location;

/**
 * Stand-in for Baidu's location result (Baidu location SDK, not served), filled by
 * {@link LocationClient} from Android's last known location and Geocoder address. The type is 61
 * for a GPS fix, 161 for a network fix and 62 when there is no location; the coordinates are
 * Android's (WGS84). Android's addresses have no township, so the town stays null.
 */
public class BDLocation {
    double latitude;
    double longitude;
    int locType = 62;
    String province;
    String city;
    String district;
    String street;
    String town;
    String addrStr;
    String locationDescribe;

    BDLocation() {
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public int getLocType() {
        return locType;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getDistrict() {
        return district;
    }

    public String getStreet() {
        return street;
    }

    public String getTown() {
        return town;
    }

    public String getAddrStr() {
        return addrStr;
    }

    public String getLocationDescribe() {
        return locationDescribe;
    }
}
