/*
 * Holds a position as latitude and longitude doubles, together with city, country, district and
 * province names. The coordinates have getters and setters, but the four place names only have
 * setters here. Fields left unset stay 0.0 or null.
 */
package com.norvadex.needou.commonsdk.model;

import java.io.Serializable;

public class LocationInfo implements Serializable {
    private double latitude;
    private double longitude;
    private String city;
    private String country;
    private String district;
    private String province;

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public void setProvince(String province) {
        this.province = province;
    }
}
