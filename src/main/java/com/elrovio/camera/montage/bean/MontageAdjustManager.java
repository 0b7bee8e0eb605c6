/*
 * Holds the editing state for one montage material as a single shared instance. loadMaterial reads
 * the material's personal data, user record and adjustment parameters, then clones each into a
 * backup that resetToBackup restores. Setters change the live beans, and putReloadPath and
 * putMaskPath queue replacement files per key. buildCommands turns the queued paths, and the gap
 * between current and last adjustment values, into semicolon-separated command strings.
 * saveMaterial stores the record and parameters, then copies the queued files and writes personal
 * data on a background task that clears the queues and the saving flag.
 */
package com.elrovio.camera.montage.bean;

import android.app.Activity;
import android.util.SparseArray;
import android.util.SparseBooleanArray;

import com.elrovio.camera.montage.MontageItemFilter;
import com.elrovio.camera.montage.MontagePaths;
import com.elrovio.statistics.AnalyticsAgent2;
import com.elrovio.util.common.PrefsBase;
import com.elrovio.util.DialogUtils;
import com.elrovio.util.download.TimedTask;
import com.elrovio.util.TaskExecutor;
import com.renvozo.library.util.io.FileUtils;
import com.zenralor.browone.utils.GsonUtils;
import com.zenralor.sweetphoto.bean.ArMaterial;
import com.renvozo.global.billing.util.AppContext;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

import android.text.TextUtils;

/**
 * 整理调整项管理器
 */
public class MontageAdjustManager {
    /**
     * Lazily created by getInstance and shared by every caller, so all callers see the state of
     * the last loaded material.
     */
    private static MontageAdjustManager instance;

    /**
     * Marks that no material type is known; loadMaterial replaces it, while reset and
     * resetToBackup put it back.
     */
    private static final int NONE = -1;

    private long materialId;

    private boolean isGirl;
    /**
     * Skin level read at load time and kept apart from personalData, so getSavedSkinTypeKey still
     * reports the loaded value after setSkinType changes the live one.
     */
    private int savedSkinLevel;
    /**
     * Keys returned by the skin type getters: levels up to 4 map to SKIN_TYPE_LOW and any higher
     * level maps to SKIN_TYPE_HIGH.
     */
    public static final String SKIN_TYPE_LOW = "0";
    public static final String SKIN_TYPE_HIGH = "4";
    public static final String DEFAULT_TYPE_KEY = "0";


    /**
     * Gate for saveMaterial: nothing is saved until a caller sets it true, and reset and
     * resetToBackup clear it.
     */
    private boolean adjusted;
    /**
     * Replacement file per part key, queued by putReloadPath; saveMaterial copies each one to its
     * part path and buildCommands emits a RELOAD command for each.
     */
    private SparseArray<String> reloadPaths = new SparseArray<>();
    /**
     * Replacement file per mask key, resolved through getPathForCategory and getMaskTag rather
     * than the part helpers used for reloadPaths.
     */
    private SparseArray<String> maskPaths = new SparseArray<>();
    /**
     * When true, buildCommands opens with the COLOR and FACESKIN commands and saveMaterial stores
     * the skin level.
     */
    private boolean colorFaceEnabled;
    /**
     * Path per part type for the loaded material; filled only by loadMaterial and cleared by
     * reset, resetToBackup and a finished save.
     */
    private SparseArray<String> materialPaths = new SparseArray<>();
    private int materialType = NONE;


    /**
     * Part types as they were at load time, returned by getPartValue, while getPartType reads the
     * live values in personalData.
     */
    private int mouthType;
    private int eyeType;
    private int shyType;
    private boolean whiteClothing;


    /**
     * Used as sets: a key is present only while setItemState last passed true for it, and only the
     * sizes are read.
     */
    private SparseBooleanArray activeItems = new SparseBooleanArray();
    private SparseBooleanArray changedItems = new SparseBooleanArray();




    /**
     * Live beans that the setters modify; the backup fields hold clones taken during loadMaterial.
     */
    private MontagePersonalDataBean personalData;
    private UserRecordBean userRecord;
    private MontageAdjustParamsBean adjustParams;

