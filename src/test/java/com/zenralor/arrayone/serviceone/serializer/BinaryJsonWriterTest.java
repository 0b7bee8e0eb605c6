package com.zenralor.arrayone.serviceone.serializer;

import static org.junit.Assert.assertEquals;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayInputStream;

@RunWith(RobolectricTestRunner.class)
public class BinaryJsonWriterTest {

    private static JSONObject roundTrip(JSONObject json) throws Exception {
        byte[] bytes = BinaryJsonWriter.encodeObject(json);
        return BinaryJsonReader.parseObject(new ByteArrayInputStream(bytes),
                new BinaryJsonReader.ReaderOptions());
    }

    @Test
    public void stringValuesFromTheDictionaryDecode() throws Exception {
        JSONObject json = new JSONObject()
                .put("name", "alpha")
                .put("tags", new JSONArray().put("beta").put("alpha"));

        JSONObject decoded = roundTrip(json);

        assertEquals("alpha", decoded.getString("name"));
        assertEquals("beta", decoded.getJSONArray("tags").getString(0));
        assertEquals("alpha", decoded.getJSONArray("tags").getString(1));
    }
}
