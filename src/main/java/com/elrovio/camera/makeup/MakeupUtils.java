/*
 * Static helpers for the makeup feature that turn makeup entities and materials into MakeupParam
 * render settings and manage the item lists behind them. createParamMap and createParamMapForType
 * feed each effect through createParam, which dispatches to the entity or AR builder. Those
 * builders clamp the progress to 0–100, scale it to an alpha of 0–1 and pick a plist path from
 * where the material lives. Other helpers load preset sub-items from a suit's JSON config, merge
 * database and online lists, filter lists by apply mode, and build an analytics map. The only
 * shared state is the lazily created default entity.
 */
package com.elrovio.camera.makeup;

import android.app.Activity;
import android.util.SparseArray;

import androidx.annotation.NonNull;
import androidx.annotation.UiThread;

import com.quarerio.cameraselfie.telriren.sweetcamera.R;
import com.quarerio.cameraselfie.telriren.sweetcamera.util.PathUtil;
import com.elrovio.camera.param.MakeupParam;
import com.elrovio.util.ResourceUtils;
import com.elrovio.util.StringUtils;
import com.elrovio.util.common.ColorUtils;
import com.elrovio.widget.dialog.pager.ConfirmDialog;
import com.renvozo.core.types.FaceData;
import com.renvozo.library.util.io.FileUtils;
import com.telriren.filters.data.MakeupSuitConfig;
import com.telriren.twocamera.onefoto.cover.bottomFunction.effect.makeup.MakeupIdHelper;
import com.telriren.twocamera.onefoto.cover.bottomFunction.effect.makeup.MakeupMaterial;
import com.zenralor.browone.utils.GsonUtils;