    private boolean loading;
    /**
     * Volatile so that the clear done on the executor thread is seen by threads calling isSaving.
     */
    private volatile boolean saving;
    /**
     * At most one path per part key, set by setExtraPaths and cleared together with the item
     * flags.
     */
    private SparseArray<String> extraPaths = new SparseArray<>();

    private MontagePersonalDataBean backupPersonalData;
    private UserRecordBean backupUserRecord;
    private MontageAdjustParamsBean backupAdjustParams;

    private MontageAdjustManager() {
    }

    /**
     * Checks again inside the class lock, so a caller that waited on the lock reuses the instance
     * the first caller created.
     */
    public static MontageAdjustManager getInstance() {
        if (instance == null) {
            synchronized (MontageAdjustManager.class) {
                if (instance == null) {
                    instance = new MontageAdjustManager();
                }
            }
        }
        return instance;
    }

    /**
     * Reads personalData, so this throws while no material is loaded or after reset has set it to
     * null.
     */
    public String getSkinTypeKey() {
        //0-4 低肤色, 其余为高肤色
        return personalData.getSkinlevel().getType() <= 4 ? SKIN_TYPE_LOW : SKIN_TYPE_HIGH;
    }

    public String getSavedSkinTypeKey() {
        //0-4 低肤色, 其余为高肤色
        return savedSkinLevel <= 4 ? SKIN_TYPE_LOW : SKIN_TYPE_HIGH;
    }

    public long getMaterialId() {
        return materialId;
    }

    /**
     * Returns false on any exception, or when stored adjust JSON fails to parse; in that case the
     * stored JSON is cleared. The loading flag stays true for the duration and is set false on
     * every exit path.
     */
    public boolean loadMaterial(ArMaterial arMaterial) {
        try {
            loading = true;
            materialId = arMaterial.getId();
            // Part type 8 resolves through getSpecialPartPath; every other listed type resolves
            // through getPathForType.
            for (int i = 0; i < MontageItemFilter.MATERIAL_PART_TYPES.length; i++) {
                if (MontageItemFilter.MATERIAL_PART_TYPES[i] == 8) {
                    materialPaths.put(MontageItemFilter.MATERIAL_PART_TYPES[i], MontagePaths.getSpecialPartPath(arMaterial));
                } else {
                    materialPaths.put(MontageItemFilter.MATERIAL_PART_TYPES[i], MontagePaths.getPathForType(MontageItemFilter.MATERIAL_PART_TYPES[i], arMaterial));
                }
            }
            // Drops the item flags and extra paths of the previous material before the new data is
            // read.
            clearItemState();
            setPersonalData(MontagePaths.readPersonalData(arMaterial));

            // The backup is taken before any edit, so resetToBackup can return to exactly this
            // state.
            backupPersonalData = (MontagePersonalDataBean) personalData.clone();

            savedSkinLevel = personalData.getSkinlevel().getType();
            isGirl = personalData.isGender();
            eyeType = personalData.getEye().getType();
            mouthType = personalData.getMouth().getType();
            shyType = personalData.getShy().getType();
            // White clothing never carries over between loads and must be set again in each edit
            // session.
            whiteClothing = false;

            materialType = MontageItemFilter.getMaterialType(String.valueOf(arMaterial.getId()));
            String adjustParamsBeanJson = MontageItemFilter.getAdjustParamsJson(String.valueOf(arMaterial.getId()));

            userRecord = loadUserRecord(arMaterial.getId());
            // With no stored params, defaults are built from personalData and written back to
            // storage straight away.
            if (TextUtils.isEmpty(adjustParamsBeanJson)) {
                //adjust 为空, 则采用默认数据
                adjustParams = MontageAdjustParamsBean.fixAdjustParamsBeanIfAbsent(null, personalData);
                String json = GsonUtils.getGson().toJson(adjustParams,MontageAdjustParamsBean.class);
                MontageItemFilter.saveAdjustParamsJson(arMaterial.getId(), json);
            } else {
                adjustParams = GsonUtils.fromJson4(adjustParamsBeanJson, MontageAdjustParamsBean.class);

                // This return happens before the backups below are taken, so backupAdjustParams
                // and backupUserRecord still hold the previous material's clones, while
                // backupPersonalData already holds the new one.
                if (adjustParams == null) {//adjust存入的值异常, 需要重置缓存数据
                    MontageItemFilter.saveAdjustParamsJson(arMaterial.getId(), null);
                    loading = false;
                    return false;
                } else {
                    // Fills absent fields on the parsed bean in place, so the return value is not
                    // needed here.
                    MontageAdjustParamsBean.fixAdjustParamsBeanIfAbsent(adjustParams, personalData);
                }
            }

            //备份
            backupAdjustParams = (MontageAdjustParamsBean) adjustParams.clone();
            // Any failure while cloning lands in the catch below and makes the method return
            // false.
            backupUserRecord = (UserRecordBean) userRecord.clone();

        } catch (Exception e) {
            loading = false;
            return false;

        }

        loading = false;
        return true;
    }

