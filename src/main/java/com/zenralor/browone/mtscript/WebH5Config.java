/*
 * Holds a save directory, a temp directory and a header map; each setter stores the value as
 * given. WebFileHelper reads the save path and uses DCIM/Camera when it is null or empty.
 */
package com.zenralor.browone.mtscript;

import java.util.HashMap;

public class WebH5Config {
    /**
     * 保存图片、视频的目录
     */
    private String savePath;

    private String tempPath;


    private HashMap<String, String> headers;


    public String getSavePath() {
        return savePath;
    }

    public void setTempPath(String tempPath) {
        this.tempPath = tempPath;
    }

    public String getTempPath() {
        return tempPath;
    }

    /**
     * 设置保存图片、视频的目录
     */
    public void setSavePath(String savePath) {
        this.savePath = savePath;
    }


    public HashMap<String, String> getHeaders() {
        return headers;
    }

    public void setHeaders(HashMap<String, String> headers) {
        this.headers = headers;
    }
}
