/*
 * Static helpers for the easy editor that map int face categories (marked @EffectCategory) to face
 * effects, display names and a separate int code. They also build the per-category face-effect
 * lists, one EditEffect per EditEffectEnum constant, and the fixed built-in filter list. Effect
 * values are converted to and from 0–100 slider percents using each enum's floor and upper.
 * createMakeupParam reads the smile-support flag from EasyEditorConfig, so
 * EasyEditorConfig.initSmileEffectSupport should run before it, or the no-smile config is always
 * chosen.
 */
package com.telriren.fotoeditor.easyeditor;

import android.util.SparseArray;

import com.quarerio.cameraselfie.telriren.sweetcamera.R;
import com.elrovio.camera.param.MakeupParam;
import com.elrovio.util.ResourceUtils;
import com.elrovio.widget.ArUtils;
import com.telriren.fotoeditor.entity.EditEffect;
import com.telriren.fotoeditor.entity.EditEffectEnum;
import com.telriren.fotoeditor.entity.EffectCategory;
import com.telriren.fotoeditor.entity.FaceEffectEnum;
import com.telriren.fotoeditor.entity.FaceEffectItem;
import com.zenralor.sweetphoto.bean.Filter;

import com.renvozo.global.billing.util.AppContext;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class EditEffectHelper {
    /**
     * Holds the same five effects that isMakeupEffect tests. getMakeupEffects hands out this array
     * itself, so writing into the returned array changes it for every later caller.
     */
    private static FaceEffectEnum[] MAKEUP_EFFECTS = new FaceEffectEnum[]{FaceEffectEnum.LipStick, FaceEffectEnum.Blush, FaceEffectEnum.EyeBrow, FaceEffectEnum.EyeMakeup, FaceEffectEnum.Beard};
    private static final String FACELIFT_CONFIG_PATH = "facelift/facelift_config_easy_editor.plist";
    private static final String FACELIFT_CONFIG_NO_SMILE_PATH = "facelift/facelift_config_easy_editor_no_simle.plist";
    private static final String FACELIFT_RESOURCE_PATH = "facelift/res";

    public static boolean isMakeupEffect(FaceEffectEnum effect) {
        return effect == FaceEffectEnum.LipStick || effect == FaceEffectEnum.Blush
                || effect == FaceEffectEnum.EyeBrow || effect == FaceEffectEnum.EyeMakeup || effect == FaceEffectEnum.Beard;
    }

    /**
     * Categories 3, 5, 7 and any unknown value fall to the default and get EyeMakeup, the same as
     * category 1.
     */
    public static FaceEffectEnum getFaceEffectForType(@EffectCategory int effectCategory) {
        switch (effectCategory) {
            case 0:
                return FaceEffectEnum.EyeBrow;
            case 1:
                return FaceEffectEnum.EyeMakeup;
            case 2:
                return FaceEffectEnum.Blush;
            case 4:
                return FaceEffectEnum.LipStick;
            case 6:
                return FaceEffectEnum.Beard;
            default:
                return FaceEffectEnum.EyeMakeup;
        }
    }

    public static FaceEffectEnum[] getMakeupEffects() {
        return MAKEUP_EFFECTS;
    }

    /**
     * Creates a category's list on first use and then appends. It does not check for repeats, so
     * adding the same effect twice stores it twice.
     */
    private static void addEffectToCategory(int category, FaceEffectEnum effectEnum, SparseArray<List<FaceEffectEnum>> categoryMap) {
        List<FaceEffectEnum> effects = categoryMap.get(category);
        if (effects == null) {
            effects = new LinkedList<>();
            categoryMap.put(category, effects);
        }
        effects.add(effectEnum);
    }

    /**
     * Fills keys 0 (eyebrow), 1 (eye), 2 (face shape), 3 (nose), 4 (mouth), 7 (hair) and 5 (skin),
     * each with a new list on every call. Key 6 gets no entry, so get(6) on the result returns
     * null.
     */
    public static SparseArray<List<FaceEffectEnum>> buildEffectCategories() {
        SparseArray<List<FaceEffectEnum>> SparseArray = new SparseArray<>();
        //眉毛
        addEyebrowCategory(SparseArray);
        //眼睛
        addEyeCategory(SparseArray);
        //脸型
        addFaceShapeCategory(SparseArray);
        //鼻子
        addNoseCategory(SparseArray);
        //嘴巴
        addMouthCategory(SparseArray);
        //头发
        addHairCategory(SparseArray);
        //皮肤
        addSkinCategory(SparseArray);
        return SparseArray;
    }

    private static void addEyebrowCategory(SparseArray<List<FaceEffectEnum>> SparseArray) {
        List<FaceEffectEnum> effects = new LinkedList<>();
        effects.add(FaceEffectEnum.EyeBrowHeight);
        effects.add(FaceEffectEnum.EyeBrowRotate);
        effects.add(FaceEffectEnum.EyeBrowSize);
        SparseArray.put(0, effects);
    }

    private static void addEyeCategory(SparseArray<List<FaceEffectEnum>> SparseArray) {
        List<FaceEffectEnum> effects = new LinkedList<>();
        effects.add(FaceEffectEnum.EyeEnlarge);
        effects.add(FaceEffectEnum.EyeBright);
        effects.add(FaceEffectEnum.RemoveEyeDarkCircle);
        SparseArray.put(1, effects);
    }

    private static void addFaceShapeCategory(SparseArray<List<FaceEffectEnum>> SparseArray) {
        List<FaceEffectEnum> effects = new LinkedList<>();
        effects.add(FaceEffectEnum.Slim);
        effects.add(FaceEffectEnum.Smooth);
        effects.add(FaceEffectEnum.Tone);

        effects.add(FaceEffectEnum.HeadScale);
        effects.add(FaceEffectEnum.Acne);
        effects.add(FaceEffectEnum.FaceFeatures);
        // The GaldaRix setting is read each time the lists are built, so a change shows up on the
        // next build.
        if (!ArUtils.isGaldaRixDisabled(AppContext.getContext())) {
            effects.add(FaceEffectEnum.GaldaRix);
        }
        // The face-shape list is stored under key 2, the same key getCategoryName maps to the
        // cheeks name.
        SparseArray.put(2, effects);
    }

    private static void addNoseCategory(SparseArray<List<FaceEffectEnum>> SparseArray) {
        List<FaceEffectEnum> effects = new LinkedList<>();
        effects.add(FaceEffectEnum.NoseWing);
        effects.add(FaceEffectEnum.NoseHeight);
        SparseArray.put(3, effects);
    }

    private static void addMouthCategory(SparseArray<List<FaceEffectEnum>> SparseArray) {
        List<FaceEffectEnum> effects = new LinkedList<>();
        effects.add(FaceEffectEnum.MouthEnlarge);
        effects.add(FaceEffectEnum.Smile);
        effects.add(FaceEffectEnum.MouseLip);
        effects.add(FaceEffectEnum.TeethWhiten);
        SparseArray.put(4, effects);
    }

    //皮肤
    private static void addSkinCategory(SparseArray<List<FaceEffectEnum>> SparseArray) {
        List<FaceEffectEnum> effects = new LinkedList<>();
        effects.add(FaceEffectEnum.Smooth);
        effects.add(FaceEffectEnum.Tone);
        effects.add(FaceEffectEnum.Acne);
        effects.add(FaceEffectEnum.FaceFeatures);
        // Skin, face shape and hair each read the GaldaRix setting separately, so all three lists
        // agree only if the setting does not change during one build.
        if (!ArUtils.isGaldaRixDisabled(AppContext.getContext())) {
            effects.add(FaceEffectEnum.GaldaRix);
        }

        SparseArray.put(5, effects);
    }

    /**
     * The hair list (key 7) is HairLine followed by the same skin effects as the skin category.
     */
    private static void addHairCategory(SparseArray<List<FaceEffectEnum>> SparseArray) {
        List<FaceEffectEnum> effects = new LinkedList<>();
        effects.add(FaceEffectEnum.HairLine);
        effects.add(FaceEffectEnum.Smooth);
        effects.add(FaceEffectEnum.Tone);
        effects.add(FaceEffectEnum.Acne);
        effects.add(FaceEffectEnum.FaceFeatures);

        if (!ArUtils.isGaldaRixDisabled(AppContext.getContext())) {
            effects.add(FaceEffectEnum.GaldaRix);
        }
        SparseArray.put(7, effects);
    }

    /**
     * @return 返回faceEffectItem在categoryEffects里的index，未找到返回-1
     */
    public static int indexOfFaceEffect(FaceEffectItem faceEffectItem, List<FaceEffectEnum> categoryEffects) {
        // A null item gives -1, but categoryEffects itself must not be null. Effects are compared
        // by enum identity and the first match wins; for example, Tone in the face-shape list
        // gives index 2.
        if (faceEffectItem == null) {
            return -1;
        }
        for (int index = 0; index < categoryEffects.size(); index++) {
            FaceEffectEnum effect = categoryEffects.get(index);
            if (faceEffectItem.getEffectEnum() == effect) {
                return index;
            }
        }
        return -1;
    }

    /**
     * Categories 4 and 6 share the mouth name. Any value outside 0–7 returns null, so callers
     * showing the name must handle null.
     */
    public static String getCategoryName(@EffectCategory int category) {
        switch (category) {
            case 0:
                return ResourceUtils.getString(R.string.eye_brow);
            case 1:
                return ResourceUtils.getString(R.string.eye_area);
            case 2:
                return ResourceUtils.getString(R.string.cheeks_area);
            case 3:
                return ResourceUtils.getString(R.string.nose_area);
            case 4:
            case 6:
                return ResourceUtils.getString(R.string.mouth_area);
            case 5:
                return ResourceUtils.getString(R.string.skin_area);
            case 7:
                return ResourceUtils.getString(R.string.front_head);
            default:
                return null;
        }
    }

    public static boolean isFaceEffectActive(FaceEffectItem faceEffectItem) {
        return faceEffectItem != null && faceEffectItem.getValue() != 0;
    }

    /**
     * When upper is exactly 1, the floor is ignored and the value is just scaled by 100; otherwise
     * the value is placed linearly between floor and upper. For example, with floor -0.5 and upper
     * 1.5, value 0.5 gives (1.0 / 2.0) * 100 = 50. With upper 1 and floor -1, value -1 gives -100,
     * not 0.
     */
    public static int faceValueToPercent(float value, FaceEffectEnum effect) {
        if (effect.getUpper() == 1f) {
            return Math.round(value * 100);
        }
        float upper = effect.getUpper();
        float lower = effect.getFloor();
        return Math.round((value - lower) / (upper - lower) * 100);
    }

    /**
     * This is the inverse of faceValueToPercent and uses the same upper == 1 shortcut. For
     * example, 50 percent with floor -0.5 and upper 1.5 gives 2 * 0.5 - 0.5 = 0.5. Because the
     * percent is an int, a value survives the round trip only to one percent of the range.
     */
    public static float facePercentToValue(int percent, FaceEffectEnum effect) {
        if (effect.getUpper() == 1f) {
            return 1f * percent / 100;
        }
        float upper = effect.getUpper();
        float lower = effect.getFloor();
        return (upper - lower) * (percent / 100f) + lower;
    }

    /**
     * Uses the same math as faceValueToPercent, applied to EditEffectEnum bounds.
     */
    public static int editValueToPercent(float value, EditEffectEnum effect) {
        if (effect.getUpper() == 1f) {
            return Math.round(value * 100);
        }
        float upper = effect.getUpper();
        float lower = effect.getFloor();
        return Math.round((value - lower) / (upper - lower) * 100);
    }

    /**
     * Uses the same math as facePercentToValue, applied to EditEffectEnum bounds.
     */
    public static float editPercentToValue(int percent, EditEffectEnum effect) {
        if (effect.getUpper() == 1F) {
            return 1F * percent / 100;
        }
        float upper = effect.getUpper();
        float lower = effect.getFloor();
        return (upper - lower) * (percent / 100F) + lower;
    }

    /**
     * Each call returns a new MakeupParam. Only the plist path depends on the smile-support flag;
     * the resource path and type are fixed.
     */
    public static MakeupParam createMakeupParam() {
        MakeupParam makeupParam = new MakeupParam();
        if (EasyEditorConfig.isSmileEffectSupported()) {
            makeupParam.setPlistPath(FACELIFT_CONFIG_PATH);
        } else {
            makeupParam.setPlistPath(FACELIFT_CONFIG_NO_SMILE_PATH);

        }
        makeupParam.setResourcePath(FACELIFT_RESOURCE_PATH);
        makeupParam.setMakeupType(12);
        return makeupParam;
    }

    /**
     * @return 所有美颜美型编辑功能
     */
    public static List<EditEffect> buildEditEffectItems() {
        // Returns one new EditEffect per enum constant, in declaration order, including Filter.
        List<EditEffect> effectItems = new ArrayList<>();
        EditEffectEnum[] values = EditEffectEnum.values();
        for (EditEffectEnum value : values) {
            effectItems.add(new EditEffect(value));
        }
        return effectItems;
    }

    public static boolean isEditEffectActive(EditEffect effectItem) {
        if (effectItem == null) {
            return false;
        }
        // Filter effects count as active by their level, and every other effect counts as active
        // by its value.
        if (effectItem.getType() == EditEffectEnum.Filter) {
            return effectItem.getLevel() != 0;
        } else {
            return effectItem.getValue() != 0;
        }
    }

    public static boolean isEnhanceEffect(EditEffect effectItem) {
        return effectItem != null && effectItem.getType() == EditEffectEnum.Enhance;
    }

    public static boolean isGaldaRixEffect(FaceEffectItem effectItem) {
        return effectItem != null && effectItem.getEffectEnum() == FaceEffectEnum.GaldaRix;
    }

    public static String buildFilterThumbPath(Filter filter) {
        if (filter == null) {
            return "";
        }
        return "file:///android_asset/filter_internal/easyeditor/" + filter.getFilterId()
                + File.separator + "thumb_" + filter.getFilterId() + ".png";
    }

    public static List<Filter> buildFilterList() {
        List<Filter> filterList = new ArrayList<>();
        // The first entry has id 0 and no material path, and it stands for no filter.
        Filter origin = new Filter(0, null, "None", -460552);
        filterList.add(origin);
        filterList.add(new Filter(1191, "filter_internal/5016/1191" + File.separator + "filter", "Holi1", -537395));
        filterList.add(new Filter(118, "filter_internal/5016/118" + File.separator + "filter", "Holi2", -537395));
        filterList.add(new Filter(1301, "filter_internal/5018/1301" + File.separator + "filter", "Holi3", -537395));
        filterList.add(new Filter(1302, "filter_internal/5018/1302" + File.separator + "filter", "Holi4", -537395));
        filterList.add(new Filter(1303, "filter_internal/5018/1303" + File.separator + "filter", "Holi5", -537395));
        filterList.add(new Filter(1304, "filter_internal/5018/1304" + File.separator + "filter", "Holi6", -537395));
        filterList.add(new Filter(584, "filter_internal/easyeditor/584" + File.separator + "filter", "Holi7", -537395));
        filterList.add(new Filter(1192, "filter_internal/5016/1192" + File.separator + "filter", "Clean1", -4271382));
        filterList.add(new Filter(116, "filter_internal/5016/116" + File.separator + "filter", "Clean2", -4271382));
        filterList.add(new Filter(1615, "filter_internal/easyeditor/1615" + File.separator + "filter", "Clean3", -4271382));
        filterList.add(new Filter(1613, "filter_internal/easyeditor/1613" + File.separator + "filter", "Clean4", -4271382));
        filterList.add(new Filter(1703, "filter_internal/easyeditor/1703" + File.separator + "filter", "Clean5", -4271382));
        filterList.add(new Filter(120, "filter_internal/5016/120" + File.separator + "filter", "Clean6", -4271382));
        filterList.add(new Filter(1704, "filter_internal/easyeditor/1704" + File.separator + "filter", "Clean7", -4271382));
        filterList.add(new Filter(33, "filter_internal/5300/33" + File.separator + "filter", "Film1", -5925008));
        filterList.add(new Filter(31, "filter_internal/5300/31" + File.separator + "filter", "Film2", -5925008));
        filterList.add(new Filter(1605, "filter_internal/easyeditor/1605" + File.separator + "filter", "Film3", -5925008));
        filterList.add(new Filter(32, "filter_internal/5300/32" + File.separator + "filter", "Film4", -5925008));
        filterList.add(new Filter(1554, "filter_internal/easyeditor/1554" + File.separator + "filter", "Film5", -5925008));
        // The Art entry is the only one switched to the new mode. Its config path is built from
        // its own material path plus drawArray.plist, so the material path must be set before this
        // line.
        Filter artFilter = new Filter(1716, "filter_internal/easyeditor/1716" + File.separator + "filter", "Art", -537974);
        artFilter.setNeedNewMode(1);
        String configPath = artFilter.getMaterialPath() + File.separator + "drawArray.plist";
        artFilter.setConfigPath(configPath);
        filterList.add(artFilter);
        // Every entry, including the id-0 entry, gets a default alpha of 70.
        for (Filter filter : filterList) {
            filter.setFilterDefaultAlpha(70);
        }
        return filterList;
    }

    /**
     * Categories 0, 1, 4 and 6 get their own codes, and every other category gets 10.
     */
    public static int getCategoryCode(@EffectCategory int effectCategory) {
        switch (effectCategory) {
            case 0:
                return 4;
            case 1:
                return 7;
            case 4:
                return 3;
            case 6:
                return 122;
        }
        return 10;
    }

    /**
     * This inverts getCategoryCode, but code 10 always comes back as category 2. So categories 3,
     * 5 and 7 do not survive a round trip. Any code not listed returns -1.
     */
    public static int getCategoryFromCode(int code) {
        switch (code) {
            case 3:
                return 4;
            case 4:
                return 0;
            case 7:
                return 1;
            case 10:
                return 2;
            case 122:
                return 6;
        }
        return -1;
    }
}
