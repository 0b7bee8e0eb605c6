/*
 * Reads an AR material's configuration.plist into per-item lists and turns the result into
 * MakeupParam and Filter objects for rendering, plus static builders for fixed asset-based params
 * such as facelift, simple beauty and debug. An instance holds parse state: parseMaterialConfig
 * clears it through resetState and refills the lists item by item, and the buildArMakeupParam path
 * sets currentIndex afterwards to choose which ar, ar2 or ar3 entry later calls read. buildFilter,
 * isFacemeshEnabled, isSpecialFaceliftEnabled and isFilterFlagSet all read the lists at
 * currentIndex, so they only reflect the material most recently parsed. A process-wide
 * single-permit semaphore is exposed for callers to serialize their own work around these calls.
 */
package com.elrovio.util;

import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.quarerio.cameraselfie.telriren.sweetcamera.util.ArMaterialUtils;
import com.elrovio.camera.montage.MontagePaths;
import com.elrovio.camera.param.MakeupParam;
import com.elrovio.widget.ArCoreHelper;
import com.renvozo.core.parse.MteDict;
import com.renvozo.core.parse.MtePlistParser;
import com.renvozo.library.application.BaseApplication;
import com.renvozo.library.k.g.FileUtils;
import com.renvozo.library.util.Debug.Debug;
import com.zenralor.sweetphoto.bean.ArMaterial;
import com.zenralor.sweetphoto.bean.Filter;

import app.beauty.prefs.AppSettings;
import com.renvozo.global.billing.util.AppContext;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.concurrent.Semaphore;

/**
 * AR素材配置解析及参数构造工具
 * <p>
 * 素材目录结构：
 * ar / ar2 / ar3   configuration.plist（支持arcore时可为 configuration_arcore.plist）及 res 资源目录
 * filter           filterConfig.plist 或 drawArray.plist 滤镜配置
 */
public class ArParamUtils {

    /**
     * One permit, so at most one caller at a time is between acquireSemaphore and
     * releaseSemaphore.
     */
    private static final Semaphore SEMAPHORE = new Semaphore(1);

    private static final String RES_DIR_NAME = "res";
    private static final String AR_DIR_NAME = "ar";
    private static final String FILTER_DIR_NAME = "filter";
    public static final String CONFIG_PLIST = "configuration.plist";
    public static final String CONFIG_FRONT_PLIST = "configuration_front.plist";
    public static final String ARCORE_CONFIG_PLIST = "configuration_arcore.plist";
    public static final String ARCORE_FRONT_CONFIG_PLIST = "configuration_arcore_front.plist";

    private static final String PAIHOU_CONFIG_PLIST = "configuration_paihou.plist";
    private static final String FILTER_CONFIG_PLIST = "filterConfig.plist";

    private static final String SWEET_AR_CONFIG_PATH = "sweetar/ar/configuration.plist";
    private static final String SWEET_AR_RES_PATH = "sweetar/ar/res";
    private static final String SIMPLE_BEAUTY_CONFIG_PATH = "simplebeauty/configuration_v11.plist";
    private static final String SIMPLE_BEAUTY_RES_PATH = "simplebeauty/res";
    private static final String FACELIFT_ID_PHOTO_CONFIG_PATH = "facelift/IDPhoto_ar.plist";
    private static final String FACELIFT_CONFIG_PATH = "facelift/facelift_config_ar.plist";
    private static final String FACELIFT_RES_PATH = "facelift/res";
    private static final String AR_KERNEL_PARAM_CONFIG_PATH = "armaterial/ARKernelPublicParamConfiguration.plist";
    private static final String AR_KERNEL_PHOTO_PARAM_CONFIG_PATH = "armaterial/ARKernelPublicParamConfiguration_Photo.plist";

