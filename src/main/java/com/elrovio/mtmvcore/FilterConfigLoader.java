/*
 * Reads a JSON array from an app asset and parses it with the shared Gson into a list of
 * FilterConfigEntity.
 */
package com.elrovio.mtmvcore;

import com.google.gson.reflect.TypeToken;
import com.renvozo.hwbusinesskit.core.utils.SingleInstanceUtil;

import com.renvozo.global.billing.util.AppContext;
import app.material.MaterialUtils;

import java.util.ArrayList;

public class FilterConfigLoader {

    public static ArrayList<FilterConfigEntity> loadFilters(String path){
        String jsonStr = MaterialUtils.readAssetText(AppContext.getContext(), path);
        // The anonymous TypeToken keeps the element type, which erasure would drop from a plain
        // ArrayList class.
        return SingleInstanceUtil.getGson().fromJson(jsonStr, new TypeToken<ArrayList<FilterConfigEntity>>(){}.getType());
    }
}
