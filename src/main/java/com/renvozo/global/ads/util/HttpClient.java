package com.renvozo.global.ads.util;

import com.renvozo.global.ads.api.InternalAdError;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The ad SDK's plain HTTP GET, run on the calling thread. request() follows redirects itself (up
 * to five) and keeps the visited urls; get() lets the connection follow them. The listener gets
 * the status, headers, body stream and content type, plus the redirect depth (request) or the
 * content length (get); it must read the body before returning.
 */
public class HttpClient {
    private static final int MAX_REDIRECTS = 5;
    private static final int TIMEOUT_MS = 15000;

    public interface ResponseListener {
        void onResponse(int statusCode, HashMap<String, String> headers, InputStream body, String contentType, int value);

        void onError(int statusCode, InternalAdError error);
    }

    /** What a request() went through. */
    public static class Response {
        private final List<String> history = new ArrayList<>();
        private String redirectUrl;
        private int depth;

        public List<String> getHistory() {
            return history;
        }

        /** The last location a redirect pointed to, or null. */
        public String getRedirectUrl() {
            return redirectUrl;
        }

        public int getDepth() {
            return depth;
        }
    }

    public static Response request(String url, ResponseListener listener) {
        Response response = new Response();
        String current = url;
        try {
            while (true) {
                response.history.add(current);
                HttpURLConnection connection = open(current, false);
                int status = connection.getResponseCode();
                String location = connection.getHeaderField("Location");
                if (status >= 300 && status < 400 && location != null && response.depth < MAX_REDIRECTS) {
                    connection.disconnect();
                    current = new URL(new URL(current), location).toString();
                    response.redirectUrl = current;
                    response.depth++;
                    continue;
                }
                deliver(connection, status, listener, response.depth);
                return response;
            }
        } catch (Exception e) {
            listener.onError(0, InternalAdError.NETWORK_OTHER_ERROR.withMessage(String.valueOf(e.getMessage())));
            return response;
        }
    }

    public static void get(String url, ResponseListener listener) {
        try {
            HttpURLConnection connection = open(url, true);
            int status = connection.getResponseCode();
            deliver(connection, status, listener, connection.getContentLength());
        } catch (Exception e) {
            listener.onError(0, InternalAdError.NETWORK_OTHER_ERROR.withMessage(String.valueOf(e.getMessage())));
        }
    }

    private static HttpURLConnection open(String url, boolean followRedirects) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setInstanceFollowRedirects(followRedirects);
        connection.setConnectTimeout(TIMEOUT_MS);
        connection.setReadTimeout(TIMEOUT_MS);
        return connection;
    }

    private static void deliver(HttpURLConnection connection, int status, ResponseListener listener, int value) throws IOException {
        HashMap<String, String> headers = new HashMap<>();
        for (Map.Entry<String, List<String>> entry : connection.getHeaderFields().entrySet()) {
            if (entry.getKey() != null && entry.getValue() != null && !entry.getValue().isEmpty()) {
                headers.put(entry.getKey(), entry.getValue().get(0));
            }
        }
        InputStream body = status < 400 ? connection.getInputStream() : connection.getErrorStream();
        try {
            listener.onResponse(status, headers, body, connection.getContentType(), value);
        } finally {
            IOUtils.closeQuietly(body);
            connection.disconnect();
        }
    }

    /** The whole body as UTF-8 text, "" for none. */
    public static String readBody(InputStream body, String ignored) {
        if (body == null) {
            return "";
        }
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int read;
            while ((read = body.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        } catch (IOException e) {
            return "";
        }
    }

    public static String readResponse(InputStream body, String url) {
        return readBody(body, url);
    }
}