    /**
     * 维护的参数值
     */
    private int currentIndex = 0;
    /**
     * These lists are filled in step for each dictionary item in parseMaterialConfig, so index i
     * in each refers to the same item and matches currentIndex 0, 1 or 2.
     */
    private ArrayList<String> arNames = new ArrayList<>();
    private ArrayList<String> filterNames = new ArrayList<>();
    private ArrayList<String> tipTypes = new ArrayList<>();
    private ArrayList<Integer> specialFaceliftFlags = new ArrayList<>();
    private ArrayList<Boolean> faceMeshFlags = new ArrayList<>();
    /**
     * Starts at -1, but resetState sets 5 and each parsed item overwrites it, so after any parse
     * the value is 5 or the last item's MaxFaceCount.
     */
    private int maxFaceCount = -1;
    private String defaultArText = "Happy"; //AR 默认文字
    private boolean hasDateText = false;

    //配置文件参数key
    private static final String AR_KEY = "AR";
    private static final String FILTER_KEY = "Filter";
    private static final String FILTER1_KEY = "Filter1";
    private static final String FILTER2_KEY = "Filter2";
    private static final String TIP_TYPE_KEY = "TipType";
    private static final String FACEMESH_KEY = "Facemesh";
    private static final String SPECIAL_FACELIFT_KEY = "SpecialFacelift";
    private static final String MAX_FACE_COUNT_KEY = "MaxFaceCount";
    private static final String TEXT_KEY = "Text";
    private static final String TEXT_TYPE_KEY = "TextType";
    private static final String DATE_VALUE = "Date";

    //记录拼图等的比例信息
    private HashMap<String, String> validRatios = new HashMap<>(4);

    // 记录滤镜是否配置在AR之前
    private ArrayList<Boolean> filterFlags = new ArrayList<>();

    /**
     * Returns true only for a non-empty string that Boolean.parseBoolean accepts, which means
     * "true" ignoring case; null, empty and any other text give false.
     */
    private boolean parseBooleanString(String value) {
        try {
            return !TextUtils.isEmpty(value) && Boolean.parseBoolean(value);
        } catch (Exception e) {
            Debug.error(e);
        }
        return false;
    }

    /**
     * 获取信号量
     */
    public static void acquireSemaphore() {
        try {
            // Blocks until the permit is free. If the thread is interrupted, the interrupt flag is
            // restored and the method returns without holding the permit.
            SEMAPHORE.acquire();
        } catch (InterruptedException e) {
            Debug.error(e);
            Thread.currentThread().interrupt();
        }
    }

    /**
     * 构造美型参数表
     */
    public static HashMap<Integer, MakeupParam> buildParamMap() {
        HashMap<Integer, MakeupParam> map = new HashMap<>(4);
        // The key 12 equals the makeup type that buildFaceliftParam sets.
        map.put(12, buildFaceliftParam(BaseApplication.getApplication()));
        return map;
    }

    /**
     * 释放信号量
     */
    public static void releaseSemaphore() {
        SEMAPHORE.release();
    }

    /**
     * 构造AR平台的人脸信息获取参数
     *
     * @return MakeupParam 仅用于人脸信息检测，不可用于AR渲染
     */
    public static MakeupParam sweetArParam() {
        // Uses the bundled sweetar asset paths with makeup type 148, meant for face-information
        // detection only.
        final MakeupParam param = new MakeupParam();
        param.setPlistPath("sweetar/ar/configuration.plist");
        param.setResourcePath("sweetar/ar/res");
        param.setMakeupType(148);
        return param;
    }

    /**
     * 构造基于DNTN的人脸信息获取参数
     *
     * @return MakeupParam 不可用于AR渲染
     */
    public static MakeupParam armaterialDntnParam() {
        // Both paths are non-empty literals, so the null branch is not reached and the ar_dntn
        // param with makeup type 144 is returned.
        String path1 = "armaterial/ar_dntn/ar/configuration.plist";
        String path2 = "armaterial/ar_dntn/ar/res/";
        if (TextUtils.isEmpty(path1) || TextUtils.isEmpty(path2)) {
            Debug.info("ArParamDebug", " getPrintFaceInfosDataWithArConfig is empty");
            return null;
        } else {
            final MakeupParam param = new MakeupParam();
            param.setPlistPath("armaterial/ar_dntn/ar/configuration.plist");
            param.setResourcePath("armaterial/ar_dntn/ar/res/");
            param.setMakeupType(144);
            return param;
        }
    }

