package com.renvozo.grace.http.g;

import com.renvozo.grace.http.GraceHttpRequest;
import com.renvozo.grace.http.HttpResponse;

/**
 * Callback of an asynchronous call: the response, or the exception that ended the request.
 */
public abstract class ResponseCallback {

    public abstract void onResponse(HttpResponse response);

    public abstract void onFailure(GraceHttpRequest request, Exception e);
}
