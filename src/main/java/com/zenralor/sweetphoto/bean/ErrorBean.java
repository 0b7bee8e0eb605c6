package com.zenralor.sweetphoto.bean;

import com.google.gson.annotations.SerializedName;

/**
 * Error answer of the app's API: {"error": "...", "error_code": n, "request": "..."}.
 */
public class ErrorBean extends BaseBean {
    @SerializedName("error")
    private String error;
    @SerializedName("error_code")
    private int errorCode;
    @SerializedName("request")
    private String request;

    public String getError() {
        return error;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