    /**
     * 构造Debug模式的人脸信息获取参数
     *
     * @return MakeupParam 不可用于AR渲染
     */
    public static MakeupParam armaterialDebugParam() {
        // As above, the literals are non-empty, so a debug param with makeup type 0 is returned.
        String path1 = "armaterial/ar_debug/configuration.plist";
        String path2 = "armaterial/ar_debug/res";
        if (TextUtils.isEmpty(path1) || TextUtils.isEmpty(path2)) {
            Debug.info("ArParamDebug", " getPrintFaceInfosDataWithArConfig is empty");
            return null;
        } else {
            final MakeupParam param = new MakeupParam();
            param.setPlistPath("armaterial/ar_debug/configuration.plist");
            param.setResourcePath("armaterial/ar_debug/res");
            param.setMakeupType(0);
            return param;
        }
    }

    /**
     * 构造简单美型参数
     *
     * @return MakeupParam 不可用于AR渲染
     */
    public static MakeupParam simpleBeautyParam() {
        // Same makeup type 148 as sweetArParam but with the simple-beauty v11 plist and resources.
        final MakeupParam param = new MakeupParam();
        param.setPlistPath("simplebeauty/configuration_v11.plist");
        param.setResourcePath("simplebeauty/res");
        param.setMakeupType(148);
        return param;
    }

    /**
     * 重置数据
     */
    private void resetState() {
        // validRatios is not cleared here, so ratios recorded for earlier materials stay available
        // to getValidRatio across parses.
        materialFolder = null;
        arNames.clear();
        filterNames.clear();
        tipTypes.clear();
        specialFaceliftFlags.clear();
        faceMeshFlags.clear();
        filterFlags.clear();
        // Default face count of 5 applies when the material has no config or no MaxFaceCount
        // entry.
        maxFaceCount = 5;
        currentIndex = 0;
        hasDateText = false;
        calendar = null;
    }

    private String materialFolder;

    public String getMaterialFolder() {
        return materialFolder;
    }

    /**
     * 获取滤镜配置文件位置
     */
    public Filter buildFilter(int materialId) {
        Filter filter = null;
        // The material folder is rebuilt from the AR file dir plus the id and does not use the
        // materialFolder field.
        String materialFolder = ArMaterialUtils.getArFileDir(BaseApplication.getApplication()) + materialId;
        // With parsed items, the filter subfolder is the item's Filter name at currentIndex, for
        // example "filter2"; with no parsed items it falls back to "filter". Index safety relies
        // on filterNames growing in step with arNames.
        String filterPlistPath = materialFolder + File.separator + (arNames.size() > 0 ?
                filterNames.get(currentIndex) : FILTER_DIR_NAME);

        Debug.debug("FilterDebug", "filterPlistPath:" + filterPlistPath);

        String filterPath = filterPlistPath + File.separator + FILTER_CONFIG_PLIST;
        String filterPathPkg = filterPlistPath + File.separator + "drawArray.plist";

        //maybe drawArray.plist
        if (FileUtils.exists(filterPathPkg)) {
            // drawArray.plist takes priority over filterConfig.plist when both exist.
            filterPath = filterPathPkg;
        }

        // The result stays null unless FileUtils.exists holds for the chosen config path.
        if (FileUtils.exists(filterPath)) {
            filter = new Filter();
            filter.setFilterId(111);
            filter.setNeedNewMode(1);
            filter.setConfigPath(filterPath);
            filter.setMaterialPath(filterPlistPath);
            filter.setFilterDefaultAlpha(100);
        }
        return filter;
    }

