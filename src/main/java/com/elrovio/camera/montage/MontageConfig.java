package com.elrovio.camera.montage;

import androidx.annotation.IntDef;

import com.elrovio.util.AppTools;
import com.elrovio.util.common.PrefsBase;
import com.renvozo.global.billing.util.AppContext;

import app.http.HttpClientManager;

import java.io.File;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Where montage materials are requested, downloaded and unzipped, the list update markers the
 * server sends, and the AR version of each material.
 */
public class MontageConfig {

    private static final String PREFS_NAME = "montage_config";
    private static final String KEY_GROUP_UPDATE = "group_update";
    private static final String KEY_MATERIAL_UPDATE = "material_update";
    private static final String KEY_VERSION = "ar_version_";
    private static final String KEY_GENDER_SELECTED = "gender_selected_";

    /** The newest montage AR version this build renders. */
    public static final int SUPPORTED_AR_VERSION = 1;

    /** Body parts, as MontageItemFilter.PartType names them. */
    @IntDef({1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13})
    @Retention(RetentionPolicy.SOURCE)
    public @interface BodyPart {
    }

    /** Accessories, as MontageItemFilter.AccessoryType names them. */
    @IntDef({2, 3, 4, 5, 99})
    @Retention(RetentionPolicy.SOURCE)
    public @interface AccessoryType {
    }

    public static String getGroupRequestUrl() {
        // The setting app.api.host sends the request to that host instead (as HttpClientManager does).
        if (HttpClientManager.localHost() != null) {
            return HttpClientManager.localHost() + "/v1/montage/group";
        }
        if (AppTools.isLegacyMode()) {
            return "https://api-beta.service.example/v1/montage/group";
        }
        return "https://api-intl.service.example/v1/montage/group";
    }

    public static String getMaterialRequestUrl() {
        // The setting app.api.host sends the request to that host instead (as HttpClientManager does).
        if (HttpClientManager.localHost() != null) {
            return HttpClientManager.localHost() + "/v1/montage/material";
        }
        if (AppTools.isLegacyMode()) {
            return "https://api-beta.service.example/v1/montage/material";
        }
        return "https://api-intl.service.example/v1/montage/material";
    }

    /** The montage root: one folder per material number. */
    public static String getRootDir() {
        return MontageItemFilter.getMontageDir();
    }

    /** Where part materials are unzipped, one folder per material id. */
    public static String getMaterialDir() {
        return getRootDir() + "material" + File.separator;
    }

    /** Where material archives are downloaded to before they are unzipped. */
    public static String getDownloadBaseDir() {
        return getRootDir() + "download" + File.separator;
    }

    /** A part item's path before its own material is downloaded: the part's built-in chart. */
    public static String getDefaultMaterialPath() {
        return "montage_skin_base_chart" + File.separator + "default";
    }

    public static String getGroupUpdate() {
        return PrefsBase.getString(AppContext.getContext(), PREFS_NAME, KEY_GROUP_UPDATE, "");
    }

    public static void setGroupUpdate(String update) {
        PrefsBase.putString(AppContext.getContext(), PREFS_NAME, KEY_GROUP_UPDATE, update);
    }

    public static String getMaterialUpdate() {
        return PrefsBase.getString(AppContext.getContext(), PREFS_NAME, KEY_MATERIAL_UPDATE, "");
    }

    public static void setMaterialUpdate(String update) {
        PrefsBase.putString(AppContext.getContext(), PREFS_NAME, KEY_MATERIAL_UPDATE, update);
    }

    /** The AR version read from the material's version.json, -1 while it has not been read. */
    public static int getLocalVersion(Long materialId) {
        return (int) PrefsBase.getLong(AppContext.getContext(), PREFS_NAME, KEY_VERSION + materialId, -1);
    }

    /** The material's AR version; a material whose version was not read counts as version 0. */
    public static int getMaterialVersion(Long materialId) {
        return Math.max(getLocalVersion(materialId), 0);
    }

    public static void setVersion(Long materialId, int version) {
        PrefsBase.putLong(AppContext.getContext(), PREFS_NAME, KEY_VERSION + materialId, version);
    }

    public static boolean isVersionSupported(int version) {
        return version <= SUPPORTED_AR_VERSION;
    }

    /** Marks that the part lists of a gender (1 girl, 2 boy) need refreshing when selected. */
    public static void setGenderSelected(int gender, boolean selected) {
        PrefsBase.saveBoolean(AppContext.getContext(), PREFS_NAME, KEY_GENDER_SELECTED + gender, selected);
    }

    public static boolean isGenderSelected(int gender) {
        return PrefsBase.loadBoolean(AppContext.getContext(), PREFS_NAME, KEY_GENDER_SELECTED + gender, false);
    }
}
