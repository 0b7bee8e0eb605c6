/*
 * Room entity for the MONTAGE_MATERIAL_ENTITY table: the @ColumnInfo fields are persisted, while
 * the @Ignore fields carry UI and download state in memory only. The ignored state field chooses
 * where a material's files live. A material in none of the State values counts as normal and
 * resolves to MontageConfig's material directory plus its material id, and is downloaded when that
 * path exists. Any other state resolves to the cached local path and never counts as downloaded,
 * which also keeps deleteDownloaded from touching it. The fragment reads the state checks to
 * decide between locking, purchase, download and applying a material.
 */
package com.elrovio.camera.montage;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;

import java.io.File;

@Entity(tableName = "MONTAGE_MATERIAL_ENTITY")
public class MontageMaterial {

    /**
     * Initial value of order before a real position is assigned.
     */
    private static final int UNSET = -1;

    @ColumnInfo(name = "category_id")
    private String categoryId;
    @ColumnInfo(name = "material_id")
    private String materialId;
    /**
     * Stored under column "id"; Room requires a String primary key to be non-null.
     */
    @NonNull
    @PrimaryKey
    @ColumnInfo(name = "id")
    private String key;
    @ColumnInfo(name = "material_name")
    private String materialName;
    @ColumnInfo(name = "icon_url")
    private String iconUrl;
    @ColumnInfo(name = "file_url")
    private String fileUrl;
    @ColumnInfo(name = "md5")
    private String md5;
    @ColumnInfo(name = "material_type")
    private int materialType;
    @ColumnInfo(name = "material_sort")
    private int materialSort;
    @ColumnInfo(name = "material_download_type")
    private int materialDownloadType;
    @ColumnInfo(name = "status")
    private int status;
    @ColumnInfo(name = "material_is_available")
    private int materialIsAvailable;
    @ColumnInfo(name = "material_gender")
    private int materialGender;
    @ColumnInfo(name = "material_is_paid")
    private int materialIsPaid;
    @ColumnInfo(name = "material_is_new_girl")
    private int materialIsNewGirl;
    @ColumnInfo(name = "material_is_new_man")
    private int materialIsNewMan;
    @ColumnInfo(name = "material_goods_id")
    private String materialGoodsId;
    @ColumnInfo(name = "material_sample_url")
    private String materialSampleUrl;
    @ColumnInfo(name = "material_limit_version")
    private String materialLimitVersion;


    //自有属性
    @Ignore
    private int order = UNSET;
    /**
     * Starts true; set only through setEnabled and not stored.
     */
    @Ignore
    private boolean enabled = true;
    /**
     * Separate from state; the fragment passes it to the pager when redrawing an updated item.
     */
    @Ignore
    private boolean pending = false;

    /**
     * Position of the material inside its group's page, used with the page index to redraw a
     * single item.
     */
    @Ignore
    private int groupIndex;
    /**
     * Used to look up actions for purchasable materials.
     */
    @Ignore
    private int selectedIndex;
    /**
     * Cached file path exposed through getCachedPath; getResourcePath returns it for every
     * non-normal state.
     */
    @Ignore
    private String localPath;
    @Ignore
    private int progress;
    @Ignore
    private boolean selected;
    /**
     * Defaults to 0, which matches no State constant, so a new material counts as normal until
     * setState is called.
     */
    @Ignore
    private int state;

    @Ignore
    public MontageMaterial() {
    }

    /**
     * Room matches these parameters to fields by name, but code calling it positionally must
     * follow this order, where isNewGirl and isNewMan come before isPaid.
     */
    public MontageMaterial(String key, String materialId, String categoryId, String materialName, String iconUrl, String fileUrl, String md5, int materialType, int materialSort, int materialDownloadType, int status, int materialIsAvailable, int materialGender, int materialIsNewGirl, int materialIsNewMan, int materialIsPaid, String materialGoodsId, String materialSampleUrl, String materialLimitVersion) {
        this.key = key;
        this.materialId = materialId;
        this.categoryId = categoryId;
        this.materialName = materialName;
        this.iconUrl = iconUrl;
        this.fileUrl = fileUrl;
        this.md5 = md5;
        this.materialType = materialType;
        this.materialSort = materialSort;
        this.materialDownloadType = materialDownloadType;

        this.status = status;
        this.materialIsAvailable = materialIsAvailable;
        this.materialGender = materialGender;
        this.materialIsPaid = materialIsPaid;
        this.materialIsNewGirl = materialIsNewGirl;
        this.materialIsNewMan = materialIsNewMan;

        this.materialGoodsId = materialGoodsId;
        this.materialSampleUrl = materialSampleUrl;
        this.materialLimitVersion = materialLimitVersion;
    }

    public boolean isLocked() {
        return this.state == MontageMaterial.State.STATE_LOCKED;
    }

    public boolean isRewarded() {
        return this.state == MontageMaterial.State.STATE_REWARDED;
    }

    public String getMontageDir() {
        return MontageConfig.getMaterialDir();
    }

    /**
     * For state 0 with material id "m1" the result is MontageConfig.getMaterialDir() + "m1"; for
     * other states it may be null if no path was cached.
     */
    public String getResourcePath() {
        if (isNormal()) {
            return MontageConfig.getMaterialDir() + getMaterialId();
        } else {
            return getCachedPath();
        }
    }