    /**
     * Restores clones rather than the backups themselves, so the backups stay untouched and the
     * reset can be repeated. It also clears materialPaths, so getMaterialPath returns null until
     * the next load. isGirl, colorFaceEnabled, the item flags and the extra paths are left as they
     * are.
     */
    public void resetToBackup() {
        setPersonalData((MontagePersonalDataBean) backupPersonalData.clone());
        adjustParams = (MontageAdjustParamsBean) backupAdjustParams.clone();
        userRecord = (UserRecordBean) backupUserRecord.clone();

        //清除素材，mask，reload修改记录
        materialPaths.clear();
        maskPaths.clear();
        reloadPaths.clear();

        savedSkinLevel = personalData.getSkinlevel().getType();

        eyeType = personalData.getEye().getType();
        mouthType = personalData.getMouth().getType();
        shyType = personalData.getShy().getType();
        whiteClothing = false;

        materialType = NONE;

        adjusted = false;
    }

    public SparseArray<String> getExtraPaths() {
        return extraPaths;
    }

    /**
     * 1 when the loaded material is a girl, 2 otherwise.
     */
    public int getGenderCode() {
        return isGirl ? 1 : 2;
    }

    public String getGenderName() {
        return isGirl ? "女" : "男";
    }

    /**
     * 根据素材生成默认的UserRecordBean并存入缓存
     *
     * @param arMaterial
     */
    public static void initUserRecord(ArMaterial arMaterial) {
        // Builds and stores a default record from the material's personal data, without touching
        // this instance's state. Accessory key 3 is set to "-1" when the glasses type is 0 and to
        // "0" otherwise, and comm type key 1 starts at "0".
        MontagePersonalDataBean personalDataBean = MontagePaths.readPersonalData(arMaterial);
        UserRecordBean userRecordBean = new UserRecordBean();
        userRecordBean.setCommTypeMap(new HashMap<String, String>(16));
        userRecordBean.setAccessoriesMap(new HashMap<String, String>(8));
        userRecordBean.getAccessoriesMap().put(String.valueOf(3), personalDataBean.getGlasses().getType() == 0 ? "-1" : "0");
        userRecordBean.getCommTypeMap().put(String.valueOf(1), "0");
        userRecordBean.setIsGirl(personalDataBean.isGender());
        // Gender is stored on its own as well as inside the record JSON saved below.
        MontageItemFilter.saveIsGirl(arMaterial.getId().longValue(), userRecordBean.isGirl());
        String userRecordJson = GsonUtils.getGson().toJson(userRecordBean);
        MontageItemFilter.saveUserRecordJson(String.valueOf(arMaterial.getId()), userRecordJson);
    }

    /**
     * Logs one event carrying the category, the gender name and the describeAdjust summary, so
     * adjustParams and personalData must be loaded.
     */
    public void saveStatistics(ArMaterial arMaterial) {
        Map<String, String> map = new HashMap<>(8);
        map.put("类别+素材ID", getStatisticsCategory(arMaterial.getId()));
        map.put("性别", getGenderName());
        map.put("脸型调整", describeAdjust());
        AnalyticsAgent2.logEvent("montage_adjust_save", map);
    }

