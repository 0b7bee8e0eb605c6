/*
 * Holds one makeup material as both a Room row in MAKEUP_ENTITY and a Gson-parsed record, plus
 * memory-only state marked @Ignore that Room never writes. getType derives the effect type from
 * materialType and categoryId and writes it back into the stored type field. Identity (equals,
 * hashCode and onSortCompare) rests on materialId alone. isSameAs and onCompareLocal are the two
 * change checks, and onCompareLocal also carries the local download, lock and alpha state over
 * from the compared item. The MakeupItem methods expose these fields to the panel, with a
 * SparseIntArray of per-subtype strengths that falls back to defaultAlpha.
 */
package com.elrovio.camera.makeup;

import android.util.SparseArray;
import android.util.SparseIntArray;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;

import com.elrovio.camera.param.MakeupParam;
import com.elrovio.util.StringUtils;
import com.elrovio.util.common.DiffableItem;
import com.google.gson.annotations.SerializedName;
import com.telriren.twocamera.onefoto.cover.bottomFunction.effect.makeup.MakeupItem;

import java.util.ArrayList;
import java.util.Objects;

import shared.lang.annotations.MaybeNull;
import shared.lang.annotations.NeverNull;

@Entity(tableName = "MAKEUP_ENTITY")
public class MakeupEntity implements DiffableItem<MakeupEntity>, MakeupItem {

    /**
     * getDisplayId subtracts getType() * PRESET_ID_BASE from a preset's id; for type 3 and id
     * 3000012 it yields "preset12".
     */
    public static final int PRESET_ID_BASE = 1000000;

    /**
     * Primary key and the only field read by equals, hashCode and onSortCompare; JSON "number"
     * lands here and Room stores it as column _id.
     */
    @PrimaryKey
    @SerializedName("number")
    @ColumnInfo(name = "_id")
    private int materialId;

    @SerializedName("name")
    @ColumnInfo(name = "name")
    private String name;

    @SerializedName("version_control")
    @ColumnInfo(name = "version_control")
    private int versionControl;

    @SerializedName("min_version")
    @ColumnInfo(name = "min_version")
    private String minVersion;

    @SerializedName("max_version")
    @ColumnInfo(name = "max_version")
    private String maxVersion;

    @SerializedName("red_end_time")
    @ColumnInfo(name = "red_end_time")
    private long redEndTime;

    @SerializedName("auto_download")
    @ColumnInfo(name = "auto_download")
    private int autoDownload;

    /**
     * 分类ID
     */
    @SerializedName("category_id")
    @ColumnInfo(name = "category_id")
    private int categoryId;

    @SerializedName("icon")
    @ColumnInfo(name = "icon")
    private String icon;

    @SerializedName("file")
    @ColumnInfo(name = "file")
    private String file;


    @ColumnInfo(name = "is_downloaded")
    private boolean downloaded;

    @SerializedName("apply_model")
    @ColumnInfo(name = "apply_model")
    private int applyModel;


    /**
     * A value of 2 overrides categoryId in getType and always yields type 2.
     */
    @SerializedName("m_type")
    @ColumnInfo(name = "material_type")
    private int materialType;

    @SerializedName("default")
    @ColumnInfo(name = "is_default")
    private int defaultFlag;

    @SerializedName("color_value")
    @ColumnInfo(name = "theme_color")
    private String themeColor;

    @SerializedName("makeup_default")
    @ColumnInfo(name = "suit_default_alpha")
    private int suitDefaultAlpha;

    @SerializedName("filter_default")
    @ColumnInfo(name = "filter_default_alpha")
    private int filterDefaultAlpha;

    @SerializedName("corner_marker")
    @ColumnInfo(name = "corner_marker")
    private int cornerMarker;

    /**
     * Memory-only flag; the copy constructor and onCompareLocal both carry it over from the other
     * entity.
     */
    @Ignore
    private boolean locked;

    @Ignore
    private int extraIndex;

    /**
     * The copy constructor assigns this same SparseArray instance to the copy, so edits through
     * one entity show in the other.
     */
    @Ignore
    private SparseArray<MakeupEntity> children;

    /**
     * Switches getDisplayId and getTitle to their preset forms and makes isEditable return true.
     */
    @Ignore
    private boolean preset;
    /**
     * 性别推荐
     */
    @SerializedName("gender_rec")
    @ColumnInfo(name = "gender")
    private int gender;

    /**
     * 用户端定义的素材分类
     */
    @ColumnInfo(name = "type")
    private transient int type;

