package com.renvozo.library.abtesting;

import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONStringer;

/**
 * One A/B test code the user is in, with its type (1: show a hint when hit), how often it was hit
 * in the current session, and whether it is temporary (kept out of the reported code string).
 * JSON form: {"code":N,"type":N,"hits":N,"temp":bool}.
 */
class AbCode {

    private static final String KEY_CODE = "code";
    private static final String KEY_TYPE = "type";
    private static final String KEY_HITS = "hits";
    private static final String KEY_TEMP = "temp";

    private final int code;
    private final int type;
    private int hits;
    private boolean temporary;

    AbCode(int code) {
        this(code, 0, 0);
    }

    AbCode(int code, int type, int hits) {
        this.code = code;
        this.type = type;
        this.hits = hits;
    }

    /**
     * Reads one code; null when it has none. keepTemporary reads the temporary flag (stored
     * session data), otherwise every code is taken as lasting.
     */
    static AbCode parse(JSONObject json, boolean keepTemporary) {
        if (json == null || !json.has(KEY_CODE)) {
            return null;
        }
        AbCode result = new AbCode(json.optInt(KEY_CODE), json.optInt(KEY_TYPE, 0), json.optInt(KEY_HITS, 0));
        result.temporary = keepTemporary && json.optBoolean(KEY_TEMP, false);
        return result;
    }

    void writeTo(JSONStringer writer) throws JSONException {
        writer.object()
                .key(KEY_CODE).value(code)
                .key(KEY_TYPE).value(type)
                .key(KEY_HITS).value(hits);
        if (temporary) {
            writer.key(KEY_TEMP).value(true);
        }
        writer.endObject();
    }

    int getCode() {
        return code;
    }

    int getType() {
        return type;
    }

    int getHits() {
        return hits;
    }

    void setHits(int hits) {
        this.hits = hits;
    }

    void hit() {
        hits++;
    }

    void reset() {
        hits = 0;
    }

    boolean isTemporary() {
        return temporary;
    }

    /** The first hit of a session is reported. */
    boolean isReportable() {
        return hits == 1;
    }
}