    /**
     * Missing JSON yields an empty record and stores the gender as girl. Otherwise the record's
     * own flag is copied to the separate gender store.
     */
    public static UserRecordBean loadUserRecord(long arMaterialId) {
        String userRecordJson = MontageItemFilter.getUserRecordJson(String.valueOf(arMaterialId));
        UserRecordBean userRecord;
        if (TextUtils.isEmpty(userRecordJson)) {
            userRecord = new UserRecordBean();
            userRecord.setCommTypeMap(new HashMap<String, String>(16));
            userRecord.setAccessoriesMap(new HashMap<String, String>(8));
            MontageItemFilter.saveIsGirl(arMaterialId,true);
        } else {
            userRecord = GsonUtils.getGson().fromJson(userRecordJson, UserRecordBean.class);
            MontageItemFilter.saveIsGirl(arMaterialId, userRecord.isGirl());
        }
        return userRecord;
    }

    /**
     * Returns the same label for every id.
     */
    public static String getStatisticsCategory(long bindActivityId) {
        return "Montage";
    }

    /**
     * Scales each parameter to an integer and truncates toward zero: scale factors by 100, eye and
     * brow heights by 5, other offsets by 10. For example, a face length of 1.057 gives 105, and
     * an eye yOffset of 0.9 gives 4 (from 4.5).
     */
    private String describeAdjust() {
        StringBuilder builder = new StringBuilder();
        builder.append("肤色:").append(getSkinType()).append(",");

        //脸长 scaleFactorY
        builder.append("脸长:").append((int) (adjustParams.faceParams.scaleFactorY * 100)).append(",");

        //脸宽 scaleFactorX
        builder.append("脸宽:").append((int) (adjustParams.faceParams.scaleFactorX * 100)).append(",");

        //眼睛大小 scaleFactor
        builder.append("眼睛大小:").append((int) (adjustParams.eyeParams.scaleFactor * 100)).append(",");

        //眼睛高度 yOffset
        builder.append("眼睛高度:").append((int) (adjustParams.eyeParams.yOffset * 5)).append(",");

        //眼睛距离 xOffset
        builder.append("眼睛距离:").append((int) (adjustParams.eyeParams.xOffset * 10)).append(",");

        //眉毛浓密 scaleFactor
        builder.append("眉毛浓密:").append((int) (adjustParams.eyeBrowsParams.scaleFactor * 100)).append(",");

        //眉毛高度 yOffset
        builder.append("眉毛高度:").append((int) (adjustParams.eyeBrowsParams.yOffset * 5)).append(",");

        //眉毛距离 xOffset
        builder.append("眉毛距离:").append((int) (adjustParams.eyeBrowsParams.xOffset * 10)).append(",");

        //嘴巴大小 scaleFactor
        builder.append("嘴巴大小:").append((int) (adjustParams.mouthParams.scaleFactor * 100)).append(",");

        //嘴巴高度 yOffset
        builder.append("嘴巴高度:").append((int) (adjustParams.mouthParams.yOffset * 10)).append(",");

        //鼻子大小 scaleFactor
        builder.append("鼻子大小:").append((int) (adjustParams.noseParams.scaleFactor * 100)).append(",");

        //鼻子高度 yOffset
        builder.append("鼻子高度:").append((int) (adjustParams.noseParams.yOffset * 10));

        return builder.toString();
    }

    /**
     * Leaves the path queues and the beans alone; loadMaterial calls it before reading new data.
     */
    public void clearItemState() {
        activeItems.clear();
        changedItems.clear();
        extraPaths.clear();
    }

    /**
     * Each flag adds or removes its key, so hasActiveItems and hasChangedItems count only keys
     * last set to true.
     */
    public void setItemState(@MontageItemFilter.PartType int item, boolean active, boolean changed) {
        if (changed) {
            changedItems.put(item, true);
        } else {
            changedItems.delete(item);
        }
        if (active) {
            activeItems.put(item, true);
        } else {
            activeItems.delete(item);
        }
    }