import com.renvozo.global.billing.util.AppContext;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MakeupUtils {

    /**
     * Mode values passed as the last constructor argument of the entities built in
     * createDefaultItems.
     */
    public static final int MODE_ZERO = 0;
    public static final int MODE_ONE = 1;
    public static final int MODE_TWO = 2;
    public static final int MODE_THREE = 3;

    /**
     * Created on first call to getDefaultItem and reused afterwards.
     */
    private static MakeupEntity defaultItem;

    /**
     * A MakeupEntity goes to the entity builder and arMakeupEffect is ignored; a MakeupMaterial
     * goes to the AR builder. Any other value, including null, yields null, which the param-map
     * builders skip.
     */
    public static MakeupParam createParam(int makeupType, int subType, com.telriren.twocamera.onefoto.cover.bottomFunction.effect.makeup.MakeupEffect item,com.telriren.twocamera.onefoto.cover.bottomFunction.effect.makeup.MakeupEffect arMakeupEffect) {
        if (item instanceof MakeupEntity) {
            return createParam(makeupType, subType, (MakeupEntity) item);
        } else if (item instanceof MakeupMaterial) {
            return createArParam(makeupType, subType, (MakeupMaterial) item, arMakeupEffect);
        }
        return null;
    }

    /**
     * Mutates the given entities in place, resetting each alpha to its own default.
     */
    public static void applyAll(@NonNull List<MakeupEntity> items) {
        for (MakeupEntity item : items) {
            item.setAlpha(item.getDefaultAlpha());
        }
    }

    /**
     * Types walked by buildAnalyticsMap when recording per-type statistics and checking preset
     * usage.
     */
    public static final int[] MAKEUP_TYPES = new int[] { 3, 4, 7, 10, 14 };
    public static final int[] NO_TYPES = {};
    private static final String EMPTY_KEY = "";
    private static final String EMPTY_TAG = "";
    private static final String EMPTY_LABEL = "";
    private static final String CAMERA_MAKEUP_DIR = "camera_makeup";
    private static final String SUIT_CONFIG_FILE_NAME = "makeup_suit_config.json";
    private static final String PLIST_FILE_NAME = "configuration.plist";

    /**
     * Only type 2 entities have a suit config; a null item, any other type, or a config that
     * parses to null gives an empty array. Keys of the result are the type ids 10, 7, 3 and 4.
     */
    public static SparseArray<MakeupEntity> loadPresetSuits(MakeupEntity item) {
        SparseArray<MakeupEntity> suitItems = new SparseArray<>();
        if (item != null && item.getType() == 2) {
            String configPath = MakeupUtils.getSuitDir(item) + File.separator + SUIT_CONFIG_FILE_NAME;
            // Internal suits are read from assets using the relative path from getSuitDir;
            // downloaded suits are read from the file system under getSuitPath.
            MakeupSuitConfig config = GsonUtils.fromJson4(item.isInternal() ? FileUtils.readAssetText(AppContext.getContext(), configPath) : FileUtils.readText(configPath), MakeupSuitConfig.class);
            if (config == null) {
                return suitItems;
            }
            if (config.getBlusher() != null) {
                suitItems.put(10, createPresetItem(item, config.getBlusher(), 10));
            }
            if (config.getEye() != null) {
                suitItems.put(7, createPresetItem(item, config.getEye(), 7));
            }
            if (config.getLip() != null) {
                suitItems.put(3, createPresetItem(item, config.getLip(), 3));
            }
            if (config.getBrow() != null) {
                suitItems.put(4, createPresetItem(item, config.getBrow(), 4));
            }
        }
        return suitItems;
    }

    /**
     * The new entity's id is combineKey(parent id, type), e.g. parent 10001 with type 10 gives
     * 10001 + 10,000,000 = 10010001. It starts at the config's slider value for both alpha and
     * default alpha. It is marked preset and downloaded, and it inherits the parent's internal
     * flag.
     */
    private static MakeupEntity createPresetItem(MakeupEntity parent, MakeupSuitConfig.MakeupItem config, int type) {
        MakeupEntity item = new MakeupEntity(combineKey(parent.getMaterialId(), type));
        item.setDefaultAlpha(config.getSliderValue());
        item.setAlpha(config.getSliderValue());
        item.setName("Preset");
        item.setPreset(true);
        item.setInternal(parent.isInternal());
        item.setDownloaded(true);
        item.setType(type);
        // Internal icons get the asset URL prefix so they can be loaded from assets; downloaded
        // icons use the plain file path.
        if (parent.isInternal()) {
            item.setIcon("file:///android_asset/" + getSuitDir(parent) + File.separator + config.getIconPath());
        } else {
            item.setIcon(getSuitDir(parent) + File.separator + config.getIconPath());
        }
        return item;
    }

    public static String getTypeLabel(@NonNull MakeupEntity item) {
        switch (item.getGender()) {
            case 2:
                return EMPTY_LABEL;
            case 1:
                return EMPTY_LABEL;
            default:
                return EMPTY_LABEL;
        }
    }

    /**
     * Returns a path relative to assets for internal items and an absolute download path
     * otherwise; the callers above pick the matching reader or URL form from the same internal
     * flag.
     */
    private static String getSuitDir(MakeupEntity item) {
        if (item == null) {
            return null;
        } else {
            if (item.isInternal()) {
                return CAMERA_MAKEUP_DIR + File.separator + item.getMaterialId();
            }
            return MakeupUtils.getSuitPath(item);
        }
    }

    public static String getSuitPath(MakeupEntity item) {
        return PathUtil.getCameraMakeupDir(AppContext.getContext()) + File.separator + item.getMaterialId();
    }

    /**
     * Archive sits beside the extracted folder that getSuitPath names, with ".zip" appended to the
     * material id.
     */
    public static String getSuitZipPath(MakeupEntity item) {
        return PathUtil.getCameraMakeupDir(AppContext.getContext()) + File.separator + item.getMaterialId() + ".zip";
    }


    public static String getThumbUrl(@NonNull MakeupEntity item) {
        if (!item.isInternal() || item.isPresetMaterial()) {
            return item.getIcon();
        } else {
            if (item.getType() == 2) {
                return "file:///android_asset/" + CAMERA_MAKEUP_DIR + File.separator + item.getMaterialId() + File.separator + item.getMaterialId() + ".png";
            } else {
                return "file:///android_asset/" + CAMERA_MAKEUP_DIR + File.separator + item.getMaterialId() + "/thumb_" + item.getMaterialId() + ".jpg";
            }
        }
    }

    /**
     * Requires a visible, not yet downloaded, non-internal item; null gives false.
     */
    public static boolean isDownloadable(MakeupEntity item) {
        return item != null && item.isVisible() && !item.isDownloaded() && !item.isInternal();
    }

    /**
     * Every type other than 10, 7, 4, 3 and 11, including 2 and 14, falls to the default string.
     */
    public static String getTypeTitle(int makeupType) {
        switch (makeupType) {
            case 10:
                return ResourceUtils.getString(R.string.blush);
            case 7:
                return ResourceUtils.getString(R.string.eye_shadow);
            case 4:
                return ResourceUtils.getString(R.string.eye_brow);
            case 3:
                return ResourceUtils.getString(R.string.lip_stick);
            case 11:
                return ResourceUtils.getString(R.string.makeup_type_trimming);
            default:
                return ResourceUtils.getString(R.string.hair_dye);
        }
    }

    /**
     * 该美妆是否是过时版本
     */
    public static boolean isLegacyVersion(int controlMinVersion, String version) {
        // Uses 0 as the fallback value when the version string is passed to ColorUtils.parseInt.
        int appVersion = ColorUtils.parseInt(version, 0);
        // Control values 2 and 4 count as legacy at or below 72031; isHighVersion takes 1 and 4
        // above it, so control 4 lands in exactly one of the two for any version.
        return (controlMinVersion == 2 || controlMinVersion == 4) && appVersion <= 72031;
    }

    /**
     * Hands back the same id 0 instance on every call after the first.
     */
    public static MakeupEntity getDefaultItem() {
        if (defaultItem == null) {
            defaultItem = new MakeupEntity(0);
        }
        return defaultItem;
    }

    public static MakeupParam createArParam(int makeupType, int subType, MakeupMaterial item,com.telriren.twocamera.onefoto.cover.bottomFunction.effect.makeup.MakeupEffect arMakeupEffect) {
        int progress;
        // The AR effect supplies the progress only when it is given and MakeupIdHelper reports the
        // item's makeup type as AR; otherwise the material's own values are used. In both cases
        // subType -1 selects overall progress, and any other value selects that index.
        if(arMakeupEffect!=null&&MakeupIdHelper.Companion.isArType(item.getMakeupType())){
            progress = subType == -1 ? arMakeupEffect.getProgress() : arMakeupEffect.getValueAt(subType);
        }else {
            progress = subType == -1 ? item.getProgress() : item.getValueAt(subType);
        }

        // Clamp before scaling, e.g. 130 becomes 100 and gives alpha 1.0, while 45 gives 0.45.
        if (progress < 0) {
            progress = 0;
        } else if (progress > 100) {
            progress = 100;
        }
        if (item != null) {
            MakeupParam param = new MakeupParam();
            param.setMakeupType(makeupType);
            param.setAlpha(progress * 1.0f / 100);
            // isInside() == 1 gives a relative makeup_material path; any other value gives the
            // downloaded style directory from PathUtil. Either way the path ends in
            // /ar/configuration.plist.
            if (item.isInside() == 1) {
                param.setPlistPath("makeup_material/" + item.getOnlineId() + "/ar/configuration.plist");
            } else {
                param.setPlistPath(PathUtil.getMakeupStylePath(item.getOnlineId()) + "/ar/configuration.plist");
            }
            return param;
        }
        return null;
    }

    /**
     * True for any entity present locally, either downloaded or internal.
     */
    public static boolean isPresetOrCustom(MakeupEntity item) {
        return item != null && (item.isDownloaded() || item.isInternal());
    }

    /**
     * Walks lists in the SparseArray's key order and returns the first entity with that id, or
     * null if none matches.
     */
    public static MakeupEntity findItemInArray(SparseArray<List<MakeupEntity>> item, int materialId) {
        if (item == null) {
            return null;
        }
        for (int i = 0, n = item.size(); i < n; i++) {
            List<MakeupEntity> list = item.valueAt(i);
            for (MakeupEntity suit : list) {
                if (suit.getMaterialId() == materialId) {
                    return suit;

                }
            }
        }
        return null;
    }

    /**
     * Passes -1 as subType, so progress comes from the entity's overall alpha.
     */
    public static MakeupParam createParam(int makeupType,MakeupEntity item) {
        return createParam(makeupType, -1, item);
    }

    /**
     * Branches are tried in order: preset material, then internal, then downloaded non-type-7,
     * then downloaded type 7. Progress is the alpha when subType is -1, otherwise
     * getValueAtKey(subType), and is clamped to 0–100 before scaling to alpha.
     */
    public static MakeupParam createParam(int makeupType, int subType, MakeupEntity item) {
        int progress = subType == -1 ? item.getAlpha() : item.getValueAtKey(subType);
        if (progress < 0) {
            progress = 0;
        } else if (progress > 100) {
            progress = 100;
        }
        // Preset sub-items get no plist path; they are flagged as a single suit config and only
        // carry id, type and alpha.
        if (item.isPresetMaterial()) {
            MakeupParam param = new MakeupParam();
            param.setId(item.getMaterialId());
            param.setMakeupType(makeupType);
            param.setAlpha(progress * 1.0f / 100);
            param.setSuitSingleConfig(true);
            param.setCloseSuitOtherEffect(item.isLoaded());
            return param;
        }
        if (item.isInternal()) {
            if (makeupType == 7) {
                makeupType = 7;
            }
            MakeupParam param = new MakeupParam();
            param.setId(item.getMaterialId());
            param.setMakeupType(makeupType);
            param.setAlpha(progress * 1.0f / 100);
            // Types 2, 122 and 11 use the shared ar/configuration.plist. Other types append the
            // type number straight to the id folder name, e.g. id 3100001 with type 3 gives
            // camera_makeup/31000013/configuration.plist.
            if (makeupType == 2 || makeupType == 122 || makeupType == 11) {
                param.setPlistPath(CAMERA_MAKEUP_DIR + File.separator + item.getMaterialId() + "/ar/configuration.plist");
            } else {
                param.setPlistPath(CAMERA_MAKEUP_DIR + File.separator + item.getMaterialId() + "" + makeupType + File.separator + PLIST_FILE_NAME);
            }
            // The close-other-effects flag simply mirrors whether the entity reports itself
            // loaded.
            param.setCloseSuitOtherEffect(item.isLoaded());
            return param;

        } else if (item.getType() != 7) {
            MakeupParam param = new MakeupParam();
            param.setId(item.getMaterialId());
            param.setMakeupType(makeupType);
            param.setAlpha(progress * 1.0f / 100);
            // Same path rule as the internal branch, but rooted at the downloaded folder from
            // getSuitPath.
            if (makeupType == 2 || makeupType == 122 || makeupType == 11) {
                param.setPlistPath(MakeupUtils.getSuitPath(item) + "/ar/configuration.plist");
            } else {
                param.setPlistPath(MakeupUtils.getSuitPath(item) + "" + makeupType + File.separator + PLIST_FILE_NAME);
            }
            param.setCloseSuitOtherEffect(item.isLoaded());
            return param;
        }
        // Downloaded type 7 items take their real makeup type from a subfolder name. The first
        // name returned by listFileNames is parsed as the type and names the folder holding the
        // plist. No entries gives null.
        String parentFolder = MakeupUtils.getSuitPath(item) + File.separator + "";
        String[] subDirs = FileUtils.listFileNames(parentFolder);
        if (subDirs == null || subDirs.length <= 0) {
            return null;
        } else {
            int type = ColorUtils.toInt(subDirs[0]);
            MakeupParam param = new MakeupParam();
            param.setId(item.getMaterialId());
            param.setPlistPath(parentFolder + File.separator + type + File.separator + PLIST_FILE_NAME);
            // The param's makeup type is the folder's type, not the requested one, so
            // createParamMap files it under that key.
            param.setMakeupType(type);
            param.setAlpha(progress * 1.0f / 100);
            return param;
        }
    }

    /**
     * A null map is ignored. Type 7 clears the whole 5–9 range (the same set isFilterType
     * accepts); any other type clears only its own key.
     */
    public static void removeParams(HashMap<Integer, MakeupParam> suitParams, int type) {
        if (suitParams == null) {
            return;
        }
        if (type == 7) {
            suitParams.remove(5);
            suitParams.remove(9);
            suitParams.remove(8);
            suitParams.remove(7);
            suitParams.remove(6);
            return;
        }
        suitParams.remove(type);
    }

    /**
     * 合并本地和在线数据源
     */
    public static List<MakeupEntity> mergeItems(List<MakeupEntity> dbItems, List<MakeupEntity> onlineItems) {
        // Both input lists are mutated: matched database entries are removed from dbItems and
        // consumed entries from onlineItems. Either list being null gives an empty result.
        // Matching uses indexOf, so it depends on MakeupEntity.equals. The result holds the kept
        // items in reverse online order, followed by leftover database items.
        List<MakeupEntity> combineItems = new ArrayList<>();
        if (dbItems == null || onlineItems == null) {
            return combineItems;
        }
        // 从后开始找出在dbItems中的item
        for (int j = onlineItems.size() - 1; j > -1; j--) {
            MakeupEntity onlineItem = onlineItems.get(j);
            // Internal online items are always kept and consumed here. If they also match a
            // database entry, that entry is dropped below without adding anything again.
            if (onlineItem.isInternal()) {
                combineItems.add(onlineItem);
                onlineItems.remove(j);
            }
            int index = dbItems.indexOf(onlineItem);
            if (index > -1) {
                MakeupEntity dbItem = dbItems.get(index);
                if (onlineItem.isInternal() || onlineItem.isSameAs(dbItem)) {
                    // 完全一致
                    dbItems.remove(dbItem);
                    if (!onlineItem.isInternal()) {
                        combineItems.add(onlineItem);
                    }
                } else {
                    // id一致但远程对象的数据有更新。如果文件未更新，不改变原先数据。
                    if (StringUtils.isEqual(onlineItem.getFile(), dbItem.getFile())) {
                        dbItem.setDownloaded(onlineItem.isDownloaded());
                        dbItem.setAlpha(onlineItem.getAlpha());
                        combineItems.add(dbItem);
                    }
                }
                if (!onlineItem.isInternal()) {
                    onlineItems.remove(j);
                }
            } else if (!onlineItem.isInternal() && onlineItem.isDownloaded()) {
                combineItems.add(onlineItem);
                onlineItems.remove(j);
            }
        }
        // 没有远程对等对象的item加入数组
        for (MakeupEntity dbItem : dbItems) {
            // Needed because database entries refreshed in the same-file branch were added but
            // never removed from dbItems.
            int index = combineItems.indexOf(dbItem);
            if (index < 0) {
                combineItems.add(dbItem);
            }
        }
        return combineItems;
    }

    /**
     * Builds a fresh list on every call. It holds entries for each type in MAKEUP_TYPES, suit
     * 10001 of type 2, two type-122 items and one type-11 item; types 2, 122 and 11 take the
     * ar/configuration.plist path in createParam.
     */
    public static List<MakeupEntity> createDefaultItems() {
        ArrayList<MakeupEntity> items = new ArrayList<>();
        items.add(new MakeupEntity(3100001, 3, 80, true, EMPTY_KEY, MODE_TWO));
        items.add(new MakeupEntity(3100002, 3, 15, true, EMPTY_KEY, MODE_ZERO));
        items.add(new MakeupEntity(3200001, 4, 70, true, EMPTY_KEY, MODE_TWO));
        items.add(new MakeupEntity(3200002, 4, 70, true, EMPTY_KEY, MODE_ONE));
        items.add(new MakeupEntity(3300005, 10, 20, true, EMPTY_KEY, MODE_ONE));
        items.add(new MakeupEntity(3300002, 10, 50, true, EMPTY_KEY, MODE_TWO));
        items.add(new MakeupEntity(3300004, 10, 50, true, EMPTY_KEY, MODE_THREE));
        items.add(new MakeupEntity(3400001, 14, 80, true, EMPTY_KEY, MODE_ONE));
        items.add(new MakeupEntity(3400004, 14, 80, true, EMPTY_KEY, MODE_TWO));
        items.add(new MakeupEntity(3500001, 7, 70, true, EMPTY_KEY, MODE_ONE));
        items.add(new MakeupEntity(3500002, 7, 70, true, EMPTY_KEY, MODE_TWO));
        MakeupEntity preset2 = new MakeupEntity(10001, 2, 0, true, "Vitality", MODE_ONE);
        preset2.setThemeColor("");
        preset2.setFilterDefaultAlpha(70);
        preset2.setSuitDefaultAlpha(75);
        preset2.setGender(1);
        items.add(preset2);


        // Apply model 3 keeps these only when filterItems is called with mode 3.
        MakeupEntity itemCloseU = new MakeupEntity(3600001, 122, 80, true, EMPTY_KEY, MODE_ONE);
        itemCloseU.setApplyModel(3);
        items.add(itemCloseU);
        MakeupEntity itemLongU = new MakeupEntity(3600002, 122, 80, true, EMPTY_KEY, MODE_TWO);
        itemLongU.setApplyModel(3);
        items.add(itemLongU);

        MakeupEntity itemHat = new MakeupEntity(3700001, 11, 30, true, EMPTY_KEY, MODE_ONE);
        // Apply model 1 keeps this only when filterItems is called with mode 1.
        itemHat.setApplyModel(1);
        items.add(itemHat);
        return items;
    }

    /**
     * Counterpart of isLegacyVersion: control 1 or 4 with a parsed app version above 72031.
     */
    public static boolean isHighVersion(int controlMinVersion, String version) {
        int appVersion = ColorUtils.parseInt(version, 0);
        return (controlMinVersion == 1 || controlMinVersion == 4) && appVersion > 72031;
    }

    /**
     * Returns a new SparseArray holding copied lists, so the input lists are untouched; null lists
     * are skipped and their keys are left out. An item stays if its apply model equals applyMode
     * or is 0. Mode 1 additionally drops type 2 suits. For example, mode 3 keeps the 122 items and
     * drops the model-1 item of type 11.
     */
    public static SparseArray<List<MakeupEntity>> filterItems(SparseArray<List<MakeupEntity>> allItems, int applyMode) {
        if (allItems == null) {
            return null;
        }
        SparseArray<List<MakeupEntity>> result = new SparseArray<>();
        // Both loops run backwards so removing at j leaves the indices still to visit valid.
        for (int i = allItems.size() - 1; i >= 0; i--) {
            List<MakeupEntity> items = allItems.valueAt(i);
            if (items == null) {
                continue;
            }
            items = new ArrayList<>(items);
            for (int j = items.size() - 1; j >= 0; j--) {
                MakeupEntity item = items.get(j);
                if (item.getApplyModel() != applyMode && item.getApplyModel() != 0) {
                    items.remove(j);
                } else if (applyMode == 1 && item.getType() == 2) {
                    items.remove(j);
                }
            }
            result.put(allItems.keyAt(i), items);
        }
        return result;
    }

    public static Map<String, String> buildAnalyticsMap(List<SparseArray<MakeupEntity>> selectedItems) {
        if (selectedItems == null) {
            return null;
        }
        Map<String, String> result = new HashMap<>(8);
        SparseArray<MakeupEntity> itemsStat = new SparseArray<>();
        // For each type key, the earliest SparseArray in the list that holds a non-null value for
        // it wins; later selections cannot replace it.
        for (int i = 0; i < selectedItems.size(); i++) {
            SparseArray<MakeupEntity> item = selectedItems.get(i);
            if (item != null) {
                for (int k = 0; k < item.size(); k++) {
                    if (itemsStat.get(item.keyAt(k)) == null) {
                        MakeupEntity value = item.valueAt(k);
                        itemsStat.put(item.keyAt(k), value);
                    }
                }
            }
        }
        // 一键美妆
        MakeupEntity suit = itemsStat.get(2);
        String suitUsage = EMPTY_KEY;
        if (suit != null) {
            result.put(getMaterialIdKey(2), suit.getDisplayId());
            result.put(getSlideKey(2), suit.getAlpha() + EMPTY_KEY);
            result.put(EMPTY_KEY, getTypeLabel(suit));
        }
        // Per-type slider values are reported as "0" when the suit's slider is 0 and the item is a
        // preset material; otherwise each item's own alpha is used.
        for (int type : MAKEUP_TYPES) {
            MakeupEntity item = itemsStat.get(type);
            if (item != null) {
                result.put(getMaterialIdKey(type), item.getDisplayId());
                // 一键美妆滑竿为0且美妆子项为预设2时，透明度取0
                if (suit != null) {
                    if (suit.getAlpha() == 0 && item.isPresetMaterial()) {
                        result.put(getSlideKey(type), "0");
                    } else {
                        result.put(getSlideKey(type), item.getAlpha() + EMPTY_KEY);
                    }
                } else {
                    result.put(getSlideKey(type), item.getAlpha() + EMPTY_KEY);
                }
            }
        }
        // 美妆预设值使用情况
        for (int i = 0; i < selectedItems.size(); i++) {
            SparseArray<MakeupEntity> params = selectedItems.get(i);
            if (params != null) {
                suit = params.get(2);
                if (suit == null) {
                    if (!suitUsage.equals(EMPTY_KEY)) {
                        suitUsage = EMPTY_KEY;
                        continue;
                    }
                } else if (!suitUsage.equals(EMPTY_KEY)) {
                    for (int type : MAKEUP_TYPES) {
                        MakeupEntity param = params.get(type);
                        if (!checkPreset(param, suit, type)) {
                            suitUsage = EMPTY_KEY;
                        }
                    }
                    if (suitUsage.equals(EMPTY_KEY)) {
                        break;
                    }
                    suitUsage = EMPTY_KEY;
                    continue;
                }
                suitUsage = EMPTY_KEY;
                break;
            }
        }
        result.put("\u4f7f\u7528\u4e00\u952e\u7f8e\u5986", suitUsage);
        return result;
    }


    /**
     * 检查该item是否的美妆预设值
     */
    private static boolean checkPreset(MakeupEntity item, MakeupEntity preset, int todoType) {
        // True when nothing is selected for the type and the preset has no children or no child of
        // that type, or when the selected item is itself a preset material.
        return (item == null && (preset.getChildren() == null || preset.getChildren().get(todoType) == null))
                || (item != null && item.isPresetMaterial());
    }

    /**
     * 是静态item还是动态item
     */
    public static boolean isStaticItem(MakeupEntity item) {
        // Differs from isDownloadable only in requiring the item to be invisible; null gives
        // false.
        return item != null && !item.isDownloaded() && !item.isInternal() && !item.isVisible();
    }

    /**
     * 在列表里找出item
     */
    public static MakeupEntity findItemInList(int materialId, List<MakeupEntity> items) {
        // Linear scan; returns the first entity with the id, or null for a null list or no match.
        if (items == null) {
            return null;
        }
        for (int i = 0; i < items.size(); i++) {
            MakeupEntity item = items.get(i);
            if (item.getMaterialId() == materialId) {
                return item;
            }
        }
        return null;
    }

    /**
     * 显示冲突对话框。如果有冲突，返回false
     */
    @UiThread
    public static boolean checkAndShowConflict(Activity activity, MakeupEntity item) {
        // Downloadable items return false without a dialog, and legacy versions show the warm-up
        // dialog and return false. Anything else returns true, including a null item.
        if (MakeupUtils.isDownloadable(item)) {
            return false;
        }
        if (item != null && MakeupUtils.isLegacyVersion(item.getVersionControl(), item.getMinVersion())) {
            ConfirmDialog.warmUp(activity);
            return false;
        }
        return true;
    }


    public static boolean isGenderMatch(MakeupEntity item, FaceData.MTGender gender) {
        if (item == null) {
            return false;
        }

        // Gender 1 matches FEMALE, 2 matches MALE and 0 matches UNDEFINE_GENDER; any other stored
        // value matches nothing.
        switch (item.getGender()) {
            case 1:
                return gender == FaceData.MTGender.FEMALE;
            case 2:
                return gender == FaceData.MTGender.MALE;
            case 0:
                return gender == FaceData.MTGender.UNDEFINE_GENDER;
        }
        return false;
    }

    public static HashMap<Integer, MakeupParam> createParamMap(SparseArray<? extends com.telriren.twocamera.onefoto.cover.bottomFunction.effect.makeup.MakeupEffect> makeupEffects,
                                                               SparseArray<? extends com.telriren.twocamera.onefoto.cover.bottomFunction.effect.makeup.MakeupEffect> arMakeupEffects) {
        // Each effect is paired with the AR effect of the same makeup type and built with subType
        // -1, so overall progress is used. Params are keyed by their own makeup type, so a later
        // effect with the same type overwrites an earlier one. Null params are skipped, and a null
        // effects array gives an empty map.
        HashMap<Integer, MakeupParam> makeupParams = new HashMap<>(16);
        if (makeupEffects == null) {
            return makeupParams;
        }
        for (int index = 0; index < makeupEffects.size(); index++) {
            com.telriren.twocamera.onefoto.cover.bottomFunction.effect.makeup.MakeupEffect makeupEffect = makeupEffects.valueAt(index);
            com.telriren.twocamera.onefoto.cover.bottomFunction.effect.makeup.MakeupEffect arMakeupEffect = null;
            if (arMakeupEffects != null) {
                arMakeupEffect = arMakeupEffects.get(makeupEffect.getMakeupType());
            }
            MakeupParam param = createParam(makeupEffect.getMakeupType(), -1, makeupEffect, arMakeupEffect);
            if (param != null) {
                makeupParams.put(param.getMakeupType(), param);
            }
        }
        return makeupParams;
    }

    public static HashMap<Integer, MakeupParam> createParamMapForType(int makeupType, SparseArray<? extends com.telriren.twocamera.onefoto.cover.bottomFunction.effect.makeup.MakeupEffect> makeupEffects,
                                                                      SparseArray<? extends com.telriren.twocamera.onefoto.cover.bottomFunction.effect.makeup.MakeupEffect> arMakeupEffects) {
        // Same as createParamMap except makeupType is passed as the subType, so progress comes
        // from that index of each effect instead of its overall value.
        HashMap<Integer, MakeupParam> makeupParams = new HashMap<>(16);
        if (makeupEffects == null) {
            return makeupParams;
        }
        for (int index = 0; index < makeupEffects.size(); index++) {
            com.telriren.twocamera.onefoto.cover.bottomFunction.effect.makeup.MakeupEffect makeupEffect = makeupEffects.valueAt(index);
            com.telriren.twocamera.onefoto.cover.bottomFunction.effect.makeup.MakeupEffect arMakeupEffect = null;
            if (arMakeupEffects != null) {
                arMakeupEffect = arMakeupEffects.get(makeupEffect.getMakeupType());
            }
            MakeupParam param = createParam(makeupEffect.getMakeupType(), makeupType, makeupEffect, arMakeupEffect);
            if (param != null) {
                makeupParams.put(param.getMakeupType(), param);
            }
        }
        return makeupParams;
    }

    /**
     * Packs the type into the millions, e.g. id 10001 with type 7 gives 7,010,001. Keys stay
     * distinct only while ID is below 1,000,000.
     */
    public static int combineKey(int ID, int type) {
        return ID + type * 1000000;
    }

    /**
     * buildAnalyticsMap uses this as the map key for a type's slider value; type 2 has its own
     * fixed key.
     */
    public static String getSlideKey(int type) {
        switch (type) {
            case 2:
                return "\u4e00\u952e\u7f8e\u5986\u6ed1\u7aff\u503c";
            case 7:
                return "";
            case 14:
                return "";
            case 4:
                return "";
            case 5:
                return "";
            case 9:
                return "";
            case 10:
                return "";
            default:
                return EMPTY_TAG;
        }
    }

    /**
     * buildAnalyticsMap uses this as the map key for a type's material id; type 2 has its own
     * fixed key.
     */
    public static String getMaterialIdKey(int type) {
        switch (type) {
            case 2:
                return "\u4e00\u952e\u7f8e\u5986\u7d20\u6750ID";
            case 7:
                return "";
            case 14:
                return "";
            case 4:
                return "";
            case 5:
                return "";
            case 9:
                return "";
            case 10:
                return "";
            default:
                return EMPTY_TAG;
        }
    }

    public static String getDefaultKey(int type) {
        switch (type) {
            case 2:
                return "";
            case 7:
                return "";
            case 14:
                return "";
            case 4:
                return "";
            case 5:
                return "";
            case 9:
                return "";
            case 10:
                return "";
            case 11:
                return "";
            default:
                return EMPTY_TAG;
        }
    }

    /**
     * Accepts exactly types 5 through 9, the same set removeParams clears when given type 7.
     */
    public static boolean isFilterType(int type) {
        return 5 == type || 9 == type || 8 == type || 7 == type || 6 == type;
    }


}
