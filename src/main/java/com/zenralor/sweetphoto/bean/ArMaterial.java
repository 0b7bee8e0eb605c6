package com.zenralor.sweetphoto.bean;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;

/**
 * AR material (table AR_MATERIAL): one AR effect with its files, flags and local download state.
 */
@Entity(tableName = "AR_MATERIAL")
public class ArMaterial {

    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "_id")
    private Long id;
    @ColumnInfo(name = "NUMBER")
    private int number;
    @ColumnInfo(name = "SORT")
    private int sort;
    @ColumnInfo(name = "VERSION_CONTROL")
    private int versionControl;
    @ColumnInfo(name = "MIN_VERSION")
    private String minVersion;
    @ColumnInfo(name = "MAX_VERSION")
    private String maxVersion;
    @ColumnInfo(name = "FILE_URL")
    private String fileUrl;
    @ColumnInfo(name = "FILE_SIZE")
    private String fileSize;
    @ColumnInfo(name = "THUMBNAIL")
    private String thumbnail;
    @ColumnInfo(name = "PREVIEW_URL")
    private String previewUrl;
    @ColumnInfo(name = "IS_HOT")
    private int isHot;
    @ColumnInfo(name = "HOT_SORT")
    private int hotSort;
    @ColumnInfo(name = "HOT_END_TIME")
    private long hotEndTime;
    @ColumnInfo(name = "INTERACTIVE")
    private int interactive;
    @ColumnInfo(name = "AUTO_DOWNLOAD")
    private int autoDownload;
    @ColumnInfo(name = "IS_NEW")
    private long isNew;
    @ColumnInfo(name = "NEW_SORT")
    private int newSort;
    @ColumnInfo(name = "RED_TIME")
    private long redTime;
    @ColumnInfo(name = "NEW_END_TIME")
    private long newEndTime;
    @ColumnInfo(name = "END_TIME")
    private long endTime;
    @ColumnInfo(name = "WEIGHT")
    private int weight;
    @ColumnInfo(name = "AFTER_WEIGHT")
    private int afterWeight;
    @ColumnInfo(name = "TITLE")
    private String title;
    @ColumnInfo(name = "BGM_FLAG")
    private int bgmFlag;
    @ColumnInfo(name = "DBG_ENABLE")
    private int dbgEnable;
    @ColumnInfo(name = "DBG_URL")
    private String dbgUrl;
    @ColumnInfo(name = "DBG_NUMBER")
    private String dbgNumber;
    @ColumnInfo(name = "IS_3D")
    private int is3D;
    @ColumnInfo(name = "FEATURED_SORT")
    private int featuredSort;
    @ColumnInfo(name = "IS_FEATURED")
    private int isFeatured;
    @ColumnInfo(name = "IS_COLLECTED")
    private int isCollected;
    @ColumnInfo(name = "IS_DOWNLOAD")
    private int isDownload;
    @ColumnInfo(name = "IS_DOWNLOADING")
    private int isDownloading;
    @ColumnInfo(name = "DOWNLOAD_TIME")
    private long downloadTime;
    @ColumnInfo(name = "IS_HIDE_RED")
    private int isHideRed;
    @ColumnInfo(name = "GROUP_NUMBER")
    private int groupNumber;
    @ColumnInfo(name = "IS_BG_DOWNLOAD")
    private int isBgDownload;
    @ColumnInfo(name = "IS_BG_DOWNLOADING")
    private int isBgDownloading;
    @ColumnInfo(name = "IS_3D_DOWNLOAD")
    private int is3DDownload;
    @ColumnInfo(name = "IS_3D_DOWNLOADING")
    private int is3DDownloading;
    @ColumnInfo(name = "END_USE_TIME")
    private long endUseTime;
    @ColumnInfo(name = "IS_DYE_HAIR")
    private int isDyeHair;
    @ColumnInfo(name = "IS_DYE_HAIR_DOWNLOAD")
    private int isDyeHairDownload;
    @ColumnInfo(name = "IS_DYE_HAIR_DOWNLOADING")
    private int isDyeHairDownloading;
    @ColumnInfo(name = "COLLECTION_TIME")
    private long collectionTime;
    @ColumnInfo(name = "IS_HUMAN_POSTURE")
    private int isHumanPosture;
    @ColumnInfo(name = "IS_HUMAN_DOWNLOAD")
    private int isHumanDownload;
    @ColumnInfo(name = "IS_HUMAN_DOWNLOADING")
    private int isHumanDownloading;
    @ColumnInfo(name = "AR_ONLINE_TEXT")
    private String arOnlineText;
    @ColumnInfo(name = "IS_SWITCHING")
    private int isSwitching;
    @ColumnInfo(name = "IS_PHYSICAL")
    private int isPhysical;
    @ColumnInfo(name = "IS_TOUCH")
    private int isTouch;
    @ColumnInfo(name = "REGION_HOT_SORT")
    private int regionHotSort;
    @ColumnInfo(name = "IS_ANIMAL_DOWNLOAD")
    private int isAnimalDownload;
    @ColumnInfo(name = "IS_PET")
    private int isPet;
    @ColumnInfo(name = "REDIRECT_TO")
    private String redirectTo;
    @ColumnInfo(name = "ENABLE_TEXT")
    private int enableText;
    @ColumnInfo(name = "IS_AFTER_SHARE")
    private int isAfterShare;
    @ColumnInfo(name = "IS_SHARE_LOCK")
    private int isShareLock;
    @ColumnInfo(name = "IS_SKELETAL")
    private int isSkeletal;
    @ColumnInfo(name = "IS_SKELETON_DOWNLOAD")
    private int isSkeletalDownload;
    @ColumnInfo(name = "IS_FACE_3D_V2")
    private int isFace3dV2;
    @ColumnInfo(name = "IS_NECK_LOCK_POINT")
    private int isNeckLockPoint;
    @ColumnInfo(name = "IS_NECK_LOCK_DOWNLOAD")
    private int isNeckLockDownloaded;
    @ColumnInfo(name = "IS_FACE_3D_V2_DOWNLOAD")
    private int isFace3dV2Download;
    @ColumnInfo(name = "AR_CORE_TYPE")
    private int arCoreType;
    @ColumnInfo(name = "HASH_TAG")
    private String hashTags;
    @ColumnInfo(name = "MAKE_LEVEL")
    private int makeLevel;
    @ColumnInfo(name = "BEAUTY_LEVEL")
    private int beautyLevel;
    @ColumnInfo(name = "AR_HELP_TITLE")
    private String arHelpTitle;
    @ColumnInfo(name = "AR_HELP_RULE")
    private int arHelpRule;
    @ColumnInfo(name = "AR_HELP_URL")
    private String arHelpUrl;
    @ColumnInfo(name = "AR_HELP_IS_DOWNLOAD")
    private int arHelpIsDown;
    @ColumnInfo(name = "AR_HELP_TIP_TYPE")
    private int arTipType;
    @ColumnInfo(name = "IP_COLOR_CODE")
    private String ipColorCode;
    @ColumnInfo(name = "LOCATIONS")
    private int locations;
    @ColumnInfo(name = "IS_HAND_POSE")
    private int isHandPose;
    @ColumnInfo(name = "IS_NEED_WATER_MARK")
    private int isNeedWaterMark;
    @ColumnInfo(name = "IP_STROE_ID")
    private int ipStoreId;
    @ColumnInfo(name = "LOCK_CAMERA")
    private int isLockCamera;
    @ColumnInfo(name = "AR_CORE_ICON")
    private String arCoreIcon;
    @ColumnInfo(name = "ALLOW_MODELS")
    private int allowModelLevel;
    @ColumnInfo(name = "LIMIT_SPECIFIC_MODELS")
    private String limitSpecificModelString;
    @ColumnInfo(name = "SHOW_AR_CORE_ICON")
    private int showArCoreIcon;
    @ColumnInfo(name = "PAID_TYPE")
    private String paidType;
    @ColumnInfo(name = "NEW_AR")
    private String newAr;

    /** Local state, not stored: download progress, shown variant, paid info and share state. */
    @Ignore
    private int downloadProgress;
    @Ignore
    private int currentArIndex;
    @Ignore
    private ArMaterialPaidInfo arMaterialPaidInfo;
    @Ignore
    private int arMaterialPaidInfoNumber;
    @Ignore
    private boolean shared;
    @Ignore
    private boolean changeMakeAndBeautyLevel;
    /** Where the user last tapped this material (list position and group), for the statistics. */
    @Ignore
    private int clickPosition;
    @Ignore
    private int clickGroupNumber;
    /** The parsed AR config of the material (ArMaterialParamFactory.parseArInfo), set once it is read. */
    @Ignore
    private com.telriren.twocamera.onefoto.makeup.EffectConfig arMaterialInfo;
    /** Not stored and set by nothing in the tree: the AR video guide was checked, the camera locks and forces, the sync's ignore marks. */
    @Ignore
    private boolean hasCheckPopArVideoGuide;
    @Ignore
    private boolean lockFrontCamera;
    @Ignore
    private boolean forceFrontCamera;
    @Ignore
    private boolean forceBackCamera;
    @Ignore
    private boolean ignoreSkeletalAr;
    @Ignore
    private boolean ignoreSpecialAr;
    @Ignore
    private boolean ignoreDeleteAr;

    public ArMaterial() {
    }

    public ArMaterial(Long id, int number, int sort, int versionControl, String minVersion, String maxVersion, String fileUrl, String fileSize, String thumbnail, String previewUrl, int isHot, int hotSort, long hotEndTime, int interactive, int autoDownload, long isNew, int newSort, long redTime, long newEndTime, long endTime, int weight, int afterWeight, String title, int bgmFlag, int dbgEnable, String dbgUrl, String dbgNumber, int is3D, int featuredSort, int isFeatured, int isCollected, int isDownload, int isDownloading, long downloadTime, int isHideRed, int groupNumber, int isBgDownload, int isBgDownloading, int is3DDownload, int is3DDownloading, long endUseTime, int isDyeHair, int isDyeHairDownload, int isDyeHairDownloading, long collectionTime, int isHumanPosture, int isHumanDownload, int isHumanDownloading, String arOnlineText, int isSwitching, int isPhysical, int isTouch, int regionHotSort, int isAnimalDownload, int isPet, String redirectTo, int enableText, int isAfterShare, int isShareLock, int isSkeletal, int isSkeletalDownload, int isFace3dV2, int isNeckLockPoint, int isNeckLockDownloaded, int isFace3dV2Download, int arCoreType, int makeLevel, int beautyLevel, String arHelpTitle, int arHelpRule, String arHelpUrl, int arHelpIsDown, int arTipType, String ipColorCode, int locations, int isHandPose, int isNeedWaterMark, int ipStoreId, String arCoreIcon, int allowModelLevel, String limitSpecificModelString, int showArCoreIcon, int isLockCamera) {
        this.id = id;
        this.number = number;
        this.sort = sort;
        this.versionControl = versionControl;
        this.minVersion = minVersion;
        this.maxVersion = maxVersion;
        this.fileUrl = fileUrl;
        this.fileSize = fileSize;
        this.thumbnail = thumbnail;
        this.previewUrl = previewUrl;
        this.isHot = isHot;
        this.hotSort = hotSort;
        this.hotEndTime = hotEndTime;
        this.interactive = interactive;
        this.autoDownload = autoDownload;
        this.isNew = isNew;
        this.newSort = newSort;
        this.redTime = redTime;
        this.newEndTime = newEndTime;
        this.endTime = endTime;
        this.weight = weight;
        this.afterWeight = afterWeight;
        this.title = title;
        this.bgmFlag = bgmFlag;
        this.dbgEnable = dbgEnable;
        this.dbgUrl = dbgUrl;
        this.dbgNumber = dbgNumber;
        this.is3D = is3D;
        this.featuredSort = featuredSort;
        this.isFeatured = isFeatured;
        this.isCollected = isCollected;
        this.isDownload = isDownload;
        this.isDownloading = isDownloading;
        this.downloadTime = downloadTime;
        this.isHideRed = isHideRed;
        this.groupNumber = groupNumber;
        this.isBgDownload = isBgDownload;
        this.isBgDownloading = isBgDownloading;
        this.is3DDownload = is3DDownload;
        this.is3DDownloading = is3DDownloading;
        this.endUseTime = endUseTime;
        this.isDyeHair = isDyeHair;
        this.isDyeHairDownload = isDyeHairDownload;
        this.isDyeHairDownloading = isDyeHairDownloading;
        this.collectionTime = collectionTime;
        this.isHumanPosture = isHumanPosture;
        this.isHumanDownload = isHumanDownload;
        this.isHumanDownloading = isHumanDownloading;
        this.arOnlineText = arOnlineText;
        this.isSwitching = isSwitching;
        this.isPhysical = isPhysical;
        this.isTouch = isTouch;
        this.regionHotSort = regionHotSort;
        this.isAnimalDownload = isAnimalDownload;
        this.isPet = isPet;
        this.redirectTo = redirectTo;
        this.enableText = enableText;
        this.isAfterShare = isAfterShare;
        this.isShareLock = isShareLock;
        this.isSkeletal = isSkeletal;
        this.isSkeletalDownload = isSkeletalDownload;
        this.isFace3dV2 = isFace3dV2;
        this.isNeckLockPoint = isNeckLockPoint;
        this.isNeckLockDownloaded = isNeckLockDownloaded;
        this.isFace3dV2Download = isFace3dV2Download;
        this.arCoreType = arCoreType;
        this.makeLevel = makeLevel;
        this.beautyLevel = beautyLevel;
        this.arHelpTitle = arHelpTitle;
        this.arHelpRule = arHelpRule;
        this.arHelpUrl = arHelpUrl;
        this.arHelpIsDown = arHelpIsDown;
        this.arTipType = arTipType;
        this.ipColorCode = ipColorCode;
        this.locations = locations;
        this.isHandPose = isHandPose;
        this.isNeedWaterMark = isNeedWaterMark;
        this.ipStoreId = ipStoreId;
        this.arCoreIcon = arCoreIcon;
        this.allowModelLevel = allowModelLevel;
        this.limitSpecificModelString = limitSpecificModelString;
        this.showArCoreIcon = showArCoreIcon;
        this.isLockCamera = isLockCamera;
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

    public int getSort() {
        return sort;
    }

    public void setSort(int sort) {
        this.sort = sort;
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

    public String getFileUrl() {
        return fileUrl;
    }

    public void setFileUrl(String fileUrl) {
        this.fileUrl = fileUrl;
    }

    public String getFileSize() {
        return fileSize;
    }

    public void setFileSize(String fileSize) {
        this.fileSize = fileSize;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }

    public String getPreviewUrl() {
        return previewUrl;
    }

    public void setPreviewUrl(String previewUrl) {
        this.previewUrl = previewUrl;
    }

    public int getIsHot() {
        return isHot;
    }

    public void setIsHot(int isHot) {
        this.isHot = isHot;
    }

    public int getHotSort() {
        return hotSort;
    }

    public long getHotEndTime() {
        return hotEndTime;
    }

    public int getInteractive() {
        return interactive;
    }

    public void setInteractive(int interactive) {
        this.interactive = interactive;
    }

    public int getAutoDownload() {
        return autoDownload;
    }

    public void setAutoDownload(int autoDownload) {
        this.autoDownload = autoDownload;
    }

    public long getIsNew() {
        return isNew;
    }

    public void setIsNew(long isNew) {
        this.isNew = isNew;
    }

    public int getNewSort() {
        return newSort;
    }

    public long getRedTime() {
        return redTime;
    }

    public long getNewEndTime() {
        return newEndTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public int getWeight() {
        return weight;
    }

    public void setWeight(int weight) {
        this.weight = weight;
    }

    public int getAfterWeight() {
        return afterWeight;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getBgmFlag() {
        return bgmFlag;
    }

    public void setBgmFlag(int bgmFlag) {
        this.bgmFlag = bgmFlag;
    }

    public int getDbgEnable() {
        return dbgEnable;
    }

    public String getDbgUrl() {
        return dbgUrl;
    }

    public String getDbgNumber() {
        return dbgNumber;
    }

    public int getIs3D() {
        return is3D;
    }

    public void setIs3D(int is3D) {
        this.is3D = is3D;
    }

    public int getFeaturedSort() {
        return featuredSort;
    }

    public int getIsFeatured() {
        return isFeatured;
    }

    public void setIsFeatured(int isFeatured) {
        this.isFeatured = isFeatured;
    }

    public int getIsCollected() {
        return isCollected;
    }

    public void setIsCollected(int isCollected) {
        this.isCollected = isCollected;
    }

    public int getIsDownload() {
        return isDownload;
    }

    public void setIsDownload(int isDownload) {
        this.isDownload = isDownload;
    }

    public int getIsDownloading() {
        return isDownloading;
    }

    public void setIsDownloading(int isDownloading) {
        this.isDownloading = isDownloading;
    }

    public long getDownloadTime() {
        return downloadTime;
    }

    public void setDownloadTime(long downloadTime) {
        this.downloadTime = downloadTime;
    }

    public int getIsHideRed() {
        return isHideRed;
    }

    public void setIsHideRed(int isHideRed) {
        this.isHideRed = isHideRed;
    }

    public int getGroupNumber() {
        return groupNumber;
    }

    public void setGroupNumber(int groupNumber) {
        this.groupNumber = groupNumber;
    }

    public int getIsBgDownload() {
        return isBgDownload;
    }

    public void setIsBgDownload(int isBgDownload) {
        this.isBgDownload = isBgDownload;
    }

    public int getIsBgDownloading() {
        return isBgDownloading;
    }

    public int getIs3DDownload() {
        return is3DDownload;
    }

    public int getIs3DDownloading() {
        return is3DDownloading;
    }

    public long getEndUseTime() {
        return endUseTime;
    }

    public void setEndUseTime(long endUseTime) {
        this.endUseTime = endUseTime;
    }

    public int getIsDyeHair() {
        return isDyeHair;
    }

    public int getIsDyeHairDownload() {
        return isDyeHairDownload;
    }

    public int getIsDyeHairDownloading() {
        return isDyeHairDownloading;
    }

    public long getCollectionTime() {
        return collectionTime;
    }

    public void setCollectionTime(long collectionTime) {
        this.collectionTime = collectionTime;
    }

    public int getIsHumanPosture() {
        return isHumanPosture;
    }

    public int getIsHumanDownload() {
        return isHumanDownload;
    }

    public int getIsHumanDownloading() {
        return isHumanDownloading;
    }

    public String getArOnlineText() {
        return arOnlineText;
    }

    public int getIsSwitching() {
        return isSwitching;
    }

    public int getIsPhysical() {
        return isPhysical;
    }

    public int getIsTouch() {
        return isTouch;
    }

    public int getRegionHotSort() {
        return regionHotSort;
    }

    public void setRegionHotSort(int regionHotSort) {
        this.regionHotSort = regionHotSort;
    }

    public int getIsAnimalDownload() {
        return isAnimalDownload;
    }

    public int getIsPet() {
        return isPet;
    }

    public String getRedirectTo() {
        return redirectTo;
    }

    public int getEnableText() {
        return enableText;
    }

    public int getIsAfterShare() {
        return isAfterShare;
    }

    public int getIsShareLock() {
        return isShareLock;
    }

    public int getIsSkeletal() {
        return isSkeletal;
    }

    public int getIsSkeletalDownload() {
        return isSkeletalDownload;
    }

    public int getIsFace3dV2() {
        return isFace3dV2;
    }

    public int getIsNeckLockPoint() {
        return isNeckLockPoint;
    }

    public int getIsNeckLockDownloaded() {
        return isNeckLockDownloaded;
    }

    public int getIsFace3dV2Download() {
        return isFace3dV2Download;
    }

    public int getArCoreType() {
        return arCoreType;
    }

    public void setArCoreType(int arCoreType) {
        this.arCoreType = arCoreType;
    }

    public String getHashTags() {
        return hashTags;
    }

    public void setHashTags(String hashTags) {
        this.hashTags = hashTags;
    }

    public int getMakeLevel() {
        return makeLevel;
    }

    public void setMakeLevel(int makeLevel) {
        this.makeLevel = makeLevel;
    }

    public int getBeautyLevel() {
        return beautyLevel;
    }

    public void setBeautyLevel(int beautyLevel) {
        this.beautyLevel = beautyLevel;
    }

    public String getArHelpTitle() {
        return arHelpTitle;
    }

    public int getArHelpRule() {
        return arHelpRule;
    }

    public String getArHelpUrl() {
        return arHelpUrl;
    }

    public int getArHelpIsDown() {
        return arHelpIsDown;
    }

    public void setArHelpIsDown(int arHelpIsDown) {
        this.arHelpIsDown = arHelpIsDown;
    }

    public int getArTipType() {
        return arTipType;
    }

    public void setArTipType(int arTipType) {
        this.arTipType = arTipType;
    }

    public String getIpColorCode() {
        return ipColorCode;
    }

    public int getLocations() {
        return locations;
    }

    public int getIsHandPose() {
        return isHandPose;
    }

    public int getIsNeedWaterMark() {
        return isNeedWaterMark;
    }

    public int getIpStoreId() {
        return ipStoreId;
    }

    public int getIsLockCamera() {
        return isLockCamera;
    }

    public String getArCoreIcon() {
        return arCoreIcon;
    }

    public int getAllowModelLevel() {
        return allowModelLevel;
    }

    public String getLimitSpecificModelString() {
        return limitSpecificModelString;
    }

    public int getShowArCoreIcon() {
        return showArCoreIcon;
    }

    public String getPaidType() {
        return paidType;
    }

    public void setPaidType(String paidType) {
        this.paidType = paidType;
    }

    public String getNewAr() {
        return newAr;
    }

    public void setNewAr(String newAr) {
        this.newAr = newAr;
    }

    public boolean isDownload() {
        return isDownload == 1;
    }

    public boolean isDownLoading() {
        return isDownloading == 1;
    }

    public boolean isAutoDownload() {
        return autoDownload == 1;
    }

    /** Neither downloaded nor being downloaded. */
    public boolean needDownLoad() {
        return !isDownload() && !isDownLoading();
    }

    /** The material opens the page named in redirectTo instead of being applied. */
    public boolean isNeedRedirect() {
        return redirectTo != null && !redirectTo.isEmpty();
    }

    /** The material is unlocked by sharing it (share lock on). */
    public boolean isNeedShare() {
        return isShareLock == 1;
    }

    public void setClickPosition(int clickPosition) {
        this.clickPosition = clickPosition;
    }

    public void setClickGroupNumber(int clickGroupNumber) {
        this.clickGroupNumber = clickGroupNumber;
    }

    public boolean isBgm() {
        return bgmFlag == 1;
    }

    public boolean isTouchAr() {
        return isTouch == 1;
    }

    /** isSwitching holds the number of variants; a tap cycles them when there are several. */
    public boolean isNeedSwitching() {
        return isSwitching > 1;
    }

    public int getCurrentArIndex() {
        return currentArIndex;
    }

    public void setCurrentArIndex(int currentArIndex) {
        this.currentArIndex = currentArIndex;
    }

    public int getDownloadProgress() {
        return downloadProgress;
    }

    public void setDownloadProgress(int downloadProgress) {
        this.downloadProgress = downloadProgress;
    }

    public ArMaterialPaidInfo getArMaterialPaidInfo() {
        return arMaterialPaidInfo;
    }

    public void setArMaterialPaidInfo(ArMaterialPaidInfo arMaterialPaidInfo) {
        this.arMaterialPaidInfo = arMaterialPaidInfo;
    }

    /** The number of the material's paid-info record (the reward/lock key); 0 when it has none. */
    public int getArMaterialPaidInfoNumber() {
        return arMaterialPaidInfoNumber != 0 || arMaterialPaidInfo == null ? arMaterialPaidInfoNumber : arMaterialPaidInfo.getNumber();
    }

    public void setArMaterialPaidInfoNumber(int arMaterialPaidInfoNumber) {
        this.arMaterialPaidInfoNumber = arMaterialPaidInfoNumber;
    }

    /** This app's version lies in the material's version range (the check the other versioned beans use). */
    public boolean isVersionSupport() {
        return com.elrovio.util.AppTools.isVersionMatch(versionControl, com.renvozo.library.common.app.AppInfoUtils.getVersionName(), maxVersion, minVersion);
    }

    public boolean isVersionNoSupport() {
        return !isVersionSupport();
    }

    public com.telriren.twocamera.onefoto.makeup.EffectConfig getArMaterialInfo() {
        return arMaterialInfo;
    }

    public void setArMaterialInfo(com.telriren.twocamera.onefoto.makeup.EffectConfig arMaterialInfo) {
        this.arMaterialInfo = arMaterialInfo;
    }

    public boolean isShared() {
        return shared;
    }

    public void setShared(boolean shared) {
        this.shared = shared;
    }

    /** A montage (group photo) material: it belongs to the montage group (ArMaterialManager.GROUP_MONTAGE, 6). */
    public boolean isMontageAr() {
        return groupNumber == 6;
    }

    /** paid_type 1 marks a material of the subscription (as on the home feed's material items). */
    public boolean isSubscriberAr() {
        return "1".equals(paidType);
    }

    /** Saving or sharing with this material asks for the subscription. */
    public boolean isNeedSubscribe() {
        return isSubscriberAr();
    }

    /** Set when the config's high- and low-definition filters both change makeup and beauty levels. */
    public void setChangeMakeAndBeautyLevel(boolean changeMakeAndBeautyLevel) {
        this.changeMakeAndBeautyLevel = changeMakeAndBeautyLevel;
    }

    /** The level seek bars show for a material whose config changes the makeup and beauty levels. */
    public boolean isNeedShowMakeupLevelSeekbar() {
        return changeMakeAndBeautyLevel;
    }

    public boolean isNeedShowBeautyLevelSeekbar() {
        return changeMakeAndBeautyLevel;
    }

    /** The picture ratios the material's first AR rule allows (RuleParser's VaildRatio bits); 0 = all or not parsed yet. */
    public int getValidRatio() {
        return arMaterialInfo == null || arMaterialInfo.getRules() == null || arMaterialInfo.getRules().length == 0 ? 0 : arMaterialInfo.getRules()[0].validRatio;
    }

    /** The server copy takes the row id of its number, so INSERT OR REPLACE overwrites the local row (as local materials set id = number). */
    public void strikeBox() {
        id = (long) number;
    }

    /** The red dot shows until the material is applied (isHideRed) and while its red time (seconds) lasts. */
    public boolean isRed() {
        return isHideRed == 0 && redTime > System.currentTimeMillis() / 1000;
    }

    /** The device model is among the material's LIMIT_SPECIFIC_MODELS (comma-separated). */
    public boolean isInBlackList() {
        if (limitSpecificModelString == null || limitSpecificModelString.isEmpty()) {
            return false;
        }
        for (String model : limitSpecificModelString.split(",")) {
            if (model.trim().equalsIgnoreCase(android.os.Build.MODEL)) {
                return true;
            }
        }
        return false;
    }

    /** A material of a paid package (its paid info's IS_PAID: 0 free, 1 paid, 2 bought). */
    public boolean isInAppPurchaseAr() {
        return arMaterialPaidInfo != null && arMaterialPaidInfo.getIsPaid() != 0;
    }

    /** A paid-package material used without a purchase (not bought). */
    public boolean isNoRealPay() {
        return isInAppPurchaseAr() && arMaterialPaidInfo.getIsPaid() != 2;
    }

    /** A paid-package material neither bought nor unlocked by a reward: it opens the pay sheet instead of being applied. */
    public boolean isIpArNeedPay() {
        return isNoRealPay() && !com.elrovio.materialmanager.ArRewardManager.getInstance().isRewarded(getArMaterialPaidInfoNumber());
    }

    /** LOCK_CAMERA 1 locks the back camera (as ArParamUtils reads it). */
    public boolean isLockBackCamera() {
        return isLockCamera == 1;
    }

    public boolean isLockFrontCamera() {
        return lockFrontCamera;
    }

    public void setLockFrontCamera(boolean lockFrontCamera) {
        this.lockFrontCamera = lockFrontCamera;
    }

    public boolean isForceFrontCamera() {
        return forceFrontCamera;
    }

    public void setForceFrontCamera(boolean forceFrontCamera) {
        this.forceFrontCamera = forceFrontCamera;
    }

    public boolean isForceBackCamera() {
        return forceBackCamera;
    }

    public void setForceBackCamera(boolean forceBackCamera) {
        this.forceBackCamera = forceBackCamera;
    }

    public boolean isHasCheckPopArVideoGuide() {
        return hasCheckPopArVideoGuide;
    }

    public void setHasCheckPopArVideoGuide(boolean hasCheckPopArVideoGuide) {
        this.hasCheckPopArVideoGuide = hasCheckPopArVideoGuide;
    }

    public boolean shouldIgnoreSkeletalAr() {
        return ignoreSkeletalAr;
    }

    public void setIgnoreSkeletalAr(boolean ignoreSkeletalAr) {
        this.ignoreSkeletalAr = ignoreSkeletalAr;
    }

    public boolean shouldIgnoreSpecialAr() {
        return ignoreSpecialAr;
    }

    public void setIgnoreSpecialAr(boolean ignoreSpecialAr) {
        this.ignoreSpecialAr = ignoreSpecialAr;
    }

    public boolean shouldIgnoreDeleteAr() {
        return ignoreDeleteAr;
    }

    public void setIgnoreDeleteAr(boolean ignoreDeleteAr) {
        this.ignoreDeleteAr = ignoreDeleteAr;
    }
}
