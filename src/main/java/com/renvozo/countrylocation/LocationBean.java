package com.renvozo.countrylocation;

import java.io.Serializable;

/**
 * Where the device is: the country (name and ISO code) and, from a GPS fix, the coordinates.
 * Field names follow the location server's JSON.
 */
public class LocationBean implements Serializable {
    private String country;
    private String country_code;
    private double latitude;
    private double longitude;

    public LocationBean() {
    }

    public LocationBean(String country, String countryCode) {
        this.country = country;
        this.country_code = countryCode;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getCountry_code() {
        return country_code;
    }

    public void setCountry_code(String country_code) {
        this.country_code = country_code;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    @Override
    public String toString() {
        return "LocationBean{country=" + country + ", country_code=" + country_code + "}";
    }
}
