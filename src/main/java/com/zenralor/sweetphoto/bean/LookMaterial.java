package com.zenralor.sweetphoto.bean;

import java.util.Map;
import java.util.Objects;

import com.elrovio.util.common.DiffableItem;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;

/**
 * A look (makeup and filter preset) material (table LOOK_MATERIAL).
 */
@Entity(tableName = "LOOK_MATERIAL")
public class LookMaterial implements DiffableItem<LookMaterial> {

    @PrimaryKey(autoGenerate = true)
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
    /** The look's parsed effect (styles, makeup, face lift), set when the look is read. */
    @Ignore
    private EffectState effectBean;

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

    /** A look as the server or the built-in list describes it, before it is stored (no id yet). */
    @Ignore
    public LookMaterial(long onlineId, int sort, String title, int isInside, String url, long packageSize, String icon, String uiColor, int downloadMode, int sex, String materialMd5, int isAvailable, int status) {
        this(0, onlineId, sort, title, isInside, url, packageSize, icon, uiColor, downloadMode, sex, materialMd5, isAvailable, status, 0, 0, 0, 0, null);
    }

    /** The default look (LookMakeupParser.createDefaultMaterial) has online id 0: no makeup, no AR. */
    public boolean isDefaultLook() {
        return onlineId == 0;
    }

    public EffectState getEffectBean() {
        return effectBean;
    }

    public void setEffectBean(EffectState effectBean) {
        this.effectBean = effectBean;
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

    /** The id the statistics report for this look: its online id. */
    public String getStatisticId() {
        return String.valueOf(onlineId);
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

    /** One look is one online id (ListMerger matches stored and fetched looks by it). */
    @Override
    public boolean equals(Object o) {
        return o instanceof LookMaterial && onlineId == ((LookMaterial) o).onlineId;
    }

    @Override
    public int hashCode() {
        return Long.hashCode(onlineId);
    }

    @Override
    public int onSortCompare(LookMaterial other) {
        return Long.compare(onlineId, other.onlineId);
    }

    /** Same contents: the package (url, md5) and what the list shows are unchanged. */
    @Override
    public boolean onCompareLocal(LookMaterial localEntity) {
        return Objects.equals(url, localEntity.url) && Objects.equals(materialMd5, localEntity.materialMd5)
                && Objects.equals(title, localEntity.title) && Objects.equals(icon, localEntity.icon)
                && Objects.equals(uiColor, localEntity.uiColor) && sort == localEntity.sort
                && sex == localEntity.sex && isAvailable == localEntity.isAvailable && status == localEntity.status
                && isNew == localEntity.isNew && startedAt == localEntity.startedAt && endedAt == localEntity.endedAt;
    }

    /** A stored look the server no longer lists is dropped, unless it is built in. */
    @Override
    public boolean isNeedRemove() {
        return isInside != 1;
    }
}
