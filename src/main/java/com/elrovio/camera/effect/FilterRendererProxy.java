/*
 * Wraps a FilterRender so that a chosen Filter and its opacity are applied through posted tasks,
 * and each frame is drawn with current recognition results. Main-thread setters store the filter
 * and alpha and post the work once the renderer exists. onPrepare creates the renderer and applies
 * whatever was stored. applyFilter parses the filter data and reports its dark style to the
 * listener. processFrame feeds view, face, body and hair inputs to the renderer before drawing.
 */
package com.elrovio.camera.effect;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.IntRange;
import androidx.annotation.MainThread;
import androidx.annotation.WorkerThread;

import com.elrovio.camera.newrender.recognize.FaceDetectResult;
import com.elrovio.camera.newrender.recognize.FaceRegionInfo;
import com.elrovio.camera.newrender.recognize.RenderTarget;
import com.elrovio.camera.newrender.recognize.TripleIntHolder;
import com.elrovio.util.AssetUtils;
import com.renvozo.core.MTFilterType;
import com.renvozo.core.filtergl.facedata.MTFilterFaceDataJNI;
import com.renvozo.library.application.BaseApplication;
import com.renvozo.library.camera.util.CameraSdkLog;
import com.renvozo.library.util.Debug.Debug;
import com.renvozo.parse.FilterData;
import com.renvozo.parse.FilterDataHelper;
import com.zenralor.sweetphoto.bean.Filter;

import java.io.File;
import java.io.InputStream;

/**
 * Applies a parsed filter through com.renvozo.render.FilterRender and turns the face, body and hair
 * recognizers on only as far as the current filter data asks for them.
 */
public class FilterRendererProxy extends RecognizeProcessor {

    private static final int MAX_ALPHA = 100;
    private static final String TAG = "FilterRendererProxy";

    private Filter filter;
    /**
     * Opacity in percent, divided by 100 before reaching the renderer; -1 from setFilter applies a
     * filter without setting alpha.
     */
    private int alpha = MAX_ALPHA;
    private com.renvozo.render.FilterRender renderer;
    private ArMaterialAdapter listener3;
    /**
     * A single face data object refilled on every frame by applyFaceRecognizer.
     */
    private MTFilterFaceDataJNI faceData;

    public FilterRendererProxy(ArMaterialAdapter listener3) {
        this.listener3 = listener3;
        faceData = new MTFilterFaceDataJNI();
    }


    /**
     * 设置当前滤镜透明度
     */
    @MainThread
    public void setFilterAlpha(int alpha) {
        if (alpha < 0 || alpha > 100) {
            Debug.info(TAG, "set filter alpha out of range !");
            return;
        }
        this.alpha = alpha;
        if (renderer != null) {
            post(() -> renderer.setAlpha(alpha / 100f));
        }
    }

    public ArMaterialAdapter getListener() {
        return listener3;
    }

    /**
     * Unlike setFilterAlpha there is no range check here, and it calls setNewModeAlpha rather than
     * setAlpha; applyFilter also uses setNewModeAlpha only for filters whose getNeedNewMode() is 1.
     */
    @MainThread
    public void applyFilterAlpha(@IntRange(from = 0, to = MAX_ALPHA) int alpha) {
        this.alpha = alpha;
        if (renderer != null) {
            post(() -> renderer.setNewModeAlpha(alpha / 100f));
        }
    }

    @Override
    public int processFrame(int srcFbo, int dstFbo, int srcTexture, int dstTexture, int width, int height, boolean mirror) {
        if (renderer == null) {
            // Without a renderer the frame passes through as srcTexture.
            return srcTexture;
        }

        // Each apply call ignores a missing recognition value, so a frame without results renders
        // with what the renderer already holds.
        applyCameraParams(getRecognizedValue(FaceRegionInfo.class));
        applyFaceRecognizer(getRecognizedValue(FaceDetectResult.class));
        applyBodyRecognizer(getRecognizedValue(RenderTarget.class));
        applyHairRecognizer(getRecognizedValue(TripleIntHolder.class));

        return renderer.renderToTexture(srcFbo, srcTexture, dstFbo, dstTexture, width, height);
    }

    @Override
    public void onPrepare() {
        try {
            // A construction failure is only logged and leaves renderer as it was; applyFilter
            // returns early if it is still null.
            renderer = new com.renvozo.render.FilterRender();
        } catch (Throwable e) {
            Debug.error(e);
        }
        // Applies the filter and alpha stored by setters that ran before the renderer existed.
        applyFilter(filter, alpha);
    }

    @Override
    public void release() {

    }

    /**
     * 缩放当前滤镜的透明度
     */
    @MainThread
    public void scaleFilterAlpha(int alpha) {
        // Only negative values are rejected; with no upper bound, 150 scales the default alpha by
        // 1.5.
        if (alpha < 0) {
            return;
        }
        this.alpha = alpha;
        if (renderer != null) {
            post(() -> {
                // Scales the value read from getDefaultAlpha() by alpha/100; for example, 0.8 with
                // alpha 50 gives 0.4.
                float defaultAlpha = renderer.getDefaultAlpha();
                renderer.setAlpha(defaultAlpha * (alpha / 100f));
            });
        }
    }

