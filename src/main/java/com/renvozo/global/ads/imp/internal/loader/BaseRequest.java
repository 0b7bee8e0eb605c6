/*
 * Base state of an outgoing request: host and path from AdConfigPrefs, a request type and a
 * parameter list.
 */
package com.renvozo.global.ads.imp.internal.loader;

import com.renvozo.global.ads.http.BasicNameValuePair;
import com.renvozo.global.ads.http.NameValuePair;

import java.util.ArrayList;
import java.util.List;

/**
 * 基础请求
 */
public class BaseRequest {

    /** host */
    protected String sdkVersion = AdConfigPrefs.getHost();

    /** path */
    protected String channel = AdConfigPrefs.getPath();

    /** 请求类型 */
    protected int requestType = -1;

    /** 请求参数 */
    protected List<NameValuePair> params = new ArrayList<NameValuePair>();

    /**
     * Appends a "v" parameter and returns this for chaining; repeated calls add duplicate entries.
     */
    public BaseRequest addVersion(int version) {
        params.add(new BasicNameValuePair("v", String.valueOf(version)));
        return this;
    }
}
