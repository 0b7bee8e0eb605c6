package com.renvozo.global.ads.http;

/** A query parameter of an ad request URL. */
public class QueryParam extends BasicNameValuePair {
    public QueryParam(String name, String value) {
        super(name, value);
    }
}