    /**
     * 解析素材配置信息
     *
     * @param folderPath 素材目录地址
     * @return result
     */
    public boolean parseMaterialConfig(String folderPath, ArMaterial arMaterial) {
        // State is cleared before the null check, so even a null material leaves the instance
        // empty and currentIndex 0.
        resetState();
        if (arMaterial == null) {
            return false;
        }

        // The root configuration.plist lists the material's items; the per-item ar folders hold
        // their own plists read later.
        String configPath = folderPath + File.separator + CONFIG_PLIST;
        //合拍 添加拼图比例信息
        if (arMaterial.isMontageAr()) {
            // Montage materials record a fixed ratio "2" under the material number; the VaildRatio
            // entry below does not overwrite an existing key.
            validRatios.put(String.valueOf(arMaterial.getNumber()), "2");
        }

        //若存在本地素材配置，按本地读取
        if (new File(configPath).exists()) {
            MtePlistParser parser = new MtePlistParser();
            try {
                MteDict dict = parser.parse(configPath, null);

                if (dict != null) {
                    // The last path segment is the folder name, for example "1024" for ".../1024",
                    // which is stored and used as the ratio key.
                    String folderName = folderPath.substring(folderPath.lastIndexOf(File.separator) + 1);
                    materialFolder = folderName;
                    // The ratio is read only from item0, the first item. If item0 is missing,
                    // arDict is null and the exception is caught and logged, leaving the lists
                    // empty.
                    MteDict arDict = dict.dictForKey("item0");
                    LinkedHashMap<String, String> map = (LinkedHashMap<String, String>) arDict.keyValue;
                    String vr = map.get("VaildRatio");
                    if (vr != null && !validRatios.containsKey(folderName)) {
                        validRatios.put(folderName, vr);
                    }

                    for (int i = 0, count = dict.size(); i < count; ++i) {
                        MteDict mte = (MteDict) dict.objectForIndex(i);
                        if (mte != null) {
                            int filterIndex = mte.indexOfKey(FILTER_KEY);
                            int filterIndex1 = mte.indexOfKey(FILTER1_KEY);
                            int filterIndex2 = mte.indexOfKey(FILTER2_KEY);
                            int arIndex = mte.indexOfKey(AR_KEY);
                            // The flag is true when any Filter key comes before the AR key in the
                            // item's key order. Example: keys Filter at 0 and AR at 1 give 0 < 1,
                            // so true; a missing key gives -1, so with no AR key every test fails
                            // and the flag is false.
                            if ((filterIndex < arIndex && filterIndex > -1)
                                    || (filterIndex1 < arIndex && filterIndex1 > -1)
                                    || (filterIndex2 < arIndex && filterIndex2 > -1)) {
                                filterFlags.add(Boolean.TRUE);
                            } else {
                                filterFlags.add(Boolean.FALSE);
                            }

                            arNames.add((String) mte.objectForKey(AR_KEY));
                            // When both Filter1 and Filter2 are present, one is chosen by device
                            // definition and the material is marked to change makeup and beauty
                            // levels.
                            if (filterIndex1 > -1 && filterIndex2 > -1) {
                                // 存在不同分辨率设置相同的滤镜效果
                                boolean isHighDefinition = LocationUtils.isHighDefinition(BaseApplication.getApplication());
                                //高清使用Filter1，非高清使用Filter2
                                //高清素材，无论是使用Filter1,还是Filter2，都进行改变美妆美型
                                filterNames.add(isHighDefinition ? (String) mte.objectForKey(FILTER1_KEY) : (String) mte.objectForKey(FILTER2_KEY));
                                if (arMaterial != null) {
                                    arMaterial.setChangeMakeAndBeautyLevel(true);
                                }
                            } else {
                                filterNames.add((String) mte.objectForKey(FILTER_KEY));
                            }

                            tipTypes.add((String) mte.objectForKey(TIP_TYPE_KEY));
                            // Casts assume the plist holds an Integer here and strings for the
                            // other keys; a wrong type throws ClassCastException, which ends the
                            // loop in the catch block and leaves the lists partly filled.
                            specialFaceliftFlags.add((Integer) mte.objectForKey(SPECIAL_FACELIFT_KEY));
                            faceMeshFlags.add(parseBooleanString((String) mte.objectForKey(FACEMESH_KEY)));

                            // MaxFaceCount and Text are overwritten for each item, so the last
                            // item wins; Text can become null if that item has none.
                            Integer c = ((Integer) mte.objectForKey(MAX_FACE_COUNT_KEY));
                            defaultArText = (String) mte.objectForKey(TEXT_KEY);
                            if (c != null) {
                                maxFaceCount = c;
                            } else {
                                maxFaceCount = 5;
                            }

                            // hasDateText becomes true if any item has TextType "Date" and stays
                            // true until the next reset.
                            if (DATE_VALUE.equals(mte.objectForKey(TEXT_TYPE_KEY))) {
                                hasDateText = true;
                            }
                        }
                    }
                }
            } catch (Exception e) {
                Debug.error(e);
            }
        }
        // True is returned whenever arMaterial is non-null, even if the config is missing or
        // parsing failed, so callers cannot use it to detect a parse failure.
        return true;
    }

