/*
 * Holds the fixed settings of the anchor-matching model and a few persisted screen flags. Model
 * file paths, checksums and thresholds are static constants that AnchorManager reads. The flags
 * are stored in PrefsBase under one preferences name through a lazily created singleton, and every
 * static flag getter or setter goes through getInstance(). The anchor radius lives only in a
 * static field, so it goes back to 1 when the process restarts.
 */
package com.telriren.styles;

import android.content.Context;
import android.os.Environment;

import com.elrovio.util.Md5Util;
import com.elrovio.util.common.PrefsBase;
import com.renvozo.global.billing.util.AppContext;

import java.io.File;

public class HelpSelfieConfig extends PrefsBase {
    /**
     * Passed to the model's Init together with MATCH_COUNT.
     */
    private static final float INIT_THRESHOLD = 0.2f; //SDK处理时所用阈值
    /**
     * Returned by getMatchThreshold and set as the model's anchorMatchThreshold parameter before
     * Init.
     */
    private static final float DEFAULT_THRESHOLD = 0.2f; //SDK记录识别过程中时使用的阈值
    private static final float MATCH_RATIO = 0.9f;
    /**
     * The anchor count the model is initialised with. AnchorManager also drops match results whose
     * flag array has a different length.
     */
    private static final int MATCH_COUNT = 2;

    private static final String KEY_SHOW_GUIDE = "HELP_SELFIE_SHOW_GUIDE";
    private static final String KEY_SHOW_GIVE_OTHERS = "HELP_SELFIE_SHOW_GIVE_OTHERS";
    private static final String CONFIG_NAME = "HELP_SELFIE_CONFIG";
    private static final String KEY_SCORE_SHOW_STATE = "HELP_SELFIE_SSCORE_SHOW_STATE";

    /**
     * Compared by hasValidAnchorFiles with the MD5 of the file at the matching path.
     */
    public static final String ANCHOR_B_MD5 = "a204155a0bce343cbcb7b6cf76eecbb4";
    public static final String ANCHOR_A_MD5 = "e2b9047cbb0882c9de47e33bb2587959";

    /**
     * Both model files sit in the handover folder under external storage; getHandoverDirectory
     * builds the same folder path.
     */
    public static final String ANCHOR_A_PATH = Environment.getExternalStorageDirectory()
            .getAbsolutePath()+ "/Android/data/com.quarerio.cameraselfie.telriren.sweetcamera/handover/AnchorGeneration_A.manis";
    public static final String ANCHOR_B_PATH = Environment.getExternalStorageDirectory()
            .getAbsolutePath()+ "/Android/data/com.quarerio.cameraselfie.telriren.sweetcamera/handover/AnchorGeneration_B.manis";


    // 缓存锚点的成像大小
    private static float anchorRadius = 1;

    private static int cachedScoreState = 0;


    public static final String MODEL_URL = "https://assets.example/archive/909d9ddb887aa8de4577e01469c12ccb.zip";


    public @interface ScoreState {
        int STATE_ONE = 1;
        int STATE_TWO = 2;
        int STATE_THREE = 3;
    }

    private static HelpSelfieConfig instance;

    /**
     * Creation is double-checked under the class lock. The first call needs AppContext to already
     * hold a context.
     */
    public static HelpSelfieConfig getInstance() {
        if (instance == null) {
            synchronized (HelpSelfieConfig.class) {
                if (instance == null) {
                    instance = new HelpSelfieConfig(AppContext.getContext(), CONFIG_NAME);
                }
            }
        }
        return instance;
    }

    private HelpSelfieConfig(Context context, String name) {
        super(context, name);
    }

    public static void setAnchorRadius(float radius){
        anchorRadius = radius;
    }



    public static void setShortcutShow(boolean show){
        // This key string is written out both here and in isShortcutShow, so the two must change
        // together; the shortcut-first pair works the same way.
        getInstance().putBoolean("help_selfie_shortcut_show", show);
    }

    public static String getHandoverDirectory(){
        String dir =  Environment.getExternalStorageDirectory()
                .getAbsolutePath() + "/Android/data/com.quarerio.cameraselfie.telriren.sweetcamera/handover/";
        File d = new File(dir);
        // mkdir creates only the last folder level, and the path string is returned whether or not
        // the folder now exists.
        if(!d.exists()) d.mkdir();
        return dir;
    }


    public static float getAnchorRadius() {
        return anchorRadius;
    }

    public static int getScoreShowState() {
        // Defaults to STATE_ONE when nothing has been stored.
        return getInstance().getInt(KEY_SCORE_SHOW_STATE, ScoreState.STATE_ONE);
    }


    public static boolean isShortcutFirst(){
        return getInstance().getBoolean("help_selfie_shortcut_first", true);
    }

    public static boolean hasAnchorFiles(){
        // Checks only that both files exist; hasValidAnchorFiles also checks their contents.
        return  com.renvozo.library.k.g.FileUtils.exists(ANCHOR_A_PATH) && com.renvozo.library.k.g.FileUtils.exists(ANCHOR_B_PATH);
    }

    public static boolean hasValidAnchorFiles(){
        // Hashes both model files in full on the calling thread each time it is called.
        return ANCHOR_A_MD5.equals(Md5Util.md5OfFile(new File(ANCHOR_A_PATH)))
                && ANCHOR_B_MD5.equals(Md5Util.md5OfFile(new File(ANCHOR_B_PATH)));
    }

    public static boolean isGiveOthersShown() {
        // Both shown flags default to false and are only ever set to true, through the mark
        // methods.
        return getInstance().getBoolean(KEY_SHOW_GIVE_OTHERS, false);
    }

    public static boolean isGuideShown() {
        return getInstance().getBoolean(KEY_SHOW_GUIDE, false);
    }

    public static boolean isShortcutShow(){
        return getInstance().getBoolean("help_selfie_shortcut_show", false);
    }



    public static void markGiveOthersShown() {
        getInstance().putBoolean(KEY_SHOW_GIVE_OTHERS, true);
    }

    public static void markGuideShown() {
        getInstance().putBoolean(KEY_SHOW_GUIDE, true);
    }

    public static void setScoreShowState(@ScoreState int scoreShowState) {
        getInstance().putInt(KEY_SCORE_SHOW_STATE, scoreShowState);
    }

    public static void setShortcutFirst(boolean first){
        getInstance().putBoolean("help_selfie_shortcut_first", first);
    }

    public static int getMatchCount() {
        return MATCH_COUNT;
    }

    public static float getInitThreshold() {
        return INIT_THRESHOLD;
    }

    public static float getMatchThreshold() {
        return DEFAULT_THRESHOLD;
    }

    public static float getMatchRatio() {
        return MATCH_RATIO;
    }
}
