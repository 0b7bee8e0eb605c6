/*
 * Wraps effect data in a JSON envelope with a numeric type and a string payload. Each static
 * builder first serializes its content with the shared Gson instance, stores that JSON text as the
 * payload string, then serializes the envelope. The payload is therefore nested as an escaped
 * string, and a reader must parse twice: once for the envelope and once for effect_record,
 * choosing the payload's shape by type.
 */
package com.telriren.overlay.beauty;

import com.elrovio.camera.beauty.SelfieEffectProcessor;
import com.elrovio.camera.fastcapture.SelfiePhotoData;
import com.google.gson.annotations.SerializedName;
import com.zenralor.browone.utils.GsonUtils;

import java.util.List;

public class EffectRecord {

    /**
     * TYPE_BEAUTY marks a payload holding one BeautyParams object; TYPE_ITEMS marks a payload
     * holding a JSON array of ModuleRecord entries.
     */
    public static final int TYPE_BEAUTY = 0;
    public static final int TYPE_ITEMS = 1;

    @SerializedName("type")
    private int type;
    @SerializedName("effect_record")
    private String effectRecord;

    public EffectRecord(int type) {
        this.type = type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }

    public String getEffectRecord() {
        return effectRecord;
    }

    public EffectRecord(int type, String effectRecord) {
        this.type = type;
        this.effectRecord = effectRecord;
    }

    public void setEffectRecord(String effectRecord) {
        this.effectRecord = effectRecord;
    }

    public static String toBeautyJson(SelfieEffectProcessor.EffectState effectState) {
        String effectStateJson = GsonUtils.getGson().toJson(new BeautyParams(effectState));
        EffectRecord effectRecord = new EffectRecord(TYPE_BEAUTY);
        effectRecord.setEffectRecord(effectStateJson);
        return GsonUtils.getGson().toJson(effectRecord);
    }

    public static String toSelfieJson(SelfiePhotoData data) {
        String effectStateJson = GsonUtils.getGson().toJson(new BeautyParams(data));
        EffectRecord effectRecord = new EffectRecord(TYPE_BEAUTY);
        effectRecord.setEffectRecord(effectStateJson);
        return GsonUtils.getGson().toJson(effectRecord);
    }

    public static String toItemsJson(List<ModuleRecord> moduleRecords) {
        String moduleJson = GsonUtils.getGson().toJson(moduleRecords);
        EffectRecord effectRecord = new EffectRecord(TYPE_ITEMS);
        effectRecord.setEffectRecord(moduleJson);
        return GsonUtils.getGson().toJson(effectRecord);
    }
}