    public boolean isNormal() {
        // True only when state matches none of the four State constants.
        return !isRewarded() && !isLocked() && !isPurchasable() && !isPendingDownload();
    }

    public boolean isPendingDownload() {
        return state == MontageMaterial.State.STATE_PENDING_DOWNLOAD;
    }


    public boolean isDownloaded() {
        // Non-normal materials report false even if their cached path exists on disk.
        if (isNormal()) {
            return new File(getResourcePath()).exists();
        }
        return false;
    }

    /**
     * Acts only on normal materials whose resource path exists.
     */
    public void deleteDownloaded() {
        if (isDownloaded()) {
            File dir = new File(getResourcePath());
            if (dir.isDirectory()) {
                File[] files = dir.listFiles();
                // Only direct children are deleted before the directory itself, since File.delete
                // cannot remove a non-empty directory.
                for (File file : files) {
                    file.delete();
                }
                dir.delete();
            } else {
                dir.delete();
            }
        }
    }


    public boolean isPurchasable() {
        return state == State.STATE_PURCHASABLE;
    }

    public void setState(int state) {
        this.state = state;
    }

    /**
     * Annotation type used only as a holder for the int values compared against state.
     */
    @interface State {
        int STATE_LOCKED = 100;
        int STATE_REWARDED = 101;
        int STATE_PURCHASABLE = 102;
        int STATE_PENDING_DOWNLOAD = 104;
    }


    public int getMaterialIsNewMan() {
        return materialIsNewMan;
    }

    public int getMaterialIsNewGirl() {
        return materialIsNewGirl;
    }

    public String getMaterialSampleUrl() {
        return materialSampleUrl;
    }

    public String getMaterialLimitVersion() {
        return materialLimitVersion;
    }

    public int getMaterialIsAvailable() {
        return materialIsAvailable;
    }

    public int getMaterialGender() {
        return materialGender;
    }

    public void setMaterialGoodsId(String materialGoodsId) {
        this.materialGoodsId = materialGoodsId;
    }

    public int getMaterialDownloadType() {
        return materialDownloadType;
    }

    public void setMaterialIsPaid(int materialIsPaid) {
        this.materialIsPaid = materialIsPaid;
    }

    public void setMaterialDownloadType(int materialDownloadType) {
        this.materialDownloadType = materialDownloadType;
    }


    public int getMaterialIsPaid() {
        return materialIsPaid;
    }


    public int getMaterialSort() {
        return materialSort;
    }

    public void setMaterialLimitVersion(String materialLimitVersion) {
        this.materialLimitVersion = materialLimitVersion;
    }


    public void setMaterialIsNewGirl(int materialIsNewGirl) {
        this.materialIsNewGirl = materialIsNewGirl;
    }

    public void setMaterialIsNewMan(int materialIsNewMan) {
        this.materialIsNewMan = materialIsNewMan;
    }

    public void setMaterialIsAvailable(int materialIsAvailable) {
        this.materialIsAvailable = materialIsAvailable;
    }

    public void setMd5(String md5) {
        this.md5 = md5;
    }

    public void setMaterialGender(int materialGender) {
        this.materialGender = materialGender;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getMaterialGoodsId() {
        return materialGoodsId;
    }

    public void setMaterialId(String materialId) {
        this.materialId = materialId;
    }

    public void setMaterialSort(int materialSort) {
        this.materialSort = materialSort;
    }

    public void setMaterialType(int materialType) {
        this.materialType = materialType;
    }


    public void setPending(boolean pending) {
        this.pending = pending;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setFileUrl(String fileUrl) {
        this.fileUrl = fileUrl;
    }

    public void setMaterialName(String materialName) {
        this.materialName = materialName;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public void setMaterialSampleUrl(String materialSampleUrl) {
        this.materialSampleUrl = materialSampleUrl;
    }

    public String getMd5() {
        return md5;
    }

    public String getMaterialId() {
        return materialId;
    }

    public int getMaterialType() {
        return materialType;
    }


    public String getFileUrl() {
        return fileUrl;
    }

    public String getFileName(boolean withExtension) {
        // new File throws NullPointerException when fileUrl is null; otherwise only the last path
        // segment is used.
        File file = new File(getFileUrl());
        if (withExtension) {
            return file.getName();
        } else {
            // Keeps the text before the first dot: "pack.v2.zip" gives "pack", and a name starting
            // with a dot gives an empty string.
            String[] file_name = file.getName().split("\\.");
            return file_name[0];
        }
    }

    public String getIconUrl() {
        return iconUrl;
    }

    @NonNull
    public String getKey() {
        return key;
    }

    public String getMaterialName() {
        return materialName;
    }

    public String getCachedPath() {
        // Returns the in-memory localPath, which Room does not store.
        return localPath;
    }

    public void setCachedPath(String localPath) {
        this.localPath = localPath;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    public void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public void setGroupIndex(int groupIndex) {
        this.groupIndex = groupIndex;
    }

    public int getGroupIndex() {
        return groupIndex;
    }

    public int getStatus() {
        return status;
    }

    public String getCategoryId() {
        return categoryId;
    }


    public boolean isPending() {
        return pending;
    }

    public void setOrder(int order) {
        this.order = order;
    }

    /**
     * Returns UNSET (-1) until setOrder is called.
     */
    public int getOrder() {
        return order;
    }
}
