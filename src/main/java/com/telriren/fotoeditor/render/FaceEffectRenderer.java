/*
 * Applies face retouching, makeup, blur, filter and color adjustments to one still image through a
 * chain of GPU render passes. setInputBitmap uploads the image and hands scaled pixel data and
 * region info to every processor, updateFaceData supplies detected faces, and the apply methods
 * push settings from an EditSnapshot into the processors and set outputDirty. renderResult then
 * runs the passes on textures from a TexturePool, applies the crop-state step in landmarkProcessor
 * last, and caches the result until something marks it dirty again. With two or more faces,
 * renderSelectedFace first renders every other face's face-specific edits into faceTexture, which
 * the final pass then uses as its input.
 */
package com.telriren.fotoeditor.render;

import android.graphics.Bitmap;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.SparseArray;

import androidx.annotation.WorkerThread;

import com.elrovio.camera.effect.BeautyRenderProxy;
import com.elrovio.camera.effect.FilterRendererProxy;
import com.elrovio.camera.effect.MakeupRenderer;
import com.elrovio.camera.effect.RecognizeProcessor;
import com.elrovio.camera.ar.tracking.ArTrackingHandler;
import com.elrovio.camera.ar.tracking.FaceLiftEffect;
import com.elrovio.camera.ar.tracking.FaceLiftProcessor;
import com.elrovio.camera.ar.tracking.MakeupEffect;
import com.elrovio.camera.makeup.MakeupEntity;
import com.elrovio.camera.makeup.MakeupUtils;
import com.elrovio.camera.newrender.recognize.BitmapYuvFrame;
import com.elrovio.camera.newrender.recognize.FaceDetectResult;
import com.elrovio.camera.newrender.recognize.FaceRegionInfo;
import com.elrovio.camera.newrender.recognize.GlTextureHolder;
import com.elrovio.camera.newrender.recognize.RenderTarget;
import com.elrovio.camera.param.MakeupParam;
import com.elrovio.materialmanager.FaceMaskUtil;
import com.elrovio.util.AppTools;
import com.elrovio.util.PerfTimer;
import com.elrovio.util.common.BitmapBytes;
import com.renvozo.core.types.FaceData;
import com.renvozo.library.k.e.BitmapUtils;
import com.renvozo.library.renderarch.arch.data.b.RenderFrame;
import com.renvozo.library.util.Debug.Debug;
import com.telriren.fotoeditor.easyeditor.EditEffectHelper;
import com.telriren.fotoeditor.entity.CropState;
import com.telriren.fotoeditor.entity.EditEffect;
import com.telriren.fotoeditor.entity.EditEffectEnum;
import com.telriren.fotoeditor.entity.EditSnapshot;
import com.telriren.fotoeditor.entity.FaceEffectEnum;
import com.telriren.fotoeditor.entity.FaceEffectItem;
import com.telriren.fotoeditor.utils.opengl.BitmapFBOEntity;
import com.telriren.fotoeditor.utils.opengl.EglProvider;
import com.telriren.fotoeditor.utils.opengl.FBOEntity;
import com.telriren.fotoeditor.utils.opengl.GlDrawer;
import com.telriren.fotoeditor.utils.opengl.TextureHelper;
import com.telriren.fotoeditor.utils.opengl.TexturePool;
import com.telriren.fotoeditor.utils.opengl.TuneEffectProcessor;
import com.zenralor.sweetphoto.bean.Filter;
import ai.body.AiEngineSegmentUtils;
import com.renvozo.global.billing.util.AppContext;

import java.nio.ByteBuffer;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

public class FaceEffectRenderer {

    /**
     * Passes run in this list's order: beauty, blur, makeup pipeline, filter, color adjustment;
     * landmarkProcessor is kept outside it and runs only after them in renderResult.
     */
    private List<RecognizeProcessor> renderers = new LinkedList<>();
    private BitmapFBOEntity sourceTexture;
    private FBOEntity resultTexture;
    private Bitmap sourceBitmap;
    /**
     * Set by updateSourceTexture; once non-null it replaces sourceTexture as the pass input, see
     * pickInputTexture.
     */
    private FBOEntity processedTexture;
    private FaceDetectResult faceData;
    private GlDrawer textureBlender = new GlDrawer();
    private TuneEffectProcessor eyebrowFilter;
    private BlurRenderer blurFilter;
    private BeautyRenderProxy beautyFilter;
    private ColorAdjustFilter colorFilter;
    private FilterRendererProxy filterRenderer;
    private MakeupRenderer beautyPipeline;
    private com.telriren.fotoeditor.render.MakeupEffect landmarkProcessor;
    private EglProvider glThread;
    /**
     * Set by each settings change; renderResult reruns the passes only while it is true and
     * otherwise returns the cached resultTexture.
     */
    private boolean outputDirty;
    /**
     * Holds the image with the edits of all non-selected faces; built by renderSelectedFace and
     * used by renderResult and getOutputBitmap only when more than one face exists.
     */
    private FBOEntity faceTexture;
    private TexturePool texturePool;
    /**
     * Last makeup map sent to beautyPipeline, compared in applyMakeupForFace so an identical set
     * is not sent again.
     */
    private HashMap<Integer, MakeupParam> makeupParams;
    private EditSnapshot editParams;
    private RenderFrame renderFrame;

