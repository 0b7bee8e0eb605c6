/*
 * Static configuration for the beauty and effect screens: numeric option and mode codes, ordered
 * module lists, and default strengths that depend on region. getBeautyModules and the level
 * getters ask LocationUtils about the device region on every call, so their results follow the
 * region reported at call time, not a cached value. The other getters return fixed constants.
 * There is no instance state; the only shared state changed at runtime is the Slim enum constant's
 * title, which getBeautyModules rewrites outside Asia.
 */
package com.telriren.filters.data;

import com.quarerio.cameraselfie.telriren.sweetcamera.R;
import com.elrovio.util.LocationUtils;
import com.renvozo.library.application.BaseApplication;

import com.renvozo.global.billing.util.AppContext;

public class BeautyConfig {


    /**
     * Each OPTION constant equals the number in its name, so constants with the same number share
     * a value, such as OPTION_5 and MODE_5, both 5.
     */
    public static final int OPTION_28 = 28;
    public static final int OPTION_29 = 29;
    public static final int OPTION_30 = 30;
    public static final int OPTION_31 = 31;
    public static final int OPTION_32 = 32;

    public static final int OPTION_34 = 34;
    public static final int OPTION_35 = 35;
    public static final int OPTION_36 = 36;
    public static final int OPTION_37 = 37;
    public static final int OPTION_38 = 38;
    public static final int OPTION_39 = 39;
    public static final int OPTION_40 = 40;
    public static final int OPTION_41 = 41;
    public static final int OPTION_43 = 43;
    public static final int OPTION_44 = 44;
    public static final int OPTION_45 = 45;
    public static final int OPTION_46 = 46;
    public static final int OPTION_47 = 47;
    public static final int OPTION_49 = 49;
    public static final int OPTION_50 = 50;

    public static final int OPTION_33 = 33;
    public static final int OPTION_5 = 5;
    public static final int OPTION_4 = 4;
    public static final int OPTION_1 = 1;
    public static final int OPTION_11 = 11;
    public static final int OPTION_12 = 12;
    /**
     * Each MODE constant also equals the number in its name, and each _B variant repeats a value
     * already defined; for example MODE_5 and MODE_5_B are both 5, so comparing against either
     * matches the same input.
     */
    public static final int MODE_13 = 13;
    public static final int MODE_14 = 14;
    public static final int MODE_15 = 15;
    public static final int MODE_16 = 16;
    public static final int MODE_0 = 0;
    public static final int MODE_17 = 17;
    public static final int MODE_1 = 1;
    public static final int MODE_18 = 18;
    public static final int MODE_8 = 8;
    public static final int MODE_19 = 19;
    public static final int MODE_9 = 9;
    public static final int MODE_2 = 2;
    public static final int MODE_5 = 5;
    public static final int MODE_4 = 4;
    public static final int MODE_10 = 10;
    public static final int MODE_5_B = 5;
    public static final int MODE_11 = 11;
    public static final int MODE_6 = 6;
    public static final int MODE_3 = 3;
    public static final int MODE_7_B = 7;
    public static final int MODE_6_B = 6;
    public static final int MODE_8_B = 8;
    public static final int MODE_7 = 7;
    public static final int MODE_12 = 12;
    public static final int MODE_13_B = 13;
    public static final int MODE_2_B = 2;
    public static final int MODE_19_B = 19;

    public static final int MODE_20 = 20;
    public static final int MODE_21 = 21;
    public static final int MODE_22 = 22;
    public static final int MODE_23 = 23;
    public static final int MODE_24 = 24;
    public static final int MODE_25 = 25;
    public static final int MODE_26 = 26;
    public static final int MODE_27 = 27;

