package com.elrovio.util;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;

import androidx.core.content.res.ResourcesCompat;

import com.renvozo.library.application.BaseApplication;

/**
 * Reads the app's resources through the process-wide Application.
 */
public class ResourceUtils {

    public static Resources getResources() {
        return BaseApplication.getApplication().getResources();
    }

    public static String getString(int resId) {
        return getResources().getString(resId);
    }

    public static String getString(int resId, Object... formatArgs) {
        return getResources().getString(resId, formatArgs);
    }

    public static String getResourceString(int resId) {
        return getString(resId);
    }

    public static CharSequence getText(int resId) {
        return getResources().getText(resId);
    }

    public static int getColor(int resId) {
        return ResourcesCompat.getColor(getResources(), resId, null);
    }

    public static Drawable getDrawable(int resId) {
        return getDrawable(getResources(), resId);
    }

    public static Drawable getDrawable(Resources resources, int resId) {
        return ResourcesCompat.getDrawable(resources, resId, null);
    }

    public static int getColor(Resources resources, int resId) {
        return ResourcesCompat.getColor(resources, resId, null);
    }

    public static float getDimension(int resId) {
        return getResources().getDimension(resId);
    }

    /** The bitmap of an image resource; an XML drawable (which BitmapFactory cannot decode) is drawn instead. */
    public static Bitmap getBitmap(int resId) {
        Bitmap bitmap = BitmapFactory.decodeResource(getResources(), resId);
        return bitmap != null ? bitmap : getBitmapFromDrawable(resId);
    }

    /**
     * The drawable drawn into a bitmap of its intrinsic size (1 x 1 when it has none), so XML
     * drawables work too; null when there is no such drawable.
     */
    public static Bitmap getBitmapFromDrawable(int resId) {
        Drawable drawable = getDrawable(resId);
        if (drawable == null) {
            return null;
        }
        int width = Math.max(drawable.getIntrinsicWidth(), 1);
        int height = Math.max(drawable.getIntrinsicHeight(), 1);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        android.graphics.Canvas canvas = new android.graphics.Canvas(bitmap);
        drawable.setBounds(0, 0, width, height);
        drawable.draw(canvas);
        return bitmap;
    }

    public static android.util.DisplayMetrics getDisplayMetrics() {
        return getResources().getDisplayMetrics();
    }
}
