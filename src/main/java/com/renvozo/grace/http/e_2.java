package com.renvozo.grace.http;

import java.util.List;
import java.util.Map;

/**
 * The response type that the client {@link b} returns.
 */
public class e_2 extends HttpResponse {

    public e_2(int code, Map<String, List<String>> headers, String body) {
        super(code, headers, body);
    }
}
