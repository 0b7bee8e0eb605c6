package com.zenralor.sweetphoto.bean;

import java.util.Map;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;

/**
 * A look (makeup and filter preset) material (table LOOK_MATERIAL).
 */
@Entity(tableName = "LOOK_MATERIAL")
public class LookMaterial {

    @ColumnInfo(name = "id")
    private long id;
    @ColumnInfo(name = "onlineId")
    private long onlineId;
    @ColumnInfo(name = "sort")
    private int sort;
    @ColumnInfo(name = "title")
    private String title;
    @ColumnInfo(name = "isInside")
    private int isInside;
    @ColumnInfo(name = "url")
    private String url;
    @ColumnInfo(name = "packageSize")
    private long packageSize;
    @ColumnInfo(name = "icon")
    private String icon;
    @ColumnInfo(name = "uiColor")
    private String uiColor;
    @ColumnInfo(name = "downloadMode")
    private int downloadMode;
    @ColumnInfo(name = "sex")
    private int sex;
    @ColumnInfo(name = "materialMd5")
    private String materialMd5;
    @ColumnInfo(name = "isAvailable")
    private int isAvailable;
    @ColumnInfo(name = "status")
    private int status;
    @ColumnInfo(name = "isDownloaded")
    private int isDownloaded;
    @ColumnInfo(name = "isNew")
    private int isNew;
    @ColumnInfo(name = "startedAt")
    private long startedAt;
    @ColumnInfo(name = "endedAt")
    private long endedAt;
    @ColumnInfo(name = "singleMakeup")
    private Map<String, IconInfo> singleMakeup;

    /** Local download state, not stored: 1 while downloading, and the progress 0..100. */
    @Ignore
    private int downloading;
    @Ignore
    private int downloadProgress;

    public LookMaterial() {
    }

    public LookMaterial(long id, long onlineId, int sort, String title, int isInside, String url, long packageSize, String icon, String uiColor, int downloadMode, int sex, String materialMd5, int isAvailable, int status, int isDownloaded, int isNew, long startedAt, long endedAt, Map<String, IconInfo> singleMakeup) {
        this.id = id;
        this.onlineId = onlineId;
        this.sort = sort;
        this.title = title;
        this.isInside = isInside;
        this.url = url;
        this.packageSize = packageSize;
        this.icon = icon;
        this.uiColor = uiColor;
        this.downloadMode = downloadMode;
        this.sex = sex;
        this.materialMd5 = materialMd5;
        this.isAvailable = isAvailable;
        this.status = status;
        this.isDownloaded = isDownloaded;
        this.isNew = isNew;
        this.startedAt = startedAt;
        this.endedAt = endedAt;
        this.singleMakeup = singleMakeup;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public long getOnlineId() {
        return onlineId;
    }

    public void setOnlineId(long onlineId) {
        this.onlineId = onlineId;
    }

    public int getSort() {
        return sort;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int isInside() {
        return isInside;
    }

    public void setInside(int isInside) {
        this.isInside = isInside;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public long getPackageSize() {
        return packageSize;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getUiColor() {
        return uiColor;
    }

    public int getDownloadMode() {
        return downloadMode;
    }

    public void setDownloadMode(int downloadMode) {
        this.downloadMode = downloadMode;
    }

    public int getSex() {
        return sex;
    }

    public String getMaterialMd5() {
        return materialMd5;
    }

    public void setMaterialMd5(String materialMd5) {
        this.materialMd5 = materialMd5;
    }

    public int isAvailable() {
        return isAvailable;
    }

    public void setAvailable(int isAvailable) {
        this.isAvailable = isAvailable;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int isDownloaded() {
        return isDownloaded;
    }

    public int getDownloaded() {
        return isDownloaded;
    }

    public void setDownloaded(int isDownloaded) {
        this.isDownloaded = isDownloaded;
    }

    public boolean isDownload() {
        return isDownloaded == 1;
    }

    public int getDownloading() {
        return downloading;
    }

    public void setDownloading(int downloading) {
        this.downloading = downloading;
    }

    public boolean isDownloading() {
        return downloading == 1;
    }

    public int getDownloadProgress() {
        return downloadProgress;
    }

    public void setDownloadProgress(int downloadProgress) {
        this.downloadProgress = downloadProgress;
    }

    public int isNew() {
        return isNew;
    }

    public long getStartedAt() {
        return startedAt;
    }

    public long getEndedAt() {
        return endedAt;
    }

    /** The "new" corner mark. */
    public boolean isNeedShowNew() {
        return isNew == 1;
    }

    /** The "limited time" corner mark: the look has an end time that has not passed yet. */
    public boolean isNeedShowTime() {
        return endedAt > 0 && System.currentTimeMillis() / 1000 < endedAt;
    }

    public Map<String, IconInfo> getSingleMakeup() {
        return singleMakeup;
    }

    public void setSingleMakeup(Map<String, IconInfo> singleMakeup) {
        this.singleMakeup = singleMakeup;
    }
}
