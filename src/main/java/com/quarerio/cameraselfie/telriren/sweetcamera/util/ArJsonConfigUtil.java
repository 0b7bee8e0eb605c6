/*
 * A Gson model for AR config JSON whose "PlistDataArray" array holds objects with a "ConfigPath"
 * string, Serializable so that Java serialization can carry it.
 */
package com.quarerio.cameraselfie.telriren.sweetcamera.util;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 配置文件的数据解析
 */

public class ArJsonConfigUtil implements Serializable {

    /**
     * Gson leaves this null when the key is absent, so callers must check it before iterating.
     */
    @SerializedName("PlistDataArray")
    private ArrayList<ConfigPathEntry> plistArrayParams;

    public ArrayList<ConfigPathEntry> getPlistArray() {
        return plistArrayParams;
    }

    public void setPlistArray(ArrayList<ConfigPathEntry> plistArray) {
        this.plistArrayParams = plistArray;
    }


    public static class ConfigPathEntry implements Serializable {

        @SerializedName("ConfigPath")
        private String configPath;

        public String getConfigPath() {
            return configPath;
        }

        public void setConfigPath(String configPath) {
            this.configPath = configPath;
        }
    }
}