    /**
     * This order is the display order of the effect tools. getEffectModules hands out this same
     * array, so writing into it changes the list for every later caller.
     */
    public static final BeautySubModuleEnum[] EFFECT_MODULES = {
            BeautySubModuleEnum.AiEnhance,
            BeautySubModuleEnum.DeFocus,
            BeautySubModuleEnum.Dispersion,
            BeautySubModuleEnum.Magic,
            BeautySubModuleEnum.Decoration,
            BeautySubModuleEnum.Crop,
            BeautySubModuleEnum.Rotate,
            BeautySubModuleEnum.EliminationPen,
            BeautySubModuleEnum.MosaicPen,
            BeautySubModuleEnum.Frame,
            BeautySubModuleEnum.Brightness,
            BeautySubModuleEnum.Particle,
            BeautySubModuleEnum.Contrast,
            BeautySubModuleEnum.Definition,
            BeautySubModuleEnum.Saturation,
            BeautySubModuleEnum.ColorTemperature,
            BeautySubModuleEnum.Halation,
            BeautySubModuleEnum.FillLight,
            BeautySubModuleEnum.HighLight,
            BeautySubModuleEnum.Shadow,
            BeautySubModuleEnum.FadeColor
    };

    /**
     * Beauty list for devices outside the Asia region; it has the same seventeen members as the
     * two Asia lists, only in a different order.
     */
    public static final BeautySubModuleEnum[] EURO_BEAUTY_MODULES = {
            BeautySubModuleEnum.OneKeyBeauty,
            BeautySubModuleEnum.GaldaRix,
            BeautySubModuleEnum.Smooth,
            BeautySubModuleEnum.Slim,
            BeautySubModuleEnum.Shrink,
            BeautySubModuleEnum.Relight,
            BeautySubModuleEnum.Remold,
            BeautySubModuleEnum.RemoveWrinkle,
            BeautySubModuleEnum.Tones,
            BeautySubModuleEnum.NoseSwing,
            BeautySubModuleEnum.TeethWhiten,
            BeautySubModuleEnum.DarkCircles,
            BeautySubModuleEnum.EyeBrightness,
            BeautySubModuleEnum.Countouring,
            BeautySubModuleEnum.Acne,
            BeautySubModuleEnum.Taller,
            BeautySubModuleEnum.EyeEnlarge

    };

    /**
     * Asia list for mainland China, Taiwan and Hong Kong.
     */
    public static final BeautySubModuleEnum[] BEAUTY_MODULES_DOMESTIC = {
            BeautySubModuleEnum.OneKeyBeauty,
            BeautySubModuleEnum.GaldaRix,
            BeautySubModuleEnum.Slim,
            BeautySubModuleEnum.Tones,
            BeautySubModuleEnum.Shrink,
            BeautySubModuleEnum.Relight,
            BeautySubModuleEnum.Remold,
            BeautySubModuleEnum.Smooth,
            BeautySubModuleEnum.RemoveWrinkle,
            BeautySubModuleEnum.EyeEnlarge,
            BeautySubModuleEnum.Acne,
            BeautySubModuleEnum.Countouring,
            BeautySubModuleEnum.NoseSwing,
            BeautySubModuleEnum.DarkCircles,
            BeautySubModuleEnum.EyeBrightness,
            BeautySubModuleEnum.Taller,
            BeautySubModuleEnum.TeethWhiten,
    };

    /**
     * Asia list for every other region that LocationUtils reports as Asia.
     */
    public static final BeautySubModuleEnum[] BEAUTY_MODULES_OVERSEAS = {
            BeautySubModuleEnum.OneKeyBeauty,
            BeautySubModuleEnum.GaldaRix,
            BeautySubModuleEnum.Smooth,
            BeautySubModuleEnum.Tones,
            BeautySubModuleEnum.Shrink,
            BeautySubModuleEnum.Relight,
            BeautySubModuleEnum.Remold,
            BeautySubModuleEnum.Slim,
            BeautySubModuleEnum.RemoveWrinkle,
            BeautySubModuleEnum.Acne,
            BeautySubModuleEnum.NoseSwing,
            BeautySubModuleEnum.Countouring,
            BeautySubModuleEnum.EyeBrightness,
            BeautySubModuleEnum.EyeEnlarge,
            BeautySubModuleEnum.DarkCircles,
            BeautySubModuleEnum.TeethWhiten,
            BeautySubModuleEnum.Taller
    };


