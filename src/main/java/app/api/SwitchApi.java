package app.api;

import com.google.gson.annotations.SerializedName;

import app.http.Callback2;
import app.http.HttpClientManager;

/**
 * The switch server: the order of the mini-app (editor feature) list.
 */
public class SwitchApi {

    /**
     * The switch server's envelope: the list (or value) sits under "value".
     */
    public static class ApiResult<T> {
        @SerializedName("code")
        private int code;

        @SerializedName("msg")
        private String msg;

        @SerializedName("value")
        private T value;

        public int getCode() {
            return code;
        }

        public String getMsg() {
            return msg;
        }

        public T getValue() {
            return value;
        }
    }

    /**
     * @param update the update tag of the cached list; empty asks for the whole list
     */
    public <T> void fetchOrderList(String update, Callback2<T> callback) {
        HttpClientManager.getInstance().newGetRequest(HttpClientManager.getBaseUrl() + "/v1/switch/order_list")
                .addParam("app_id", "YOUR_APP_ID")
                .addParam("update", update)
                .build()
                .enqueue(callback);
    }
}
