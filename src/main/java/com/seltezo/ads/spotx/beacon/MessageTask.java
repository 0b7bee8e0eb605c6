package com.seltezo.ads.spotx.beacon;

import com.seltezo.ads.bridge.Message2;
import com.seltezo.ads.bridge.WebViewContainer;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;

/**
 * Sends one tracking beacon of the ad page (a GET of the message's "url") and answers the page
 * with a "BeaconResponseMessage" holding the HTTP status (-1 when it could not be sent).
 */
public class MessageTask implements Runnable {
    private static final int TIMEOUT_MS = 10000;

    private final Message2 message;
    private final WebViewContainer display;

    public MessageTask(Message2 message, WebViewContainer display) {
        this.message = message;
        this.display = display;
    }

    @Override
    public void run() {
        int status = -1;
        String url = message.getString("url");
        if (url != null) {
            HttpURLConnection connection = null;
            try {
                connection = (HttpURLConnection) new URL(url).openConnection();
                connection.setConnectTimeout(TIMEOUT_MS);
                connection.setReadTimeout(TIMEOUT_MS);
                status = connection.getResponseCode();
            } catch (Exception e) {
                status = -1;
            } finally {
                if (connection != null) {
                    connection.disconnect();
                }
            }
        }
        if (display != null) {
            HashMap<String, Object> data = new HashMap<>();
            data.put("status", status);
            display.sendMessage(new Message2("BeaconResponseMessage", message, data));
        }
    }
}
