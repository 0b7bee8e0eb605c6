package com.zenralor.sweetphoto.bean;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * Weather answer for AR weather effects: the weather entries of the place.
 */
public class WeatherBean extends BaseBean {
    @SerializedName("weather")
    private List<Weather> weathers = new ArrayList<>();

    public List<Weather> getWeathers() {
        return weathers == null ? new ArrayList<Weather>() : weathers;
    }

    public static class Weather extends BaseBean {
        @SerializedName("id")
        private int id;
        @SerializedName("main")
        private String main;
    }
}