    public FaceEffectRenderer(EglProvider glThread) {
        this.glThread = glThread;
        initPipeline();
    }

    private FBOEntity pickInputTexture() {
        return processedTexture == null ? sourceTexture : processedTexture;
    }

    private void prepareFaceRecognition() {
        // Detection input is capped to fit 640x640, while the region info and landmarkProcessor
        // below use the full-size bitmap.
        Bitmap scaledBitmap = BitmapUtils.scaleDownToFit(sourceBitmap, 640, 640);
        renderFrame = new RenderFrame();
        byte[] data = null;
        // The byte frame is filled only when both scaling and byte conversion succeed; otherwise
        // hasByteFrame keeps its default.
        if (scaledBitmap != null && (data = BitmapBytes.toByteArray(scaledBitmap)) != null) {
            renderFrame.byteFrame.data = data;
            renderFrame.byteFrame.width = scaledBitmap.getWidth();
            renderFrame.byteFrame.height = scaledBitmap.getHeight();
            renderFrame.byteFrame.format = 1;
            renderFrame.orientation = 0;
            renderFrame.rotationDegrees = 0;
            renderFrame.hasByteFrame = true;
        }
        if (scaledBitmap != null) {
            // The stride assumes four bytes per pixel, so a 480-pixel-wide bitmap gives 1920.
            ByteBuffer h264Data = ByteBuffer.allocateDirect(scaledBitmap.getByteCount());
            scaledBitmap.copyPixelsToBuffer(h264Data);
            renderFrame.bufferFrame.buffer = h264Data;
            renderFrame.bufferFrame.format = 1;
            renderFrame.bufferFrame.width = scaledBitmap.getWidth();
            renderFrame.bufferFrame.height = scaledBitmap.getHeight();
            renderFrame.bufferFrame.stride = scaledBitmap.getWidth() * 4;
            renderFrame.bufferFrame.offset = 0;
        }
        FaceRegionInfo cropFace = new FaceRegionInfo();
        // Display and crop rects cover the whole image and the normalized rect spans 0..1, so
        // recognition treats the full frame as the visible area.
        cropFace.setDisplayRect(new Rect(0, 0, sourceBitmap.getWidth(), sourceBitmap.getHeight()));
        cropFace.setCropRect(new Rect(0, 0, sourceBitmap.getWidth(), sourceBitmap.getHeight()));
        cropFace.setNormRect(new RectF(0, 0, 1, 1));
        cropFace.setSourceWidth(0);
        cropFace.setSourceHeight(0);
        // Aspect tag: 3000x4000 gives 12000 == 12000 and so (4,3); equal sides give (1,1); every
        // other shape, including 4000x3000 landscape, falls to (16,9).
        if (sourceBitmap.getWidth() * 4 == sourceBitmap.getHeight() * 3) {
            cropFace.setCenter(new Point(4, 3));
        } else if (sourceBitmap.getWidth() == sourceBitmap.getHeight()) {
            cropFace.setCenter(new Point(1, 1));
        } else {
            cropFace.setCenter(new Point(16, 9));
        }
        // Recycled only after its pixels were copied into both frames above.
        BitmapBytes.recycle(scaledBitmap);
        // Every processor receives the region info before any face data arrives.
        for (RecognizeProcessor processor : renderers) {
            processor.setRecognizedValue(cropFace, FaceRegionInfo.class);
        }
        landmarkProcessor.setSize(sourceBitmap.getWidth(), sourceBitmap.getHeight());

    }

    private void initTextures() {
        sourceTexture = TextureHelper.loadTexture(sourceBitmap);
        // The pool is sized to the source bitmap, so every pass renders at full resolution.
        texturePool = new TexturePool(sourceBitmap.getWidth(), sourceBitmap.getHeight());
    }


