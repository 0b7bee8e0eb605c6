/*
 * Keeps doodle tool settings in preferences: the pen type, the selected index for the live,
 * fantasy and brush pens, and the paint and eraser sizes. Each getter returns a fixed default when
 * the context is null or nothing is stored: 0 for the pen type and the positions, 30 for the paint
 * size and 2 for the eraser size.
 */
package app.beauty.prefs;

import android.content.Context;

import com.elrovio.util.common.PrefsBase;

public class ScrawlConfig extends PrefsBase {

    /**
     * The same name that MosaicConfig uses for its md5 record, held by a separate instance.
     */
    public static final String PREF_NAME = "SCRAWL_INFO";

    public static final String KEY_PEN_TYPE = "SCRAWL_PEN_TYPE";
    public static final String KEY_LIVE_POSITION = "LIVE_PAITN_POSITION";
    public static final String KEY_FANTASY_POSITION = "FANTASY_PAITN_POSITION";
    public static final String KEY_BRUSH_POSITION = "BRUSH_PAITN_POSITION";
    public static final String KEY_PAINT_SIZE = "SCRAWL_PAITN_SIZE";
    public static final String KEY_ERASER_SIZE = "SCRAWL_ERASERA_SIZE";

    private static ScrawlConfig instance;

    public ScrawlConfig(Context context, String tag) {
        super(context,tag);
    }

    /**
     * Synchronized lazy creation; the first caller's context is the one kept.
     */
    private synchronized static PrefsBase getPrefs(Context context) {
        if (instance == null) {
            instance = new ScrawlConfig( context,PREF_NAME);
        }

        return instance;
    }

    public static void setPenType(Context context, int penType) {
        if (context == null) {
            return;
        }

        getPrefs(context).putInt(KEY_PEN_TYPE, penType);
    }

    public static int getPenType(Context context) {
        if (context == null) {
            return 0;
        }

        return getPrefs(context).getInt(KEY_PEN_TYPE, 0);
    }

    public static void setLivePosition(Context context, int index) {
        if (context == null) {
            return;
        }

        // A negative index is dropped, so the last valid position stays stored.
        if (index >= 0) {
            getPrefs(context).putInt(KEY_LIVE_POSITION, index);
        }
    }

    public static int getLivePosition(Context context) {
        if (context == null) {
            return 0;
        }

        return getPrefs(context).getInt(KEY_LIVE_POSITION, 0);
    }

    /**
     * * 设置FANTASY画笔index
     *
     * @param context context
     * @param index   画笔下标
     */
    public static void setFantasyPosition(Context context, int index) {
        if (context == null) {
            return;
        }

        // As with the live position, a negative index leaves the stored value in place.
        if (index >= 0) {
            getPrefs(context).putInt(KEY_FANTASY_POSITION, index);
        }
    }

    /**
     * * 获取FANTASY画笔index
     *
     * @param context context
     * @return 获取画笔index
     */
    public static int getFantasyPosition(Context context) {
        if (context == null) {
            return 0;
        }

        return getPrefs(context).getInt(KEY_FANTASY_POSITION, 0);
    }

    /**
     * * 设置毛笔画笔index
     *
     * @param context context
     * @param index   画笔下标
     */
    public static void setBrushPosition(Context context, int index) {
        if (context == null) {
            return;
        }

        // Same rule: only indexes of 0 or more are written.
        if (index >= 0) {
            getPrefs(context).putInt(KEY_BRUSH_POSITION, index);
        }
    }

    /**
     * * 获取毛笔画笔index
     *
     * @param context context
     * @return 获取画笔index
     */
    public static int getBrushPosition(Context context) {
        if (context == null) {
            return 0;
        }

        return getPrefs(context).getInt(KEY_BRUSH_POSITION, 0);
    }

    /**
     * Stores the progress value as given; no range is checked here.
     */
    public static void setPaintSize(Context context, int progress) {
        if (context == null) {
            return;
        }

        getPrefs(context).putInt(KEY_PAINT_SIZE, progress);
    }

    public static int getPaintSize(Context context) {
        if (context == null) {
            // 默认进度30
            return 30;
        }

        // Uses the same default of 30 as the null-context case, so both paths agree.
        return getPrefs(context).getInt(KEY_PAINT_SIZE, 30);
    }

    public static void setEraserSize(Context context, int progress) {
        if (context == null) {
            return;
        }

        getPrefs(context).putInt(KEY_ERASER_SIZE, progress);
    }

    public static int getEraserSize(Context context) {
        if (context == null) {
            // 默认进度2
            return 2;
        }

        // Uses the same default of 2 as the null-context branch.
        return getPrefs(context).getInt(KEY_ERASER_SIZE, 2);
    }
}