    /**
     * 获取对应的参数配置
     *
     * @param arMaterial AR素材参数
     * @return MakeupParam AR素材配置信息，若不存在AR渲染文件，返回null
     */
    public MakeupParam getMakeupParam(Context context, ArMaterial arMaterial) {

        //合拍类型特殊处理
        if (arMaterial.getGroupNumber() == 6) {
            // Group 6 is the montage case, which builds from the montage root directory without
            // reading the material's per-index settings.
            return buildParamFromPath(MontagePaths.getMaterialRootDir(arMaterial));
        }

        String mPath = ArMaterialUtils.getArFileDir(context) + arMaterial.getNumber();

        // Parsing resets currentIndex to 0 and this method does not change it, so the index-based
        // getters read item 0 afterwards.
        parseMaterialConfig(mPath, arMaterial);

        String configPath;
        String path;
        String folderName;
        // Index 0 maps to "ar", 1 to "ar2", and any other value to "ar3".
        if (arMaterial.getCurrentArIndex() == 0) {
            folderName = AR_DIR_NAME;
        } else if (arMaterial.getCurrentArIndex() == 1) {
            folderName = AR_DIR_NAME + 2;
        } else {
            folderName = AR_DIR_NAME + 3;
        }
        // Example: material 1024 with index 1 gives <arDir>1024/ar2/configuration.plist with
        // resources at <arDir>1024/ar2/res/.
        configPath = mPath + File.separator + folderName + File.separator + CONFIG_PLIST;
        if (FileUtils.exists(configPath)) {
            path = mPath + File.separator + folderName + File.separator + RES_DIR_NAME + File.separator;
            final MakeupParam param = MakeupParam.parseFromArMaterial(arMaterial);
            param.setPlistPath(configPath);
            param.setResourcePath(path);
            param.setMaxFaceCount(maxFaceCount);
            param.setDefaultArString(defaultArText);
            return param;
        }
        return null;
    }

    private Calendar calendar;

    public Calendar getCalendar() {
        return calendar;
    }

    /**
     * 设置时间
     *
     * @param calendar 时间
     */
    public void setCalendar(Calendar calendar) {
        this.calendar = calendar;
    }

