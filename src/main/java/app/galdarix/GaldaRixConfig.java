package app.galdarix;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;

import com.elrovio.cloudalbum.bean.CAImageInfo;
import com.elrovio.util.common.PrefsBase;
import com.renvozo.global.billing.util.AppContext;

/**
 * The AI beauty ("galdarix") settings, kept in the "galdarix_config" preference file: the feature
 * switches, the effect base (white or brown), the effect strength, the free uses spent and the
 * times the retry prompt was accepted.
 */
public final class GaldaRixConfig {

    private static final String NAME = "galdarix_config";

    /**
     * Free AI beauty uses before the feature has to be unlocked.
     */
    public static final int MAX_FREE_COUNT = 3;

    private static final String switchKey = "GALDARIX_SWITCH";
    private static final String editingPageKey = "GALDARIX_EDITING_PAGE";
    private static final String brownEffectKey = "GALDARIX_BROWN_EFFECT";
    private static final String progressKey = "GALDARIX_PROGRESS";
    private static final String freeTimeKey = "GALDARIX_FREE_TIME";
    private static final String countKey = "GALDARIX_COUNT";

    /**
     * An image whose mean luminance (0..255) is below this counts as taken in low light.
     */
    private static final int LOW_LIGHT_LUMINANCE = 80;
    private static final int SAMPLE_SIZE = 64;

    private static PrefsBase prefs;

    private GaldaRixConfig() {
    }

    private static synchronized PrefsBase getPrefs() {
        if (prefs == null) {
            prefs = new PrefsBase(AppContext.getContext(), NAME);
        }
        return prefs;
    }

    public static boolean isSwitchOn() {
        return getPrefs().getBoolean(switchKey, true);
    }

    public static boolean isEditingPageEnabled() {
        return getPrefs().getBoolean(editingPageKey, true);
    }

    public static boolean isBrownEffect() {
        return getPrefs().getBoolean(brownEffectKey, false);
    }

    public static boolean isWhiteEffect() {
        return !isBrownEffect();
    }

    /**
     * The effect strength, 0..100.
     */
    public static int getProgress() {
        return getPrefs().getInt(progressKey, 100);
    }

    public static void setProgress(int progress) {
        getPrefs().putInt(progressKey, progress);
    }

    public static int getFreeTime() {
        return getPrefs().getInt(freeTimeKey, 0);
    }

    public static void incrementFreeTime() {
        getPrefs().putInt(freeTimeKey, getFreeTime() + 1);
    }

    public static int getCount() {
        return getPrefs().getInt(countKey, 0);
    }

    public static void incrementCount() {
        getPrefs().putInt(countKey, getCount() + 1);
    }

    public static int getInt(String key) {
        return getPrefs().getInt(key, 0);
    }

    public static void putInt(String key, int value) {
        getPrefs().putInt(key, value);
    }

    /**
     * Whether the image is dark: its mean luminance, read from a small decoded copy, is under the
     * low-light level. An image that cannot be read is not low light.
     */
    public static boolean isLowLightImage(CAImageInfo image) {
        if (image == null || image.getImagePath() == null) {
            return false;
        }
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(image.getImagePath(), bounds);
        if (bounds.outWidth <= 0 || bounds.outHeight <= 0) {
            return false;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = Math.max(1, Math.max(bounds.outWidth, bounds.outHeight) / SAMPLE_SIZE);
        Bitmap bitmap = BitmapFactory.decodeFile(image.getImagePath(), options);
        if (bitmap == null) {
            return false;
        }
        long sum = 0;
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                int pixel = bitmap.getPixel(x, y);
                sum += (299 * Color.red(pixel) + 587 * Color.green(pixel) + 114 * Color.blue(pixel)) / 1000;
            }
        }
        bitmap.recycle();
        return sum / ((long) width * height) < LOW_LIGHT_LUMINANCE;
    }
}
