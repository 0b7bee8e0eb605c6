/*
 * Produces the beautified selfie for a captured photo and reports it to a ProcessorCallback.
 * process marks the state PARTIAL at once, then on a background task loads the full original
 * bitmap, reuses or detects face data, and renders the effect through a pipeline. notifyResult
 * then sets READY and sends both images to the callback. setCallback replays the current status,
 * so a callback attached before or after the task finishes still gets the images. getResult
 * chooses between a light overlay mix, a fallback bitmap or the processed bitmap, and adds the
 * watermark from the EffectState.
 */
package com.elrovio.camera.beauty;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import com.quarerio.cameraselfie.telriren.sweetcamera.face.FaceDetector;
import com.quarerio.cameraselfie.telriren.sweetcamera.face.FaceUtil;
import com.elrovio.camera.detect.PipelineFactory;
import com.elrovio.camera.detect.PipelineParams;
import com.elrovio.camera.fastcapture.SelfiePhotoData;
import com.elrovio.util.PerfTimer;
import com.elrovio.util.TaskExecutor;
import com.elrovio.util.download.TimedTask;
import com.renvozo.core.types.FaceData;
import com.renvozo.core.types.NativeBitmap;
import com.renvozo.core.util.MixingUtil;
import com.renvozo.library.util.Debug.Debug;
import com.renvozo.mtlab.MTAiInterface.MTFaceModule.MTFaceResult;

import app.beauty.prefs.AppSettings;

public class GlSelfieEffectProcessor extends SelfieEffectProcessor {
    private Bitmap originalBitmap;
    private Bitmap processedBitmap;
    private Bitmap fallbackBitmap;
    private Bitmap overlayBitmap;
    private boolean released;
    private Bitmap baseBitmap;

    @Override
    public void process(SelfiePhotoData photo, Runnable after) {
	if (photo == null) {
	    // IDLE makes a later setCallback report onEmpty.
	    status = ProcessorCallback.STATUS_IDLE;
	    return;
	}
	super.setPhotoData(photo);
	// The effect bitmap already stored with the photo is used as the first processed image; it may
	// be null, which selects a full render further down.
	processedBitmap = photoData.getGlEffectBitmap();
	Debug.verbose(TAG, "效果图是否可用：" + com.renvozo.library.k.e.BitmapUtils.isAvailable(processedBitmap));
	// Set before the task starts, so a callback attached meanwhile gets processedBitmap, or
	// originalBitmap if that is null.
	status = ProcessorCallback.STATUS_PARTIAL;
	state = EffectState.fromPhotoData(photoData);
	TaskExecutor.submitFast(new TimedTask("SelfieGLAdvanceProcessTask") {
	    @Override
	    public void execute() {
		PerfTimer timer = PerfTimer.start();
		if (com.renvozo.library.k.e.BitmapUtils.isAvailable(photoData.getGlOriBitmap())) {
		    originalBitmap = photoData.getGlOriBitmap();
		} else {
		    // Caps the decode size at the photo's longer side. For example, a 4000x3000 photo with
		    // an image max size of 2048 gives 2048.
		    int maxSize = Math
			    .min(Math.max(photoData.getHeight(), photoData.getWidth()), photoData.getmImageMaxSize());
		    NativeBitmap nativeBitmap = SelfieEffectUtils.loadEffectBitmap(photoData, maxSize);
		    if (nativeBitmap != null) {
			originalBitmap = nativeBitmap.getImage();
			status = ProcessorCallback.STATUS_PARTIAL;
			nativeBitmap.recycle();
		    }
		}
		if (!com.renvozo.library.k.e.BitmapUtils.isAvailable(originalBitmap)) {
		    // Leaves without notifying, so only a later setCallback reports the empty result.
		    status = ProcessorCallback.STATUS_IDLE;
		    return;
		}
		Debug.verbose(TAG, "处理原图时长：" + timer.elapsed());
		// Faces are reused only when at least one is known. Otherwise they are detected on
		// originalBitmap and written back to photoData, which the look pipeline then reads through
		// photo.
		if (photoData.getFaceData() != null && photoData.getFaceData().getFaceCount() >= 1) {
		    faceData = photoData.getFaceData();
		} else {
		    MTFaceResult re = FaceDetector.getInstance().detectFace(originalBitmap);
		    if (faceData == null) {
			faceData = new FaceData();
		    }
		    FaceUtil.fillFaceData(re, faceData);
		    photoData.setFaceData(faceData);
		    photoData.setAiFaceData(re);
		}
		Debug.verbose(TAG, "人脸识别时间：" + timer.elapsed());
		// release is only checked here; a release after this point still ends in notifyResult.
		if (released) {
		    return;
		}
		// In style mode without a look effect, the unprocessed original is reported as the result.
		if (photoData.isStyleMode() || photo.getLookEffectBean() != null) {
		    if (photoData.getLookEffectBean() != null) {
			processedBitmap = PipelineFactory.buildLookPipeline(originalBitmap,photo)
				.setFaceData(photo.getFaceData())
				.setFaceResult(photo.getAiFaceData())
				.process(false, true);
		    } else
			processedBitmap = originalBitmap;
		    notifyResult();
		    return;
		}
		// With the auxiliary flag set, the GL bitmap, or the original when there is none, is
		// passed on unchanged. Otherwise the effect is rendered from scratch or rendered again on
		// the GL bitmap.
		if (processedBitmap == null) {
		    if (AppSettings.isAuxFlag()) {
			processedBitmap = originalBitmap;
		    } else {
			processedBitmap =
				PipelineFactory.buildDefault(originalBitmap, photo).setFaceData(faceData).process(false);
		    }
		} else if (!AppSettings.isAuxFlag()) {
		    processedBitmap = PipelineFactory.builder()
			    .setFaceData(faceData)
			    .setEffectParams(new PipelineParams(photo))
			    .processBitmap(processedBitmap);
		    Debug.verbose(TAG, "初始化渲染时间：" + timer.elapsed());
		}
		notifyResult();
	    }
	});
    }

