/*
 * Holds one place for a watermark: the address text and its parts, the coordinates and a short
 * place description. It is Serializable so SelectAddressActivity can receive it and return it as
 * the "address" extra of an Intent. Of all the fields, only the coordinates and the description
 * have getters.
 */
package com.prinerex.tiantianshuiyin.camera;

import java.io.Serializable;

/**
 * A located place: its address parts, its coordinates and a short description of where it is.
 */
public class AddressBean implements Serializable {
    private String addrstr;
    private String province;
    private String city;
    private String district;
    private String town;
    private float latitude;
    private float longitude;
    /**
     * SelectAddressActivity shows this text for editing and replaces it with whatever the user
     * typed.
     */
    private String locationDescribe;

    public void setAddrstr(String addrstr) {
        this.addrstr = addrstr;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public void setTown(String town) {
        this.town = town;
    }

    public float getLatitude() {
        return latitude;
    }

    public void setLatitude(float latitude) {
        this.latitude = latitude;
    }

    public float getLongitude() {
        return longitude;
    }

    public void setLongitude(float longitude) {
        this.longitude = longitude;
    }

    public String getLocationDescribe() {
        return locationDescribe;
    }

    public void setLocationDescribe(String locationDescribe) {
        this.locationDescribe = locationDescribe;
    }
}