    /**
     * Current user strength; it is stored, overwritten by setLevel, and taken from the compared
     * item in onCompareLocal so a refresh keeps the user's value.
     */
    @ColumnInfo(name = "alpha")
    private int alpha;

    /**
     * Set by the MakeupEntity(int) constructor; the view model skips downloading entities that
     * have it, isHidden and isEnabled return true for it, and isNeedRemove returns its negation.
     */
    @ColumnInfo(name = "is_internal")
    private boolean internal;

    @ColumnInfo(name = "default_alpha")
    @SerializedName("default_val")
    private int defaultAlpha;

    @ColumnInfo(name = "sort")
    @SerializedName("sort")
    private int sortOrder;

    @Ignore
    private boolean loaded;

    @Ignore
    private int variant = 0;

    /**
     * Starts at 100; setIndex overwrites it and getProgress returns it.
     */
    @Ignore
    private int maxAlpha = 100;

    @Ignore
    private ArrayList<MakeupParam> params = new ArrayList<>();

    @Ignore
    private boolean hidden = false;

    /**
     * Per-subtype strengths written by setPosition and read by getValueAtKey; keys never set read
     * as defaultAlpha, and reset empties the array.
     */
    @Ignore
    private SparseIntArray intensities = new SparseIntArray();


    @Ignore
    public MakeupEntity() {
    }


    public int getAutoDownload() {
        return autoDownload;
    }

    public int getCategoryId() {
        return categoryId;
    }

    public int getCornerMarker() {
        return cornerMarker;
    }

    public int getDefaultAlpha() {
        return defaultAlpha;
    }

    public int getVariant() {
        return variant;
    }

    public String getFile() {
        return file;
    }

    public int getExtraIndex() {
        return extraIndex;
    }

    public int getFilterDefaultAlpha() {
        return filterDefaultAlpha;
    }

    public int getGender() {
        return gender;
    }

    public int getMaxAlpha() {
        return maxAlpha;
    }

    public String getIcon() {
        return icon;
    }

    public int getMaterialId() {
        return materialId;
    }

    public int getDefaultFlag() {
        return defaultFlag;
    }

    /**
     * 根据素材类型和分类ID计算美妆类型
     */
    public int getType() {
        // A materialType of 2 gives type 2; otherwise categoryId 1 to 7 maps to 3, 4, 7, 10, 14,
        // 122 and 11. Any other category keeps whatever type already holds (from Room, a
        // constructor or setType), so setType sticks only for those entities. The result is
        // written back into the field. For example, categoryId 4 with materialType 1 returns 10.
        if (materialType == 2) {
            type = 2;
        } else {
            switch (categoryId) {
                case 1:
                    type = 3;
                    break;
                case 2:
                    type = 4;
                    break;
                case 3:
                    type = 7;
                    break;
                case 4:
                    type = 10;
                    break;
                case 5:
                    type = 14;
                    break;
                case 6:
                    type = 122;
                    break;
                case 7:
                    type = 11;
                    break;
                default:
                    break;
            }
        }
        return type;
    }

    public int getMaterialType() {
        return materialType;
    }

    public String getMaxVersion() {
        return maxVersion;
    }

    public String getMinVersion() {
        return minVersion;
    }

    public String getName() {
        return name;
    }

    public long getRedEndTime() {
        return redEndTime;
    }

    public int getSortOrder() {
        return sortOrder;
    }

    public String getDisplayId() {
        // Only presets strip the type-based offset; any other entity shows its plain materialId as
        // text.
        if (preset) {
            return "preset" + (materialId - getType() * PRESET_ID_BASE);
        } else {
            return materialId + "";
        }
    }

    public int getSuitDefaultAlpha() {
        return suitDefaultAlpha;
    }

    public SparseArray<MakeupEntity> getChildren() {
        return children;
    }

    public String getThemeColor() {
        return themeColor;
    }

