package com.renvozo.countrylocation;

import android.net.Uri;
import android.text.TextUtils;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Locale;

/**
 * Asks the location server which country the device's IP address is in. The server answers
 * JSON with country and country_code, at the top level or under "data".
 */
class IpLocalizer implements Localizer {
    private final LocalizerConfig config;

    IpLocalizer(LocalizerConfig config) {
        this.config = config;
    }

    @Override
    public LocationBean locate() {
        if (TextUtils.isEmpty(config.getUrl())) {
            return null;
        }
        HttpURLConnection connection = null;
        try {
            String url = Uri.parse(config.getUrl()).buildUpon()
                    .appendQueryParameter("app_id", String.valueOf(config.getAppId()))
                    .appendQueryParameter("uuid", config.getUuid() == null ? "" : config.getUuid())
                    .appendQueryParameter("channel", config.getChannel() == null ? "" : config.getChannel())
                    .appendQueryParameter("is_overseas", String.valueOf(config.getIsOverseas()))
                    .build().toString();
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(config.getTimeoutMillis());
            connection.setReadTimeout(config.getTimeoutMillis());
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return null;
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            try (InputStream in = connection.getInputStream()) {
                byte[] buffer = new byte[4096];
                int read;
                while ((read = in.read(buffer)) != -1) {
                    out.write(buffer, 0, read);
                }
            }
            JSONObject json = new JSONObject(new String(out.toByteArray(), StandardCharsets.UTF_8));
            JSONObject data = json.optJSONObject("data");
            if (data != null) {
                json = data;
            }
            String code = json.optString("country_code");
            if (TextUtils.isEmpty(code)) {
                return null;
            }
            return new LocationBean(json.optString("country"), code.toUpperCase(Locale.ROOT));
        } catch (Exception e) {
            return null;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
