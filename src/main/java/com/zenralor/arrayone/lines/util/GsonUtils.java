/*
 * Thin static wrappers over Gson, each making a fresh Gson instance per call.
 */
package com.zenralor.arrayone.lines.util;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.zenralor.arrayone.lines.base.AnalyticsLog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class GsonUtils {
	private static String TAG = "GsonHelper";

	public static <K,V> HashMap toHashMap(String json){
		Gson gson=new Gson();
		// K and V are type variables, so the caller's types are not enforced on the parsed
		// entries.
		HashMap<K,V> infoMap = gson.fromJson(json, new TypeToken<HashMap<K,V>>(){}.getType());
		return infoMap;
	}

	public static <T> List fromJsonList(String json, Class<T> clazz) {
		Gson gson = new Gson();
		List<T> list = new ArrayList<>();
		JsonArray array = new JsonParser().parse(json).getAsJsonArray();
		// An empty array gives null rather than an empty list; input that is not a JSON array
		// throws from getAsJsonArray.
		if (array != null && array.size() > 0) {
			for (final JsonElement elem : array) {
				list.add(gson.fromJson(elem, clazz));
			}
		} else {
			return null;
		}
		return list;
	}

	public static <T> T fromJson3(String jsonString, Class<T> clazz) {
		// Any exception or error during parsing yields null instead of propagating.
		try {
			try {
				return new Gson().fromJson(jsonString, clazz);
			} catch (Exception e) {
				AnalyticsLog.warn(TAG, e.toString());
			}
		} catch (Throwable ignored) {
			// errors are swallowed as well
		}
		return null;
	}

	public static String toJson3(Object object) {
		return new Gson().toJson(object);
	}
}
