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

    @Test
    public void smallIntsDecode() throws Exception {
        JSONObject decoded = roundTrip(new JSONObject().put("hits", 5).put("total", 300));

        assertEquals(5, decoded.getInt("hits"));
        assertEquals(300, decoded.getInt("total"));
    }

    @Test
    public void smallNegativeIntsDecode() throws Exception {
        assertEquals(-3, roundTrip(new JSONObject().put("code", -3)).getInt("code"));
    }

    @Test
    public void booleansDecode() throws Exception {
        JSONObject decoded = roundTrip(new JSONObject().put("on", true).put("off", false).put("total", 300));

        assertEquals(true, decoded.getBoolean("on"));
        assertEquals(false, decoded.getBoolean("off"));
        assertEquals(300, decoded.getInt("total"));
    }

    @Test
    public void bytesDecode() throws Exception {
        byte[] bytes = new BinaryJsonWriter().beginArray().writeByte((byte) 7).writeInt(300).endArray().toByteArray();
        JSONArray decoded = BinaryJsonReader.parseArray(new ByteArrayInputStream(bytes),
                new BinaryJsonReader.ReaderOptions());

        assertEquals(7, decoded.getInt(0));
        assertEquals(300, decoded.getInt(1));
    }
}
