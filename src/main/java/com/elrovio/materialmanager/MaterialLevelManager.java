/*
 * Keeps per-material levels for makeup, beauty and skin in three SparseIntArrays keyed by the
 * material's number. Each getter returns the stored level or, on a miss (-1), seeds it from the
 * material and stores it. The setters accept only 0 to 100, so a seed outside that range is
 * returned but not stored. Loading is reduced: load runs only when
 * DeviceLevelConfig.alwaysEnabled() holds, loadMaterials and handleResult do nothing, and isReady
 * returns true. obtainInstance creates the instance from a given context without locking;
 * getInstance uses the app context and locks.
 */
package com.elrovio.materialmanager;

import android.content.Context;
import android.util.SparseIntArray;

import androidx.annotation.NonNull;

import com.quarerio.cameraselfie.telriren.sweetcamera.util.DeviceLevelConfig;
import com.zenralor.sweetphoto.bean.ArMaterial;

import com.renvozo.global.billing.util.AppContext;

@Deprecated
public class MaterialLevelManager extends BaseMaterialManager<ArMaterial> {

    private static MaterialLevelManager instance;

    public static final String TAG = "ArMaterialManager";


    public static final int STATE_ONE = 1;
    public static final int STATE_TWO = 2;
    public static final int STATE_THREE = 3;
    public static final int STATE_FOUR = 4;


    // mNumber, mLevel
    private SparseIntArray makeLevels = new SparseIntArray();
    /**
     * Shares the material-number key with the other maps; clearSkinLevels empties only this one,
     * so the next getSkinLevel seeds again.
     */
    private SparseIntArray skinLevels = new SparseIntArray();
    private SparseIntArray beautyLevels = new SparseIntArray();


    private boolean loaded = false;


    /**
     * The context is used only when no instance exists yet; later calls return the first instance
     * whatever context they pass.
     */
    public static MaterialLevelManager obtainInstance(Context context) {
        if (instance == null) {
            instance = new MaterialLevelManager(context);
        }
        return instance;
    }

    public static MaterialLevelManager getInstance() {
        if (instance == null) {
            synchronized (MaterialLevelManager.class) {
                if (instance == null) {
                    instance = new MaterialLevelManager(AppContext.getContext());
                }
            }
        }
        return instance;
    }

    @Override
    protected void loadMaterials(Context context) {
    }

    @Override
    protected boolean fetchData(@NonNull Context context) {
        return super.fetchData(context);
    }

    @Override
    public void load(@NonNull Context context) {
        // Skips loading entirely unless DeviceLevelConfig.alwaysEnabled() is true.
        if (!DeviceLevelConfig.alwaysEnabled()) {
            return;
        }
        super.load(context);
    }

    @Override
    protected synchronized boolean isReady() {
        return true;
    }


    @Override
    public void handleResult(ArMaterial arMaterial, String result) {

    }


    private MaterialLevelManager(Context context) {
        super(context);
    }

    public void clearSkinLevels() {
        if (skinLevels != null) {
            skinLevels.clear();
        }
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void setLoaded(boolean loaded) {
        this.loaded = loaded;
    }

    @Override
    protected boolean checkPrepared(final @NonNull Context context) {
        return super.checkPrepared(context);
    }

    /**
     * 设置美妆素材的等级
     */
    public void setMakeLevel(ArMaterial mat, int level) {
        // Levels outside 0 to 100 are ignored and leave any earlier value in place.
        if (mat == null || level < 0 || level > 100) {
            return;
        }
        makeLevels.put(mat.getNumber(), level);
    }

    /**
     * 获取美妆素材的等级
     */
    public int getMakeLevel(ArMaterial mat) {
        if (mat == null) {
            return -1;
        }
        // On a miss the material's own level is stored and returned. A level outside 0 to 100,
        // such as 150, is returned but not stored, so it is read from the material again next
        // time.
        int result = makeLevels.get(mat.getNumber(), -1);
        if (result == -1) {
            result = mat.getMakeLevel();
            setMakeLevel(mat, result);
        }
        return result;
    }


    /**
     * 设置美妆素材的等级
     */
    public void setBeautyLevel(ArMaterial mat, int level) {
        if (mat == null || level < 0 || level > 100) {
            return;
        }
        beautyLevels.put(mat.getNumber(), level);
    }

    /**
     * 设置美妆素材的等级
     */
    public void setSkinLevel(ArMaterial mat, int level) {
        if (mat == null || level < 0 || level > 100) {
            return;
        }
        skinLevels.put(mat.getNumber(), level);
    }

    /**
     * 获取美妆素材的等级
     */
    public int getBeautyLevel(ArMaterial mat) {
        if (mat == null) {
            return -1;
        }
        int result = beautyLevels.get(mat.getNumber(), -1);
        if (result == -1) {
            result = mat.getBeautyLevel();
            setBeautyLevel(mat, result);
        }
        return result;
    }

    /**
     * 获取美妆素材的等级
     */
    public int getSkinLevel(ArMaterial mat) {
        if (mat == null) {
            return -1;
        }
        // On a miss the seed comes from the material's beauty level, and any value of 0 or more
        // becomes 0. A beauty level of 70 therefore seeds a skin level of 0, while a negative seed
        // is returned and not stored.
        int result = skinLevels.get(mat.getNumber(), -1);
        if (result == -1) {
            result = mat.getBeautyLevel();
            if (result >= 0) {
                result = 0;
            }
            setSkinLevel(mat, result);
        }
        return result;
    }

    /**
     * 获取美妆素材的等级
     */
    public int getMakeLevelById(int natureNum) {
        // Returns -1 when nothing is stored for this number; unlike getMakeLevel it never seeds
        // from a material.
        return makeLevels.get(natureNum, -1);
    }


}
