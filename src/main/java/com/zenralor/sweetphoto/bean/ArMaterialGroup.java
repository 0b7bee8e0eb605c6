package com.zenralor.sweetphoto.bean;

import java.util.ArrayList;
import java.util.List;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;

/**
 * AR material group (table AR_MATERIAL_GROUP): a category of AR materials.
 */
@Entity(tableName = "AR_MATERIAL_GROUP")
public class ArMaterialGroup {

    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "_id")
    public Long id;
    @ColumnInfo(name = "NUMBER")
    public int number;
    @ColumnInfo(name = "VERSION_CONTROL")
    public int versionControl;
    @ColumnInfo(name = "MIN_VERSION")
    public String minVersion;
    @ColumnInfo(name = "MAX_VERSION")
    public String maxVersion;
    @ColumnInfo(name = "END_TIME")
    public long endTime;
    @ColumnInfo(name = "ICON")
    public String icon;
    @ColumnInfo(name = "TITLE")
    public String title;
    @ColumnInfo(name = "SORT")
    public int sort;
    @ColumnInfo(name = "GROUP_RED")
    public int groupRed;
    @ColumnInfo(name = "ONLINE_AT")
    public int onlineAt;
    @ColumnInfo(name = "SEQUENCE")
    public String sequence;
    @ColumnInfo(name = "IS_RED")
    public int isRed;
    @ColumnInfo(name = "IS_IP")
    public int isIp;
    @ColumnInfo(name = "AD_SLOT_ID")
    public String adSlotId;
    @ColumnInfo(name = "IP_LOGO")
    public String ipLogo;
    @ColumnInfo(name = "IP_GROUP_SORT")
    public int ipGroupSort;
    @ColumnInfo(name = "LITERAL_ICON")
    public int literalIcon;
    @ColumnInfo(name = "LITERAL")
    public String literal;

    /** Whether the group tabs show their text label (A/B test), set by the AR panel. */
    public static boolean isTest;

    /** Local state, not stored: the group's kind in the AR panel (-2, ArMaterialManager.NO_VALUE, for server groups) and its materials. */
    @Ignore
    private int groupType = -2;
    @Ignore
    private List<ArMaterial> materials = new ArrayList<>();
    /** The built-in tabs (My, Hot, New, montage, IP store): their icon (drawable, or icon-font string) and extra-group mark. */
    @Ignore
    private int groupIconResource;
    @Ignore
    private boolean extralGroup;

    public ArMaterialGroup() {
    }

    /** A built-in tab: its number and type are the tab number (ArMaterialManager.GROUP_*). */
    @Ignore
    public ArMaterialGroup(int type, int groupIconResource) {
        this.number = type;
        this.groupType = type;
        this.groupIconResource = groupIconResource;
        this.extralGroup = true;
    }

    public ArMaterialGroup(Long id, int number, int versionControl, String minVersion, String maxVersion, long endTime, String icon, String title, int sort, int groupRed, int onlineAt, String sequence, int isRed, int isIp, String adSlotId, String ipLogo) {
        this.id = id;
        this.number = number;
        this.versionControl = versionControl;
        this.minVersion = minVersion;
        this.maxVersion = maxVersion;
        this.endTime = endTime;
        this.icon = icon;
        this.title = title;
        this.sort = sort;
        this.groupRed = groupRed;
        this.onlineAt = onlineAt;
        this.sequence = sequence;
        this.isRed = isRed;
        this.isIp = isIp;
        this.adSlotId = adSlotId;
        this.ipLogo = ipLogo;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public int getNumber() {
        return number;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    public int getVersionControl() {
        return versionControl;
    }

    public void setVersionControl(int versionControl) {
        this.versionControl = versionControl;
    }

    public String getMinVersion() {
        return minVersion;
    }

    public void setMinVersion(String minVersion) {
        this.minVersion = minVersion;
    }

    public String getMaxVersion() {
        return maxVersion;
    }

    public void setMaxVersion(String maxVersion) {
        this.maxVersion = maxVersion;
    }

    public long getEndTime() {
        return endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getSort() {
        return sort;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public int getGroupRed() {
        return groupRed;
    }

    public void setGroupRed(int groupRed) {
        this.groupRed = groupRed;
    }

    public int getOnlineAt() {
        return onlineAt;
    }

    public String getSequence() {
        return sequence;
    }

    public void setSequence(String sequence) {
        this.sequence = sequence;
    }

    public int getIsRed() {
        return isRed;
    }

    public void setIsRed(int isRed) {
        this.isRed = isRed;
    }

    public int getIsIp() {
        return isIp;
    }

    public void setIsIp(int isIp) {
        this.isIp = isIp;
    }

    public String getAdSlotId() {
        return adSlotId;
    }

    public void setAdSlotId(String adSlotId) {
        this.adSlotId = adSlotId;
    }

    public String getIpLogo() {
        return ipLogo;
    }

    public int getIpGroupSort() {
        return ipGroupSort;
    }

    public void setIpGroupSort(int ipGroupSort) {
        this.ipGroupSort = ipGroupSort;
    }

    public int getLiteralIcon() {
        return literalIcon;
    }

    public void setLiteralIcon(int literalIcon) {
        this.literalIcon = literalIcon;
    }

    public String getLiteral() {
        return literal;
    }

    public void setLiteral(String literal) {
        this.literal = literal;
    }

    public int getGroupType() {
        return groupType;
    }

    public void setGroupType(int groupType) {
        this.groupType = groupType;
    }

    public List<ArMaterial> getMaterials() {
        return materials;
    }

    public int getGroupIconResource() {
        return groupIconResource;
    }

    public boolean isExtralGroup() {
        return extralGroup;
    }

    /** The tab shows its server icon, or its literal text while the text A/B test (isTest) is on and the group has one. */
    public boolean isShowIcon() {
        return !isTest || literal == null || literal.isEmpty();
    }

    /** The analytics position label, e.g. "Hot_0" for the hot tab's first item. */
    public String getGroupAnalyPosition(int position) {
        return com.quarerio.cameraselfie.telriren.sweetcamera.util.ArMaterialUtils.getGroupTypeName(number) + "_" + position;
    }

    /** The server copy takes the row id of its number, so INSERT OR REPLACE overwrites the local row. */
    public void strikeBox() {
        id = (long) number;
    }

    /** The IP group's ad slot as an entry of the business config's ad list (hw-business-config.json). */
    public org.json.JSONObject toIPArAdData() {
        return new org.json.JSONObject(java.util.Collections.singletonMap("ad_slot_id", adSlotId));
    }
}