    /**
     * Runs on the executor thread, calling onBitmap before onBitmaps.
     */
    private void notifyResult() {
	status = ProcessorCallback.STATUS_READY;
	if (callback != null) {
	    callback.onBitmap(originalBitmap);
	    callback.onBitmaps(originalBitmap, processedBitmap, state);
	}
    }

    @Override
    public Bitmap getResult() {
	// A lightAlpha of -1 (set by resetOverlay) or a missing overlay skips mixing. An alpha of
	// exactly 0 returns the base bitmap without a watermark.
	if (state.getLightAlpha() >= 0 && overlayBitmap != null) {
	    if (state.getLightAlpha() == 0) {
		return baseBitmap;
	    }
	    try {
		NativeBitmap resultBitmap = NativeBitmap.createBitmap(overlayBitmap);
		NativeBitmap baseNativeBitmap = NativeBitmap.createBitmap(baseBitmap);
		MixingUtil.alphaMix(resultBitmap, baseNativeBitmap, state.getLightAlpha());
		baseNativeBitmap.recycle();
		Bitmap mixedBitmap = resultBitmap.getImage();
		resultBitmap.recycle();
		return WatermarkUtils
			.applyWatermark(mixedBitmap, state.getWaterEntity(), false, false);
	    } catch (Exception e) {
		e.printStackTrace();
	    }
	} else {
	    if (fallbackBitmap != null && !fallbackBitmap.isRecycled()) {
		return WatermarkUtils.applyWatermark(fallbackBitmap, state.getWaterEntity(), false, false);
	    }
	}
	if (!com.renvozo.library.k.e.BitmapUtils.isAvailable(processedBitmap)) {
	    return null;
	}
	return WatermarkUtils.applyWatermark(processedBitmap, state.getWaterEntity(), false, false);
    }

    @Override
    public void release() {
	released = true;
    }

    /**
     * Setting lightAlpha to -1 routes getResult to the fallback or processed bitmap.
     */
    public void resetOverlay() {
	overlayBitmap = null;
	if (state != null) {
	    state.setLightAlpha(-1f);
	}
    }

    @Override
    public Bitmap getPreview() {
	return originalBitmap;
    }

    /**
     * base and overlay are mixed in getResult by lightAlpha, which is kept in the current
     * EffectState.
     */
    public void setOverlay(Bitmap base, Bitmap overlay, float lightAlpha) {
	overlayBitmap = overlay;
	baseBitmap = base;
	if (state != null) {
	    state.setLightAlpha(lightAlpha);
	}
    }

    public void setFallbackBitmap(Bitmap fallbackBitmap) {
	this.fallbackBitmap = fallbackBitmap;
    }

    @Override
    public void setCallback(@NonNull ProcessorCallback callback) {
	super.setCallback(callback);
	if (status == ProcessorCallback.STATUS_READY) {
	    callback.onBitmap(originalBitmap);
	    callback.onBitmaps(originalBitmap, processedBitmap, state);
	} else if (status == ProcessorCallback.STATUS_PARTIAL) {
	    callback.onBitmap(processedBitmap != null ? processedBitmap : originalBitmap);
	} else {
	    callback.onEmpty();
	}
    }
}
