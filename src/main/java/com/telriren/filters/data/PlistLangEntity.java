/*
 * Serializable key/value pair for one localized string, plus three language code constants;
 * nothing in this class ties the constants to the stored key or value.
 */
package com.telriren.filters.data;

import java.io.Serializable;

public class PlistLangEntity implements Serializable {
    private String langKey;
    private String langValue;
    public static final String LANG_TW = "tw";
    public static final String LANG_EN = "en";
    public static final String LANG_ZH = "zh";

    public String getLangKey() {
        return langKey;
    }

    public String getLangValue() {
        return langValue;
    }

    public void setLangKey(String langKey) {
        this.langKey = langKey;
    }

    public void setLangValue(String langValue) {
        this.langValue = langValue;
    }
}