    private void initPipeline() {
        beautyFilter = new BeautyRenderProxy();
        beautyFilter.setEasyEditorMode(true);
        beautyFilter.setBeautyType(4, false);
        // Eye, teeth and pouch levels start at zero so only values applied later from a snapshot
        // take effect.
        beautyFilter.setWhiteTeethLevel(0);
        beautyFilter.setRemovePouchLevel(0);
        beautyFilter.setTearTroughLevel(0);
        beautyFilter.setBrightEyeLevel(0);
        beautyPipeline = new MakeupRenderer();
        beautyPipeline.addModule(new FaceLiftEffect())
                .addModule(new MakeupEffect())
                .addModule(new FaceLiftProcessor(1))
                .addModule(new ArTrackingHandler(null));
        beautyPipeline.setFastMode(true);
        colorFilter = new ColorAdjustFilter();
        eyebrowFilter = new TuneEffectProcessor();
        // eyebrowFilter is attached to the pipeline's light module and is not in renderers, so
        // eyebrow settings take effect only when beautyPipeline runs.
        beautyPipeline.getLightModule().setRenderer(eyebrowFilter);
        blurFilter = new BlurRenderer();
        filterRenderer = new FilterRendererProxy(null);
        // Insertion order here is the pass order used by runRenderPasses.
        renderers.add(beautyFilter);
        renderers.add(blurFilter);
        renderers.add(beautyPipeline);
        renderers.add(filterRenderer);
        renderers.add(colorFilter);
        // Kept out of renderers: it applies the crop state and runs separately after all passes.
        landmarkProcessor = new com.telriren.fotoeditor.render.MakeupEffect();
    }

    /**
     * Each global effect is posted to the GL thread rather than run inline.
     */
    private void applyEditEffects() {
        if (editParams == null)
            return;
        for (EditEffect effect : editParams.getEffects()) {
            applyEditEffect(effect, false);
        }
    }

    /**
     * Wraps the detector output, splits it per face and passes the same result object to every
     * processor and eyebrowFilter; renderSelectedFace later changes its face index in place.
     */
    public void updateFaceData(FaceData faceData) {
        this.faceData = new FaceDetectResult();
        this.faceData.setFaceData(faceData);
        this.faceData.splitFaces();
        for (RecognizeProcessor processor : renderers) {
            processor.setRecognizedValue(this.faceData, FaceDetectResult.class);
        }
        eyebrowFilter.updateFaceResult(this.faceData, FaceDetectResult.class);
    }

    public void queueOnGlThread(Runnable runnable) {
        if (glThread != null) {
            glThread.postOnGlThread(runnable);
        }
    }

    /**
     * Null bitmaps are ignored. processedTexture is created once, sized to the first bitmap
     * passed, and later calls upload into it.
     */
    public void updateSourceTexture(Bitmap bitmap) {
        if (bitmap == null) {
            return;
        }
        runOnGlThread(() -> {
            if (processedTexture == null) {
                processedTexture = TextureHelper.createFbo(bitmap.getWidth(), bitmap.getHeight());
            }
            TextureHelper.uploadBitmap(processedTexture, bitmap);
            outputDirty = true;
        });
        // Passing true forces the full re-render of the current face so edits are redone on the
        // new pixels; with no face data it takes the single-face path at index 0.
        applyEditParamsForFace(faceData == null ? 0 : faceData.getFaceIndex(), editParams, true);
    }

    public void renderSelectedFace(int faceIndex) {
        // With fewer than two faces there is nothing to combine and the call does nothing.
        if (faceData == null || faceData.getFaceCount() < 2)
            return;
        glThread.runOnGlThread(() -> {
            if (faceTexture == null)
                faceTexture = TextureHelper.createFbo(sourceBitmap.getWidth(), sourceBitmap.getHeight());
            // Passes chain: each face's output becomes the next face's input.
            FBOEntity texture = pickInputTexture();
            for (int index = 0; index < faceData.getFaceCount(); index++) {
                // The selected face is skipped here; its edits are applied by the final pass in
                // renderResult on top of faceTexture.
                if (faceIndex != index) {
                    applyMakeupForFace(index, true);
                    applyFaceEffectMap(editParams.getFaceEffectsAt(index));
                    faceData.setFaceIndex(index);
                    // Sharpening is zeroed for these face passes; Definition is set again for the
                    // selected face below, so it is applied once, in the final pass.
                    beautyFilter.setSharpenLevel(0);
                    // The first call sees the input texture itself and copies it into the pool so
                    // the source is not drawn into; later calls pass pool textures and get false.
                    // faceChanged true limits the passes to face-specific processors.
                    texture = runRenderPasses(texture, texture == pickInputTexture(), true);
                }
            }
            // Leaves the processors configured for the selected face, ready for renderResult.
            applyMakeupForFace(faceIndex, true);
            applyFaceEffectMap(editParams.getFaceEffectsAt(faceIndex));
            applyEditEffect(editParams.getEffect(EditEffectEnum.Definition), true);
            // Copies the accumulated multi-face image into faceTexture, which renderResult uses as
            // input.
            textureBlender.draw(texture, faceTexture);
            // Restored last, since the loop moved the index to each other face.
            faceData.setFaceIndex(faceIndex);
        });
        glThread.requestRender();
    }

