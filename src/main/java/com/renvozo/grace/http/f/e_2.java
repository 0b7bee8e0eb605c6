package com.renvozo.grace.http.f;

import com.renvozo.grace.http.GraceHttpRequest;

import java.util.List;
import java.util.Map;

/**
 * Callback that receives the status, headers and body text, or the exception.
 */
public abstract class e_2 {

    public abstract void a(int code, Map<String, List<String>> headers, String body);

    public abstract void b(GraceHttpRequest request, Exception e);
}
