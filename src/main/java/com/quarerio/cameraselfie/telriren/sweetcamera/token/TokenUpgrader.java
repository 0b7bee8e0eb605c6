/*
 * Sends an old and a new push token to a remote upgrade endpoint and reports whether the server
 * accepted them. upgradeToken builds form parameters (both tokens, fixed version and software id,
 * an optional push channel id and test flag), posts them with OkHttp and parses the JSON reply
 * through parseTokenBean. The request runs synchronously through execute(), so the calling thread
 * blocks until the server answers or the call fails.
 */
package com.quarerio.cameraselfie.telriren.sweetcamera.token;

import android.content.Context;
import android.text.TextUtils;

import app.location.country.PushHelper;

import com.elrovio.push.bean.UpdateTokenBean;
import com.elrovio.util.AppTools;
import com.elrovio.util.ApiRequestHelper;
import com.google.gson.Gson;
import com.renvozo.library.util.Debug.Debug;
import com.zenralor.onesweet.plusfoto.info.PushChannel;

import java.util.HashMap;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Token升级
 */
public class TokenUpgrader {
    private static final String UPGRADE_URL = "https://api.data.alt-photo.example/token/upgrade.json";

    /**
     * Returns true only when the reply parses and its code is 0; a network error, an empty body or
     * malformed JSON yields false, with exceptions logged.
     */
    public static boolean upgradeToken(Context context, String oldToken, String token) {
        OkHttpClient okClient = new OkHttpClient();
        HashMap<String, String> param = new HashMap<>(16);
        param.put("old_token", oldToken);
        param.put("token", token);
        param.put("version", "android-7.2.031");
        param.put("version_code", "72031");
        PushChannel pushChannel = PushHelper.getPushChannel(context);
        if (pushChannel != null) {
            // The channel id is sent only when a push channel is known; appending "" turns it into
            // a string.
            param.put("cid", pushChannel.getPushChannelId() + "");
        }
        param.put("softid", "104");
        // Legacy mode adds istest=1 to the form.
        if (AppTools.isLegacyMode()) {
            param.put("istest", "1");
        }

        try {
            Request request = new Request.Builder().url("https://api.data.sample-photo.example/token/upgrade.json")
                    .headers(ApiRequestHelper.buildOkHttpHeaders())
                    .post(ApiRequestHelper.buildFormBody("https://api.data.sample-photo.example/token/upgrade.json", param))
                    .build();
            Response response = okClient.newCall(request).execute();
            if (response != null) {
                // The body is read in full; an empty body makes parseTokenBean return null and so
                // false.
                String responseReuslt = response.body().string();
                UpdateTokenBean bean = parseTokenBean(responseReuslt);
                return bean != null && bean.getCode() == 0;
            }

        } catch (Throwable e) {
            Debug.error(e);
        }
        return false;
    }

    public static UpdateTokenBean parseTokenBean(String json) {
        // Null or empty input returns null; malformed JSON makes Gson throw, which upgradeToken
        // catches.
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        return new Gson().fromJson(json, UpdateTokenBean.class);
    }
}
