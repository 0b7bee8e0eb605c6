/*
 * Loads the watermark catalog from a JSON asset, works out where a watermark sits on a bitmap, and
 * draws watermark images onto photos. computeWatermarkRect and computeBottomRightRect return
 * fractions of the bitmap size anchored at the bottom-right corner, and the drawing methods
 * multiply them by the bitmap's width and height. applyWatermark and drawWatermark draw onto a
 * mutable copy, whereas drawMovieWatermark and drawCornerWatermark draw into the bitmap they
 * receive. The parsed catalog is cached in a static list that findEntityById searches.
 */
package com.elrovio.camera.beauty;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import com.elrovio.comic.entity.WaterEntity;
import com.elrovio.util.LocationUtils;
import com.elrovio.util.common.BitmapBytes;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.renvozo.library.application.BaseApplication;
import com.renvozo.library.device.DeviceUtils;

import app.beauty.prefs.CameraConfig2;
import app.material.MaterialUtils;
import com.renvozo.global.billing.util.AppContext;

import java.util.List;

public class WatermarkUtils {
    /**
     * Prefix for every asset path used here, including the material paths given by catalog
     * entries.
     */
    public static final String WATER_MARK_DIR = "water_mark/";
    private static final String LIST_PATH = WATER_MARK_DIR + "camera_water_mark_list.json";
    /**
     * Movie mark height as a fraction of the bitmap's shorter side; MOVIE_MARGIN multiplies that
     * height to give the width.
     */
    private static final float MOVIE_SCALE = 0.123f;
    private static final float MOVIE_MARGIN = 2.3f;
    /**
     * Reference aspect of the standard mark, so the height is 140/170 of the width.
     * getScaledWatermarkRect also picks its layout by comparing the target width with MARK_WIDTH.
     */
    public static final int MARK_WIDTH = 170;
    public static final int MARK_HEIGHT = 140;
    /**
     * Portrait bitmaps size the mark by width, landscape ones by height.
     */
    public static final float PORTRAIT_SCALE = 0.226f;
    public static final float LANDSCAPE_SCALE = 0.186f;
    public static final float BOTTOM_RIGHT_PORTRAIT_SCALE = 0.2133f;
    public static final float BOTTOM_RIGHT_LANDSCAPE_SCALE = 0.1733f;

    /**
     * Edge margin as a fraction of the shorter side; computeWatermarkRect rescales it for the
     * longer axis so both margins are equal in pixels.
     */
    public static final float OFFSET = 13 / 1000f;
    public static final String TAG = "WM";
    public static final int NO_ID = 0;
    /**
     * Filled once by loadEntities; it stays null if parsing yields nothing, so the asset is read
     * again on the next lookup.
     */
    private static List<WaterEntity> cachedEntities;

    public static WaterEntity findEntityIfEnabled(int waterId) {
        if (CameraConfig2.isWaterMarkOn(AppContext.getContext())) {
            return findEntityById(waterId);
        }
        return null;
    }

    public static List<WaterEntity> loadEntities() {
        if (cachedEntities == null) {
            String json = MaterialUtils.readAssetText(AppContext.getContext(), LIST_PATH);
            cachedEntities = new Gson().fromJson(json, new TypeToken<List<WaterEntity>>() {
            }.getType());
        }
        return cachedEntities;
    }

    /**
     * For a 1080x1920 bitmap and a 240x195 target, the width is 1080 * 0.2133 = 230.4 and the
     * height 195 * 230.4 / 240 = 187.2. That gives (0.7867, 0.9025, 1, 1) before the shift and
     * about (0.7734, 0.8925, 0.9867, 0.99) after. A non-positive size yields an empty rectangle.
     */
    public static RectF computeBottomRightRect(int bitmapWidth, int bitmapHeight, int targetWidth, int targetHeight) {
        if (bitmapWidth > 0 && bitmapHeight > 0) {
            float watermarkWidth;
            float watermarkHeight;

            if (bitmapWidth < bitmapHeight) {
                watermarkWidth = bitmapWidth * 0.2133f;
                watermarkHeight = targetHeight * watermarkWidth / targetWidth;
            } else {
                watermarkHeight = bitmapHeight * 0.1733f;
                watermarkWidth = targetWidth * watermarkHeight / targetHeight;
            }

            float relativeWidth = watermarkWidth / bitmapWidth;
            float relativeHeight = watermarkHeight / bitmapHeight;

            RectF rect = new RectF(1f - relativeWidth, 1f - relativeHeight, 1f, 1f);
            rect.offset(-0.0133f, -0.01f);
            return rect;
        }
        return new RectF();
    }

