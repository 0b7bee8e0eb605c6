package com.zenralor.arrayone.serviceone.sdk.db;

import android.content.ContentValues;

import com.zenralor.arrayone.serviceone.sdk.device.JsonHelper;
import com.zenralor.arrayone.serviceone.sdk.log.Logger2;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class GlobalParams {
    private static final String TAG = "AppGlobalParams";
    public static final int MAX_KEY_OR_VALUE_LENGTH = 100;
    public static final int MAX_ENTRIES = 10;

    private HashMap<String,String> params = new HashMap<>(MAX_ENTRIES);
    private String json = "{}";

    GlobalParams(){

    }

    private void rebuildJson() {
        JsonHelper.JsonStore jsonObject = JsonHelper.wrap(new JSONObject());
        int count = 0;
        for (Map.Entry<String, String> entry : params.entrySet()) {
            jsonObject.put(entry.getKey(),entry.getValue());
            if (++count >= MAX_ENTRIES) {
                break;
            }
        }
        json = jsonObject.get().toString();
    }
    int putAll(ContentValues values)
    {
        int count = 0;
        String key;
        String value;
        for( Map.Entry<String,Object> entry: values.valueSet())
        {
            count++;
            key = entry.getKey();
            value = entry.getValue() == null ? "" : entry.getValue().toString();
            put(key,value);
        }
        if (params.size() >= MAX_ENTRIES) {
            Logger2.warn(TAG, "Global params' count exceeded %d", MAX_ENTRIES);
        }
        if(count > 0)
            rebuildJson();

        return count;
    }

    @Override
    public String toString() {
        return json;
    }

    int put(String key,String value)
    {
        if (key.length() > MAX_KEY_OR_VALUE_LENGTH) {
            Logger2.warn(TAG, "Key length exceeded %d", MAX_KEY_OR_VALUE_LENGTH);
            key = key.substring(0,MAX_KEY_OR_VALUE_LENGTH);
        }
        if (value.length() > MAX_KEY_OR_VALUE_LENGTH) {
            Logger2.warn(TAG, "value length exceeded %d", MAX_KEY_OR_VALUE_LENGTH);
            value = value.substring(0,MAX_KEY_OR_VALUE_LENGTH);
        }
        if(value.length() == 0)
            params.remove(key);
        else
            params.put(key, value);
        return 1;
    }

    int removeAll(String[] keys) {
        if(keys == null ||keys.length == 0)
            return 0;
        int success = 0;
        for (String key : keys) {
            if(params.remove(key) != null)
                success++;
        }
        if(success> 0)
            rebuildJson();
        return success;
    }

    int size() {
        return params.size();
    }
}
