package com.renvozo.grace.http.f;

import com.renvozo.grace.http.GraceHttpRequest;

import java.util.List;
import java.util.Map;

/**
 * Callback that receives the status, headers and body text, or the exception.
 */
public abstract class StringCallback {

    public abstract void onResponse(int code, Map<String, List<String>> headers, String body);

    public abstract void onFailure(GraceHttpRequest request, Exception e);
}