    public static RectF getWatermarkRect(int bitmapWidth, int bitmapHeight) {
        return computeWatermarkRect(bitmapWidth, bitmapHeight, MARK_WIDTH, MARK_HEIGHT);
    }

    /**
     * For a 1080x1920 bitmap with a 170x140 target, the width is 1080 * 0.226 = 244.08 and the
     * height 140 * 244.08 / 170 ≈ 201.0. The offsets are 0.013 and 1080 * 0.013 / 1920 ≈ 0.0073,
     * so both margins are about 14 px and the result is about (0.761, 0.888, 0.987, 0.993).
     */
    public static RectF computeWatermarkRect(int bitmapWidth, int bitmapHeight, int targetWidth, int targetHeight) {
        if (bitmapWidth > 0 && bitmapHeight > 0) {
            float watermarkWidth;
            float watermarkHeight;
            float offsetX;
            float offsetY;

            if (bitmapWidth < bitmapHeight) {
                watermarkWidth = bitmapWidth * PORTRAIT_SCALE;
                watermarkHeight = targetHeight * watermarkWidth / targetWidth;
                offsetX = OFFSET;
                offsetY = bitmapWidth * OFFSET / (float) bitmapHeight;
            } else {
                watermarkHeight = bitmapHeight * LANDSCAPE_SCALE;
                watermarkWidth = targetWidth * watermarkHeight / targetHeight;
                offsetX = bitmapHeight * OFFSET / (float) bitmapWidth;
                offsetY = OFFSET;
            }
            //水印放在右下角

            float relativeWidth = watermarkWidth / bitmapWidth;
            float relativeHeight = watermarkHeight / bitmapHeight;

            RectF rect = new RectF(1f - relativeWidth, 1f - relativeHeight, 1f, 1f);
            rect.offset(-offsetX, -offsetY);
            return rect;
        }
        return new RectF();
    }

    /**
     * Returns pixel coordinates. Any target width other than MARK_WIDTH selects the movie layout
     * flush with the corner: for 1080x1920 the height is 0.123 * 1080 ≈ 132.8 and the width 2.3
     * times that ≈ 305.5.
     */
    public static RectF getScaledWatermarkRect(int bitmapWidth, int bitmapHeight, int targetWidth, int targetHeight) {
        if (targetWidth != MARK_WIDTH) {
            float size = bitmapWidth < bitmapHeight ? bitmapWidth : bitmapHeight;
            size = MOVIE_SCALE * size;
            return new RectF(bitmapWidth - MOVIE_MARGIN * size, bitmapHeight - size, bitmapWidth, bitmapHeight);
        } else {

            RectF watermarkRect = computeWatermarkRect(bitmapWidth, bitmapHeight, targetWidth, targetHeight);
            watermarkRect.right *= bitmapWidth;
            watermarkRect.left *= bitmapWidth;
            watermarkRect.top *= bitmapHeight;
            watermarkRect.bottom *= bitmapHeight;
            return watermarkRect;

        }
    }


    /**
     * Linear scan that returns the first entity with the id and skips null entries. It returns
     * null when nothing matches or the catalog could not be loaded.
     */
    public static WaterEntity findEntityById(int id) {
        if (cachedEntities == null) {
            loadEntities();
        }
        if (cachedEntities != null) {
            for (WaterEntity entity : cachedEntities) {
                if (entity != null && entity.getId() == id) {
                    return entity;
                }
            }
        }
        return null;
    }

    /**
     * Passes a null rectangle so the default from getWatermarkRect is used.
     */
    public static Bitmap applyWatermark(final Bitmap source, WaterEntity entity, boolean ari, boolean ar) {
        return applyWatermark(source, entity, ari, null, ar);
    }

    public static Bitmap loadEntityBitmap(WaterEntity entity) {
        if (entity == null) return null;
        return loadAssetBitmap(entity.getMaterialPath());
    }

    public static Bitmap loadAssetBitmap(String assetPath) {
        String fullPath = WATER_MARK_DIR + assetPath;
        return BitmapBytes.decodeAsset(AppContext.getContext(), fullPath, true);
    }

