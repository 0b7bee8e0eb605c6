/*
 * Parses one ad entry from JSON into immutable public fields and orders ads by their index. Every
 * field except id and clickthru is required. A missing or mistyped field makes the org.json getter
 * throw JSONException, which rethrow passes up unwrapped even though the constructor declares no
 * checked exception.
 */
package com.seltezo.v4.ads;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import org.json.JSONException;
import org.json.JSONObject;

public class Ad2 implements Comparable<Ad2> {
    public final long index;
    public final String vpi;
    public final String id;
    public final String title;
    public final double duration;
    public final double price;
    public final String url;
    @Nullable
    public final String clickThru;

    /**
     * Shared by all instances and pre-incremented, so the first ad without an id gets "1" and the
     * next gets "2".
     */
    private static long idCounter = 0;

    public Ad2(JSONObject jsonObject) {
        try {
            String tempId = null;
            try {
                tempId = jsonObject.getString("id");
            } catch (JSONException e) {
                // id is optional, a generated one is used instead
            }
            // An empty string also counts as missing, so {"id":""} draws a generated id too.
            id = (tempId == null || tempId.length() == 0) ? String.valueOf(++idCounter) : tempId;
            index = jsonObject.getLong("index");
            vpi = jsonObject.getString("vpi");
            title = jsonObject.getString("title");
            duration = jsonObject.getDouble("duration");
            price = jsonObject.getDouble("price");
            url = jsonObject.getString("url");
            // optString returns an empty string rather than null when clickthru is absent.
            clickThru = jsonObject.optString("clickthru");
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Sort by index, ascending
     */
    @Override
    public int compareTo(@NonNull Ad2 ad) {
        return (int) (index - ad.index);
    }

    // Rethrows the original exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
