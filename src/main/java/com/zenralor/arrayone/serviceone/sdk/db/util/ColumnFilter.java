package com.zenralor.arrayone.serviceone.sdk.db.util;

import android.content.ContentValues;

import java.util.ArrayList;
import java.util.Map;

/**
 * Keeps only the values whose key names a column of the table: the map goes from the key a caller
 * sends to the column it is stored in, so a value is renamed when the two differ.
 */
public final class ColumnFilter {

    private ColumnFilter() {
    }

    public static void filter(Map<String, String> columnMap, ContentValues values) {
        if (values == null || columnMap == null) {
            return;
        }
        for (String key : new ArrayList<>(values.keySet())) {
            String column = columnMap.get(key);
            if (column == null) {
                values.remove(key);
            } else if (!column.equals(key)) {
                Object value = values.get(key);
                values.remove(key);
                values.put(column, value == null ? null : String.valueOf(value));
            }
        }
    }
}