    /**
     * 获取对应的参数配置, 用于拍照AR
     *
     * @param arMaterial AR素材参数
     * @return MakeupParam AR素材配置信息，若不存在AR渲染文件，返回null
     */
    public MakeupParam buildArMakeupParam(Context context, ArMaterial arMaterial) {
        //合拍类型特殊处理
        if (arMaterial.getGroupNumber() == 6) {
            return buildParamFromPath(MontagePaths.getMaterialRootDir(arMaterial));
        }

        String mPath = ArMaterialUtils.getArFileDir(context) + arMaterial.getNumber();

        // Parsing must come before currentIndex is set below, because resetState inside it zeroes
        // currentIndex.
        parseMaterialConfig(mPath, arMaterial);

        String folderName;
        if (arMaterial.getCurrentArIndex() == 0) {
            folderName = AR_DIR_NAME;
        } else if (arMaterial.getCurrentArIndex() == 1) {
            folderName = AR_DIR_NAME + 2;
        } else {
            folderName = AR_DIR_NAME + 3;
        }
        // Clamps the material's index to 0, 1 or 2, matching the folder choice above; for example
        // 5 or -1 both become 2.
        currentIndex = (arMaterial.getCurrentArIndex() == 0 || arMaterial.getCurrentArIndex() == 1)
                ? arMaterial.getCurrentArIndex() : 2;

        boolean isArCoreDisabled = ArCoreHelper.isDeviceUnsupported();
        // The ARCore path is used only when ARCore is allowed and the device is not marked
        // unsupported.
        boolean isSupportArCore = ArCoreHelper.isArCoreAllowed() && !isArCoreDisabled;
        String configPath;
        String path;
        // For example, material 1024 at index 0 with ARCore support looks for
        // <arDir>1024/ar/configuration_arcore.plist first.
        if (ArMaterialUtils.isArCore(arMaterial) && isSupportArCore) {
            configPath = mPath + File.separator + folderName + File.separator + ARCORE_CONFIG_PLIST;
            //若素材不存在ar_core配置文件，则使用普通配置
            if (!FileUtils.exists(configPath)) {
                // When FileUtils.exists is false for the ARCore plist, its name is swapped for
                // configuration.plist in the same folder.
                configPath = configPath.replace(ARCORE_CONFIG_PLIST, CONFIG_PLIST);
            }
        } else {
            configPath = mPath + File.separator + folderName + File.separator + CONFIG_PLIST;
        }

        if (FileUtils.exists(configPath)) {
            path = mPath + File.separator + folderName + File.separator + RES_DIR_NAME + File.separator;
            final MakeupParam param = MakeupParam.parseFromArMaterial(arMaterial);
            // The facemesh flag of the item at currentIndex sets ARCore type 4, but the
            // unsupported-device check below runs after it and forces 0, so the later step wins.
            if (isFacemeshEnabled()) {
                param.setArCoreType(4);
            }
            // 不支持arcore时，禁用arcore类型
            if (!isSupportArCore) {
                param.setArCoreType(0);
            }
            // A lock value of 1 keeps the back camera; any other value does not.
            param.setLockBackCamera(arMaterial.getIsLockCamera() == 1);
            param.setSoundEffect(arMaterial.isBgm());
            param.setPlistPath(configPath);
            param.setResourcePath(path);
            param.setMaxFaceCount(maxFaceCount);
            param.setDefaultArString(defaultArText);
            return param;
        }
        return null;
    }

    public boolean isSpecialFaceliftEnabled() {
        // False when flags are empty, the index is out of range, or the item had no
        // SpecialFacelift entry; only a stored value of 1 returns true.
        return !specialFaceliftFlags.isEmpty() && currentIndex < specialFaceliftFlags.size()
                && specialFaceliftFlags.get(currentIndex) != null && specialFaceliftFlags.get(currentIndex) == 1;
    }

    public boolean isFacemeshEnabled() {
        return !faceMeshFlags.isEmpty() && currentIndex < faceMeshFlags.size()
                && faceMeshFlags.get(currentIndex) != null && faceMeshFlags.get(currentIndex);
    }

