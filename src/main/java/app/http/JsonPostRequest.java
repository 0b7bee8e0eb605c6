/*
 * Builds a POST whose body is the parameter map, turned into a JSON object by the shared Gson
 * instance.
 */
package app.http;

import com.zenralor.browone.utils.GsonUtils;

import java.util.Map;

import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * Json请求
 */
public class JsonPostRequest extends HttpRequest {

    public JsonPostRequest(String url) {
        super(url);
    }

    @Override
    protected Request buildRequest(Request.Builder builder, String url, Map<String, Object> params) {
        builder.url(url);
        // 以JSON形式提供
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), GsonUtils.getGson().toJson(params));
        // e.g. params {name=a, n=1} give the body {"name":"a","n":1}, sent as application/json in
        // UTF-8.
        return builder.url(url).post(body).build();
    }

    @Override
    protected String httpMethod() {
        return "post";
    }
}