    public FBOEntity getSourceTexture() {
        return sourceTexture;
    }

    /**
     * Returns every processor to its prepared state, then reapplies makeup for face 0 inline on
     * the calling thread.
     */
    public void resetEffects() {
        textureBlender.clear();
        for (RecognizeProcessor processor : renderers) {
            processor.onPrepare();
        }
        landmarkProcessor.clearDrawer();
        applyMakeupForFace(0, true);
        beautyPipeline.getLightModule().setAssignFaceIndex2(0);
    }

    /**
     * Textures are released and nulled, so getSourceTexture and getResultTexture return null
     * afterwards; the drawer, landmarkProcessor and every processor are released too.
     */
    public void release() {
        if (sourceTexture != null) {
            sourceTexture.release();
            sourceTexture = null;
        }
        if (resultTexture != null) {
            resultTexture.release();
            resultTexture = null;
        }
        if (processedTexture != null) {
            processedTexture.release();
            processedTexture = null;
        }
        if (texturePool != null) {
            texturePool.release();
            texturePool = null;
        }
        if (faceTexture != null) {
            faceTexture.release();
            faceTexture = null;
        }
        textureBlender.release();
        landmarkProcessor.release();
        for (RecognizeProcessor processor : renderers) {
            processor.release();
        }
    }

    public FBOEntity renderResult() {
        // With no face data the unedited input is returned without running any pass.
        if (faceData == null) {
            return pickInputTexture();
        }
        // Cache hit: nothing was marked changed since the last render.
        if (!outputDirty) {
            return resultTexture;
        }
        outputDirty = false;
        FBOEntity texture;
        // faceTexture already carries the other faces' edits; the selected face's edits are added
        // here.
        if (faceData.getFaceCount() > 1 && faceTexture != null) {
            texture = runRenderPasses(faceTexture, true, false);
        } else {
            texture = runRenderPasses(pickInputTexture(), true, false);
        }
        // The crop-state step runs after all passes, on their output.
        texture = landmarkProcessor.process(texture);
        // resultTexture is sized to the step's output and receives a copy of it; this is the
        // texture later cache hits return.
        resultTexture = FBOEntity.resize(resultTexture, texture.width, texture.height);
        textureBlender.draw(texture, resultTexture);
        return resultTexture;
    }

    public FBOEntity renderSourceTexture() {
        // Applies only the crop state to the original upload, with none of the edit passes.
        return landmarkProcessor.process(sourceTexture);
    }

    public void requestRender() {
        if (glThread != null)
            glThread.requestRender();
    }

    public FBOEntity getResultTexture() {
        // Falls back to the original upload until the first render.
        return resultTexture == null ? sourceTexture : resultTexture;
    }

    public FaceDetectResult getFaceData() {
        return faceData;
    }

    private boolean hasActiveFilter(EditSnapshot snapshot) {
        if (snapshot == null) {
            return false;
        }
        Filter filter = snapshot.getSelectedFilter();
        // Filter id 0 counts as no filter, so the filter pass is skipped.
        return filter != null && filter.getFilterId() != 0;
    }

    public void setEditParams(EditSnapshot snapshot) {
        // snapshot must be non-null; its crop state is forwarded at once.
        editParams = snapshot;
        landmarkProcessor.setParams(editParams.getCropState());
    }

    public void runOnGlThread(Runnable runnable) {
        if (glThread != null) {
            glThread.runOnGlThread(runnable);
        }
    }

    public void applyEditParamsForFace(int faceIndex, EditSnapshot snapshot, boolean b) {
        // Does nothing until setEditParams has supplied a first snapshot; the new snapshot then
        // replaces it.
        if (this.editParams == null)
            return;
        this.editParams = snapshot;
        // With face data, this is read as (several faces and a different index) or b. Either case goes through the
        // full multi-face render at the current index. Otherwise only this face's makeup and
        // effects are reapplied on the GL thread.
        if (faceData != null && (faceData.getFaceCount() > 1 && faceIndex != faceData.getFaceIndex() || b)) {
            renderSelectedFace(faceData.getFaceIndex());
        } else {
            glThread.runOnGlThread(() -> {
                applyMakeupForFace(faceIndex, true);
                applyFaceEffectMap(editParams.getFaceEffectsAt(faceIndex));
                outputDirty = true;
            });
        }
        // Global effects and crop state are sent again in both branches, after the face-specific
        // work.
        applyEditEffects();
        applyOverlay(snapshot.getCropState());
    }

