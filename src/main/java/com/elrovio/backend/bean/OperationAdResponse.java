package com.elrovio.backend.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * The operation-ad answer of the server: a code (0 = success) and the ad collections.
 */
public class OperationAdResponse implements Serializable {
    private int code;
    private Data data;

    public int getCode() {
        return code;
    }

    public Data getData() {
        return data;
    }

    public static class Data implements Serializable {
        private LaunchCollection launch;

        @SerializedName("filter_center")
        private FilterCenterCollection filterCenter;

        public LaunchCollection getLaunch() {
            return launch;
        }

        public FilterCenterCollection getFilterCenter() {
            return filterCenter;
        }
    }
}
