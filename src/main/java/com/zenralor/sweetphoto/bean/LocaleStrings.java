/*
 * Gson model that reads a JSON object of string lists, one list per key, and exposes each list
 * through a plain getter and setter. The keys are the single letters b and d through l, plus
 * zh-Hans and tw-Hant; JSON members with any other key, such as a or c, have no field and are
 * skipped. A key absent from the JSON leaves its field null, so every getter can return null.
 */
package com.zenralor.sweetphoto.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class LocaleStrings {
    /**
     * Each localeListN reads the key whose letter is the Nth of the alphabet: b is the second
     * letter and maps to localeList2, and l is the twelfth and maps to localeList12.
     */
    @SerializedName("b")
    private List<String> localeList2;
    @SerializedName("j")
    private List<String> localeList10;
    @SerializedName("f")
    private List<String> localeList6;
    @SerializedName("d")
    private List<String> localeList4;
    @SerializedName("e")
    private List<String> localeList5;
    @SerializedName("i")
    private List<String> localeList9;
    @SerializedName("l")
    private List<String> localeList12;
    @SerializedName("g")
    private List<String> localeList7;
    @SerializedName("k")
    private List<String> localeList11;
    @SerializedName("tw-Hant")
    private List<String> twHantList;
    @SerializedName("h")
    private List<String> localeList8;
    @SerializedName("zh-Hans")
    private List<String> zhHansList;

    public List<String> getLocaleList2() {
        return localeList2;
    }

    public List<String> getLocaleList10() {
        return localeList10;
    }

    public List<String> getLocaleList6() {
        return localeList6;
    }

    public List<String> getLocaleList4() {
        return localeList4;
    }

    public List<String> getLocaleList5() {
        return localeList5;
    }

    public List<String> getLocaleList9() {
        return localeList9;
    }

    public List<String> getLocaleList12() {
        return localeList12;
    }

    public List<String> getLocaleList7() {
        return localeList7;
    }

    public List<String> getLocaleList11() {
        return localeList11;
    }

    public List<String> getTwHantList() {
        return twHantList;
    }

    public List<String> getLocaleList8() {
        return localeList8;
    }

    public List<String> getZhHansList() {
        return zhHansList;
    }

    /**
     * Setters store the list reference they are given, so a caller that changes that list
     * afterwards changes what the getters return.
     */
    public void setLocaleList2(List<String> localeList2) {
        this.localeList2 = localeList2;
    }

    public void setLocaleList10(List<String> localeList10) {
        this.localeList10 = localeList10;
    }

    public void setLocaleList6(List<String> localeList6) {
        this.localeList6 = localeList6;
    }

    public void setLocaleList4(List<String> localeList4) {
        this.localeList4 = localeList4;
    }

    public void setLocaleList5(List<String> localeList5) {
        this.localeList5 = localeList5;
    }

    public void setLocaleList9(List<String> localeList9) {
        this.localeList9 = localeList9;
    }

    public void setLocaleList12(List<String> localeList12) {
        this.localeList12 = localeList12;
    }

    public void setLocaleList7(List<String> localeList7) {
        this.localeList7 = localeList7;
    }

    public void setLocaleList11(List<String> localeList11) {
        this.localeList11 = localeList11;
    }

    public void setTwHantList(List<String> twHantList) {
        this.twHantList = twHantList;
    }

    public void setLocaleList8(List<String> localeList8) {
        this.localeList8 = localeList8;
    }

    public void setZhHansList(List<String> zhHansList) {
        this.zhHansList = zhHansList;
    }
}