    @WorkerThread
    private void applyFilter(Filter filter, int alpha) {
        if (renderer == null) {
            return;
        }
        // No filter, id 0 or group 5025 clears the filter data, disables all three recognizers and
        // sends a null dark style.
        if (filter == null || filter.getFilterId() == 0 || filter.getGroupId() == 5025) {
            renderer.setFilterData(null);
            setRecognizerFlag(false, FaceDetectResult.class);
            setRecognizerFlag(false, RenderTarget.class);
            setRecognizerFlag(false, TripleIntHolder.class);
            if (listener3 != null) {
                listener3.onDarkStyleChanged(null);
            }
            return;
        }
        // A missing config returns early, keeping the previous filter data and recognizer flags.
        if (!isFilterAvailable(filter)) {
            return;
        }
        FilterData data = FilterDataHelper.parserFilterData(filter.getMaterialPath(),
                filter.getConfigPath(), filter.getFilterId(), 0);
        renderer.setFilterData(data);
        setRecognizerFlag(data.isNeedFaceData(), FaceDetectResult.class);
        setRecognizerFlag(data.isNeedBodyMask(), RenderTarget.class);
        setRecognizerFlag(data.isNeedHairMask(), TripleIntHolder.class);
        if (listener3 != null) {
            listener3.onDarkStyleChanged(data.getDarkStyle());
        }
        // A negative alpha, as passed by setFilter, leaves the renderer's current alpha untouched.
        if (alpha >= 0) {
            if (filter.getNeedNewMode() == 1) {
                renderer.setNewModeAlpha(alpha / 100f);
            } else {
                renderer.setAlpha(alpha / 100f);
            }
        }
    }

    public Filter getFilter() {
        return filter;
    }

    private boolean isFilterAvailable(Filter filter) {
        // Reports true when there is nothing to check: no filter, id 0, no config path or no
        // application context.
        if (filter == null || filter.getFilterId() == 0) {
            return true;
        }
        if (TextUtils.isEmpty(filter.getConfigPath())) {
            return true;
        }

        Context context = BaseApplication.getApplication();
        if (context == null) {
            return true;
        }

        InputStream is = null;
        boolean isAsset = false;
        // Assets are tried first; opening a missing asset throws, which leaves isAsset false and
        // falls through to the file check.
        try {
            is = context.getAssets().open(filter.getConfigPath());
            isAsset = is != null;
        } catch (Exception e) {
            // 不在 assets 中，下面按文件路径检查
        } finally {
            AssetUtils.closeQuietly(is);
        }
        if (isAsset) {
            return true;
        }
        File configFile = new File(filter.getConfigPath());
        boolean available = configFile.exists() && configFile.canRead();
        if (!available) {
            CameraSdkLog.w(TAG, "Failed to apply filter due to config file missing.");
        }
        return available;
    }

    private void applyCameraParams(final FaceRegionInfo faceRegionInfo) {
        if (FaceRegionInfo.isComplete(faceRegionInfo) && renderer != null) {
            renderer.setOrientation(faceRegionInfo.getOrientation());
            renderer.setDisPlayView(faceRegionInfo.getNormRect());
            // The scale type comes from the center point: (1,1) selects 1:1, (4,3) selects 4:3,
            // and any other value or a null center keeps 16:9.
            MTFilterType.MTFilterScaleType scaleType = MTFilterType.MTFilterScaleType.Filter_Scale_16_9;
            if (faceRegionInfo.getCenter() != null) {
                if (faceRegionInfo.getCenter().x == 1 && faceRegionInfo.getCenter().y == 1) {
                    scaleType = MTFilterType.MTFilterScaleType.Filter_Scale_1_1;
                } else if (faceRegionInfo.getCenter().x == 4 && faceRegionInfo.getCenter().y == 3) {
                    scaleType = MTFilterType.MTFilterScaleType.Filter_Scale_4_3;
                }
            }
            renderer.setFilterScaleType(scaleType);
        }
    }

    private void applyFaceRecognizer(FaceDetectResult faceDataInfos) {
        if (renderer == null || faceDataInfos == null) {
            return;
        }
        faceDataInfos.applyToFilter(faceData);
        renderer.setFaceData(faceData);
    }

    private void applyBodyRecognizer(RenderTarget body) {
        if (renderer == null || body == null) {
            return;
        }
        renderer.setBodyTexture(body.getTextureId());
    }

    private void applyHairRecognizer(TripleIntHolder trimap) {
        if (renderer == null || trimap == null) {
            return;
        }
        // Only the first of the three values is used as the hair texture.
        renderer.setHairTexture(trimap.getFirst());
    }

    @MainThread
    public void setFilter(Filter filter) {
        setFilterWithAlpha(filter, -1);
    }

    @MainThread
    public void setFilterWithAlpha(Filter filter, int alpha) {
        // Stored even while renderer is null so that onPrepare can apply it later.
        this.alpha = alpha;
        this.filter = filter;
        if (renderer == null) {
            return;
        }
        // The task reads this.alpha when it runs, so an alpha setter called before then changes
        // the alpha applied with this filter.
        post(() -> applyFilter(filter, FilterRendererProxy.this.alpha));
    }
}
