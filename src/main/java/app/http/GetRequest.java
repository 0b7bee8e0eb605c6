/*
 * Builds a GET request whose parameters are appended to the URL as query parameters.
 */
package app.http;

import android.net.Uri;

import java.util.Map;

import okhttp3.Request;

public class GetRequest extends HttpRequest {

    public GetRequest(String url) {
        super(url);
    }

    @Override
    protected Request buildRequest(Request.Builder builder, String url, Map<String, Object> params) {
        Uri.Builder uriBuilder = Uri.parse(url).buildUpon();
        // Values go through String.valueOf, so null becomes the text null; query parameters
        // already in the URL stay, e.g. ?a=1 plus {b=2} gives ?a=1&b=2.
        for (String key : params.keySet()) {
            uriBuilder.appendQueryParameter(key, String.valueOf(params.get(key)));
        }
        return builder.get().url(uriBuilder.build().toString()).build();
    }

    @Override
    protected String httpMethod() {
        return "get";
    }
}
