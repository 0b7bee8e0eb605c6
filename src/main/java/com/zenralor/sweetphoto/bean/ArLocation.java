package com.zenralor.sweetphoto.bean;

/**
 * A place for AR weather effects, in degrees.
 */
public class ArLocation extends BaseBean {
    private double latitude;
    private double longitude;

    public ArLocation(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    /**
     * Inside the valid ranges, and not the (0, 0) of an unknown place.
     */
    public boolean isValidCoordinate() {
        return latitude >= -90 && latitude <= 90 && longitude >= -180 && longitude <= 180
                && !(latitude == 0 && longitude == 0);
    }
}
