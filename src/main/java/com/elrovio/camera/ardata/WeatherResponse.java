/*
 * Gson model of a weather reply: a top-level list of entries, each with location basics, update
 * times, a status string and a list of daily forecasts. Almost every value, including numbers such
 * as humidity or wind speed, is kept as a string; only the two temperature bounds are doubles. The
 * classes are plain holders with getters and setters, and no code here parses, validates or
 * converts any field.
 */
package com.elrovio.camera.ardata;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class WeatherResponse {

    /**
     * The list sits under the reply's top-level array key and is null, not empty, when that key is
     * missing, so callers must check it before indexing.
     */
    @SerializedName("HeWeather6")
    private List<WeatherEntry> weatherList;

    /**
     * Returns the parsed list itself, so changes to it change this response.
     */
    public List<WeatherEntry> getWeatherList() {
        return weatherList;
    }

    public void setWeatherList(List<WeatherEntry> weatherList) {
        this.weatherList = weatherList;
    }

    /**
     * One entry per location in the reply; any of its four members may be null if its key was
     * absent.
     */
    public static class WeatherEntry {
        @SerializedName("basic")
        private BasicInfo basic;
        @SerializedName("update")
        private UpdateTime update;
        /**
         * A string rather than a number, so compare it with equals; this class gives it no
         * meaning.
         */
        @SerializedName("status")
        private String status;
        /**
         * Null when absent; when present, the order is whatever the JSON array gave, with no
         * sorting by date here.
         */
        @SerializedName("daily_forecast")
        private List<DailyForecast> dailyForecast;

        public BasicInfo getBasic() {
            return basic;
        }

        public List<DailyForecast> getDailyForecast() {
            return dailyForecast;
        }

        public String getStatus() {
            return status;
        }

        public UpdateTime getUpdate() {
            return update;
        }

        public void setBasic(BasicInfo basic) {
            this.basic = basic;
        }

        public void setUpdate(UpdateTime update) {
            this.update = update;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public void setDailyForecast(List<DailyForecast> dailyForecast) {
            this.dailyForecast = dailyForecast;
        }

        /**
         * Location identity and coordinates for one entry; every field is a nullable string.
         */
        public static class BasicInfo {
            /**
             * The JSON key cid is mapped to cityId; the Java field can be renamed freely, but the
             * annotation must keep the wire name.
             */
            @SerializedName("cid")
            private String cityId;
            @SerializedName("location")
            private String location;
            @SerializedName("parent_city")
            private String parentCity;
            @SerializedName("admin_area")
            private String adminArea;
            /**
             * The key cnty is mapped to country, and the value is stored as sent, with no code
             * lookup.
             */
            @SerializedName("cnty")
            private String country;
            /**
             * Latitude and longitude are strings, so any math on them needs parsing and handling
             * of null or bad text.
             */
            @SerializedName("lat")
            private String latitude;
            @SerializedName("lon")
            private String longitude;
            /**
             * The time zone is kept as the raw string from the reply.
             */
            @SerializedName("tz")
            private String timezone;

            public String getAdminArea() {
                return adminArea;
            }

            public String getCityId() {
                return cityId;
            }

            public String getCountry() {
                return country;
            }

            public String getLatitude() {
                return latitude;
            }

            public String getLocation() {
                return location;
            }

            public String getLongitude() {
                return longitude;
            }

            public String getParentCity() {
                return parentCity;
            }

            public String getTimezone() {
                return timezone;
            }

            /**
             * Setters store their argument as given, so a caller can build or patch a BasicInfo by
             * hand.
             */
            public void setAdminArea(String adminArea) {
                this.adminArea = adminArea;
            }

            public void setCityId(String cityId) {
                this.cityId = cityId;
            }

            public void setCountry(String country) {
                this.country = country;
            }

            public void setLatitude(String latitude) {
                this.latitude = latitude;
            }

            public void setLocation(String location) {
                this.location = location;
            }

            public void setLongitude(String longitude) {
                this.longitude = longitude;
            }

            public void setParentCity(String parentCity) {
                this.parentCity = parentCity;
            }

            public void setTimezone(String timezone) {
                this.timezone = timezone;
            }
        }

        /**
         * Two update time stamps for the entry, one local and one UTC, both left as unparsed
         * strings.
         */
        public static class UpdateTime {
            /**
             * The keys loc and utc map to localTime and utcTime; because both are strings,
             * ordering them needs parsing first.
             */
            @SerializedName("loc")
            private String localTime;
            @SerializedName("utc")
            private String utcTime;

            public String getLocalTime() {
                return localTime;
            }

            public String getUtcTime() {
                return utcTime;
            }

            public void setLocalTime(String localTime) {
                this.localTime = localTime;
            }

            public void setUtcTime(String utcTime) {
                this.utcTime = utcTime;
            }
        }

        /**
         * Forecast for one day; daytime and nighttime conditions are held in separate code and
         * text fields.
         */
        public static class DailyForecast {
            /**
             * Condition codes and texts come in day and night pairs under the _d and _n keys.
             */
            @SerializedName("cond_code_d")
            private String condCodeDay;
            @SerializedName("cond_code_n")
            private String condCodeNight;
            @SerializedName("cond_txt_d")
            private String condTxtDay;
            @SerializedName("cond_txt_n")
            private String condTxtNight;
            /**
             * The date is a string, so sorting or comparing days requires parsing it first.
             */
            @SerializedName("date")
            private String date;
            /**
             * Humidity, precipitation, pop, pressure, UV index, visibility and the wind values are
             * all strings, so a missing key gives null rather than 0.
             */
            @SerializedName("hum")
            private String humidity;
            /**
             * Moon and sun rise and set times are strings, read from the keys mr, ms, sr and ss.
             */
            @SerializedName("mr")
            private String moonrise;
            @SerializedName("ms")
            private String moonset;
            @SerializedName("pcpn")
            private String precipitation;
            @SerializedName("pop")
            private String pop;
            @SerializedName("pres")
            private String pressure;
            @SerializedName("sr")
            private String sunrise;
            @SerializedName("ss")
            private String sunset;
            @SerializedName("uv_index")
            private String uvIndex;
            @SerializedName("vis")
            private String visibility;
            @SerializedName("wind_deg")
            private String windDeg;
            @SerializedName("wind_dir")
            private String windDir;
            @SerializedName("wind_sc")
            private String windScale;
            @SerializedName("wind_spd")
            private String windSpeed;
            /**
             * These are the only numeric fields. A missing key leaves 0.0, which matches a real
             * reading of zero degrees, and Gson also accepts a quoted number such as "21" here,
             * giving 21.0.
             */
            @SerializedName("tmp_max")
            private double tmpMax;
            @SerializedName("tmp_min")
            private double tmpMin;

            public String getCondCodeDay() {
                return condCodeDay;
            }

            public String getCondCodeNight() {
                return condCodeNight;
            }

            public String getCondTxtDay() {
                return condTxtDay;
            }

            public String getCondTxtNight() {
                return condTxtNight;
            }

            public String getDate() {
                return date;
            }

            public String getHumidity() {
                return humidity;
            }

            public String getMoonrise() {
                return moonrise;
            }

            public String getMoonset() {
                return moonset;
            }

            public String getPrecipitation() {
                return precipitation;
            }

            public String getPop() {
                return pop;
            }

            public String getPressure() {
                return pressure;
            }

            public String getSunrise() {
                return sunrise;
            }

            public String getSunset() {
                return sunset;
            }

            /**
             * Returns the parsed double; 0.0 may mean the key was absent.
             */
            public double getTmpMax() {
                return tmpMax;
            }

            public double getTmpMin() {
                return tmpMin;
            }

            public String getUvIndex() {
                return uvIndex;
            }

            public String getVisibility() {
                return visibility;
            }

            public String getWindDeg() {
                return windDeg;
            }

            public String getWindDir() {
                return windDir;
            }

            public String getWindScale() {
                return windScale;
            }

            public String getWindSpeed() {
                return windSpeed;
            }

            /**
             * All setters below store the argument unchanged, and none checks that day and night
             * values stay paired.
             */
            public void setCondCodeDay(String condCodeDay) {
                this.condCodeDay = condCodeDay;
            }

            public void setCondCodeNight(String condCodeNight) {
                this.condCodeNight = condCodeNight;
            }

            public void setCondTxtDay(String condTxtDay) {
                this.condTxtDay = condTxtDay;
            }

            public void setCondTxtNight(String condTxtNight) {
                this.condTxtNight = condTxtNight;
            }

            public void setDate(String date) {
                this.date = date;
            }

            public void setHumidity(String humidity) {
                this.humidity = humidity;
            }

            public void setMoonrise(String moonrise) {
                this.moonrise = moonrise;
            }

            public void setMoonset(String moonset) {
                this.moonset = moonset;
            }

            public void setPrecipitation(String precipitation) {
                this.precipitation = precipitation;
            }

            public void setPop(String pop) {
                this.pop = pop;
            }

            public void setPressure(String pressure) {
                this.pressure = pressure;
            }

            public void setSunrise(String sunrise) {
                this.sunrise = sunrise;
            }

            public void setSunset(String sunset) {
                this.sunset = sunset;
            }

            public void setUvIndex(String uvIndex) {
                this.uvIndex = uvIndex;
            }

            public void setVisibility(String visibility) {
                this.visibility = visibility;
            }

            public void setWindDeg(String windDeg) {
                this.windDeg = windDeg;
            }

            public void setWindDir(String windDir) {
                this.windDir = windDir;
            }

            public void setWindScale(String windScale) {
                this.windScale = windScale;
            }

            public void setWindSpeed(String windSpeed) {
                this.windSpeed = windSpeed;
            }

            /**
             * Takes a double, so a string read from elsewhere must be parsed before calling.
             */
            public void setTmpMax(double tmpMax) {
                this.tmpMax = tmpMax;
            }

            /**
             * Nothing here ensures that tmpMin is not above tmpMax.
             */
            public void setTmpMin(double tmpMin) {
                this.tmpMin = tmpMin;
            }
        }


    }
}