    /**
     * 构建出AR对应的参数配置
     *
     * @param folderPath 素材目录
     * @return MakeupParam AR素材配置信息，目录为空时返回null
     */
    public static MakeupParam buildParamForPath(String folderPath) {
        // A null or empty folder yields null; otherwise plist and res paths under "<folder>/ar/"
        // are returned with makeup type 2 and no existence check.
        if (TextUtils.isEmpty(folderPath)) {
            return null;
        } else {
            final MakeupParam param = new MakeupParam();
            param.setPlistPath(folderPath + "/ar/" + CONFIG_PLIST);
            param.setResourcePath(folderPath + "/ar/" + RES_DIR_NAME);
            param.setMakeupType(2);
            return param;
        }
    }

    public boolean hasDateText() {
        return hasDateText;
    }

    public static File getExternalArDir(@NonNull Context context) {
        // getExternalFilesDir can return null when shared storage is unavailable, so a path is
        // built by hand under the app's Android/data files folder.
        File fexterFileFolder = context.getExternalFilesDir(null);
        if (fexterFileFolder == null) {
            fexterFileFolder = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/Android/data/com.quarerio.cameraselfie.telriren.sweetcamera/files");
        }
        return fexterFileFolder;
    }

    /**
     * 获取美型配置文件地址
     */
    public static synchronized String getFaceliftPlistPath(Context context) {
        // ID-photo mode switches the facelift config to the ID-photo plist; both paths are
        // asset-relative.
        if (AppSettings.isIdPhotoMode()) {
            return FACELIFT_ID_PHOTO_CONFIG_PATH;
        }
        return FACELIFT_CONFIG_PATH;
    }

    public MakeupParam buildParamFromPath(String mPath) {
        MakeupParam param = null;

        if (!TextUtils.isEmpty(mPath)) {
            // Because arMaterial is null here, parseMaterialConfig resets state and returns at
            // once, so arNames is empty and the resource path below is mPath/ar/res/.
            parseMaterialConfig(mPath, null);

            String configPath;
            String path;
            configPath = mPath + File.separator + AR_DIR_NAME + File.separator + CONFIG_PLIST;
            // Null is returned for an empty path or when ar/configuration.plist is absent.
            if (FileUtils.exists(configPath)) {
                path = (arNames.size() > 0 ? (mPath + File.separator + arNames.get(currentIndex) + File.separator + RES_DIR_NAME + File.separator) :
                        (mPath + File.separator + AR_DIR_NAME + File.separator + RES_DIR_NAME + File.separator));

                param = new MakeupParam();
                param.setPlistPath(configPath);
                param.setResourcePath(path);
            }
        }
        return param;
    }

    public static MakeupParam buildParamFromDebugMaterial(@NonNull ArMaterial debugArMaterial) {
        // The folder is the AR background dir plus the debug URL's file name without extension,
        // and the config sits directly in it rather than in an ar subfolder.
        String mPath = ArMaterialUtils.getArBgDir(BaseApplication.getApplication()) + ArMaterialUtils.getFileNameWithoutExtension(debugArMaterial.getDbgUrl());
        String configPath;
        if (!TextUtils.isEmpty(mPath)) {
            configPath = mPath + File.separator + CONFIG_PLIST;
            if (FileUtils.exists(configPath)) {
                String path = mPath + File.separator + RES_DIR_NAME + File.separator;
                final MakeupParam param = MakeupParam.parseFromArMaterial(debugArMaterial);
                param.setPlistPath(configPath);
                param.setResourcePath(path);
                return param;
            }
        }

        return null;
    }

    /**
     * 获取美型资源目录
     */
    private static synchronized String getFaceliftResPath(Context context) {
        return FACELIFT_RES_PATH;
    }

    public boolean isFilterFlagSet() {
        // Out-of-range or empty flags give false, meaning no filter is configured ahead of AR.
        if (!filterFlags.isEmpty() && currentIndex < filterFlags.size()) {
            return filterFlags.get(currentIndex);
        }
        return false;
    }

    private static final String AR_DEBUG_CONFIG_PATH = "armaterial/ar_debug/configuration.plist";

    private static final String AR_DEBUG_RES_PATH = "armaterial/ar_debug/res";

    private static final String AR_DNTN_CONFIG_PATH = "armaterial/ar_dntn/ar/configuration.plist";

