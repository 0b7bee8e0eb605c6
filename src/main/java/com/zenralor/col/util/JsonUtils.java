/*
 * Static Gson helpers that turn JSON text into maps, typed lists and single objects, and turn
 * objects back into JSON. Each call creates a fresh Gson instance, so no parser state is shared
 * between calls.
 */
package com.zenralor.col.util;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class JsonUtils {

    /**
     * The result is a raw HashMap, so callers must cast its keys and values themselves.
     */
    public static <K,V>HashMap parseMap(String json){
        return new Gson().fromJson(json, new TypeToken<HashMap<K, V>>(){}.getType());

    }

    /**
     * Each element is parsed into clz separately. Nothing stored (null or empty json) gives null,
     * as an empty array does.
     */
    public static <T> List<T> parseList(String json,Class<T> clz){
        if (json == null || json.isEmpty()) return null;
        Gson gson = new Gson();
        List<T> result = new ArrayList<>();
        JsonParser parser = new JsonParser();
        // Throws when the text is not valid JSON or when its top level is not an array, for
        // example an object.
        JsonArray array = parser.parse(json).getAsJsonArray();
        if(array != null && array.size() > 0){
            for (JsonElement elements: array) {
                // Each element is converted on its own, so one element that does not fit clz
                // throws and aborts the whole list.
                T element = gson.fromJson(elements, clz);
                result.add(element);
            }
        }else {
            return null;
        }
        return result;
    }

    /**
     * Never throws: a failed parse is logged as a warning and returns null, and a null body also
     * yields null.
     */
    public static <T> T parseObject(String body,Class<T> clz){
        T t = null;
        try {
            try {
                Gson gson = new Gson();
                t= gson.fromJson(body, clz);
            } catch (Exception e) {
                PhotoLogger.logWarn(e.toString());
            }
        } catch (Throwable ignored) {
            // Any other failure also yields null.
        }
        return t;
    }

    public static String toJson (Object object){
        Gson gson = new Gson();
        return gson.toJson(object);
    }

}
