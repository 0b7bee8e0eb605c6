package com.zenralor.arrayone.serviceone.sdk.collector;

import android.text.TextUtils;
import android.util.Base64;

import androidx.annotation.Nullable;

import com.zenralor.arrayone.serviceone.sdk.storage.KeyValueStore;
import com.zenralor.arrayone.serviceone.sdk.storage.StorageKeys;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The cloud control answer that CloudControlRequester stored (Base64 of its JSON), read anew on
 * each call so a later answer takes effect.
 */
final class CloudControlData {

    private CloudControlData() {
    }

    @Nullable
    static JSONObject read(KeyValueStore storage) {
        String stored = storage == null ? null : storage.get(StorageKeys.CLOUD_CONTROL_DATA);
        if (TextUtils.isEmpty(stored)) {
            return null;
        }
        try {
            return new JSONObject(new String(Base64.decode(stored, Base64.DEFAULT)));
        } catch (JSONException | IllegalArgumentException e) {
            return null;
        }
    }
}
