package com.zenralor.arrayone.serviceone.sdk.db.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.ContentValues;

import java.util.HashMap;
import java.util.Map;

import org.junit.Test;

/**
 * What the event provider stores of the values it is given: only the table's columns, under the
 * column's name.
 */
public class ColumnFilterTest {

    @Test
    public void dropsUnknownKeysAndRenamesMappedOnes() {
        Map<String, String> columns = new HashMap<>();
        columns.put("event_id", "event_id");
        columns.put("ts", "time");
        ContentValues values = new ContentValues();
        values.put("event_id", "app_start");
        values.put("ts", 42L);
        values.put("secret", "x");

        ColumnFilter.filter(columns, values);

        assertEquals(2, values.size());
        assertEquals("app_start", values.getAsString("event_id"));
        assertEquals("42", values.getAsString("time"));
        assertFalse(values.containsKey("ts"));
        assertFalse(values.containsKey("secret"));
        assertTrue(values.containsKey("time"));
    }
}
