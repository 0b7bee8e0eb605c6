/*
 * Holds the fixed per-mode data for the AI photo editor and its small amount of state. Mode ids 1,
 * 2, 3, 4 and 6 key the lookup tables of demo image URLs, result URLs, titles and descriptions,
 * and the same ids choose a feature name, a before/after cache file pair and an in-memory done
 * flag. The cache file paths all go through getEditorDir, which creates the shared cache folder on
 * demand. Only the first-use flag is persisted, through a lazily created preferences singleton.
 */
package com.telriren.themes;

import android.content.Context;
import android.text.TextUtils;
import android.util.SparseArray;

import com.quarerio.cameraselfie.telriren.sweetcamera.R;
import com.elrovio.util.ResourceUtils;
import com.elrovio.util.common.PrefsBase;
import com.renvozo.library.application.BaseApplication;
import com.renvozo.global.billing.util.AppContext;

import java.io.File;

public class AiEditorConfig extends PrefsBase {

    /**
     * Created on the first getInstance call and reused after that, so the Context passed on later
     * calls is ignored.
     */
    private static AiEditorConfig instance;
    private static final String CONFIG_NAME = "AI_EDITOR_CONFIG";
    private static final String KEY_FIRST_USE_FUN = "IS_FIRST_USE_FUN";

    private static final String FEATURE_PHOTO_RESTORE = "Photo_Restore";
    private static final String FEATURE_NIGHT_PHOTO = "Night_Photo";
    private static final String FEATURE_REMOVE_BACKGROUND = "Remove_Background";
    private static final String FEATURE_REMOVE_PEOPLE = "Remove_People";
    private static final String FEATURE_COLOR_PLUS = "Color_Plus";
    /**
     * These four tables share the same keys, 1, 2, 3, 4 and 6. Mode 5 or any other id is absent,
     * so SparseArray.get returns null for it.
     */
    private static final SparseArray<String> demoImageUrls = new SparseArray<>();
    private static final SparseArray<String> demoResultUrls = new SparseArray<>();
    private static final SparseArray<String> featureTitles = new SparseArray<>();
    private static final SparseArray<String> featureContents = new SparseArray<>();
    /**
     * These done flags live only in static fields and are never written to preferences, so they
     * reset whenever the process restarts.
     */
    private static boolean photoRestoreDone;
    private static boolean nightPhotoDone;
    private static boolean defaultDone;
    /**
     * Set lazily to an absolute path ending in a slash, so file names can be appended directly.
     */
    private static String editorCacheDir;
    private static boolean removeBackgroundDone;
    private static boolean colorPlusDone;

    // Mode ids: 1 old photo restore, 2 night photo, 3 remove background, 4 remove people, 6 color plus
    static {
        // Titles and contents are read from resources once, when the class loads, so they keep the
        // language that was active at that moment.
        demoImageUrls.put(1, "https://cdn.example/image/e09ba9264599c3383fd20891fb98f0e8.jpg");
        demoImageUrls.put(2, "https://cdn.example/image/24b2f3b9b98360824b4404c92ad5c1d4.jpg");
        demoImageUrls.put(4, "https://cdn.example/image/62a5367d87276325e9c5974a6f312ddf.jpg");
        demoImageUrls.put(3, "https://cdn.example/image/35d825ae0bf79c86ed610cf10b66324a.jpg");
        demoImageUrls.put(6, "https://cdn.example/image/ff5f6f1e000d661c6bc8e37d641635fb.jpg");
        demoResultUrls.put(1, "https://cdn.example/image/47835e04fe45f873400cd95ee2ada402.jpg");
        demoResultUrls.put(2, "https://cdn.example/image/8df02dc2c1a1428c47963778f48d3ece.jpg");
        demoResultUrls.put(4, "https://cdn.example/image/3f28c204bb99415d408c43cf249d7fc8.jpg");
        demoResultUrls.put(3, "https://cdn.example/image/a0ec01bee96e64450f25251e4f29bac8.jpg");
        demoResultUrls.put(6, "https://cdn.example/image/9cc62044654beeb6a96809eca1da7642.jpg");
        featureTitles.put(1, ResourceUtils.getString(R.string.old_photo_restore_title));
        featureTitles.put(2, ResourceUtils.getString(R.string.night_photo_title));
        featureTitles.put(4, ResourceUtils.getString(R.string.auto_remover_title));
        featureTitles.put(3, ResourceUtils.getString(R.string.remove_bg_title));
        featureTitles.put(6, ResourceUtils.getString(R.string.color_plus_title));
        featureContents.put(1, ResourceUtils.getString(R.string.old_photo_restore_content));
        featureContents.put(2, ResourceUtils.getString(R.string.night_photo_content));
        featureContents.put(4, ResourceUtils.getString(R.string.auto_remover_content));
        featureContents.put(3, ResourceUtils.getString(R.string.remove_bg_content));
        featureContents.put(6, ResourceUtils.getString(R.string.color_plus_content));
    }

    public AiEditorConfig(Context context, String configName) {
        super(context, configName);
    }

