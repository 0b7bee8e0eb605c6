/*
 * Room row for one recognized person in table FR_ENTITY, holding profile fields, daily ask state
 * and a scan count. Face codes are persisted only as the JSON text in faceVerbsString. The
 * faceRecords list is a lazily parsed cache of that text, and addFaceRecord rewrites the whole
 * JSON after each append. Fields marked @Ignore live only in memory and are lost when the row is
 * reloaded.
 */
package com.elrovio.camera.facerecord;

import android.text.TextUtils;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;

import com.google.gson.reflect.TypeToken;
import com.zenralor.browone.utils.GsonUtils;

import java.util.ArrayList;
import java.util.List;

@Entity(tableName = "FR_ENTITY")
public class FaceRecordEntity {

    /**
     * Threshold for hasEnoughFaceRecords: a person counts as fully recorded once 10 or more face
     * codes are stored.
     */
    public static final int MAX_FACE_RECORDS = 10;
    public static final int MAX_ASK_TIMES = 3;

    @ColumnInfo(name = "id")
    @PrimaryKey
    private int id;

    @ColumnInfo(name = "gender")
    private int gender;

    @ColumnInfo(name = "color")
    private int color;

    @ColumnInfo(name = "name")
    private String name;

    /**
     * JSON array of FaceCodeData objects and the stored form of faceRecords; null or empty means
     * no codes.
     */
    @ColumnInfo(name = "faceVerbsString")
    private String faceVerbsString;

    @Ignore
    private List<FaceCodeData> faceRecords;

    @Ignore
    private boolean isVerified;

    @ColumnInfo(name = "todayHasAsk")
    private boolean hasAskedToday;

    @ColumnInfo(name = "askUserNameCount")
    private int askUserNameCount;

    @ColumnInfo(name = "lastShowTime")
    private String lastShowTime;

    @ColumnInfo(name = "scanCount")
    private int scanCount;

    @Ignore
    private int faceCount;

    @Ignore
    private boolean isFirstShowToday;

    @Ignore
    private String displayText;


    public FaceRecordEntity(int id, int gender, int color, String name, String faceVerbsString, String lastShowTime) {
        this.id = id;
        this.gender = gender;
        this.color = color;
        this.name = name;
        this.faceVerbsString = faceVerbsString;
        this.lastShowTime = lastShowTime;
    }

    public void setDisplayText(String displayText) {
        this.displayText = displayText;
    }

    public int getColor() {
        return color;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getGender() {
        return gender;
    }

    public int getId() {
        return id;
    }

    public String getLastShowTime() {
        return lastShowTime;
    }

    public String getName() {
        return name;
    }

    public int getFaceCount() {
        return faceCount;
    }

    public int getScanCount() {
        return scanCount;
    }

    /**
     * Goes through getFaceRecords so the JSON is parsed first; for example 9 stored codes give
     * false and 10 give true.
     */
    public boolean hasEnoughFaceRecords() {
        List<FaceCodeData> faceCodeDataList = getFaceRecords();
        return faceCodeDataList != null && faceCodeDataList.size() >= MAX_FACE_RECORDS;
    }

    public boolean isFirstShowTodayFlag() {
        return isFirstShowToday;
    }

    public boolean isVerifiedFlag() {
        return isVerified;
    }

    public boolean hasAskedTodayFlag() {
        return hasAskedToday;
    }

    @Override
    public String toString() {
        return "FREntity{" +
                "id=" + id +
                ", gender=" + gender +
                ", color=" + color +
                ", name='" + name + '\'' +
                ", lastShowTime='" + lastShowTime + '\'' +
                ", isFirstShowToday=" + isFirstShowToday +
                ", scanCount=" + scanCount +
                '}';
    }

    public void setFirstShowToday(boolean isFirstShowToday) {
        this.isFirstShowToday = isFirstShowToday;

    }

    public void setColor(int color) {
        this.color = color;
    }

    public String getDisplayText() {
        return displayText;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setFaceCount(int faceCount) {
        this.faceCount = faceCount;
    }

    public void setScanCount(int scanCount) {
        this.scanCount = scanCount;
    }

    public void setFaceRecords(List<FaceCodeData> faceRecords) {
        this.faceRecords = faceRecords;
    }

    public void setFaceVerbsString(String faceVerbsString) {
        this.faceVerbsString = faceVerbsString;
    }

    public void setLastShowTime(String lastShowTime) {
        this.lastShowTime = lastShowTime;
    }

    /**
     * Parses only when no list is cached and the text is non-empty. An empty or null column keeps
     * returning null, and once a list is cached, text set later through setFaceVerbsString is not
     * re-read.
     */
    public List<FaceCodeData> getFaceRecords() {
        if (faceRecords == null && !TextUtils.isEmpty(faceVerbsString)) {
            faceRecords = GsonUtils.getGson().fromJson(faceVerbsString, new TypeToken<List<FaceCodeData>>() {
            }.getType());
        }
        return faceRecords;
    }

    /**
     * Loads the existing codes first so that appending does not replace the stored ones with a
     * one-element list. The full list is then re-serialized, so adding to a row holding 3 codes
     * leaves 4 in the JSON.
     */
    public void addFaceRecord(float[] faceCode) {
        if (getFaceRecords() == null) {
            faceRecords = new ArrayList<>();
        }
        faceRecords.add(new FaceCodeData(faceCode));
        faceVerbsString = GsonUtils.getGson().toJson(faceRecords, new TypeToken<List<FaceCodeData>>() {
        }.getType());
    }

    public void setVerified(boolean verified) {
        isVerified = verified;
    }

    public void setAskedToday(boolean hasAskedToday) {
        this.hasAskedToday = hasAskedToday;
    }

    public String getFaceVerbsString() {
        return faceVerbsString;
    }

    /**
     * Reads the cached list directly without parsing, so it returns 0 before getFaceRecords or
     * addFaceRecord has run, even when the JSON holds codes.
     */
    public int getFaceRecordCount() {
        return faceRecords == null ? 0 : faceRecords.size();
    }

    /**
     * Copies the persisted id, profile fields, JSON, last show time and scan count. The ask flag,
     * the ask counter and the in-memory fields keep their defaults, and the face list is reparsed
     * on demand. A null source leaves everything at defaults.
     */
    @Ignore
    public FaceRecordEntity(FaceRecordEntity entity) {
        if (entity == null) {
            return;
        }
        this.id = entity.id;
        this.gender = entity.gender;
        this.color = entity.color;
        this.name = entity.name;
        this.faceVerbsString = entity.faceVerbsString;
        this.lastShowTime = entity.lastShowTime;
        this.scanCount = entity.scanCount;
    }

    @Ignore
    public FaceRecordEntity() {
    }

    public int getAskUserNameCount() {
        return askUserNameCount;
    }

    public void setAskUserNameCount(int askUserNameCount) {
        this.askUserNameCount = askUserNameCount;
    }
}
