package com.seltezo.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AdRequestParamsTest {

    @Test
    public void headersHoldTheHeaderValuesNotTheQueryValues() {
        AdRequestParams request = new AdRequestParams();
        request.putHeader("X-Token", "abc");
        request.putQuery("page", "2");

        JSONObject headers = request.getHeaders();
        assertEquals("abc", headers.optString("X-Token"));
        assertFalse(headers.has("page"));
    }
}