    /**
     * Synchronizing on the class lets two threads that call this for the first time share one
     * instance.
     */
    private static PrefsBase getInstance(Context context) {
        synchronized (AiEditorConfig.class) {
            if (instance == null) {
                instance = new AiEditorConfig(context, CONFIG_NAME);
            }
            return instance;
        }
    }

    /**
     * Passes true as the fallback, so a key that was never stored reads as a first use.
     */
    public static boolean isFirstUseFun() {
        return getInstance(AppContext.getContext()).getBoolean(KEY_FIRST_USE_FUN, true);
    }

    /**
     * Stores the flag under the same key that isFirstUseFun reads.
     */
    public static void setFirstUseFun(boolean isFirst) {
        getInstance(AppContext.getContext()).putBoolean(KEY_FIRST_USE_FUN, isFirst);
    }

    /**
     * Returns null for any mode that has no entry in the table; the three getters below behave the
     * same way.
     */
    static String getDemoResultUrl(int mode) {
        return demoResultUrls.get(mode);
    }

    static String getDemoImageUrl(int mode) {
        return demoImageUrls.get(mode);
    }

    static String getFeatureTitle(int mode) {
        return featureTitles.get(mode);
    }

    static String getFeatureContent(int mode) {
        return featureContents.get(mode);
    }

    /**
     * Modes 1, 2, 3 and 6 have their own names; 4 and every unrecognised id fall through to the
     * remove-people name.
     */
    public static String getFeatureName(int mode) {
        switch (mode) {
            case 2:
                return AiEditorConfig.FEATURE_NIGHT_PHOTO;
            case 3:
                return AiEditorConfig.FEATURE_REMOVE_BACKGROUND;
            case 1:
                return AiEditorConfig.FEATURE_PHOTO_RESTORE;
            case 6:
                return AiEditorConfig.FEATURE_COLOR_PLUS;
            default:
                return AiEditorConfig.FEATURE_REMOVE_PEOPLE;
        }
    }

    /**
     * Each mode gets a fixed before/after pair in the editor cache folder. For example, mode 2
     * with before false gives "<cacheDir>/ai_editor/nightAfter.jpg". Mode 4 and unknown ids share
     * the default pair, and every call also makes sure the folder exists.
     */
    static String getFilePath(int mode, boolean before) {
        switch (mode) {
            case 1:
                if (before) {
                    return getEditorDir() + "imageStoreBefore" + ".jpg";
                }
                return getEditorDir() + "imageStoreAfter" + ".jpg";
            case 2:
                if (before) {
                    return getEditorDir() + "nightBefore" + ".jpg";
                }
                return getEditorDir() + "nightAfter" + ".jpg";
            case 3:
                if (before) {
                    return getEditorDir() + "remainPeopleBefore" + ".jpg";
                }
                return getEditorDir() + "remainPeopleAfter" + ".jpg";
            case 6:
                if (before) {
                    return getEditorDir() + "colorPlusBefore" + ".jpg";
                }
                return getEditorDir() + "colorPlusAfter" + ".jpg";
            default:
                if (before) {
                    return getEditorDir() + "remainBgBefore" + ".jpg";
                }
                return getEditorDir() + "remainBgAfter" + ".jpg";
        }
    }

    /**
     * A saved result counts only when both halves are present. A lone before or after file returns
     * false.
     */
    static boolean hasSavedResult(int mode) {
        File before = new File(getFilePath(mode, true));
        File after = new File(getFilePath(mode, false));
        return before.exists() && after.exists();
    }

    private static String getEditorDir() {
        // The path is worked out once and cached. The folder check below still runs on every call,
        // so a folder deleted while the app runs is recreated.
        if (editorCacheDir == null || TextUtils.isEmpty(editorCacheDir)) {
            editorCacheDir = BaseApplication.getApplication().getCacheDir().getAbsolutePath() + "/ai_editor/";
        }
        File file = new File(editorCacheDir);
        if (!file.exists()) {
            // The boolean result of mkdirs is ignored. If it fails, the paths built from it are
            // still returned, and later file operations on them fail.
            file.mkdirs();
        }
        return editorCacheDir;
    }

    /**
     * Uses the same grouping as isDone: mode 4 and unknown ids all share defaultDone.
     */
    static void markDone(int mode) {
        switch (mode) {
            case 1:
                photoRestoreDone = true;
                break;
            case 2:
                nightPhotoDone = true;
                break;
            case 3:
                removeBackgroundDone = true;
                break;
            case 6:
                colorPlusDone = true;
                break;
            default:
                defaultDone = true;
        }
    }

    /**
     * Reads the flag set by markDone for the same mode. It is false until markDone runs in this
     * process.
     */
    static boolean isDone(int mode) {
        switch (mode) {
            case 1:
                return photoRestoreDone;
            case 2:
                return nightPhotoDone;
            case 3:
                return removeBackgroundDone;
            case 6:
                return colorPlusDone;
            default:
                return defaultDone;
        }
    }
}
