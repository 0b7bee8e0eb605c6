/*
 * Holds the session's A/B codes with their hit counts and an idle timeout, and moves them to and
 * from storage. fromJson and fromBytes restore a cache from the JSON text or its binary-JSON form.
 * mergeJson folds a server code list into the current one, and loadFromLocal copies codes from a
 * LocalCodeCache. getJsonPair and toString first reset hits if the cache has expired, then rebuild
 * the cached JSON when stale. toEncryptedBytes writes that JSON in binary-JSON form.
 */
package com.renvozo.library.abtesting;

import android.text.TextUtils;

import com.zenralor.arrayone.serviceone.serializer.BinaryJsonReader;
import com.zenralor.arrayone.serviceone.serializer.BinaryJsonWriter;

import java.io.ByteArrayInputStream;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/*package*/class SessionCodeCache extends AbCodeCache
{
    private static final String KEY_SESSION	= "session";
    private static final String KEY_CODES2	= "ab_codes";

    public SessionCodeCache()
    {
        super();
    }

    public static SessionCodeCache fromJson(String json)
    {
        // Empty input and any parse failure give null rather than an empty cache.
        if (TextUtils.isEmpty(json))
        {
            return null;
        }

        SessionCodeCache result = null;
        try
        {
            JSONObject jsonObject = new JSONObject(json);
            SessionCodeCache sessionSet = new SessionCodeCache();
            JSONArray array = jsonObject.getJSONArray(KEY_CODES2);
            int length = array.length();
            ArrayList<AbCode> list = new ArrayList<AbCode>(length);
            for (int i = 0; i < length; i++)
            {
                // Entries for which AbCode.parse returns null are skipped, so they do not drop the
                // rest.
                AbCode set = AbCode.parse(array.getJSONObject(i), true);
                if (set != null)
                {
                    list.add(set);
                }
            }
            sessionSet.codes = list.toArray(new AbCode[list.size()]);
            // Here the timeout is read as milliseconds, as buildJson writes it, and a missing
            // access time counts as now.
            sessionSet.timeoutMillis = jsonObject.optInt(KEY_TIMEOUT, 0);
            sessionSet.lastAccessTime = jsonObject.optLong(KEY_LAST_ACCESS, System.currentTimeMillis());
            // The input text is kept, but stale stays set, so the first getJsonPair still rebuilds
            // both strings.
            sessionSet.cachedJson[0] = json;
            sessionSet.stale = true;
            result = sessionSet;
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        return result;
    }

    private AbCode[] getItems()
    {
        throw new UnsupportedOperationException(
                "we DO NOT provide such method that can expose the item,"
                        + " since we need to build cache on any time the item and its fields (code, hits) is modified.");
    }

    @Override
    public synchronized String[] getJsonPair()
    {
        // Expiry is checked first so that an expired cache is serialized with its counts already
        // reset.
        if (isExpired())
        {
            resetAll();
        }
        if (stale)
        {
            stale = false;
            cachedJson = buildJson(this, null);
        }
        return cachedJson;
    }

    public byte[] toEncryptedBytes() {
        String jsonStr = getJsonPair()[0];
        // Null when the JSON could not be built.
        if (jsonStr == null) {
            return null;
        }
        try {
            JSONObject json = new JSONObject(jsonStr);
            return BinaryJsonWriter.encodeObject(json);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public synchronized String toString()
    {
        if (isExpired())
        {
            resetAll();
        }
        if (stale)
        {
            stale = false;
            cachedJson = buildJson(this, null);
        }
        return cachedJson[0];
    }

    public static SessionCodeCache fromBytes(final byte[] encrypted) {
        if (encrypted == null) {
            return null;
        }

        SessionCodeCache result = null;
        try {
            ByteArrayInputStream input = new ByteArrayInputStream(encrypted);
            BinaryJsonReader.ReaderOptions options = new BinaryJsonReader.ReaderOptions();
            // The same restore as fromJson, but from the binary-JSON form written by
            // toEncryptedBytes; cachedJson stays empty until the first rebuild.
            JSONObject json = BinaryJsonReader.parseObject(input, options);

            SessionCodeCache sessionSet = new SessionCodeCache();
            JSONArray array = json.getJSONArray(KEY_CODES2);

            int length = array.length();
            ArrayList<AbCode> list = new ArrayList<AbCode>(length);
            for (int i = 0; i < length; i++) {
                AbCode set = AbCode.parse(array.getJSONObject(i), true);
                if (set != null) {
                    list.add(set);
                }
            }
            sessionSet.codes = list.toArray(new AbCode[list.size()]);
            sessionSet.timeoutMillis = json.optInt(KEY_TIMEOUT, 0);
            sessionSet.lastAccessTime = json.optLong(KEY_LAST_ACCESS, System.currentTimeMillis());
            sessionSet.stale = true;
            result = sessionSet;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    protected synchronized void loadFromLocal(LocalCodeCache local)
    {
        if (local == null || local.codes == null || local.codes.length <= 0)
        {
            return;
        }
        this.codes = new AbCode[local.codes.length];
        for (int j = 0; j < this.codes.length; j++)
        {
            // New AbCode objects are made, so later hits on the session do not change the local
            // cache's entries; timeout and access time keep their current values.
            this.codes[j] =  new AbCode(local.codes[j].getCode(),local.codes[j].getType(),local.codes[j].getHits());
        }
        stale = true;
    }

    /**
     * Entries whose code is already known keep their AbCode object but take the hit count from the
     * new entry. Unknown codes are added as parsed, and codes absent from json are dropped. The
     * resulting order follows json.
     */
    public synchronized void mergeJson(JSONObject json, long lastAccessTime)
    {
        try
        {
            JSONArray array = json.getJSONArray(KEY_CODES2);
            int length = array.length();
            ArrayList<AbCode> list = new ArrayList<AbCode>(length);
            for (int i = 0; i < length; i++)
            {
                AbCode node = AbCode.parse(array.getJSONObject(i), false);
                if (node != null)
                {
                    // update existing node
                    boolean exist = false;
                    if (codes != null && codes.length != 0)
                    {
                        for (int j = 0; j < codes.length; j++)
                        {
                            if (codes[j].getCode() == node.getCode())
                            {
                                // use node hit count preferentially
                                codes[j].setHits(node.getHits());
                                list.add(codes[j]);
                                exist = true;
                                break;
                            }
                        }
                    }
                    // add new node
                    if (!exist)
                    {
                        list.add(node);
                    }
                }
            }
            codes = list.toArray(new AbCode[list.size()]);
            // The session value is in seconds: 1800 becomes a 1800000 ms timeout, and a missing
            // value disables expiry.
            this.timeoutMillis = json.optInt(KEY_SESSION, 0) * 1000L; // in second
            this.lastAccessTime = lastAccessTime;
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        // Set even when parsing fails part way, so the cached JSON is rebuilt from whatever state
        // remains.
        stale = true;
    }
}