    private void applyFaceEffectMap(SparseArray<FaceEffectItem> array) {
        // A null array leaves every current setting as it is.
        if (array == null)
            return;
        // Zeroes every face effect first so values set for a previously rendered face do not carry
        // over; then only the items this face has are applied.
        for (FaceEffectEnum faceEffectEnum : FaceEffectEnum.values()) {
            applyFaceEffect(faceEffectEnum, 0f);
        }
        for (int i = 0; i < array.size(); i++) {
            // Applied inline, on whichever thread is running this method.
            applyEffectValue(array.valueAt(i), true);
        }
    }

    /**
     * Face effects that make the beautyPipeline pass run, checked by hasMakeupForFace; the eyebrow
     * items drive eyebrowFilter, which is attached to that pipeline.
     */
    private static final FaceEffectEnum[] shapeEffects = new FaceEffectEnum[]{
            FaceEffectEnum.NoseWing,
            FaceEffectEnum.NoseHeight,
            FaceEffectEnum.EyeEnlarge,
            FaceEffectEnum.Slim,
            FaceEffectEnum.HeadScale,
            FaceEffectEnum.MouthEnlarge,
            FaceEffectEnum.LipStick,
            FaceEffectEnum.EyeBrow,
            FaceEffectEnum.EyeMakeup,
            FaceEffectEnum.Blush,
            FaceEffectEnum.Beard,
            FaceEffectEnum.HairLine,
            FaceEffectEnum.Smile,
            FaceEffectEnum.MouseLip,
            FaceEffectEnum.EyeBrowRotate,
            FaceEffectEnum.EyeBrowHeight,
            FaceEffectEnum.EyeBrowSize,
    };
    /**
     * Face effects handled by beautyFilter, checked by hasSkinEffectForFace.
     */
    private static final FaceEffectEnum[] skinEffects = new FaceEffectEnum[]{
            FaceEffectEnum.Smooth,
            FaceEffectEnum.Tone,
            FaceEffectEnum.FaceFeatures,
            FaceEffectEnum.EyeBright,
            FaceEffectEnum.RemoveEyeDarkCircle,
            FaceEffectEnum.TeethWhiten,
            FaceEffectEnum.Acne
    };

    public Bitmap getOutputBitmap() {
        // Renders again on the calling thread with the same input choice as renderResult but
        // without the crop step; with no changes the original bitmap is returned as is. editParams
        // must be set.
        if (editParams.hasChanges(false)) {
            FBOEntity texture;
            if (faceData != null && faceData.getFaceCount() > 1 && faceTexture != null)
                texture = runRenderPasses(faceTexture, true, false);
            else
                texture = runRenderPasses(pickInputTexture(), true, false);
            return TextureHelper.toBitmap(texture);
        }
        return sourceBitmap;
    }

    public void applyEffectValue(FaceEffectItem item, boolean b) {
        // b true applies at once on the calling thread; false posts to the GL thread.
        runMaybeDeferred(() -> {
            applyFaceEffect(item.getEffectType(), item.getValue());
            outputDirty = true;
        }, b);
    }

    private boolean hasSkinEffectForFace(int faceIndex, EditSnapshot snapshot) {
        // A null snapshot counts as no skin effect.
        if (snapshot == null) {
            return false;
        }
        // Only this face's skin effects count, and only when faces were detected; failing that,
        // beautyFilter still runs when Definition is active, since sharpening is set on it.
        if (faceData != null && faceData.getFaceCount() != 0) {
            SparseArray<FaceEffectItem> faceEffectItemSparseArray = snapshot.getFaceEffects().get(faceIndex);
            if (faceEffectItemSparseArray != null) {
                for (FaceEffectEnum effect : skinEffects) {
                    if (EditEffectHelper.isFaceEffectActive(faceEffectItemSparseArray.get(effect.getId()))) {
                        return true;
                    }
                }
            }
        }

        return EditEffectHelper.isEditEffectActive(editParams.getEffect(EditEffectEnum.Definition));
    }