    private static final String AR_DNTN_RES_PATH = "armaterial/ar_dntn/ar/res/";

    public static final String SPIDERMAN_MARK1_MODEL = "animal_models/SpiderMan_mark1_v1.2.3.bin";
    public static final String SPIDERMAN_MARK2_MODEL = "animal_models/SpiderMan_mark2_v1.2.3.bin";
    public static final String IRONMAN_MARK1_MODEL = "animal_models/IronMan_mark1_v1.2.5.bin";
    public static final String IRONMAN_MARK2_MODEL = "animal_models/IronMan_mark2_v1.2.5.bin";

    private static boolean checkAssetExists(String path, String assetPath) {

        // When FileUtils.exists is false for path, path is compared with each name returned for assetPath plus
        // /ar. A null or empty result gives false.
        boolean isExists = FileUtils.exists(path);
        if (!isExists) {
            // The asset listing is of "<assetPath>/ar", and path must equal one of the returned
            // names exactly.
            String[] assets = FileUtils.listAssets(BaseApplication.getApplication().getAssets(), assetPath + "/" + AR_DIR_NAME);
            if (assets == null || assets.length <= 0) {
                return isExists;
            } else {
                for (String str : assets) {
                    if (path.equals(str)) {
                        isExists = true;
                        return isExists;
                    }
                }
            }
        }
        return isExists;
    }

    /**
     * 构造美型参数
     */
    public static MakeupParam buildFaceliftParam(Context context) {
        // Makeup type 12 marks a facelift param; the plist depends on ID-photo mode at call time.
        final MakeupParam param = new MakeupParam();
        param.setPlistPath(getFaceliftPlistPath(context));
        param.setResourcePath(getFaceliftResPath(context));
        param.setMakeupType(12);
        return param;
    }

    /**
     * 获取外部存储中的资源路径，不存在时从assets拷贝
     */
    public static String getExternalAssetPath(Context context, String assetPath) {
        File externalDir = getExternalArDir(context);
        File file = new File(externalDir, assetPath);
        // The asset is copied only when the external file is missing, so later calls reuse it; the
        // returned path is the same whether or not the copy succeeded.
        if (!file.exists()) {
            FileUtils.copyAsset(context, assetPath, file.getAbsolutePath());
        }
        return file.getAbsolutePath();
    }

    /**
     * 获取素材的拼图比例信息
     */
    public String getValidRatio(String folderName) {
        // Returns null when no ratio was recorded for the folder name; keys are material numbers
        // or folder names from parsing.
        return validRatios.get(folderName);
    }

    /**
     * AR素材是否支持arcore
     */
    public static boolean isArCoreMaterial(ArMaterial material) {
        // A material counts as ARCore only if its ar folder has the front ARCore plist.
        return null != material && hasArCoreFrontConfig(material.getNumber());
    }

    /**
     * 检查素材是否存在前摄像头arcore配置文件
     */
    public static boolean hasArCoreFrontConfig(int materialId) {
        // Ids of zero or less are treated as having no material folder and return false without
        // touching the filesystem.
        if(materialId > 0) {
            String materialFolder = ArMaterialUtils.getArFileDir(AppContext.getApplicationContext()) + materialId;
            String configPath = materialFolder + File.separator + AR_DIR_NAME + File.separator + ARCORE_FRONT_CONFIG_PLIST;
            return FileUtils.exists(configPath);
        }

        return false;
    }

    /**
     * 获取AR内核公共参数配置文件地址
     *
     * @param isPhoto 是否用于照片
     */
    public static String getArKernelParamConfigPath(boolean isPhoto) {
        // Photo use selects the Photo variant of the kernel parameter plist; both are
        // asset-relative paths.
        if (isPhoto) {
            return AR_KERNEL_PHOTO_PARAM_CONFIG_PATH;
        }
        return AR_KERNEL_PARAM_CONFIG_PATH;
    }
}