    /**
     * A null or empty set removes the key. Otherwise each non-empty path is put under the same
     * key, so only the one the set yields last remains. A set holding only empty strings leaves
     * any earlier entry in place.
     */
    public void setExtraPaths(@MontageItemFilter.PartType int key, HashSet<String> paths) {
        if (paths == null || paths.isEmpty()) {
            extraPaths.delete(key);
        } else {
            for (String path : paths) {
                if (!TextUtils.isEmpty(path)) {
                    extraPaths.put(key, path);
                }
            }
        }
    }

    /////////////////////////////* 素材 *////////////////////////////

    /**
     * @return 是否正在加载素材
     */
    public boolean isLoading() {
        return loading;
    }

    /**
     * Null for a part not in MATERIAL_PART_TYPES, or after the paths have been cleared.
     */
    public String getMaterialPath(@MontageItemFilter.PartType int part) {
        return materialPaths.get(part);
    }

    public int getMaterialType() {
        return materialType;
    }

    /**
     * Unlike resetToBackup, this drops the live beans, so methods that read personalData or
     * adjustParams throw until loadMaterial runs again. userRecord, the item flags and the backups
     * are kept.
     */
    public void reset() {
        maskPaths.clear();
        reloadPaths.clear();
        materialPaths.clear();

        personalData = null;
        adjustParams = null;
        materialType = NONE;
        adjusted = false;
    }

    /////////////////////////////* 个人数据 *////////////////////////////


    private void setPersonalData(MontagePersonalDataBean personalData) {
        this.personalData = personalData;
    }

    public void setSkinType(int type) {
        personalData.getSkinlevel().setType(type);
    }

    public void setHasFg(boolean hasFg) {
        personalData.setHasFg(hasFg);
    }

    public void setFreckle(boolean freckle) {
        personalData.setHasFreckle(freckle);
    }

    public void setHasMole(boolean hasMole) {
        personalData.setHasMole(hasMole);
    }


    /**
     * Glasses and mustache are stored as type 1 or 0, and hasGlasses and hasMustache treat any
     * non-zero type as present.
     */
    public void setGlasses(boolean byType) {
        personalData.getGlasses().setType(byType ? 1 : 0);
    }

    public void setMustache(boolean byType) {
        personalData.getMustache().setType(byType ? 1 : 0);
    }

    //部位: 4 眼睛, 6 嘴巴, 7 腮红
    public void setPartType(@MontageItemFilter.PartType int part, int type) {
        switch (part) {
            case 4:
                personalData.getEye().setType(type);
                break;
            case 6:
                personalData.getMouth().setType(type);
                break;
            case 7:
                personalData.getShy().setType(type);
                break;
        }
    }


    /**
     * Returns the live type modulo 100, so a stored 103 reads as 3; any other part gives 0.
     */
    public int getPartType(@MontageItemFilter.PartType int part) {
        switch (part) {
            case 6:
                return personalData.getMouth().getType() % 100;
            case 4:
                return personalData.getEye().getType() % 100;
            case 7:
                return personalData.getShy().getType() % 100;
        }
        return 0;
    }

    /**
     * Returns the types captured at load time, not the live ones; any other part gives 0.
     */
    public int getPartValue(@MontageItemFilter.PartType int part) {
        switch (part) {
            case 6:
                return mouthType;
            case 4:
                return eyeType;
            case 7:
                return shyType;
        }
        return 0;
    }

    public void setWhiteClothing(boolean whiteClothing) {
        this.whiteClothing = whiteClothing;
    }

    public void setAdjusted(boolean adjusted) {
        this.adjusted = adjusted;
    }

    public void setColorFaceEnabled(boolean colorFaceEnabled) {
        this.colorFaceEnabled = colorFaceEnabled;
    }

    public MontagePersonalDataBean getPersonalData() {
        return personalData;
    }

    public int getSkinType() {
        return personalData.getSkinlevel().getType();

    }

    public boolean hasActiveItems() {
        return activeItems.size() > 0;
    }


    public boolean hasChangedItems() {
        return changedItems.size() > 0;
    }


    public boolean hasFg() {
        return personalData.isHasFg();
    }

    public boolean hasFreckle() {
        return personalData.isHasFreckle();
    }

