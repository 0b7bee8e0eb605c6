/*
 * Static lookups for AR materials. It checks, through ArMaterialUtils and the ArMaterialManager
 * singleton, whether a material or material number belongs to an IP group. It tests numbers
 * against a fixed hidden list, and it maps two material ids to fixed tag and name strings.
 */
package com.elrovio.camera;

import com.quarerio.cameraselfie.telriren.sweetcamera.util.ArMaterialUtils;
import com.telriren.twocamera.onefoto.cover.bottomFunction.arGroup.ArMaterialManager;
import com.zenralor.sweetphoto.bean.ArMaterial;

import javax.annotation.Nullable;

public class ArMaterialHelper {
    /**
     * Material numbers treated as excluded; isExcludedId matches against them by linear scan.
     */
    private static final int[] HIDDEN_MATERIAL_IDS = new int[] {501326, 501327, 501328, 501329, 501330, 501331};

    public static boolean isIpGroupMaterial(ArMaterial material) {
        return material != null && ArMaterialUtils.isIpGroup(material.getGroupNumber());
    }

    public static boolean isExcludedMaterial(ArMaterial material) {
        return material != null && isExcludedId(material.getNumber());
    }

    /**
     * Returns the manager's material for this number only when it is in an IP group. Otherwise it
     * returns null, including when no material is found, because isIpGroupMaterial rejects null.
     */
    @Nullable
    public static ArMaterial findIpMaterial(int materialId) {
        ArMaterial armaterial = ArMaterialManager.getInstance().getMaterialByNumber(materialId);
        boolean isMaterialIP = isIpGroupMaterial(armaterial);
        if (isMaterialIP) {
            return armaterial;
        }
        return null;
    }

    /**
     * Gives -1 when the number is not an IP material, so -1 means there is no store id.
     */
    public static int getIpStoreIdOf(int materialId) {
        ArMaterial fnd = findIpMaterial(materialId);
        return fnd != null ? fnd.getIpStoreId() : -1;
    }

    public static boolean isIpGroupNumber(int groupId) {
        return ArMaterialUtils.isIpGroup(groupId);
    }

    public static boolean isIpMaterialById(int materialId) {
        ArMaterial material = ArMaterialManager.getInstance().getMaterialByNumber(materialId);
        return isIpGroupMaterial(material);
    }

    /**
     * Linear scan over the six ids; for example, 501328 returns true and 501325 returns false.
     */
    public static boolean isExcludedId(int materialId) {
        for (int mtlId : HIDDEN_MATERIAL_IDS) {
            if (mtlId == materialId) {
                return true;
            }
        }
        return false;
    }

    /**
     * Only 510026 and 510028 have tags; any other id, including zero or a negative one, yields an
     * empty string. The three switch methods use the same two ids and must be extended together.
     */
    public static String getIncentiveVideoTag(int materialId) {
        switch (materialId) {
            case 510026:
                return "sanrio_IncentiveVideo";
            case 510028:
                return "astroboy_IncentiveVideo";
            default:
                return "";
        }
    }

    public static String getPurchaseTag(int materialId) {
        switch (materialId) {
            case 510026:
                return "sanrio_purchase";
            case 510028:
                return "astroboy_purchase";
            default:
                return "";
        }
    }

    public static String getBrandName(int materialId) {
        switch (materialId) {
            case 510026:
                return "sanrio";
            case 510028:
                return "astroboy";
            default:
                return "";
        }
    }
}
