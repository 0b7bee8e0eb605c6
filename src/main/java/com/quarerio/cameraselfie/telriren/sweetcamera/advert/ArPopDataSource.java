package com.quarerio.cameraselfie.telriren.sweetcamera.advert;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.quarerio.cameraselfie.telriren.sweetcamera.advert.model.AdvertData;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the AR popups of the last advert answer on the device, as the answer's JSON.
 */
public class ArPopDataSource {
    private static final String PREFS = "ar_pop_window";
    private static final String KEY_ADVERT = "advert_data";

    private final SharedPreferences prefs;
    private final Gson gson = new Gson();

    public ArPopDataSource(Context context) {
        prefs = context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public List<ArPopWindowBean> load() {
        String json = prefs.getString(KEY_ADVERT, null);
        if (!TextUtils.isEmpty(json)) {
            AdvertData data = gson.fromJson(json, AdvertData.class);
            if (data != null && data.getPopupGuide() != null) {
                return new ArrayList<>(data.getPopupGuide());
            }
        }
        return new ArrayList<>();
    }

    public void save(List<ArPopWindowBean> popups) {
        AdvertData data = new AdvertData();
        data.setPopupGuide(popups);
        prefs.edit().putString(KEY_ADVERT, gson.toJson(data)).apply();
    }
}
