/*
 * Plain Gson model of an IP geolocation record: nation and continent, first- and second-level
 * subdivisions, province and city with numeric ids, coordinates, ISP and time zone. Each of the 18
 * fields has one getter and one setter and no logic, so a value is exactly what was parsed or last
 * set.
 */
package com.elrovio.camera.ardata;

import com.google.gson.annotations.SerializedName;

public class IpLocationInfo {
    /**
     * Every string field is null when its key is absent from the JSON.
     */
    @SerializedName("nation")
    private String nation;
    @SerializedName("nation_code")
    private String nationCode;
    @SerializedName("continent_code")
    private String continentCode;
    @SerializedName("continent")
    private String continent;
    @SerializedName("area_code")
    private String areaCode;
    /**
     * Subdivisions 1 and 2 each carry a name and an ISO code, read from separate keys.
     */
    @SerializedName("subdivision_1_name")
    private String subdivision1Name;
    @SerializedName("subdivision_1_iso_code")
    private String subdivision1IsoCode;
    @SerializedName("subdivision_2_name")
    private String subdivision2Name;
    @SerializedName("subdivision_2_iso_code")
    private String subdivision2IsoCode;
    /**
     * The three numeric ids default to 0 when their key is missing, which cannot be told apart
     * from a real id of 0.
     */
    @SerializedName("province_id")
    private int provinceId;
    @SerializedName("province")
    private String province;
    @SerializedName("city_id")
    private int cityId;
    @SerializedName("city")
    private String city;
    @SerializedName("country_id")
    private int countryId;
    /**
     * Coordinates are kept as the strings that were sent, so a caller that needs numbers must
     * parse them and handle null or malformed text.
     */
    @SerializedName("longitude")
    private String longitude;
    @SerializedName("latitude")
    private String latitude;
    @SerializedName("isp")
    private String isp;
    /**
     * Kept as the raw string from the reply; no time-zone lookup is done here.
     */
    @SerializedName("time_zone")
    private String timeZone;

    public String getAreaCode() {
        return areaCode;
    }

    public String getCity() {
        return city;
    }

    public String getContinent() {
        return continent;
    }

    public String getContinentCode() {
        return continentCode;
    }

    public String getLatitude() {
        return latitude;
    }

    public String getIsp() {
        return isp;
    }

    public String getNation() {
        return nation;
    }

    public String getNationCode() {
        return nationCode;
    }

    public String getProvince() {
        return province;
    }

    public String getSubdivision1IsoCode() {
        return subdivision1IsoCode;
    }

    public String getSubdivision1Name() {
        return subdivision1Name;
    }

    public String getSubdivision2IsoCode() {
        return subdivision2IsoCode;
    }

    public String getSubdivision2Name() {
        return subdivision2Name;
    }

    public String getTimeZone() {
        return timeZone;
    }

    public int getProvinceId() {
        return provinceId;
    }

    public int getCityId() {
        return cityId;
    }

    public int getCountryId() {
        return countryId;
    }

    public String getLongitude() {
        return longitude;
    }

    /**
     * Every field has a setter, so an instance can be filled by hand as well as by Gson.
     */
    public void setAreaCode(String areaCode) {
        this.areaCode = areaCode;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setContinent(String continent) {
        this.continent = continent;
    }

    public void setContinentCode(String continentCode) {
        this.continentCode = continentCode;
    }

    public void setCityId(int cityId) {
        this.cityId = cityId;
    }

    public void setCountryId(int countryId) {
        this.countryId = countryId;
    }

    public void setIsp(String isp) {
        this.isp = isp;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public void setNation(String nation) {
        this.nation = nation;
    }

    public void setNationCode(String nationCode) {
        this.nationCode = nationCode;
    }

    /**
     * Despite its name, this sets province; there is no setter called setProvince.
     */
    public void setProprovince(String province) {
        this.province = province;
    }

    /**
     * Pairs with the province string, but nothing here keeps the id and the name consistent.
     */
    public void setProvinceId(int provinceId) {
        this.provinceId = provinceId;
    }

    public void setSubdivision1IsoCode(String subdivision1IsoCode) {
        this.subdivision1IsoCode = subdivision1IsoCode;
    }

    public void setSubdivision1Name(String subdivision1Name) {
        this.subdivision1Name = subdivision1Name;
    }

    public void setSubdivision2IsoCode(String subdivision2IsoCode) {
        this.subdivision2IsoCode = subdivision2IsoCode;
    }

    public void setSubdivision2Name(String subdivision2Name) {
        this.subdivision2Name = subdivision2Name;
    }

    /**
     * Like the other setters, this stores the argument as given, with no null or format check.
     */
    public void setTimeZone(String timeZone) {
        this.timeZone = timeZone;
    }
}