    public int getVersionControl() {
        return versionControl;
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void setRedEndTime(long redEndTime) {
        this.redEndTime = redEndTime;
    }

    public boolean isDownloaded() {
        return downloaded;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }


    public boolean isSameAs(@NonNull MakeupEntity newItem) {
        // Uses short-circuit && with strings through StringUtils.isEqual. It leaves out
        // materialId, alpha, the download and lock state, and the theme, default-alpha, corner and
        // gender fields, so a change limited to those still reads as the same. It calls getType()
        // on both entities, which may rewrite each one's type field.
        return StringUtils.isEqual(name, newItem.getName())
                && getType() == newItem.getType()
                && defaultAlpha == newItem.getDefaultAlpha()
                && versionControl == newItem.versionControl
                && StringUtils.isEqual(minVersion, newItem.getMinVersion())
                && StringUtils.isEqual(maxVersion, newItem.getMaxVersion())
                && redEndTime == newItem.redEndTime
                && autoDownload == newItem.autoDownload
                && sortOrder == newItem.sortOrder
                && categoryId == newItem.categoryId
                && StringUtils.isEqual(icon, newItem.getIcon())
                && StringUtils.isEqual(file, newItem.file)
                && applyModel == newItem.applyModel;
    }

    public void setLoaded(boolean loaded) {
        this.loaded = loaded;
    }

    public boolean isInternal() {
        return internal;
    }

    public void setMaxVersion(String maxVersion) {
        this.maxVersion = maxVersion;
    }

    public void setDownloaded(boolean downloaded) {
        this.downloaded = downloaded;
    }


    public boolean isPresetMaterial() {
        return preset;
    }

    public void setMinVersion(String minVersion) {
        this.minVersion = minVersion;
    }

    public void setLocked(boolean locked) {
        this.locked = locked;
    }

    public void setAlpha(int alpha) {
        this.alpha = alpha;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setInternal(boolean internal) {
        this.internal = internal;
    }

    public void setApplyModel(int applyModel) {
        this.applyModel = applyModel;
    }

    public void setThemeColor(String themeColor) {
        this.themeColor = themeColor;
    }

    public void setPreset(boolean preset) {
        this.preset = preset;
    }

    public void setAutoDownload(int autoDownload) {
        this.autoDownload = autoDownload;
    }

    public void setCategoryId(int categoryId) {
        this.categoryId = categoryId;
    }

    public void setCornerMarker(int cornerMarker) {
        this.cornerMarker = cornerMarker;
    }

    public void setDefaultAlpha(int defaultAlpha) {
        this.defaultAlpha = defaultAlpha;
    }

    @Override
    public boolean equals(Object obj) {
        // Two entities are equal exactly when their materialIds match; for any other kind of
        // argument this falls back to Object identity, and hashCode returns materialId to stay
        // consistent with it.
        if (obj instanceof MakeupEntity) {
            MakeupEntity other = (MakeupEntity) obj;
            return other.getMaterialId() == materialId;
        }
        return super.equals(obj);
    }

    public void setExtraIndex(int extraIndex) {
        this.extraIndex = extraIndex;
    }

    public void setFilterDefaultAlpha(int filterDefaultAlpha) {
        this.filterDefaultAlpha = filterDefaultAlpha;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    @Override
    public boolean isVisible() {
        return locked;
    }

    @Override
    public int hashCode() {
        return getMaterialId() + 0;
    }

    @Override
    public boolean isNeedRemove() {
        return !internal;
    }

    public void setVariant(int variant) {
        this.variant = variant;
    }

    public void setMaxAlpha(int maxAlpha) {
        this.maxAlpha = maxAlpha;
    }

    public void setMaterialId(int materialId) {
        this.materialId = materialId;
    }

    public void setSortOrder(int sortOrder) {
        this.sortOrder = sortOrder;
    }

    public void setDefaultFlag(int defaultFlag) {
        this.defaultFlag = defaultFlag;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setMaterialType(int materialType) {
        this.materialType = materialType;
    }

    public void setSuitDefaultAlpha(int suitDefaultAlpha) {
        this.suitDefaultAlpha = suitDefaultAlpha;
    }

    @Override
    public String toString() {
        return "MakeupEntity{" +
                "id=" + materialId +
                ", name='" + name + '\'' +
                '}';
    }


    @Ignore
    public MakeupEntity(int materialId) {
        // Only the id is set and internal is true, so isHidden and isEnabled return true and
        // isNeedRemove returns false for such an entry.
        this.materialId = materialId;
        internal = true;
    }


    public void setVersionControl(int versionControl) {
        this.versionControl = versionControl;
    }

    @Ignore
    public MakeupEntity(int id, int type, int alpha, boolean value, String name, int defaultVal) {
        // Both alpha and defaultAlpha take the alpha argument, internal takes value, and
        // defaultVal goes into sortOrder.
        this.materialId = id;
        this.type = type;
        this.alpha = alpha;
        this.defaultAlpha = alpha;
        this.internal = value;
        this.name = name;
        this.sortOrder = defaultVal;
    }

    @Override
    public boolean isHidden() {
        return downloaded || internal;
    }

    public int getAlpha() {
        return alpha;
    }

    public int getApplyModel() {
        return applyModel;
    }

    public void setFile(String file) {
        this.file = file;
    }

    public void setChildren(SparseArray<MakeupEntity> children) {
        this.children = children;
    }

    public MakeupEntity(
            int materialId,
            String name,
            int type,
            int alpha,
            int defaultAlpha,
            boolean internal, int versionControl, String minVersion,
            String maxVersion,
            long redEndTime,
            int autoDownload,
            int sortOrder,
            int categoryId, String icon, String file, boolean downloaded, int applyModel, int materialType,
            int defaultFlag, String themeColor,
            int suitDefaultAlpha, int filterDefaultAlpha, int cornerMarker
    ) {
        // The one constructor Room can use; its parameter names must match the field names so
        // columns bind. The gender column is not a parameter, so Room fills it afterwards through
        // setGender.
        this.materialId = materialId;
        this.name = name;
        this.type = type;
        this.alpha = alpha;
        this.defaultAlpha = defaultAlpha;
        this.internal = internal;
        this.versionControl = versionControl;
        this.minVersion = minVersion;
        this.maxVersion = maxVersion;
        this.redEndTime = redEndTime;
        this.autoDownload = autoDownload;
        this.sortOrder = sortOrder;
        this.categoryId = categoryId;
        this.icon = icon;
        this.file = file;
        this.downloaded = downloaded;
        this.applyModel = applyModel;
        this.materialType = materialType;
        this.defaultFlag = defaultFlag;
        this.themeColor = themeColor;
        this.suitDefaultAlpha = suitDefaultAlpha;
        this.filterDefaultAlpha = filterDefaultAlpha;
        this.cornerMarker = cornerMarker;
    }


    @Ignore
    public MakeupEntity(MakeupEntity entity) {
        // A null source leaves every field at its declared default instead of throwing.
        if (entity == null) {
            return;
        }
        this.materialId = entity.getMaterialId();
        this.name = entity.getName();
        // Reading through getType() recomputes the type on the source first, so the copy gets the
        // derived value rather than the raw stored one.
        this.type = entity.getType();
        this.alpha = entity.getAlpha();
        this.defaultAlpha = entity.getDefaultAlpha();
        this.internal = entity.internal;
        this.versionControl = entity.getVersionControl();
        this.minVersion = entity.getMinVersion();
        this.maxVersion = entity.getMaxVersion();
        this.redEndTime = entity.getRedEndTime();
        this.sortOrder = entity.getSortOrder();
        this.categoryId = entity.getCategoryId();
        this.icon = entity.getIcon();
        this.file = entity.getFile();
        this.downloaded = entity.downloaded;
        this.applyModel = entity.getApplyModel();
        this.materialType = entity.getMaterialType();
        this.defaultFlag = entity.getDefaultFlag();
        this.themeColor = entity.getThemeColor();
        this.suitDefaultAlpha = entity.getSuitDefaultAlpha();
        this.filterDefaultAlpha = entity.getFilterDefaultAlpha();
        this.cornerMarker = entity.getCornerMarker();

        // Memory-only state is copied as well; loaded, variant, maxAlpha, params, hidden and
        // intensities are not copied and start from their defaults.
        this.locked = entity.locked;
        this.extraIndex = entity.extraIndex;
        this.autoDownload = entity.autoDownload;
        this.suitDefaultAlpha = entity.suitDefaultAlpha;
        this.children = entity.children;
        this.preset = entity.preset;
        this.gender = entity.gender;
    }

    @Override
    public boolean onCompareLocal(@NonNull MakeupEntity newItem) {
        // The local state is taken from newItem before any comparison, so this object holds those
        // four values whatever the method returns.
        this.internal = newItem.internal;
        this.downloaded = newItem.downloaded;
        this.locked = newItem.locked;
        this.alpha = newItem.getAlpha();
        // The non-short-circuit & evaluates every comparison, with ints boxed for Objects.equals;
        // materialId, materialType and type take no part in the check.
        boolean sameAs = Objects.equals(name, newItem.name)
                & Objects.equals(categoryId, newItem.categoryId)
                & Objects.equals(versionControl, newItem.versionControl)
                & Objects.equals(minVersion, newItem.minVersion)
                & Objects.equals(maxVersion, newItem.maxVersion)
                & Objects.equals(sortOrder, newItem.sortOrder)
                & Objects.equals(icon, newItem.icon)
                & Objects.equals(autoDownload, newItem.autoDownload)
                & Objects.equals(defaultAlpha, newItem.defaultAlpha)
                & Objects.equals(redEndTime, newItem.redEndTime)
                & Objects.equals(applyModel, newItem.applyModel)
                & Objects.equals(suitDefaultAlpha, newItem.suitDefaultAlpha)
                & Objects.equals(filterDefaultAlpha, newItem.filterDefaultAlpha)
                & Objects.equals(defaultFlag, newItem.defaultFlag)
                & Objects.equals(cornerMarker, newItem.cornerMarker)
                & Objects.equals(themeColor, newItem.themeColor)
                & Objects.equals(gender, newItem.gender);
        // When the file paths differ, downloaded is forced to false, overriding the value just
        // copied from newItem.
        boolean filePathDouble = Objects.equals(file, newItem.file);
        if (!filePathDouble) {
            this.downloaded = false;
        }

        // True only when every compared field and the file path match.
        return sameAs & filePathDouble;
    }

    public boolean isSameCategoryAndId(MakeupEntity item) {
        // Null gives false; otherwise the derived type, materialId and alpha must all match, so
        // the same material at a different strength is not a match.
        if (item == null) {
            return false;
        }
        return getType() == item.getType()
                && materialId == item.materialId
                && alpha == item.alpha
                ; //  判断某个美妆是否等同于另一个美妆的条件
    }

    @Override
    public int onSortCompare(@NonNull MakeupEntity o) {
        // Sorts by ascending materialId; equal ids give 0 through equals. For ids 5 and 9, the
        // first compares as -1 and the second as 1.
        if (this.equals(o)) {
            return 0;
        }
        return materialId < o.materialId ? -1 : 1;
    }




    @Override
    public String getIconPathValue() {
        return materialId + "";
    }

    @Override
    public int getValueAtKey(int subType) {
        // After setPosition(2, 40), getValueAtKey(2) returns 40 and getValueAtKey(5) returns
        // defaultAlpha.
        return intensities.get(subType, defaultAlpha);
    }


    @Override
    public boolean isFavoriteFlag() {
        // Only an autoDownload value of exactly 1 counts as true.
        return autoDownload == 1;
    }

    @Override
    public boolean isDownloadableFlag() {
        return false;
    }

    @Override
    public boolean isNewFlag() {
        return false;
    }

    @Override
    public boolean isCustomFlag() {
        return false;
    }

    @Override
    public boolean isPaidFlag() {
        return false;
    }

    @NeverNull
    @Override
    public String getOnlineIdValue() {
        return "";
    }

    @NeverNull
    @Override
    public String getDisplayNameValue() {
        return "";
    }

    @Override
    public void reset() {
        // Only the per-subtype intensities are dropped; alpha and every other field stay as they
        // are.
        intensities.clear();
    }

    @Override
    public int getProgress() {
        return maxAlpha;
    }

    @Override
    public int getOrder() {
        return variant;
    }

    @Override
    public int getDefaultValue() {
        return defaultAlpha;
    }

    @Override
    public int getStrength() {
        return sortOrder;
    }

    @Override
    public int getSubType() {
        return alpha;
    }

    @Override
    public boolean isEditable() {
        return preset;
    }

    @MaybeNull
    @Override
    public String getImagePath() {
        return icon;
    }

    @Override
    public boolean isPreset() {
        return hidden;
    }

    @NeverNull
    @Override
    public ArrayList<MakeupParam> getParamList() {
        return params;
    }

    @Override
    public boolean isEnabled() {
        return internal;
    }

    @Override
    public int getCategory() {
        return type;
    }

    @Override
    public void setSelected(boolean selected) {
        hidden = selected;
    }


    @Override
    public void setLevel(int level) {
        alpha = level;
    }

    @Override
    public void setPosition(int position, int value) {
        this.intensities.put(position, value);
    }

    @Override
    public void setIndex(int index) {
        this.maxAlpha = index;
    }

    @Override
    public String getTitle() {
        // Every preset has the same title, "Preset"; any other entity is titled by its numeric id,
        // the same text getIconPathValue returns.
        if (preset) {
            return "Preset";
        } else {
            return materialId + "";
        }
    }

    @MaybeNull
    @Override
    public String getThumbPath() {
        return name;
    }
}
