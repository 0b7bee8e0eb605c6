package com.renvozo.global.ads.http;

/** One query parameter. */
public interface NameValuePair {
    String getName();

    String getValue();
}
