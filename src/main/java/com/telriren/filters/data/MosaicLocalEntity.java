/*
 * Room row for one downloadable mosaic material in table MOSAIC_LOCAL_ENTITY, keyed by a non-null
 * mosaic id, with twelve persisted columns for download, availability, payment, ordering, file and
 * checksum data. Fields marked @Ignore, such as type, intensity, brush size, paths and selection,
 * are held only in memory, so a row read back from the database has them at their defaults until
 * they are set again. isMaterialExists ties a row to a folder on disk named by its id.
 */
package com.telriren.filters.data;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;

import com.renvozo.core.magicpen.MtPenGLSurfaceView;

import app.beauty.prefs.MosaicConfig;

import java.io.File;

@Entity(tableName = "MOSAIC_LOCAL_ENTITY")
public class MosaicLocalEntity {
    /**
     * Plain string keys; they differ from the Room column names below, so renaming them does not
     * change the table.
     */
    public static final String ID = "id";

    public static final String THUMB = "thumb";

    public static final String TYPE = "type";

    public static final String MATERIAL_PATH = "materialPath";

    public static final String CONFIG_PATH = "configPath";

    public static final String MASK_PATH = "maskPath";

    /**
     * Non-null primary key stored in column mosaic_id; two entities with the same id describe the
     * same row.
     */
    @NonNull
    @PrimaryKey
    @ColumnInfo(name = "mosaic_id")
    private String mosaicId;

    @ColumnInfo(name = "download_type")
    private int downloadType;

    @ColumnInfo(name = "mosaic_name")
    private String mosaicName;

    /**
     * Stored as an int rather than a boolean; toEntity copies the value unchanged from the
     * downloaded item, as it does for is_paid.
     */
    @ColumnInfo(name = "is_available")
    private int isAvailable;

    @ColumnInfo(name = "is_paid")
    private int isPaid;

    @ColumnInfo(name = "mosaic_thumbnail")
    private String mosaicThumbnail;

    @ColumnInfo(name = "sort")
    private int sort;

    @ColumnInfo(name = "status")
    private int status;

    @ColumnInfo(name = "goods_id")
    private String goodsId;

    @ColumnInfo(name = "file")
    private String file;

    @ColumnInfo(name = "material_md5")
    private String materialMd5;

    @ColumnInfo(name = "paid_icon")
    private String paidIcon;

    public MosaicLocalEntity(@NonNull String mosaicId, int downloadType, String mosaicName, String mosaicThumbnail, int isAvailable, int status, String file, String materialMd5, int sort, int isPaid, String goodsId, String paidIcon) {
        this.mosaicId = mosaicId;
        this.downloadType = downloadType;
        this.mosaicName = mosaicName;
        this.isAvailable = isAvailable;
        this.mosaicThumbnail = mosaicThumbnail;
        this.status = status;
        this.file = file;
        this.materialMd5 = materialMd5;
        this.sort = sort;
        this.isPaid = isPaid;
        this.goodsId = goodsId;
        this.paidIcon = paidIcon;
    }

    /**
     * Room neither stores nor loads the fields below, so they are null, 0 or false on every entity
     * it creates.
     */
    @Ignore private String thumbnail;
    @Ignore private MtPenGLSurfaceView.MosaicType mosaicType;
    @Ignore  private int intensity;
    @Ignore private int strength;
    @Ignore private int brushSize;
    @Ignore  private int level;
    @Ignore private String configPath;
    @Ignore private String maskPath;
    @Ignore  private boolean selected;


    public void setStrength(int strength){
        this.strength = strength;
    }

    public void setDownloadType(int downloadType) {
        this.downloadType = downloadType;
    }

    public int getDownloadType() {
        return this.downloadType;
    }

    public String getFile() {
        return this.file;
    }

    public void setMaterialMd5(String materialMd5) {
        this.materialMd5 = materialMd5;
    }

    public int getIsAvailable() {
        return this.isAvailable;
    }

    public void setMosaicId(String mosaicId) {
        this.mosaicId = mosaicId;
    }

    public void setMosaicName(String mosaicName) {
        this.mosaicName = mosaicName;
    }

    public String getMaterialMd5() {
        return this.materialMd5;
    }

    public void setMosaicThumbnail(String mosaicThumbnail) {
        this.mosaicThumbnail = mosaicThumbnail;
    }

    public int getBrushSize(){
        return brushSize;
    }

    public String getMosaicId() {
        return this.mosaicId;
    }

    public MtPenGLSurfaceView.MosaicType getMosaicType() {
        return mosaicType;
    }

    public int getIntensity() {
        return intensity;
    }
    public String getMosaicName() {
        return this.mosaicName;
    }

    public String getPaidIcon() {
        return this.paidIcon;
    }

    public int getSort() {
        return this.sort;
    }
    public int getStatus() {
        return this.status;
    }

    public int getLevel() {
        return level;
    }
    public String getMosaicThumbnail() {
        return this.mosaicThumbnail;
    }

    /**
     * Checks for the folder at the mosaic directory string followed directly by the id, with no
     * separator added here; it touches the file system on each call.
     */
    public boolean isMaterialExists(){
        //素材的ID就是文件夹的名字
        return new File(MosaicConfig.getMosaicDir() + getMosaicId()).exists();
    }

    public boolean isSelected(){
        return selected;
    }

    public void setSelected(boolean selected){
        this.selected = selected;
    }

    public void setFile(String file) {
        this.file = file;
    }

    public void setIsAvailable(int isAvailable) {
        this.isAvailable = isAvailable;
    }

    public void setIsPaid(int isPaid) {
        this.isPaid = isPaid;
    }

    public String getGoodsId() {
        return this.goodsId;
    }

    public void setIntensity(int intensity) {
        this.intensity = intensity;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setPaidIcon(String paidIcon) {
        this.paidIcon = paidIcon;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public void setMosaicType(MtPenGLSurfaceView.MosaicType mosaicType){
        this.mosaicType = mosaicType;
    }

    public int getStrength() {
        return strength;
    }

    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }

    public void setMaskPath(String maskPath) {
        this.maskPath = maskPath;
    }

    public void setBrushSize(int value){
        this.brushSize = value;
    }

    public void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }

    public int getIsPaid() {
        return this.isPaid;
    }

    public String getMaskPath() {
        return maskPath;
    }

    public void setLevel(int level){
        this.level = level;
    }

    public String getConfigPath() {
        return configPath;
    }

    public void setConfigPath(String configPath) {
        this.configPath = configPath;
    }

    @Ignore
    public MosaicLocalEntity(){

    };

    /**
     * Groups four int constants, 0 through 3, under an annotation type.
     */
    public @interface MosaicTypeDef {
        int TYPE_0 = 0;
        int TYPE_1 = 1;
        int TYPE_2 = 2;
        int TYPE_3 = 3;
    }


}
