/*
 * Runs a still bitmap through a chain of processors and returns the rendered result. Callers set
 * the source bitmap, processors and optional face data or effect parameters with the chained
 * setters, then call process on a worker thread. process opens its own EGL context unless told it
 * is already on a GL thread. It prepares the processors, pushes parameters, builds crop info and a
 * downscaled render frame, and runs the detectors the processors ask for. When enabled, it cleans
 * a copy of the source, composes the output through native filters, releases the processors and
 * applies any special filter. Detection results live in fields and are reused on later calls
 * instead of being recomputed.
 */
package com.elrovio.camera.detect;

import android.graphics.Bitmap;
import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;

import androidx.annotation.NonNull;
import androidx.annotation.WorkerThread;

import com.quarerio.cameraselfie.telriren.sweetcamera.face.FaceUtil;
import com.quarerio.cameraselfie.telriren.sweetcamera.face.FaceDetector;
import com.elrovio.camera.effect.RecognizeProcessor;
import com.elrovio.camera.newrender.recognize.BitmapYuvFrame;
import com.elrovio.camera.newrender.recognize.FaceDetectResult;
import com.elrovio.camera.newrender.recognize.FaceRegionInfo;
import com.elrovio.camera.newrender.recognize.RenderTarget;
import com.elrovio.camera.newrender.recognize.TripleIntHolder;
import com.elrovio.camera.param.MakeupParam;
import com.elrovio.camera.fastcapture.support.FilterRenderer;
import com.elrovio.camera.support.FilterStates;
import com.elrovio.util.common.BitmapBytes;
import com.elrovio.util.LocationUtils;
import com.elrovio.widget.GlFilterHelper;
import com.renvozo.core.face.InterPoint;
import com.renvozo.core.types.FaceData;
import com.renvozo.core.types.NativeBitmap;
import com.renvozo.core.util.MTEglHelper;
import com.renvozo.library.application.BaseApplication;
import com.renvozo.mtlab.MTAiInterface.MTFaceModule.MTFaceResult;
import com.renvozo.mtlab.MTAiInterface.MTSegmentModule.MTSegment;
import com.renvozo.mtlab.beautyplus.imageproc.MeituFleckCleaner;
import com.zenralor.sweetphoto.bean.Filter;
import ai.body.AiEngineSegmentUtils;
import app.beauty.prefs.CameraConfig2;
import com.renvozo.global.billing.util.AppContext;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class RecognizePipeline {
    /**
     * Processors are only appended, by addProcessors, and every stage walks them in list order.
     */
    private @NonNull
    List<RecognizeProcessor> processors = new ArrayList<>();

    private Bitmap sourceBitmap;

    /**
     * Holds face data and the raw face result; it is filled by detection in prepareRecognizers or
     * directly by setFaceData and setFaceResult.
     */
    private FaceDetectResult faceDetector;

    /**
     * Stores the body segment's width, height and mask count, or stays null when segmentation
     * returns nothing.
     */
    private RenderTarget foregroundMask;
    /**
     * Stores the hair segment's mask count, width and height, in that first, second, third order.
     */
    private TripleIntHolder backgroundMask;
    /**
     * Holds a texture made from the source bitmap, so it is only valid inside the GL context it
     * was created in.
     */
    private BitmapYuvFrame matting;
    private com.renvozo.library.renderarch.arch.data.b.RenderFrame renderFrame;
    private FaceRegionInfo cropInfo;

    /**
     * A cleaned copy of the source made in process; composeOutput uses it instead of the source
     * while processing is enabled.
     */
    private Bitmap cachedBitmap;
    private PipelineParams effectParams;
    /**
     * When true, shouldProcess is false, so no cleaning happens.
     */
    private boolean bypass;

    public RecognizePipeline() {

    }

    private void prepareRecognizers() {
        if (this.processors == null) {
            return;
        }

        // One copy scaled down to fit 640x640 is shared by body and hair segmentation and is
        // recycled after the loop; face detection below uses the full-size source instead.
        NativeBitmap nativeBitmap = NativeBitmap.createBitmap(com.renvozo.library.k.e.BitmapUtils.scaleDownToFit(sourceBitmap, 640, 640));

        for (RecognizeProcessor processor : processors) {
            if (processor.isRecognizerEnabled(FaceDetectResult.class)) {
                // Detection runs only while the field is null, so face data supplied through
                // setFaceData or setFaceResult stops detection from running.
                if (faceDetector == null) {
                    faceDetector = new FaceDetectResult();
                    MTFaceResult face = FaceDetector.getInstance().detectFace(this.sourceBitmap);
                    FaceData faceData = new FaceData();
                    FaceUtil.fillFaceData(face, faceData);
                    faceDetector.setFaceData(faceData);
                    faceDetector.setFaceResult(face);
                }
                processor.setRecognizedValue(faceDetector, FaceDetectResult.class);
            }

            if (processor.isRecognizerEnabled(RenderTarget.class)) {
                if (foregroundMask == null) {
                    MTSegment segment = AiEngineSegmentUtils.INSTANCE.getBodySegment(nativeBitmap);
                    if (segment != null) {
                        foregroundMask = new RenderTarget();
                        foregroundMask.setWidth(segment.width);
                        foregroundMask.setHeight(segment.height);
                        foregroundMask.setMaskCount(AiEngineSegmentUtils.INSTANCE.getMaskCount(segment));
                    }
                }
                // A null segment leaves the field null, so this processor gets null and the next
                // call tries segmentation again.
                processor.setRecognizedValue(foregroundMask, RenderTarget.class);
            }

            if (processor.isRecognizerEnabled(TripleIntHolder.class)) {
                if (backgroundMask == null) {
                    MTSegment segment = AiEngineSegmentUtils.INSTANCE.getHairSegment(nativeBitmap);
                    if (segment != null) {
                        backgroundMask = new TripleIntHolder();
                        backgroundMask.setFirst(AiEngineSegmentUtils.INSTANCE.getMaskCount(segment));
                        backgroundMask.setSecond(segment.width);
                        backgroundMask.setThird(segment.height);
                    }
                }
                processor.setRecognizedValue(backgroundMask, TripleIntHolder.class);
            }

            if (processor.isRecognizerEnabled(BitmapYuvFrame.class)) {
                if (matting == null && sourceBitmap != null) {
                    matting = new BitmapYuvFrame();
                    // The bitmap must be loaded before the texture is created from it, and both
                    // need the GL context set up in process.
                    matting.loadBitmap(sourceBitmap);
                    matting.createTextureFromBitmap();
                }
                processor.setRecognizedValue(matting, BitmapYuvFrame.class);
            }
        }

        nativeBitmap.recycle();
    }

    private Bitmap composeOutput() {
        Bitmap workBitmap = sourceBitmap;
        if (shouldProcess()) {
            // A recycled cached copy falls back to the source bitmap rather than being drawn.
            if (cachedBitmap != null && !cachedBitmap.isRecycled()) {
                workBitmap = cachedBitmap;
            }
        }
        return GlFilterHelper.applyNativeFilters(workBitmap, processors, false);
    }

    private void prepareRenderFrame() {
        if (null == this.processors) {
            return;
        }

        if (null == sourceBitmap) {
            return;
        }

        if (null == cropInfo) {
            cropInfo = new FaceRegionInfo();
            // Crop and display rects both cover the whole source, and the normalized rect spans 0
            // to 1 on both axes.
            cropInfo.setCropRect(new Rect(0, 0, sourceBitmap.getWidth(), sourceBitmap.getHeight()));
            cropInfo.setDisplayRect(new Rect(0, 0, sourceBitmap.getWidth(), sourceBitmap.getHeight()));
            cropInfo.setNormRect(new RectF(0, 0, 1.0f, 1.0f));
            cropInfo.setRotation(0);
            cropInfo.setOrientation(0);
            // aspect ratio of the source: 4:3, 1:1, anything else counts as 16:9
            if (sourceBitmap.getWidth() * 4 == sourceBitmap.getHeight() * 3) {
                cropInfo.setAspectRatio(new Point(4, 3));
            } else if (sourceBitmap.getWidth() == sourceBitmap.getHeight()) {
                cropInfo.setAspectRatio(new Point(1, 1));
            } else {
                cropInfo.setAspectRatio(new Point(16, 9));
            }

            // Crop info reaches the processors only when it is first built; later calls reuse it
            // without sending it again.
            for (RecognizeProcessor p : processors) {
                p.setRecognizedValue(cropInfo, FaceRegionInfo.class);
            }
        }

        if (null == renderFrame) {
            Bitmap imgLocal = sourceBitmap;
            // Returning here leaves renderFrame null, so processors are not told about render data
            // on this call.
            if (!com.renvozo.library.k.e.BitmapUtils.isAvailable(imgLocal)) {
                return;
            }

            com.renvozo.library.renderarch.arch.data.b.RenderFrame imgRenderFrame = new com.renvozo.library.renderarch.arch.data.b.RenderFrame();
            Bitmap scaledBitmap = com.renvozo.library.k.e.BitmapUtils.scaleDownToFit(imgLocal, 640, 640);
            if (null != scaledBitmap) {
                imgRenderFrame.hasByteFrame = true;
                imgRenderFrame.orientation = 90;
                imgRenderFrame.rotationDegrees = 90;

                byte[] cBuffer = BitmapBytes.toBytes(scaledBitmap);
                if (null != cBuffer) {
                    imgRenderFrame.byteFrame.data = cBuffer;
                    imgRenderFrame.byteFrame.width = scaledBitmap.getWidth();
                    imgRenderFrame.byteFrame.height = scaledBitmap.getHeight();

                    imgRenderFrame.byteFrame.format = 1;
                    imgRenderFrame.byteFrame.rotation = 0;
                }

                // A direct buffer sized to the scaled bitmap's byte count gets a raw copy of its
                // pixels.
                ByteBuffer buff = ByteBuffer.allocateDirect(scaledBitmap.getByteCount());
                scaledBitmap.copyPixelsToBuffer(buff);

                imgRenderFrame.bufferFrame.buffer = buff;

                imgRenderFrame.bufferFrame.format = 1;

                imgRenderFrame.bufferFrame.width = scaledBitmap.getWidth();
                imgRenderFrame.bufferFrame.height = scaledBitmap.getHeight();

                // Stride is width times 4 bytes per pixel; a 640x480 frame gives 2560.
                imgRenderFrame.bufferFrame.stride = scaledBitmap.getWidth() * 4;

                imgRenderFrame.bufferFrame.offset = 0;
            }

            // If scaling returned null, an empty frame is still stored and sent, and it is never
            // rebuilt.
            renderFrame = imgRenderFrame;
        }

        if (null != renderFrame) {
            for (RecognizeProcessor p : processors) {
                p.onRenderDataChanged(renderFrame);
            }
        }
    }

    public RecognizePipeline addProcessors(@NonNull List<RecognizeProcessor> processors) {
        // Both post and postAtFront run the runnable at once on the calling thread, so processor
        // callbacks run synchronously; null runnables are ignored.
        TaskDispatcher dispatcher = new TaskDispatcher() {

            @Override
            public void post(Runnable r) {
                if (r != null) {
                    r.run();
                }
            }

            @Override
            public void postAtFront(Runnable r) {
                if (r != null) {
                    r.run();
                }
            }
        };

        for (RecognizeProcessor processor : processors) {
            processor.setListener(dispatcher);
        }

        // Repeated calls accumulate processors; nothing removes them.
        this.processors.addAll(processors);
        return this;
    }

    public RecognizePipeline setBypass(boolean bypass) {
        this.bypass = bypass;
        return this;
    }

    /**
     * Works in place on the given bitmap and returns the same instance; nothing happens unless
     * processing is enabled and face data is present.
     */
    public Bitmap applyRecognition(Bitmap image) {
        if (!com.renvozo.library.k.e.BitmapUtils.isAvailable(image)) {
            return image;
        }
        if (shouldProcess() && faceDetector != null) {
            removeFlecks(image, faceDetector.getFaceData());
        }
        return image;
    }

    public RecognizePipeline setSourceBitmap(Bitmap bitmap) {
        this.sourceBitmap = bitmap;
        return this;
    }

    private boolean shouldProcess() {
        // Cleaning needs both bypass off and the fleck-clean setting on in the app configuration.
        return !bypass && CameraConfig2.isFleckCleanEnabled(BaseApplication.getApplication());
    }

    private void onProcessorsFinish() {
        if (null == this.processors) {
            return;
        }

        // Runs after output is composed, so every processor is released on each call and prepared
        // again on the next.
        for (RecognizeProcessor p : processors) {
            p.release();
        }
    }

    /**
     * Only filters that FilterStates marks as special are drawn here, onto the given bitmap
     * itself; other filters leave the image unchanged.
     */
    public Bitmap applyEffects(Bitmap image) {
        if (!com.renvozo.library.k.e.BitmapUtils.isAvailable(image)) {
            return image;
        }
        if (effectParams != null) {
            final Filter filter = effectParams.getFilter();
            if (FilterStates.isSpecialFilter(filter)) {
                applyFilterPreview(effectParams.getFilter(), image);
            }
        }
        return image;
    }

    private void onProcessorsStart() {
        if (null == this.processors) {
            return;
        }

        for (RecognizeProcessor p : processors) {
            p.onPrepare();
        }
    }

    /**
     * A null argument is ignored and keeps earlier face data; the holder is created on first use.
     */
    public RecognizePipeline setFaceData(FaceData faceData) {
        if (faceData == null) {
            return this;
        }
        if (faceDetector == null) {
            faceDetector = new FaceDetectResult();
        }
        faceDetector.setFaceData(faceData);
        return this;
    }

    public RecognizePipeline setFaceResult(MTFaceResult face) {
        if (face == null) {
            return this;
        }

        if (faceDetector == null) {
            faceDetector = new FaceDetectResult();
        }
        faceDetector.setFaceResult(face);
        return this;
    }

    /**
     * Replaces the whole parameter object, so makeup or filter values set earlier through the
     * other setters are dropped.
     */
    public RecognizePipeline setEffectParams(PipelineParams params) {
        this.effectParams = params;
        return this;
    }

    public RecognizePipeline setMakeupParams(HashMap<Integer, MakeupParam> params) {
        ensureEffectParams();
        effectParams.setMakeupParams(params);
        return this;
    }

    public RecognizePipeline setFilter(Filter filter) {
        ensureEffectParams();
        effectParams.setFilter(filter);
        return this;
    }

    private void ensureEffectParams() {
        if (effectParams == null) {
            effectParams = new PipelineParams();
        }
    }

    @WorkerThread
    public Bitmap process(boolean runInGLThread) {
        return process(runInGLThread, false);
    }

    @WorkerThread
    public Bitmap process(boolean runInGLThread, boolean isDrawCommand) {
        // Nothing is processed without a source bitmap, and the caller gets null.
        if (sourceBitmap == null || processors == null) return null;

        MTEglHelper egl = null;
        // Off the GL thread, a context sized to the source is created here and released before
        // returning.
        if (!runInGLThread) {
            egl = new MTEglHelper();
            egl.createGLContext(sourceBitmap.getWidth(), sourceBitmap.getHeight());
        }

        // Processors are prepared before parameters and render data reach them.
        onProcessorsStart();

        if (effectParams != null) {
            // Draw commands push only the look through applyLookToNodes; other calls push all
            // parameters.
            if (isDrawCommand) {
                effectParams.applyLookToNodes(processors);
            } else {
                effectParams.applyToNodes(processors);
            }
        }
        prepareRenderFrame();
        prepareRecognizers();


        if (shouldProcess()) {
            // Cleaning runs on a mutable copy so the source stays untouched; each enabled call
            // replaces the cached copy.
            cachedBitmap = applyRecognition(sourceBitmap.copy(sourceBitmap.getConfig(), false));
        }

        Bitmap ret = composeOutput();

        onProcessorsFinish();

        if (egl != null) {
            egl.releaseGLContext();
            // The matting texture belonged to this context, so it is rebuilt on the next call.
            matting = null;
        }
        // The special filter step runs last, on the composed output, after the context has been
        // released.
        return applyEffects(ret);
    }

    /**
     * Runs cleaning and the special filter in place on the given bitmap, without a GL context or
     * the processors.
     */
    public Bitmap processBitmap(Bitmap image) {
        if (!com.renvozo.library.k.e.BitmapUtils.isAvailable(image)) {
            return image;
        }
        applyRecognition(image);
        applyEffects(image);
        return image;
    }

    public static void removeFlecks(Bitmap image, FaceData faceData) {
        // Skips unusable bitmaps, missing face data and zero faces.
        if (com.renvozo.library.k.e.BitmapUtils.isAvailable(image) && faceData != null && faceData.getFaceCount() != 0) {
            Bitmap skin = AiEngineSegmentUtils.INSTANCE.detectSkin(image);
            float[] faceArray = null;
            {
                int face_count = faceData.getFaceCount();
                // 310 landmarks per face, stored as consecutive x, y pairs
                float[] facePoint310 = new float[310 * 2 * face_count];
                InterPoint interPoint = new InterPoint();
                // Landmarks are computed from the image and face data before being read out per
                // face.
                interPoint.run(image, faceData);
                for (int j = 0; j < face_count; j++) {
                    final ArrayList<PointF> landmarks = interPoint.getLandmarks(j, InterPoint.PointType.TYPE_310);
                    int cur_face_index = 310 * 2 * j;
                    for (int l = 0; l < 310; l++) {
                        // Landmark l of face j sits at 620*j + 2*l for x and the next index for y.
                        final int cur_pt_index = cur_face_index + l * 2;
                        facePoint310[cur_pt_index] = landmarks.get(l).x;
                        facePoint310[cur_pt_index + 1] = landmarks.get(l).y;
                    }
                }
                faceArray = facePoint310;
            }

            // The call gets the image, the skin map, the face count, the packed landmarks and an
            // option taken from LocationUtils.
            MeituFleckCleaner.a(image, skin, faceData.getFaceCount(), faceArray,
                    LocationUtils.getFleckCleanerOption(AppContext.getContext()));
        }
    }


    private void applyFilterPreview(Filter filterStyle, Bitmap resetBitmap) {
        // A new renderer is created on every call, with the mode looked up from the filter's id.
        new FilterRenderer()
                .applyFilter(resetBitmap,
                        FilterStates.getModeForId(filterStyle.getFilterId()),
                        filterStyle.getFilterId());
    }
}
