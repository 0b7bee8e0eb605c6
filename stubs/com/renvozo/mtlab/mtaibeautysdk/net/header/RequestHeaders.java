// Stand-in for the vendor cloud-beauty SDK (mtaibeautysdk, not served by any registry): its helper classes, written from the callers.
package com.renvozo.mtlab.mtaibeautysdk.net.header;

import java.util.LinkedHashMap;
import java.util.Map;

public class RequestHeaders {
    private final Map<String, String> headers = new LinkedHashMap<>();

    public RequestHeaders add(String name, String value) {
        headers.put(name, value == null ? "" : value);
        return this;
    }

    public Map<String, String> build() {
        return new LinkedHashMap<>(headers);
    }
}