    public boolean hasMole() {
        return personalData.isHasMole();
    }

    public boolean hasGlasses() {
        return personalData.getGlasses().getType() != 0;
    }

    public boolean hasMustache() {
        return personalData.getMustache().getType() != 0;
    }


    public boolean isAdjusted() {
        return adjusted;
    }

    /////////////////////////////* 用户记录 *////////////////////////////


    public void putAccessory(@MontageItemFilter.AccessoryType int key, String value) {
        userRecord.getAccessoriesMap().put(String.valueOf(key), value);

    }

    public void putCommType(String key, String value) {
        userRecord.getCommTypeMap().put(key, value);
    }

    /**
     * True only when the stored value is non-empty and equal to value, which must not be null.
     */
    public boolean hasAccessory(@MontageItemFilter.AccessoryType int key, String value) {
        return !TextUtils.isEmpty(userRecord.getAccessoriesMap().get(String.valueOf(key)))
                && value.equals(userRecord.getAccessoriesMap().get(String.valueOf(key)));
    }


    /////////////////////////////* 调整项 *////////////////////////////


    public MontageAdjustParamsBean getAdjustParams() {

        return adjustParams;
    }

    public void putMaskPath(int key, String value) {
        maskPaths.put(key, value);
    }

    public void putReloadPath(int key, String value) {
        reloadPaths.put(key, value);
    }

    public boolean isSaving() {
        return saving;
    }

    /**
     * Sets saving first and clears it on the early exit, so isSaving stays true through the
     * background copy. Up to the waiting dialog, everything runs on the calling thread: the skin
     * level, record and adjust params are written, and saveCurrentToLast is called on the params
     * before they are serialised.
     */
    public void saveMaterial(final Activity activity, final ArMaterial arMaterial) {
        saving = true;
        if (arMaterial == null || !adjusted) {
            saving = false;
            return;
        }

        if (whiteClothing) {
            //衣服如果是纯白色,则直接认为所有的颜色为最大值
            personalData.getClothcolor().setCloth_b(255);
            personalData.getClothcolor().setCloth_g(255);
            personalData.getClothcolor().setCloth_r(255);
            personalData.getClothcolor().setCloth_b2(255);
            personalData.getClothcolor().setCloth_g2(255);
            personalData.getClothcolor().setCloth_r2(255);
        }

        if (colorFaceEnabled) {
            //保存肤色等级
            MontageItemFilter.saveSkinLevel(String.valueOf(arMaterial.getId()), personalData.getSkinlevel().getType());
        }

        String userRecordJson = GsonUtils.getGson().toJson(userRecord, UserRecordBean.class);
        MontageItemFilter.saveUserRecordJson(String.valueOf(arMaterial.getId()), userRecordJson);

        adjustParams.saveCurrentToLast();
        String adjustJson = GsonUtils.getGson().toJson(adjustParams, MontageAdjustParamsBean.class);
        MontageItemFilter.saveAdjustParamsJson(arMaterial.getId(), adjustJson);

        saveStatistics(arMaterial);

        DialogUtils.showWaitingDialog(activity);
        // The queued paths and personalData are read, and the queues then cleared, on the executor
        // thread.
        TaskExecutor.submitFast(new TimedTask("SaveMontageMaterial") {
            @Override
            public void execute() {
                int materialsCount = reloadPaths.size();
                for (int i = 0; i < materialsCount; i++) {
                    int key = reloadPaths.keyAt(i);
                    String sourcePath = reloadPaths.get(key);

                    String destPath = MontagePaths.getPathForType(key, arMaterial);
                    // Copies only when source and destination differ. Sources containing
                    // montage_skin_base_chart are read from app assets and all others from the
                    // file system.
                    if (sourcePath != null && !destPath.equals(sourcePath)) {
                        MontageItemFilter.getPartTag(key);
                        if (sourcePath.contains("montage_skin_base_chart")) {
                            FileUtils.copyAssetFile(AppContext.getContext(), sourcePath, destPath);
                        } else {
                            FileUtils.copyFile(sourcePath, destPath);
                        }
                    }
                }

                materialsCount = maskPaths.size();
                for (int i = 0; i < materialsCount; i++) {
                    int key = maskPaths.keyAt(i);
                    String sourcePath = maskPaths.get(key);
                    String destPath = MontagePaths.getPathForCategory(key, arMaterial);
                    if (sourcePath != null && !destPath.equals(sourcePath)) {
                        MontageItemFilter.getMaskTag(key);
                        if (sourcePath.contains("montage_skin_base_chart")) {
                            FileUtils.copyAssetFile(AppContext.getContext(), sourcePath, destPath);
                        } else {
                            FileUtils.copyFile(sourcePath, destPath);
                        }
                    }

                    // Runs before the personal data JSON below is written, so the hat colour reset
                    // is stored with it.
                    if (key == 4) {
                        //重置帽子颜色
                        personalData.getHatcolor().setHat_b(255);
                        personalData.getHatcolor().setHat_g(255);
                        personalData.getHatcolor().setHat_r(255);
                    }
                }

                //保存个人数据到素材目录
                if (personalData != null) {
                    String json = GsonUtils.getGson().toJson(personalData);
                    String montagePersonalDataPath = MontagePaths.getPersonalInfoPath(arMaterial);
                    // Deletes the old file before writing the new JSON.
                    FileUtils.deleteFile(montagePersonalDataPath);
                    FileUtils.writeString(json, montagePersonalDataPath);

                }

                if (whiteClothing) {
                    FileUtils.copyAssetFile(AppContext.getContext(), "montage_skin_base_chart/body", MontagePaths.getBodyPath(arMaterial));
                }

                // The dialog is dismissed from the task thread. The queues are cleared only after
                // the copies, so a later buildCommands emits no RELOAD for paths that are already
                // saved.
                DialogUtils.dismissWaitingDialog(activity);

                maskPaths.clear();
                reloadPaths.clear();
                materialPaths.clear();

                saving = false;
            }
        });
    }

