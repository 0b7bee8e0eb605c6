package com.zenralor.arrayone.serviceone.sdk.event;

import static org.junit.Assert.assertEquals;

import android.content.ContentValues;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * J36's analytics events as the store writes them: the parameters become one JSON object, later
 * values replace earlier ones, and an array parameter is kept as a JSON array text.
 */
@RunWith(RobolectricTestRunner.class)
public class Event2Test {

    @Test
    public void builtEventCarriesItsParamsAsJson() throws Exception {
        ContentValues values = new ContentValues();
        values.put("launch_type", "1");
        Event2 event = new Event2.EventBuilder()
                .setName("app_start")
                .setType(1)
                .setSource(1)
                .setTime(1000L)
                .setParams(values)
                .addParam("launch_type", "0")
                .addParams(new Event2.EventParam("tags", new String[]{"a", "b"}))
                .build();
        assertEquals("app_start", event.getEventId());
        assertEquals("1", event.getEventSource());
        assertEquals(1000L, event.getTime());
        JSONObject params = new JSONObject(event.getParams());
        assertEquals("0", params.getString("launch_type"));
        assertEquals(2, new JSONArray(params.getString("tags")).length());
    }

    @Test
    public void anEventWithoutTimeIsStampedAtItsStart() {
        Event2 event = new Event2.EventBuilder().setName("wifi_info").setStartTime(42L).build();
        assertEquals(42L, event.getTime());
        assertEquals(null, event.getParams());
    }
}