    /**
     * With no entity, both AR flags set and an AR-watermark region, the corner mark is drawn into
     * source itself. Otherwise a null or NO_ID entity or a null source returns source unchanged.
     * Else the entity image is stretched over the scaled rectangle on a mutable copy, leaving
     * source untouched.
     */
    public static Bitmap applyWatermark(final Bitmap source, WaterEntity entity, boolean ari, RectF dstRect, boolean ar) {
        if (entity == null && ari && ar && LocationUtils.isArWatermarkRegion()) {
            return drawCornerWatermark(source);
        }
        if (entity == null || entity.getId() == NO_ID || source == null) {
            return source;
        }
        if (dstRect == null) {
            dstRect = getWatermarkRect(source.getWidth(), source.getHeight());
        }
        Bitmap watermark = loadEntityBitmap(entity);
        Bitmap copied = source.copy(source.getConfig(), true);
        Canvas canvas = new Canvas(copied);
        RectF target = new RectF(
                dstRect.left * source.getWidth(),
                dstRect.top * source.getHeight(),
                dstRect.right * source.getWidth(),
                dstRect.bottom * source.getHeight()
        );
        Paint paint = new Paint();
        paint.setFilterBitmap(true);
        paint.setAntiAlias(true);
        canvas.drawBitmap(watermark, null, target, paint);

        return copied;
    }

    /**
     * Draws into source itself with the same geometry as the movie branch of
     * getScaledWatermarkRect.
     */
    public static void drawMovieWatermark(Bitmap source) {
        if (source == null) return;
        Bitmap watermark = BitmapBytes.decodeAsset(AppContext.getContext(), WATER_MARK_DIR + "watermark_movie.png", true);
        Canvas canvas = new Canvas(source);
        float shortSide = source.getWidth() < source.getHeight() ? source.getWidth() : source.getHeight();
        float size = MOVIE_SCALE * shortSide;
        RectF target = new RectF(source.getWidth() - MOVIE_MARGIN * size, source.getHeight() - size, source.getWidth(), source.getHeight());
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
        canvas.drawBitmap(watermark, null, target, paint);
    }

    /**
     * Defaults to a bottom-right rectangle whose aspect comes from 80x65 dp, and draws onto a
     * copy.
     */
    public static Bitmap drawWatermark(Bitmap source, RectF receptacleRect, String waterMarkPath) {
        if (receptacleRect == null) {
            receptacleRect = computeBottomRightRect(source.getWidth(), source.getHeight(), DeviceUtils.dipToPx(80f), DeviceUtils.dipToPx(65f));
        }
        Bitmap watermark = loadAssetBitmap(waterMarkPath);
        Bitmap copied = source.copy(source.getConfig(), true);
        Canvas canvas = new Canvas(copied);
        RectF target = new RectF(
                receptacleRect.left * source.getWidth(),
                receptacleRect.top * source.getHeight(),
                receptacleRect.right * source.getWidth(),
                receptacleRect.bottom * source.getHeight()
        );
        Paint paint = new Paint();
        paint.setFilterBitmap(true);
        paint.setAntiAlias(true);
        canvas.drawBitmap(watermark, null, target, paint);

        return copied;
    }

    /**
     * Draws into source and returns that same bitmap. With 5dp = 15 px, a 1080-wide portrait
     * bitmap gets a 230.4x187.2 mark whose left edge sits at 1080 - 230.4 - 15 = 834.6.
     */
    public static Bitmap drawCornerWatermark(Bitmap source) {
        if (source == null) return null;
        Bitmap watermark = loadArWatermark();
        Canvas canvas = new Canvas(source);
        float shortSide = source.getWidth() < source.getHeight() ? source.getWidth() : source.getHeight();
        float width = shortSide * 160f / 750f;
        float height = 130f * width / 160f;
        int margin = DeviceUtils.dipToPx(5f);
        RectF target = new RectF(source.getWidth() - width - margin, source.getHeight() - height - margin, source.getWidth() - margin, source.getHeight() - margin);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
        canvas.drawBitmap(watermark, null, target, paint);
        return source;
    }

    public static Bitmap loadArWatermark() {
        return BitmapBytes.decodeAsset(BaseApplication.getApplication(), WATER_MARK_DIR + "watermark_ar.png", true);
    }
}