    public void applyEditEffect(EditEffect effect, boolean b) {
        if (effect == null)
            return;
        // outputDirty is set for every type, including Enhance, which sets nothing here.
        runMaybeDeferred(() -> {
            switch (effect.getType()) {
                case Enhance:
                    break;
                case Blur:
                    blurFilter.setDegree(effect.getValue());
                    break;
                case Definition:
                    // The sharpen level is a rounded percentage: 0.35 becomes 35.
                    beautyFilter.setSharpenLevel(Math.round(effect.getValue() * 100));
                    break;
                case Brighten:
                    // Brightness is scaled down: a value of 1.0 is sent as 0.7.
                    colorFilter.setAdjustment("brightness", effect.getValue() * 0.7f);
                    break;
                case Contrast:
                    colorFilter.setAdjustment("comparison", effect.getValue());
                    break;
                case Saturation:
                    colorFilter.setAdjustment("saturation", effect.getValue());
                    break;
                case Temperature:
                    colorFilter.setAdjustment("temperature", effect.getValue());
                    break;
                case Filter: {
                    Filter filter = editParams.getSelectedFilter();
                    // When the same filter object is already set only its strength changes,
                    // through the method getNeedNewMode() selects; any other filter, or null, is
                    // set together with its alpha.
                    if (filter != null && filterRenderer.getFilter() == filter) {
                        if (filter.getNeedNewMode() == 1) {
                            filterRenderer.applyFilterAlpha(Math.round(effect.getValue() * 100));
                        } else {
                            filterRenderer.setFilterAlpha(Math.round(effect.getValue() * 100));
                        }
                    } else
                        filterRenderer.setFilterWithAlpha(editParams.getSelectedFilter(), Math.round(effect.getValue() * 100));
                    break;
                }
            }
            outputDirty = true;
        }, b);
    }

    private boolean hasEditAdjustments(EditSnapshot snapshot) {
        if (snapshot == null) {
            return false;
        }
        List<EditEffect> effects = snapshot.getEffects();
        if (effects == null) {
            return false;
        }
        // Any non-zero effect other than Filter and Enhance counts; a null snapshot or effect list
        // counts as none.
        for (EditEffect effect : effects) {
            EditEffectEnum type = effect.getType();
            if (type != EditEffectEnum.Filter && type != EditEffectEnum.Enhance && effect.getValue() != 0f) {
                return true;
            }
        }
        return false;
    }

    private boolean isCustomRenderer(RecognizeProcessor processor) {
        // True for processors not tied to one face; of renderers, that is blurFilter,
        // filterRenderer and colorFilter, which runRenderPasses skips during per-face passes.
        return !(processor instanceof MakeupRenderer)
                && !(processor instanceof BeautyRenderProxy)
                && !(processor instanceof TuneEffectProcessor);

    }

    private void runMaybeDeferred(Runnable runnable, boolean b) {
        // Callers passing true run the work on their own thread; false hands it to
        // glThread.runOnGlThread.
        if (b) {
            runnable.run();
        } else {
            glThread.runOnGlThread(runnable);
        }
    }

    private void applyFaceEffect(FaceEffectEnum effect, float value) {
        // Each effect goes to the processor that owns it; RemoveEyeDarkCircle drives two beauty
        // levels at once.
        switch (effect) {
            case Smooth:
                beautyFilter.setBlurLevel(value);
                break;
            case Tone:
                // Tone is the only beauty level sent as a rounded percentage: 0.4 becomes 40.
                beautyFilter.setFaceColorLevel(Math.round(value * 100));
                break;
            case FaceFeatures:
                beautyFilter.setShadowLightLevel(value);
                break;
            case EyeBright:
                beautyFilter.setBrightEyeLevel(value);
                break;
            case RemoveEyeDarkCircle:
                beautyFilter.setRemovePouchLevel(value);
                beautyFilter.setTearTroughLevel(value);
                break;
            case TeethWhiten:
                beautyFilter.setWhiteTeethLevel(value);
                break;
            case Acne:
                // Acne is on or off: any non-zero value enables it.
                beautyFilter.setAcneCleanEnabled(value != 0);
                break;
            case NoseWing:
                // Sent negated, as are HairLine and MouthEnlarge: 0.3 is written as -0.3.
                beautyPipeline.getEffectModule().setFaceShapeParam(4131, -value);
                break;
            case NoseHeight:
                beautyPipeline.getEffectModule().setFaceShapeParam(4100, value);
                break;
            case HairLine:
                beautyPipeline.getEffectModule().setFaceShapeParam(4114, -value);
                break;
            case Smile:
                beautyPipeline.getEffectModule().setFaceShapeParam(4187, value);
                break;
            case MouseLip:
                beautyPipeline.getEffectModule().setFaceShapeParam(4129, value);
                break;
            case MouthEnlarge:
                beautyPipeline.getEffectModule().setFaceShapeParam(4101, -value);
                break;
            case EyeEnlarge:
                beautyPipeline.getEffectModule().setFaceLiftLevel(2, value);
                break;
            case Slim:
                beautyPipeline.getEffectModule().setFaceLiftLevel(0, value);
                break;
            case HeadScale:
                beautyPipeline.getLightModule().setIntensity(value);
                break;
            case Beard:
                beautyPipeline.getStickerModule().setMakeupAlpha(122, value);
                break;
            case LipStick:
                beautyPipeline.getStickerModule().setMakeupAlpha(3, value);
                break;
            case Blush:
                beautyPipeline.getStickerModule().setMakeupAlpha(10, value);
                break;
            case EyeBrow:
                beautyPipeline.getStickerModule().setMakeupAlpha(4, value);
                break;
            case EyeMakeup:
                beautyPipeline.getStickerModule().setMakeupAlpha(7, value);
                break;
            case EyeBrowHeight:
                eyebrowFilter.setEyebrowHeight(value);
                break;
            case EyeBrowRotate:
                eyebrowFilter.setEyebrowRotate(value);
                break;
            case EyeBrowSize:
                eyebrowFilter.setEyebrowSize(value);
                break;
        }
    }

