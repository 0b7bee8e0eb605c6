/*
 * Builds a list of Ad2 objects from the "ads" array of a group JSON object and sorts it ascending
 * by index. Any entry that fails to parse aborts the whole constructor with its original
 * exception.
 */
package com.seltezo.v4.ads;

import java.util.ArrayList;
import java.util.Collections;

import org.json.JSONArray;
import org.json.JSONObject;

public class AdGroup {
    public final ArrayList<Ad2> ads;

    public AdGroup(JSONObject group) {
        try {
            JSONArray jsonArr = group.getJSONArray("ads");
            ads = new ArrayList<>();
            final int length = jsonArr.length();
            for (int i = 0; i < length; i++) {
                final Ad2 ad = new Ad2(jsonArr.getJSONObject(i));
                ads.add(ad);

            }
            // Sorting runs once, after every entry is parsed; an empty array yields an empty list.
            Collections.sort(ads);
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    // Rethrows the original exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