    /**
     * Order of output: the skin colour pair, then a RELOAD for each queued part and mask, then
     * scale and move commands. Scale factors are current divided by last, so 1.1 over 1.0 gives
     * 1.1. Offsets are current minus last, so 0.3 after 0.1 gives about 0.2. Any entry equal to
     * its baseline is skipped.
     */
    public List<String> buildCommands() {
        StringBuilder command = new StringBuilder();
        List<String> commands = new ArrayList<>();

        if (colorFaceEnabled) {
            // The skin level is repeated three times, for example COLOR;FACE;5,5,5.
            command.append("COLOR;FACE;").append(getSkinType()).append(",").append(getSkinType()).append(",").append(getSkinType());
            commands.add(command.toString());

            // The builder is reused, so it is emptied before each new command.
            command.delete(0, command.length());
            command.append("RELOAD;FACESKIN;").append(MontageItemFilter.getFaceSkinPath(getSkinType())).append(File.separator);


            commands.add(command.toString());

        }

        int materialsCount = reloadPaths.size();
        for (int i = 0; i < materialsCount; i++) {
            int key = reloadPaths.keyAt(i);
            String path = reloadPaths.get(key);

            if (path != null) {
                String type = MontageItemFilter.getPartTag(key);
                command.delete(0, command.length());
                command.append("RELOAD;").append(type).append(";").append(path).append(File.separator);
                // Parts 7, 4 and 6 go in at index 2, right after the two colour commands, so each
                // later one lands in front of the earlier ones and their order reverses.
                if ((key == 7 || key == 4 || key == 6)
                        && colorFaceEnabled) {
                    commands.add(2, command.toString());
                } else {
                    commands.add(command.toString());
                }
            }
        }

        materialsCount = maskPaths.size();
        for (int i = 0; i < materialsCount; i++) {
            int key = maskPaths.keyAt(i);
            String path = maskPaths.get(key);
            // Mask key 99 never becomes a command, though saveMaterial still copies its file.
            if (path != null && key != 99) {
                String type = MontageItemFilter.getMaskTag(key);
                command.delete(0, command.length());
                command.append("RELOAD;").append(type).append(";").append(path).append(File.separator);
                commands.add(command.toString());

            }
        }
        // After reset, adjustParams is null, so only the path commands are returned.
        if (adjustParams == null) {
            return commands;
        }

        //鼻子大小
        double factor = adjustParams.noseParams.scaleFactor / adjustParams.noseParams.lastScaleFactor;
        if (factor != 1.0) {
            commands.addAll(buildScaleCommands(4, 909, factor));
        }

        //眼睛大小
        factor = adjustParams.eyeParams.scaleFactor / adjustParams.eyeParams.lastScaleFactor;
        if (factor != 1.0) {
            commands.addAll(buildScaleCommands(4, 4, factor));
        }

        //眉毛浓密
        factor = adjustParams.eyeBrowsParams.scaleFactor / adjustParams.eyeBrowsParams.lastScaleFactor;
        if (factor != 1.0) {
            commands.addAll(buildScaleCommands(4, 5, factor));
        }

        //嘴巴大小
        factor = adjustParams.mouthParams.scaleFactor / adjustParams.mouthParams.lastScaleFactor;
        if (factor != 1.0) {
            commands.addAll(buildScaleCommands(4, 6, factor));
        }

        //脸长
        factor = adjustParams.faceParams.scaleFactorY / adjustParams.faceParams.lastScaleFactorY;
        // Face length, like the other scales, is sent as current divided by last.
        if (factor != 1.0) {
            commands.addAll(buildScaleCommands(3, 2, factor));
        }

        //眉毛高度
        factor = adjustParams.eyeBrowsParams.yOffset - adjustParams.eyeBrowsParams.lastYOffset;
        if (factor != 0) {
            commands.addAll(buildScaleCommands(5, 5, factor));
        }

        //眼睛高度
        factor = adjustParams.eyeParams.yOffset - adjustParams.eyeParams.lastYOffset;
        if (factor != 0) {
            commands.addAll(buildScaleCommands(5, 4, factor));
        }

        //脸宽
        factor = adjustParams.faceParams.scaleFactorX / adjustParams.faceParams.lastScaleFactorX;
        if (factor != 1.0) {
            commands.addAll(buildScaleCommands(2, 2, factor));
        }

        //嘴巴高度
        factor = adjustParams.mouthParams.yOffset - adjustParams.mouthParams.lastYOffset;
        if (factor != 0) {
            commands.addAll(buildScaleCommands(5, 6, factor));
        }

        //鼻子高度
        factor = adjustParams.noseParams.yOffset - adjustParams.noseParams.lastYOffset;
        if (factor != 0) {
            commands.addAll(buildScaleCommands(5, 909, factor));
        }

        //眉毛间距
        factor = adjustParams.eyeBrowsParams.xOffset - adjustParams.eyeBrowsParams.lastXOffset;
        if (factor != 0) {
            commands.addAll(buildScaleCommands(6, 5, factor));
        }

        //眼睛间距
        factor = adjustParams.eyeParams.xOffset - adjustParams.eyeParams.lastXOffset;
        if (factor != 0) {
            commands.addAll(buildScaleCommands(6, 4, factor));
        }

        return commands;
    }

    //type: 2 SCALE_X, 3 SCALE_Y, 4 同时SCALE_X和SCALE_Y, 5 MOVE_Y, 6 MOVE_X
    public static List<String> buildScaleCommands(int type, int itemIndex, double factor) {
        List<String> commands = new ArrayList<>();
        StringBuilder command = new StringBuilder();
        switch (type) {
            case 4:
                command.append("SCALE_X;");
                command.append(MontageItemFilter.getPartTag(itemIndex));
                command.append(";").append(factor);
                commands.add(command.toString());
                command.delete(0, command.length());
                command.append("SCALE_Y;");
                break;
            case 2:
                command.append("SCALE_X;");
                break;
            case 6:
                command.append("MOVE_X;");
                break;
            case 3:
                command.append("SCALE_Y;");
                break;
            case 5:
                command.append("MOVE_Y;");
                break;
        }
        command.append(MontageItemFilter.getPartTag(itemIndex)).append(";").append(factor);
        commands.add(command.toString());
        return commands;
    }


}