    public void applyOverlay(CropState params) {
        // Only marks the output dirty; the crop step itself runs in renderResult.
        landmarkProcessor.setParams(params);
        outputDirty = true;
    }

    public Bitmap getPreviewBitmap() {
        // The original bitmap is returned unless the crop state changed or is cropped; face and
        // edit effects are not included here.
        if (editParams.getCropState().hasChanges() || editParams.getCropState().isCropped()) {
            return TextureHelper.toBitmap(landmarkProcessor.process(sourceTexture));
        }
        return sourceBitmap;
    }

    public void applyMakeupForFace(int faceIndex, boolean b) {
        // Builds the full makeup map for one face and sends it to beautyPipeline only when it
        // differs from the last map sent.
        runMaybeDeferred(() -> {
            HashMap<Integer, MakeupParam> effectParams = new HashMap<>(8);
            // Key 12 always holds the default param, so the map is never empty and a face without
            // makeup still replaces an earlier face's set.
            effectParams.put(12, EditEffectHelper.createMakeupParam());
            if (editParams != null) {
                SparseArray<FaceEffectItem> array = editParams.getFaceEffectsAt(faceIndex);
                if (array != null) {
                    for (FaceEffectEnum faceEffectEnum : EditEffectHelper.getMakeupEffects()) {
                        FaceEffectItem item = array.get(faceEffectEnum.getId());
                        if (item != null) {
                            MakeupEntity entity = editParams.getMakeup(faceEffectEnum.getFaceArea(), item.getMaterialId());
                            if (entity != null) {
                                // Alpha is set on a new MakeupEntity built from the stored one,
                                // not on the stored one; a value of 0.6 becomes alpha 60.
                                MakeupEntity copy = new MakeupEntity(entity);
                                copy.setAlpha(Math.round(item.getValue() * 100));
                                MakeupParam param = MakeupUtils.createParam(
                                        EditEffectHelper.getCategoryCode(faceEffectEnum.getFaceArea()),
                                        copy);
                                if (param != null) {
                                    // Entries sharing a makeup type overwrite each other, so the
                                    // last effect in getMakeupEffects order wins.
                                    effectParams.put(param.getMakeupType(), param);
                                }
                            }
                        }
                    }
                }
            }
            // Identical map: nothing is sent again, and outputDirty is not set.
            if (effectParams.equals(makeupParams)) {
                return;
            }
            // A separate copy is kept for the next comparison.
            makeupParams = new HashMap<>(effectParams);
            beautyPipeline.createTask().setParams(effectParams).applyAsync();
            // The level-1 face lift is reset to 0.5, the same value setInputBitmap sets, and this
            // face's effects are reapplied on top of the new makeup.
            beautyPipeline.getEffectModule().setFaceLiftLevel(1, 0.5f);
            if (editParams != null) {
                applyFaceEffectMap(editParams.getFaceEffectsAt(faceIndex));
            }
            outputDirty = true;
        }, b);
    }

    public void setInputBitmap(Bitmap bitmap) {
        // Must be called before rendering: it creates the source texture and the pool, fills
        // renderFrame and hands region info to the processors.
        sourceBitmap = bitmap;
        initTextures();
        prepareFaceRecognition();
        beautyPipeline.getEffectModule().setFaceLiftLevel(1, 0.5f);
        beautyPipeline.getEffectModule().setFaceShapeParam(4187, 0f);
    }

