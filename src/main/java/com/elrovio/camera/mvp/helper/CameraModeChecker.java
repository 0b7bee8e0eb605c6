/*
 * Combines the language and region checks of LanguageUtils and LocationUtils with two
 * CameraConfig2 settings into three static yes/no tests.
 */
package com.elrovio.camera.mvp.helper;

import android.content.Context;

import app.beauty.prefs.CameraConfig2;
import com.elrovio.util.LanguageUtils;
import com.elrovio.util.LocationUtils;

public class CameraModeChecker {


    /**
     * True only when hasRestrictedCamera passes and the sound setting is off. The &&
     * short-circuits, so the setting is read only for a restricted language or region.
     */
    public static boolean shouldShowHint(Context context) {
        return hasRestrictedCamera(context)
                && !CameraConfig2.isSoundTakePictureEnabled(context);
    }

    /**
     * Counts only the two language checks, not the region ones, and needs the sound setting on.
     * For the same state this test and shouldShowHint can never both be true.
     */
    public static boolean isEligibleForPrompt(Context context) {
        return CameraConfig2.isCameraMuteTips(context)
                && (LanguageUtils.isPrimaryRestrictedLanguage(context) || LanguageUtils.isSecondaryRestrictedLanguage(context))
                && CameraConfig2.isSoundTakePictureEnabled(context);
    }

    public static boolean hasRestrictedCamera(Context context) {
        return LanguageUtils.isPrimaryRestrictedLanguage(context)
                || LanguageUtils.isSecondaryRestrictedLanguage(context)
                || LocationUtils.isInPrimaryRestrictedRegion(context)
                || LocationUtils.isInSecondaryRestrictedRegion(context);
    }
}
