/*
 * Static helpers for AR camera materials. They build storage paths under the app's ar_material
 * files directory, install the bundled material 500016 from assets into that tree and into the
 * Room database, and decide from download flags and files on disk whether a material's AR package
 * and background are ready. They also classify materials as special, pose-based, paid-locked,
 * share-locked or ratio-limited. Because the path helpers feed both the install flow and the
 * readiness checks, renaming a directory moves every lookup. Remaining helpers build MakeupParam
 * objects for fixed asset effects, search lists by number, read a version from a JSON file and
 * show dialogs.
 */
package com.quarerio.cameraselfie.telriren.sweetcamera.util;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProviders;

import com.quarerio.cameraselfie.telriren.sweetcamera.R;
import com.elrovio.camera.arpurchase.ArDialogFactory;
import com.elrovio.camera.arpurchase.BaseArInAppDialog;
import com.elrovio.camera.param.MakeupParam;
import com.elrovio.materialmanager.ArRewardManager;
import com.elrovio.util.AppTools;
import com.elrovio.widget.dialog.pager.ConfirmDialog;
import com.renvozo.library.k.g.FileUtils;
import com.renvozo.library.util.Debug.Debug;
import com.renvozo.room.database.DatabaseManager;
import com.telriren.twocamera.onefoto.cover.bottomFunction.arGroup.ArGroupViewModel;
import com.telriren.twocamera.onefoto.cover.bottomFunction.arGroup.ArMaterialManager;
import com.zenralor.sweetphoto.bean.ArMaterial;
import com.zenralor.sweetphoto.bean.ArMaterialGroup;
import com.renvozo.global.billing.util.AppContext;
import app.material.MaterialUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class ArMaterialUtils {


    /**
     * Synchronized on the class so that two callers cannot copy and unzip the bundled archive at
     * the same time. The row is inserted only when ensureLocalMaterial reports the directory as
     * present, and any exception is logged instead of being thrown.
     */
    public static synchronized void unzipLocalMaterial(Context context) {
        try {
            if (ensureLocalMaterial(context)) {
                Debug.debug("ArMaterialUtils", "unZipLocalMaterial");
                ArMaterial localMaterial = createLocalMaterial(context);
                //保留已经收藏的，避免出现重复数据
                ArMaterial collectedMaterial = DatabaseManager.getArMaterialDao(context).getByKey(Integer.valueOf(500016));
                if (collectedMaterial != null) {
                    localMaterial.setIsCollected(collectedMaterial.getIsCollected());
                    localMaterial.setCollectionTime(collectedMaterial.getCollectionTime());
                }

                DatabaseManager.getArMaterialDao(context).insert(localMaterial);

            }
        } catch (Exception e) {
            Debug.error(e);
        }
    }

    /**
     * Returns true when the 500016 directory exists, fetching "armaterial/500016.zip" into it if
     * it is missing. When the unzip flag is set, an existing directory goes through FileUtils.mkdirs before the
     * existence check.
     */
    private static boolean ensureLocalMaterial(Context context) {
        File file500016 = new File(getArFileDir(context) + File.separator + "500016");
        boolean isSuccess;
        if (MaterialUtils.isUnzipLocalAr(context) && FileUtils.exists(file500016.getAbsolutePath())) {
            FileUtils.mkdirs(file500016);
        }

        isSuccess = isFileExists(file500016);

        if (isSuccess) {
            return true;
        } else {
            if (!isSuccess)
                isSuccess = downloadAndUnzip(context, file500016, "armaterial/500016.zip", "500016.zip");

            // The flag is cleared after every install attempt, whether or not it succeeded, so the
            // mkdirs branch above is not taken again until something sets the flag once more.
            MaterialUtils.setUnzipLocalAr(context, false);

            return isSuccess;
        }
    }

    /**
     * Builds the row for the bundled material: id and number 500016, marked as fully downloaded
     * (progress 100, isDownload 1, not downloading), with its thumbnail inside the unpacked
     * directory, e.g. <ar_file dir>/500016/thumb_500016.png.
     */
    public static ArMaterial createLocalMaterial(Context context) {
        ArMaterial arMaterial = new ArMaterial();
        arMaterial.setId(500016L);
        arMaterial.setNumber(500016);
        arMaterial.setIsHot(0);
        arMaterial.setSort(0);
        arMaterial.setDownloadProgress(100);
        arMaterial.setIsDownload(1);
        arMaterial.setBgmFlag(0);
        arMaterial.setRegionHotSort(-1);
        arMaterial.setThumbnail(getArFileDir(context) + File.separator + "500016" + "/thumb_500016.png");
        arMaterial.setIsDownloading(0);

        return arMaterial;
    }

    public static String getArRootDir(@NonNull Context context) {
        return PathUtil.getFilesPath(context, "ar_material");
    }

    /**
     * The path ends in a slash, so callers append a material number directly, as in
     * getArFileDir(context) + 500016. The image and background directory helpers below follow the
     * same pattern.
     */
    public static String getArFileDir(@NonNull Context context) {
        return getArRootDir(context) + "/ar_file/";
    }

    public static String getArImgDir(@NonNull Context context) {
        return getArRootDir(context) + "/ar_img/";
    }

    public static String getArBgDir(@NonNull Context context) {
        return getArRootDir(context) + "/ar_bg/";
    }

    /**
     * Creates the target directory, deletes any old zip there, copies the asset into it and unzips
     * it in place. The method returns false if either the copy or the unzip fails.
     */
    private static boolean downloadAndUnzip(Context context, File arDir, String downUrl, String zipName) {
        FileUtils.mkdirs(arDir.getAbsolutePath());
        String zipPath = arDir.getAbsolutePath() + File.separator + zipName;
        FileUtils.delete(zipPath);
        boolean hasNew = FileUtils.copyAsset(context, downUrl, zipPath);

        if (hasNew) {
            hasNew = MaterialUtils.unzipFile(zipPath, arDir.getAbsolutePath());
        }
        return hasNew;
    }

    /**
     * Takes the last '/' segment and cuts it at the first dot. For example, "a/b/bg.tar.gz" gives
     * "bg", and a name with no dot is returned whole.
     */
    public static String getFileNameWithoutExtension(String path) {
        if (path == null) {
            return null;
        } else {
            String[] subPaths = path.split("/");
            String fileName = subPaths[subPaths.length - 1];
            return fileName.split("\\.")[0];
        }
    }

    public static MakeupParam createArBodyParam() {
        MakeupParam param = new MakeupParam();
        param.setPlistPath("armaterial/ar_body/configuration.plist");
        param.setResourcePath("armaterial/ar_body/res");
        param.setMakeupType(148);
        return param;
    }

    /**
     * 根据素材分组id获取 当前分组的 “是否为ip类型素材”字段 来判断
     */

    public static boolean isIpGroup(int groupNumber) {
        // Reads the current value of the groups LiveData, so the result is false until groups have
        // been loaded. A group matches only when its number equals groupNumber and its isIp flag
        // is 1.
        List<ArMaterialGroup> groups = ArMaterialManager.getInstance().getGroupsLiveData().getValue();
        if (groups != null) {
            for (ArMaterialGroup cur : groups) {
                if (cur.getNumber() == groupNumber && cur.getIsIp() == 1) {
                    return true;
                }
            }
        }

        return false;
    }

    /**
     * 判断素材的ar文件未准备好而背景已准备好
     */
    public static boolean isReadyToUse(Context context, ArMaterial arMaterial) {
        File file = new File(getArFileDir(context) + arMaterial.getNumber());
        File bgFile = new File(getArBgDir(context) + getFileNameWithoutExtension(arMaterial.getDbgUrl()));

        // The AR package counts as not ready when its flag is not 1, or when the flag is 1 but the
        // <ar_file>/<number> directory is gone. The background counts as ready only when its flag
        // is 1 and the file named after the dbg URL (without its extension) exists under ar_bg.
        // For example, isDownload 1 with a deleted directory, together with isBgDownload 1 and the
        // background file present, gives true.
        return (arMaterial.getIsDownload() != 1 || arMaterial.getIsDownload() == 1 && !file.exists())
                && arMaterial.getIsBgDownload() == 1 && bgFile.exists();
    }

    /**
     * 判断素材的背景未准备好而ar文件已准备好
     */
    public static boolean isBgReady(Context context, ArMaterial arMaterial) {
        File file = new File(getArFileDir(context) + arMaterial.getNumber());
        File bgFile = new File(getArBgDir(context) + getFileNameWithoutExtension(arMaterial.getDbgUrl()));

        // Mirror of isReadyToUse with the roles swapped: true when the background is missing by
        // flag or on disk while the AR flag is 1 and its directory exists.
        return (arMaterial.getIsBgDownload() != 1 || arMaterial.getIsBgDownload() == 1 && !bgFile.exists())
                && arMaterial.getIsDownload() == 1 && file.exists();
    }

    /**
     * 判断素材的ar文件和背景都未准备好
     */
    public static boolean needsDownload(Context context, ArMaterial arMaterial) {
        File file = new File(getArFileDir(context) + arMaterial.getNumber());
        File bgFile = new File(getArBgDir(context) + getFileNameWithoutExtension(arMaterial.getDbgUrl()));

        // The four alternatives cover every combination in which both parts are not ready, where a
        // part is not ready if its flag is not 1 or its file is missing despite flag 1. For
        // example, isDownload 1 with the directory present makes every branch false.
        return arMaterial.getIsDownload() != 1 && arMaterial.getIsBgDownload() != 1
                || arMaterial.getIsDownload() == 1 && !file.exists() && arMaterial.getIsBgDownload() != 1
                || arMaterial.getIsDownload() != 1 && arMaterial.getIsBgDownload() == 1 && !bgFile.exists()
                || arMaterial.getIsDownload() == 1 && !file.exists()
                && arMaterial.getIsBgDownload() == 1 && !bgFile.exists();
    }

    /**
     * The nose-wing, eyes-enlarge, slim and remold params all use makeup type 12 and differ only
     * in their studio/ asset folder.
     */
    public static MakeupParam createNoseWingParam() {
        MakeupParam param = new MakeupParam();
        param.setPlistPath("studio/nosewing/configuration.plist");
        param.setResourcePath("studio/nosewing/res");
        param.setMakeupType(12);
        return param;
    }

    public static MakeupParam createEyesEnlargeParam() {
        MakeupParam param = new MakeupParam();
        param.setPlistPath("studio/eyesenlarge/configuration.plist");
        param.setResourcePath("studio/eyesenlarge/res");
        param.setMakeupType(12);
        return param;
    }

    public static MakeupParam createSlimParam() {
        MakeupParam param = new MakeupParam();
        param.setPlistPath("studio/slim/configuration.plist");
        param.setResourcePath("studio/slim/res");
        param.setMakeupType(12);
        return param;
    }

    public static MakeupParam createRemoldParam() {
        MakeupParam param = new MakeupParam();
        param.setPlistPath("studio/remold/configuration.plist");
        param.setResourcePath("studio/remold/res");
        param.setMakeupType(12);
        return param;
    }

    public static boolean hasMakeupSeekbar(ArMaterial arMaterial) {
        if (arMaterial == null) return false;
        // The level must lie in 0..100 inclusive (the > -1 test), and the material must also ask
        // for the seekbar. hasBeautySeekbar applies the same rule to the beauty level.
        return arMaterial.getMakeLevel() > -1 && arMaterial.getMakeLevel() <= 100 &&
                arMaterial.isNeedShowMakeupLevelSeekbar();
    }

    public static boolean hasBeautySeekbar(ArMaterial arMaterial) {
        if (arMaterial == null) return false;
        return arMaterial.getBeautyLevel() > -1 && arMaterial.getBeautyLevel() <= 100 &&
                arMaterial.isNeedShowBeautyLevelSeekbar();
    }

    /**
     * Types 2, 3 and 4 return false outside their window: type 2 at or above endVersion, type 3
     * when not equal to startVersion, and type 4 when not strictly between the two bounds. Any
     * case not rejected returns true. For example, type 4 with bounds 100 and 200 accepts 150 but
     * rejects 100 and 200.
     */
    public static boolean isInVersionRange(int type, int startVersion, int endVersion) {
        int curVersion = com.renvozo.library.k.d.AppInfoUtils.getVersionCode();
        if (type == 1 && (curVersion < startVersion)) {
            return true;
        } else if (type == 2 && (curVersion >= endVersion)) {
            return false;
        } else if (type == 3 && (curVersion != startVersion)) {
            return false;
        } else if (type == 4 && (curVersion <= startVersion || curVersion >= endVersion)) {
            return false;
        } else {
            return true;
        }
    }

    public static boolean shouldHide(ArMaterial arMaterial) {
        // Materials in group 6 are never hidden.
        if (arMaterial.getGroupNumber() == 6) return false;
        File file = new File(getArFileDir(AppContext.getContext()) + arMaterial.getNumber());
        // The three readiness checks together cover every state except both parts being ready, so
        // a material with dbgEnable 1 is hidden unless its AR package and background are both in
        // place.
        boolean dbgRequired = arMaterial.getDbgEnable() == 1
                && (needsDownload(AppContext.getContext(), arMaterial)
                || isReadyToUse(AppContext.getContext(), arMaterial)
                || isBgReady(AppContext.getContext(), arMaterial));
        boolean nonDbgRequired = arMaterial.getDbgEnable() == 0
                && (arMaterial.getIsDownload() != 1 || (arMaterial.getIsDownload() == 1 && !file.exists()));
        // A dbgEnable value other than 0 or 1 leaves both flags false, so such a material is
        // shown.
        return dbgRequired || nonDbgRequired;
    }

    public static boolean isFileExists(File file500016) {
        return file500016 != null && file500016.exists();
    }

    public static boolean isSpecialMaterial(ArMaterial material) {
        // True if any one check matches: share lock, interaction, human posture, id -2, a redirect
        // target, the model-specific number range, an ARCore type or montage AR.
        return isShareLocked(material) || hasInteractive(material)
                || hasHumanPosture(material) || isSpecialId(material)
                || hasRedirect(material) || isG8142Excluded(material)
                || isArCore(material) || isMontage(material);
    }

    private static boolean isMontage(ArMaterial material) {
        if (material == null || !material.isMontageAr()) {
            return false;
        }
        return true;
    }

    public static boolean isArCore(ArMaterial material) {
        if (material == null || material.getArCoreType() == 0) {
            return false;
        }
        return true;
    }

    private static boolean isSpecialId(ArMaterial arMaterial) {
        return arMaterial.getId() != null && arMaterial.getId() == -2;
    }

    /**
     * 是否需要分享才能解锁
     */
    private static boolean isShareLocked(ArMaterial arMaterial) {
        if (arMaterial == null || arMaterial.getIsShareLock() != 1) {
            return false;
        }
        return true;
    }

    private static boolean hasInteractive(ArMaterial arMaterial) {
        return arMaterial != null && arMaterial.getInteractive() != 0;
    }

    private static boolean hasHumanPosture(ArMaterial arMaterial) {
        return arMaterial != null && arMaterial.getIsHumanPosture() != 0;
    }

    /**
     * 手势体势素材
     */
    public static boolean isPoseBased(ArMaterial arMaterial) {
        // Unlike hasHumanPosture, which accepts any non-zero flag, this check requires the posture
        // or hand-pose flag to equal exactly 1.
        return arMaterial.getIsHumanPosture() == 1 || arMaterial.getIsHandPose() == 1;
    }

    /**
     * Both bounds are exclusive and the model is compared ignoring case, so number 700001 on a
     * device reporting "g8142" matches.
     */
    private static boolean isG8142Excluded(ArMaterial arMaterial) {
        return arMaterial.getNumber() > 700000
                && arMaterial.getNumber() < 800000
                && "G8142".equalsIgnoreCase(Build.MODEL);
    }

    private static boolean hasRedirect(ArMaterial arMaterial) {
        return !TextUtils.isEmpty(arMaterial.getRedirectTo());
    }


    /**
     * 是否需要分享才能使用的素材
     */
    public static boolean needsShare(ArMaterial arMaterial) {
        // A share-locked material stops needing a share once isShared is true.
        return arMaterial != null && arMaterial.getIsShareLock() == 1 && !arMaterial.isShared();
    }


    public static void showNotActiveDialog(Context context, ArMaterial material) {
        if (context == null || material == null) {
            return;
        }

        // A finishing Activity is skipped so no dialog is attached to a window that is being torn
        // down; a context that is not an Activity goes straight through.
        if (context instanceof Activity) {
            if (((Activity) context).isFinishing()) return;
        }

        ConfirmDialog.show9(context.getString(R.string.travel_ar_not_active), context.getString(R.string.go_it), null);
    }

    /**
     * ar特效使用帮助路径
     */
    public static String getArHelpRulePath(@NonNull Context context, ArMaterial arMaterial) {
        // The help rule value becomes the file name, e.g. rule "abc" gives
        // <files>/material_help/abc.json.
        return PathUtil.getFilesPath(context, "material_help") + "/" + arMaterial.getArHelpRule() + ".json";
    }

    public static boolean isArHelpAvailable(ArMaterial arMaterial) {
        if (arMaterial == null) {
            return false;
        }
        return arMaterial.getArHelpIsDown() == 0;
    }

    /**
     * Picks a ratio type different from curType: 3 first, then 1, each only if the material
     * supports it, and otherwise 2. For example, curType 3 with validRatio 2 gives 1, and with
     * validRatio 1 gives 2.
     */
    public static int getPreferredType(@Nullable ArMaterial arMaterial, int curType) {
        if (curType != 3 && isValidForRatio(arMaterial, 3)) {
            return 3;
        } else if (curType != 1 && isValidForRatio(arMaterial, 1)) {
            return 1;
        } else {
            return 2;
        }
    }


    /**
     * validRatio is a bit mask: bit 2 allows ratio 1, bit 1 allows ratio 2, and bit 4 or 8 allows
     * any other ratio. A value of 0, or a null material, allows every ratio. For example,
     * validRatio 6 allows ratios 1 and 3 but not 2.
     */
    public static boolean isValidForRatio(@Nullable ArMaterial arMaterial, int ratio) {
        if (arMaterial == null) {
            return true;
        }
        int validRatio = arMaterial.getValidRatio();
        if (validRatio == 0) {
            return true;
        }
        switch (ratio) {
            case 1:
                return (validRatio & 2) != 0;
            case 2:
                return (validRatio & 1) != 0;
            default:
                return ((validRatio & 4) != 0) || ((validRatio & 8) != 0);
        }
    }



    /**
     * 是否支持付费解锁功能
     */
    public static boolean isPaidLocked(ArMaterial arMaterial) {
        if (arMaterial == null) {
            return false;
        }
        // A paid info number of 0 means there is no paid unlock. Otherwise the material stays
        // locked until ArRewardManager records a reward for that number.
        if (arMaterial.getArMaterialPaidInfoNumber() != 0) {
            return !ArRewardManager.getInstance().isRewarded(arMaterial.getArMaterialPaidInfoNumber());
        }
        return false;
    }

    /**
     * Opens the paid-AR unlock dialog (purchase or rewarded video) of the camera's AR panel for
     * the material.
     */
    public static void showUnlockDialog(Activity activity, ArMaterial arMaterial) {
        if (!(activity instanceof FragmentActivity) || activity.isFinishing() || arMaterial == null) {
            return;
        }
        // The view model is scoped to the FragmentActivity, so the dialog gets the same instance
        // as other users of ArGroupViewModel in that activity.
        ArGroupViewModel viewModel = ViewModelProviders.of((FragmentActivity) activity).get(ArGroupViewModel.class);
        ArDialogFactory.createDialog(activity, arMaterial, viewModel, false, BaseArInAppDialog.SourceKeys.SOURCE_SELFIE).show();
    }

    public static boolean isAllowedByConfig(String version) {
        try {
            // Any exception thrown by the version match is logged and treated as not allowed.
            return AppTools.isVersionMatch(1, com.renvozo.library.k.d.AppInfoUtils.getVersionName(), "0", version);
        } catch (Exception e) {
            Debug.error(e);
        }
        return false;
    }

    /**
     * Matches on material number, not id, and returns the first matching index; a null list or no
     * match gives -1.
     */
    public static int indexOfMaterial(List<ArMaterial> materialList, int materialId) {
        if (materialList == null) {
            return -1;
        }
        for (int i = 0; i < materialList.size(); i++) {
            if (materialId == materialList.get(i).getNumber()) {
                return i;
            }
        }
        return -1;
    }

    public static boolean hasAdjustableLevel(ArMaterial arMaterial) {
        return hasMakeupSeekbar(arMaterial) || hasBeautySeekbar(arMaterial);
    }

    /**
     * Group types 1, 2 and 3 map to Hot, New and My; any other type is returned as its decimal
     * string, e.g. 7 gives "7".
     */
    public static String getGroupTypeName(int groupType) {
        if (groupType == 1) {
            return "Hot";
        } else if (groupType == 3) {
            return "My";
        } else if (groupType == 2) {
            return "New";
        } else {
            return "" + groupType;
        }
    }

    public static boolean isSpecialGroup(ArMaterial arMaterial) {
        return arMaterial != null && arMaterial.getGroupNumber() == 6;
    }

    public static int indexOfGroup(List<ArMaterialGroup> groupList, int groupId) {
        if (groupList == null) {
            return -1;
        }
        for (int i = 0; i < groupList.size(); i++) {
            if (groupId == groupList.get(i).getNumber()) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Reads <path>/ar/version.json as a JSON array. For each object with a Versions value, that
     * value is parsed as another array, and the method returns the Version_Android of the first
     * entry whose Name equals the constant checked below. A missing file, a parse error or no
     * match gives null.
     */
    public static String readArVersion(String path) {
        File file = new File(path + File.separator + "ar" + File.separator + "version.json");
        if (file.exists()) {
            FileInputStream fis = null;
            InputStreamReader isr = null;
            try {
                fis = new FileInputStream(file);
                isr = new InputStreamReader(fis, "utf-8");
                // For a local file, available() gives the byte count, and UTF-8 decoding never
                // yields more chars than bytes, so the array has room for the whole text.
                char[] input = new char[fis.available()];
                isr.read(input);
                isr.close();
                fis.close();
                String json = new String(input);
                JSONArray jsonArray = new JSONArray(json);
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                    if (!jsonObject.isNull("Versions")) {
                        String versions = jsonObject.getString("Versions");
                        if (!TextUtils.isEmpty(versions)) {
                            JSONArray array = new JSONArray(versions);
                            for (int j = 0; j < array.length(); j++) {
                                JSONObject object = array.getJSONObject(j);
                                String name = object.getString("Name");
                                if ("BeautyPlus".equals(name)) {
                                    return object.getString("Version_Android");
                                }
                            }
                        }
                    }
                }
            } catch (FileNotFoundException e) {
                Debug.debug(e);
            } catch (UnsupportedEncodingException e) {
                Debug.debug(e);
            } catch (Exception e) {
                Debug.debug(e);
            } finally {
                if (isr != null) {
                    try {
                        isr.close();
                    } catch (IOException e) {
                        Debug.debug(e);
                    }
                }
                if (fis != null) {
                    try {
                        fis.close();
                    } catch (IOException e) {
                        Debug.debug(e);
                    }
                }
            }
        }
        return null;
    }
}