    private FBOEntity runRenderPasses(FBOEntity input, boolean b, boolean faceChanged) {
        // Every processor gets the frame data before the passes, including those skipped below.
        for (RecognizeProcessor processor : renderers) {
            processor.onRenderDataChanged(renderFrame);
        }
        // b true copies input into a pool texture first so no pass draws into the caller's
        // texture; otherwise an input that is the pool's current texture triggers a swap before
        // the first pass takes its target.
        if (b) {
            FBOEntity temp = texturePool.acquire();
            textureBlender.draw(input, temp);
            input = temp;
        } else if (input == texturePool.current()) {
            texturePool.swap();
        }
        for (RecognizeProcessor processor : renderers) {
            // Per-face passes run only the face-specific processors.
            if (faceChanged && isCustomRenderer(processor)) {
                continue;
            }
            if (!shouldRunRenderer(processor)) {
                continue;
            }
            FBOEntity target = texturePool.current();
            // processFrame returns the FBO it drew into; the pool is swapped only when that is the
            // target, and the next pass then reads from acquire().
            boolean equals = processor.processFrame(input.textureId, target.textureId, input.fboId, target.fboId, target.width, target.height, true) == target.fboId;
            if (equals) {
                texturePool.swap();
            }
            input = texturePool.acquire();
        }
        return input;
    }

    @WorkerThread
    public void processFaceMasks(Bitmap bitmap, boolean isBody) {
        PerfTimer timer = PerfTimer.getInstance();
        // A segmented body mask is used only when isBody is set and AppTools.isModelJ250() is
        // false; otherwise a fixed mask asset is loaded.
        Bitmap body = isBody && !AppTools.isModelJ250() ? AiEngineSegmentUtils.INSTANCE.detectBody(bitmap)
                : com.renvozo.library.util.bitmap.BitmapUtils.loadBitmap(AppContext.getContext(), "glfilter/1006/mask.jpg");
        RenderTarget alphaTarget = new RenderTarget();
        if (body != null) {
            alphaTarget.setWidth(body.getWidth());
            alphaTarget.setHeight(body.getHeight());
        }
        // Each log line prints the elapsed time from the shared PerfTimer after a step.
        Debug.verbose("InitConsume", "-------生成身体Mask耗时：" + timer.getElapsed() + "-------");
        BitmapYuvFrame yuvFrame = new BitmapYuvFrame();
        if (isBody)
            yuvFrame.loadBitmap(bitmap);
        Debug.verbose("InitConsume", "-------生成皮肤Mask耗时：" + timer.getElapsed() + "-------");
        GlTextureHolder maskTexture = new GlTextureHolder();
        Bitmap faceMask = null;
        if (isBody) {
            faceMask = FaceMaskUtil.applyFaceMask(bitmap);
        }
        Debug.verbose("InitConsume", "-------生成五官Mask耗时：" + timer.getElapsed() + "-------");
        Bitmap finalFaceMask = faceMask;
        runOnGlThread(() -> {
            if (body != null)
                alphaTarget.setTexture(TextureHelper.loadTexture(body));
            yuvFrame.createTextureFromBitmap();
            if (finalFaceMask != null) {
                maskTexture.setTexture(TextureHelper.loadTexture(finalFaceMask));
                maskTexture.setWidth(finalFaceMask.getWidth());
                maskTexture.setHeight(finalFaceMask.getHeight());
            }
            for (RecognizeProcessor processor : renderers) {
                // Every processor gets the body target, which has a size only when a mask loaded;
                // the frame and face mask are sent only for isBody.
                processor.setRecognizedValue(alphaTarget, RenderTarget.class);
                if (isBody) {
                    processor.setRecognizedValue(yuvFrame, BitmapYuvFrame.class);
                    processor.setRecognizedValue(maskTexture, GlTextureHolder.class);
                }
            }
        });
    }

    private boolean hasMakeupForFace(int faceIndex, EditSnapshot snapshot) {
        // False without a snapshot, face data or effects for this face; otherwise true if any
        // effect in shapeEffects is active.
        if (snapshot == null || faceData == null || faceData.getFaceCount() == 0) {
            return false;
        }
        SparseArray<FaceEffectItem> faceEffectItemSparseArray = snapshot.getFaceEffects().get(faceIndex);
        if (faceEffectItemSparseArray == null)
            return false;
        for (FaceEffectEnum shapeEffect : shapeEffects) {
            if (EditEffectHelper.isFaceEffectActive(faceEffectItemSparseArray.get(shapeEffect.getId()))) {
                return true;
            }
        }
        return false;
    }

    private boolean shouldRunRenderer(RecognizeProcessor processor) {
        // Without face data every processor runs; blurFilter has no check and always runs.
        if (faceData == null)
            return true;
        if (processor instanceof MakeupRenderer) {
            return hasMakeupForFace(faceData.getFaceIndex(), editParams);
        } else if (processor instanceof BeautyRenderProxy) {
            return hasSkinEffectForFace(faceData.getFaceIndex(), editParams);
        } else if (processor instanceof ColorAdjustFilter) {
            return hasEditAdjustments(editParams);
        } else if (processor instanceof FilterRendererProxy) {
            return hasActiveFilter(editParams);
        }
        return true;
    }
}
