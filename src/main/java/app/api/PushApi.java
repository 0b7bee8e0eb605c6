package app.api;

import app.http.Callback2;
import app.http.HttpClientManager;

/**
 * The push and operation server: operation ads (launch, top banner, filter center), the push list
 * with its update data, and the operation switches. Each answer is parsed into the callback's type.
 */
public class PushApi {

    static <T> void get(String path, Callback2<T> callback) {
        HttpClientManager.getInstance().newGetRequest(HttpClientManager.getBaseUrl() + path)
                .addParam("app_id", "YOUR_APP_ID")
                .build()
                .enqueue(callback);
    }

    public <T> void fetchOperationAd(Callback2<T> callback) {
        get("/v1/operation/ad", callback);
    }

    public <T> void fetchPushConfig(Callback2<T> callback) {
        get("/v1/push/list", callback);
    }

    public <T> void fetchOperationConfig(Callback2<T> callback) {
        get("/v1/operation/config", callback);
    }
}
