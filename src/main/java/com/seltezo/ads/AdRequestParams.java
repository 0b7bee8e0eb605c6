/*
 * Collects request parameters in three keyed maps (body, query and header), where each value is
 * either a single scalar or a list of strings. Each map is turned into a JSONObject only when
 * getBody, getExtras or getHeaders is called. The body output also gets the channel_id field. A
 * raw body set on its own is kept apart and returned from getNullResponse. Putting the same key
 * twice in one map keeps only the later value.
 */
package com.seltezo.ads;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AdRequestParams extends SpotXRequest {

    public String channelId;
    private HashMap<String,ParamValue> bodyParams = new HashMap<String,ParamValue>();
    private HashMap<String,ParamValue> queryParams = new HashMap<String,ParamValue>();
    private HashMap<String,ParamValue> headerParams = new HashMap<String,ParamValue>();
    /**
     * Stays JSONObject.NULL until setRawBody is called. org.json's wrap returns a JSONObject or
     * String unchanged and turns null back into JSONObject.NULL.
     */
    private Object rawBody = JSONObject.NULL;

    @Override
    public Object getNullResponse() {
        return rawBody;
    }

    public void putBody(String k, String v) {
        bodyParams.put(k, new ParamValue(v));
    }

    public void putBody(String k, long v) {
        bodyParams.put(k, new ParamValue(v));
    }

    public void putBody(String k, boolean v) {
        bodyParams.put(k, new ParamValue(v));
    }

    public void putBody(String k, List<String> v) {
        bodyParams.put(k, new ParamValue(v));
    }

    public void setRawBody(JSONObject v) {
        rawBody = JSONObject.wrap(v);
    }

    public void setRawBody(String v) {
        rawBody = JSONObject.wrap(v);
    }

    public void putQuery(String k, String v) {
        queryParams.put(k, new ParamValue(v));
    }

    public void putQuery(String k, long v) {
        queryParams.put(k, new ParamValue(v));
    }

    public void putQuery(String k, boolean v) {
        queryParams.put(k, new ParamValue(v));
    }

    public void putQuery(String k, List<String> v) {
        queryParams.put(k, new ParamValue(v));
    }

    public void putHeader(String k, String v) {
        headerParams.put(k, new ParamValue(v));
    }

    public void putHeader(String k, long v) {
        headerParams.put(k, new ParamValue(v));
    }

    public void putHeader(String k, boolean v) {
        headerParams.put(k, new ParamValue(v));
    }

    public void putHeader(String k, List<String> v) {
        headerParams.put(k, new ParamValue(v));
    }

    @Override
    public JSONObject getBody() {
        try {
            JSONObject j = buildJson(bodyParams);
            // This is written after the map is copied, so it overrides any body parameter named
            // channel_id. With org.json, putting a null channelId removes the key.
            j.put("channel_id", channelId);
            return j;
        } catch (JSONException e) {
            throw sneakyThrow(e);
        }
    }

    @Override
    public JSONObject getExtras() {
        return buildJson(queryParams);
    }

    @Override
    public JSONObject getHeaders() {
        return buildJson(headerParams);
    }

    public AdRequestParams(String sessionId) { super(sessionId); }

    public AdRequestParams() { this(null); }

    private JSONObject buildJson(HashMap<String,ParamValue> params) {
        try {
            JSONObject j = new JSONObject();
            for (Map.Entry<String,ParamValue> p : params.entrySet()) {
                String k = p.getKey();
                ParamValue v = p.getValue();
                // A value built from a null String has both fields null, so its key is left out.
                // For example, putQuery("k", (String) null) adds nothing. Lists become JSONArray
                // entries.
                if (v.scalar != null) { j.put(k,v.scalar); }
                else if (v.values != null) { j.put(k,new JSONArray(v.values)); }
            }
            return j;
        } catch (JSONException e) {
            throw sneakyThrow(e);
        }
    }

    /** Rethrows a checked exception without declaring it. */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The RuntimeException return type only lets callers write "throw sneakyThrow(e)" so the
        // compiler sees the branch end. The method always throws and never returns.
        throw (T) thrown;
    }

    /**
     * Holds exactly one of scalar or values, and the other is null. Overload resolution sends List
     * arguments to the list constructor and boxes long and boolean into scalar.
     */
    private class ParamValue {
        public Object scalar;
        public List<String> values;

        ParamValue(Object v) {
            scalar = v;
            values = null;
        }

        ParamValue(List<String> v) {
            scalar = null;
            values = v;
        }

    }

}