    /**
     * The Asia test comes first, then the three Chinese regions inside it. For example, an Asian
     * device outside those three gets BEAUTY_MODULES_OVERSEAS, and a European device gets
     * EURO_BEAUTY_MODULES. The returned array is the shared static one, not a copy.
     */
    public static BeautySubModuleEnum[] getBeautyModules() {

        if (LocationUtils.isAsiaRegion(BaseApplication.getApplication())) {
            if (LocationUtils.isChinaMainland(BaseApplication.getApplication()) || LocationUtils.isChinaTaiwan(BaseApplication.getApplication()) || LocationUtils.isChinaHongKong(AppContext.getContext())) {
                return BEAUTY_MODULES_DOMESTIC;
            }
            return BEAUTY_MODULES_OVERSEAS;
        }
        // Rewrites the title on the shared Slim enum constant before returning, so any
        // BeautyModuleEntity built from Slim afterwards takes this title; neither Asia branch sets
        // it back.
        BeautySubModuleEnum.Slim.setTitleId(R.string.beauty_main_slim_euro);
        return EURO_BEAUTY_MODULES;
    }

    /**
     * In Asia this returns 60 and elsewhere 50; the low, mid and base getters use the same
     * Asia-or-not test, each with its own pair of values.
     */
    public static int getHighLevel() {
        if (LocationUtils.isAsiaRegion(BaseApplication.getApplication())) {
            return 60;
        }
        return 50;
    }

    /**
     * Returns 50 in Asia and 60 elsewhere.
     */
    public static int getLowLevel() {
        if (LocationUtils.isAsiaRegion(BaseApplication.getApplication())) {
            return 50;
        }
        return 60;
    }

    /**
     * Returns 50 in Asia and 40 elsewhere; getBaseLevel returns the same pair.
     */
    public static int getMidLevel() {
        if (LocationUtils.isAsiaRegion(BaseApplication.getApplication())) {
            return 50;
        }
        return 40;
    }

    public static int getBaseLevel() {
        if (LocationUtils.isAsiaRegion(BaseApplication.getApplication())) {
            return 50;
        }
        return 40;
    }


    public static BeautySubModuleEnum[] getEffectModules() {
        return EFFECT_MODULES;
    }

    /**
     * Fields declared inside an annotation type are implicitly public static final, so these three
     * ints can be read as ModeDef.MODE_WEAK, ModeDef.MODE_STRONG and ModeDef.MODE_STRONG_EXTENDED.
     */
    public @interface ModeDef {
        int MODE_WEAK = 0;
        int MODE_STRONG = 1;
        int MODE_STRONG_EXTENDED = 2;
    }


    /**
     * Each listed case returns the constant equal to its own label, and every other input skips
     * the switch and returns oType, so the result always equals the input. For example,
     * normalizeType(7) returns MODE_7, which is 7, and normalizeType(3) returns 3 directly.
     */
    public static int normalizeType(int oType) {
        switch (oType) {
            case 1:
                return MODE_1;

            case 2:
                return MODE_2;

            case 4:
                return MODE_4;

            case 5:
                return MODE_5;

            case 6:
                return MODE_6;

            case 7:
                return MODE_7;

            case 8:
                return MODE_8;

            case 12:
                return MODE_12;

            case 13:
                return MODE_13;

            case 14:
                return MODE_14;

            case 15:
                return MODE_15;

            case 16:
                return MODE_16;

            case 17:
                return MODE_17;

            case 18:
                return MODE_18;

            case 19:
                return MODE_19;

            case 11:
                return MODE_11;
        }
        return oType;
    }

    /**
     * This and the getters below return fixed values that ignore region, unlike getHighLevel and
     * its siblings.
     */
    public static int getDefaultLevel() {
        return 60;
    }

    public static int getSoftLevel() {
        return 50;
    }

    public static int getSharpLevel() {
        return 50;
    }

    public static int getMaxLevel() {
        return 70;
    }


    public static int getDefaultStrength() {
        return 50;
    }

    public static int getRangeA() {
        return 50;
    }

    public static int getRangeB() {
        return 50;
    }

    public static int getRangeC() {
        return 50;
    }
}
