package com.zenralor.col.net;

import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;

import com.zenralor.col.env.EnvParams;
import com.zenralor.col.util.JsonUtils;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Map;

/**
 * Blocking JSON client of the store server: the body is sent as JSON with the store's common
 * parameters as headers, and the answer is parsed into the asked class. Null when the request
 * fails.
 */
public final class ApiClient {
    private ApiClient() {
    }

    @WorkerThread
    @Nullable
    public static <T> T post(String url, Object params, Class<T> clz) {
        return request("POST", url, params, clz);
    }

    @WorkerThread
    @Nullable
    public static <T> T get(String url, Class<T> clz) {
        return request("GET", url, null, clz);
    }

    private static <T> T request(String method, String url, Object params, Class<T> clz) {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setRequestMethod(method);
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(15000);
            for (Map.Entry<String, String> entry : EnvParams.get().entrySet()) {
                if (entry.getValue() != null) {
                    connection.setRequestProperty(entry.getKey(), entry.getValue());
                }
            }
            if (params != null) {
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(JsonUtils.toJson(params).getBytes(StandardCharsets.UTF_8));
                }
            }
            if (connection.getResponseCode() / 100 != 2) {
                return null;
            }
            try (InputStream in = connection.getInputStream()) {
                ByteArrayOutputStream buffer = new ByteArrayOutputStream();
                byte[] chunk = new byte[4096];
                int n;
                while ((n = in.read(chunk)) > 0) {
                    buffer.write(chunk, 0, n);
                }
                return JsonUtils.parseObject(buffer.toString("UTF-8"), clz);
            }
        } catch (Exception e) {
            return null;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
