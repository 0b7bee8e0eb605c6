/*
 * Runs a real-time beauty renderer as one stage of the frame pipeline. onPrepare creates and
 * initialises the MTRtEffectRender, and processFrame hands it the latest recognised face,
 * orientation, camera, skin-mask and texture values before rendering the input texture into an
 * output texture. Each level setter stores its value in a field, so it survives config changes,
 * and writes a switch and alpha into the shared AnattaParameter when a renderer and parameter set
 * exist. setBeautyType loads a config, snapshots its parameters into originalParam and replays the
 * stored levels; with useOriginalAlpha set, levels are multiplied by that snapshot.
 */
package com.elrovio.camera.effect;

import androidx.annotation.FloatRange;
import androidx.annotation.IntRange;

import com.renvozo.global.billing.util.AppContext;
import com.elrovio.camera.newrender.recognize.BitmapYuvFrame;
import com.elrovio.camera.newrender.recognize.FaceDetectResult;
import com.elrovio.camera.newrender.recognize.FaceRegionInfo;
import com.elrovio.camera.newrender.recognize.GlTextureHolder;
import com.elrovio.util.LocationUtils;
import com.renvozo.core.MTRtEffectFaceData;
import com.renvozo.core.MTRtEffectRender;
import com.renvozo.core.MTRtEffectRender.AnattaParameter;
import com.renvozo.core.MTRtEffectRender.CommonParameter;
import com.renvozo.libmt3dface.MTFace2DInterface;
import com.renvozo.libmt3dface.data.MTFace2DMesh;
import com.renvozo.library.application.BaseApplication;
import com.renvozo.library.camera.MTCamera;
import com.renvozo.library.renderarch.arch.data.b.RenderFrame;
import com.renvozo.library.renderarch.arch.data.b.BufferFrame;
import com.renvozo.library.renderarch.arch.data.b.ByteFrame;
import com.renvozo.library.util.Debug.Debug;

import java.util.Objects;

public class BeautyRenderProxy extends RecognizeProcessor {
    private static final String TAG = "BeautyRenderProxy";
    /**
     * Written by onPrepare and release and read while rendering, so callers check it for null;
     * processFrame returns the input texture unchanged while it is null.
     */
    private volatile MTRtEffectRender renderer;
    private boolean frontCamera;
    /**
     * Reused for every frame's face data; stays null if its construction throws, and then
     * applyFaceData passes no face data.
     */
    private MTRtEffectFaceData faceData;
    @RtEffectHelper.ConfigMode
    private int beautyType;

    /**
     * When set, setBeautyType resolves types other than 5 through getAiConfigPath instead of
     * getConfigPath.
     */
    private boolean simpleMode;
    /**
     * Path of the last loaded config; setBeautyType skips loading when the resolved path equals
     * it, and release clears it.
     */
    private String currentConfig;
    private MTFace2DInterface face2DInterface;

    /**
     * The renderer's live parameter object, fetched again after each config load; setters write
     * into it and then flush.
     */
    private AnattaParameter anattaParam;
    // Copy of the parameters loaded from the config; levels are scaled by it when useOriginalAlpha is set
    private AnattaParameter originalParam;
    /**
     * When set, setBeautyType records the mode in RtEffectHelper and passes the flag on to
     * getConfigPath.
     */
    private boolean cacheEnabled;

    // -1 (and -101 for face color) means "not set"
    private int sharpenLevel = -1;
    private float blurLevel = -1;
    private float shadowLightLevel = -1;
    private int faceColorLevel = -101;
    private float removePouchLevel = -1;
    private float tearTroughLevel = -1;
    private float laughLineLevel = -1;
    private float whiteTeethLevel = -1;
    private float brightEyeLevel = -1;
    private float shadowSmoothLevel = -1;

    /**
     * Kept so setBeautyType can replay it, together with midBrowProtect, after each config load.
     */
    private boolean acneCleanEnabled = false;
    private boolean midBrowProtect = false;

    /**
     * When true, levels are scaled by the config's own alphas, and onPrepare skips its initial
     * config load.
     */
    private boolean useOriginalAlpha = false;

    /**
     * Read only in onPrepare, so it must be set before the renderer is created to have any effect.
     */
    private boolean easyEditorMode = false;

    public BeautyRenderProxy() {
        try {
            // An Error thrown while constructing the face-data holder is logged and swallowed,
            // leaving faceData null.
            faceData = new MTRtEffectFaceData();
        } catch (Error e) {
            Debug.error(e);
        }
        // Subscribes to the two recognised value types read in processFrame and marks the stage
        // ready at once.
        setRecognizerFlag(true, MTCamera.h_2.class);
        setRecognizerFlag(true, FaceDetectResult.class);
        setReady(true);
        // The default comes from LocationUtils; the value is pushed to the renderer on every
        // config load.
        midBrowProtect = LocationUtils.isInTargetRegion(AppContext.getContext());
    }

    /**
     * True selects the capture frame type, false the video frame type; processFrame passes flipY
     * here on every frame, after it has checked renderer for null.
     */
    private void setFrameType(boolean frameType) {
        if (frameType) {
            renderer.getRtEffectConfig().frameType = MTRtEffectRender.MLabRtEffectFrameType.MLabRtEffectFrameType_CaptureFrame;
        } else {
            renderer.getRtEffectConfig().frameType = MTRtEffectRender.MLabRtEffectFrameType.MLabRtEffectFrameType_VideoFrame;
        }
        renderer.flushRtEffectConfig();
    }


    /**
     * Sets the face color level, -100 to 100; -101 is ignored.
     */
    public void setFaceColorLevel(@IntRange(from = -100, to = 100) int level) {
        // -101 is the unset sentinel, so the stored level is kept; this lets setBeautyType replay
        // an unset level without effect.
        if (level == -101) {
            return;
        }
        faceColorLevel = level;
        if (null != renderer && null != anattaParam) {
            // The switch is turned on whenever a level is applied, including level 0.
            anattaParam.faceColorSwitch = true;
            // beauty type 0 uses a fixed face color alpha
            if (beautyType == 0) {
                anattaParam.faceColorAlpha = 0.25f;
            } else {
                // Example: level 40 with an original alpha of 0.5 gives (int) 20.0 = 20, so alpha
                // 0.20; without scaling it gives 0.40. Negative levels give negative alphas, e.g.
                // -50 gives -0.5.
                int tempLevel = faceColorLevel;
                if (useOriginalAlpha && originalParam != null) {
                    tempLevel = (int) (faceColorLevel * originalParam.faceColorAlpha);
                }
                anattaParam.faceColorAlpha = tempLevel / 100f;
            }
            Debug.verbose(TAG, "\u80a4\u8272\u7a0b\u5ea6\uff1a" + anattaParam.faceColorAlpha);
            renderer.flushAnattaParameter();
        }
    }

    /**
     * Turns off all switches, or turns on those whose level is set.
     */
    public void setAllSwitches(boolean on) {
        // Only switches change here, never alphas; before a config is loaded the call does
        // nothing.
        if (renderer == null || anattaParam == null) {
            return;
        }
        // A switch turns on only when on is true and its stored level is set and non-zero; blur
        // uses the same 0.01 threshold as setBlurLevel. Sharpen, shadow light and shadow smooth
        // switches are left as they are.
        anattaParam.faceColorSwitch = on && faceColorLevel != 0 && faceColorLevel != -101;
        anattaParam.blurSwitch = on && blurLevel > 0.01f;
        anattaParam.laughLineSwitch = on && laughLineLevel > 0;
        anattaParam.removePouchSwitch = on && removePouchLevel > 0;
        anattaParam.tearTroughSwitch = on && tearTroughLevel > 0;
        anattaParam.brightEyeSwitch = on && brightEyeLevel > 0;
        anattaParam.whiteTeethSwitch = on && whiteTeethLevel > 0;
        anattaParam.acneCleanSwitch = on && acneCleanEnabled;
        renderer.flushAnattaParameter();
        Debug.verbose(TAG, "Look\u6a21\u5f0f\uff0c\u8bbe\u7f6e\u6240\u6709\u5f00\u5173\uff1a" + on);
    }

    public int getBeautyType() {
        return beautyType;
    }

    /**
     * Returns the snapshot from the last config load, or null, logged, when none exists or the
     * clone failed.
     */
    public AnattaParameter getOriginalParam() {
        if (originalParam != null) {
            return originalParam;
        }
        Debug.error(TAG, "getOriginalParam fail !");
        return null;
    }

    public void setSimpleMode(boolean simpleMode) {
        this.simpleMode = simpleMode;
    }

    public void setEasyEditorMode(boolean easyEditorMode) {
        this.easyEditorMode = easyEditorMode;
    }

    public void setUseOriginalAlpha(boolean useOriginalAlpha) {
        this.useOriginalAlpha = useOriginalAlpha;
    }

    public boolean getUseOriginalAlpha() {
        return useOriginalAlpha;
    }

    public void setCacheEnabled(boolean enabled) {
        cacheEnabled = enabled;
    }

    public boolean isCacheEnabled() {
        return cacheEnabled;
    }

    public boolean getAcneCleanEnabled() {
        return acneCleanEnabled;
    }

    /**
     * Each live alpha becomes the given alpha times the snapshot alpha, e.g. 0.5 × 0.8 = 0.4.
     * Switches and the stored level fields are not touched, so the next config load replays the
     * stored levels instead.
     */
    private void blendAlphas(AnattaParameter anattaParamTemp) {
        if (renderer != null && originalParam != null && anattaParam != null) {
            anattaParam.faceColorAlpha = anattaParamTemp.faceColorAlpha * originalParam.faceColorAlpha;
            anattaParam.blurAlpha = anattaParamTemp.blurAlpha * originalParam.blurAlpha;
            anattaParam.sharpenAlpha = anattaParamTemp.sharpenAlpha * originalParam.sharpenAlpha;
            anattaParam.whiteTeethAlpha = anattaParamTemp.whiteTeethAlpha * originalParam.whiteTeethAlpha;
            anattaParam.brightEyeAlpha = anattaParamTemp.brightEyeAlpha * originalParam.brightEyeAlpha;
            anattaParam.removePouchAlpha = anattaParamTemp.removePouchAlpha * originalParam.removePouchAlpha;
            anattaParam.autoContrastAlpha = anattaParamTemp.autoContrastAlpha * originalParam.autoContrastAlpha;
            anattaParam.shadowLightAlpha = anattaParamTemp.shadowLightAlpha * originalParam.shadowLightAlpha;
            anattaParam.laughLineAlpha = anattaParamTemp.laughLineAlpha * originalParam.laughLineAlpha;
            anattaParam.tearTroughAlpha = anattaParamTemp.tearTroughAlpha * originalParam.tearTroughAlpha;
            anattaParam.laughLineNewAlpha = anattaParamTemp.laughLineNewAlpha * originalParam.laughLineNewAlpha;
            anattaParam.shadowSmoothAlpha = anattaParamTemp.shadowSmoothAlpha * originalParam.shadowSmoothAlpha;
            anattaParam.noiseAlpha = anattaParamTemp.noiseAlpha * originalParam.noiseAlpha;
            anattaParam.shadowColorAlpha = anattaParamTemp.shadowColorAlpha * originalParam.shadowColorAlpha;
            anattaParam.highlightColorAlpha = anattaParamTemp.highlightColorAlpha * originalParam.highlightColorAlpha;
            anattaParam.acneCleanAlpha = anattaParamTemp.acneCleanAlpha * originalParam.acneCleanAlpha;
            anattaParam.ambianceAlpha = anattaParamTemp.ambianceAlpha * originalParam.ambianceAlpha;
            anattaParam.saturationAlpha = anattaParamTemp.saturationAlpha * originalParam.saturationAlpha;
            renderer.flushAnattaParameter();
        } else {
            Debug.error(TAG, "get originial AnattaParam fail !");
        }
    }

    /**
     * Keeps a copy of the parameters loaded from the current config.
     */
    private void backupOriginalParam() {
        // Cleared first so that a failed clone leaves null rather than the previous config's
        // snapshot; setters then apply levels unscaled.
        originalParam = null;
        try {
            originalParam = anattaParam.clone();
        } catch (Exception e) {
            Debug.error(TAG, "clone originial AnattaParam fail !");
            e.printStackTrace();
        }
    }

    public void setMidBrowProtect(boolean isOpen) {
        // Stored even without a renderer, so the value is replayed on the next config load.
        this.midBrowProtect = isOpen;
        if (renderer != null && null != anattaParam) {
            anattaParam.needMidBrowProtect = isOpen;
            renderer.flushAnattaParameter();
            Debug.verbose(TAG, "\u795b\u75d8\u795b\u6591\u7684\u7709\u5fc3\u4fdd\u62a4\u529f\u80fd\u7684\u5f00\u5173\uff1a" + this.midBrowProtect);
        }
    }

    public void setWhiteTeethLevel(@FloatRange(from = 0.0, to = 1.0) float level) {
        // Example: 0.6 with an original alpha of 0.5 gives 0.3, and the switch is on because the
        // result is non-zero.
        if (level == -1) {
            return;
        }
        whiteTeethLevel = level;
        if (renderer != null && anattaParam != null) {
            float tempLevel = level;
            if (useOriginalAlpha && originalParam != null) {
                tempLevel *= originalParam.whiteTeethAlpha;
            }
            anattaParam.whiteTeethSwitch = tempLevel != 0;
            anattaParam.whiteTeethAlpha = tempLevel;
            renderer.flushAnattaParameter();
            Debug.verbose(TAG, "\u767d\u7259\u7a0b\u5ea6\uff1a" + tempLevel);
        }
    }

    /**
     * Loads the beauty config for the given type and re-applies the stored levels.
     */
    public void setBeautyType(@RtEffectHelper.ConfigMode int type, boolean isSync) {
        // Stored even without a renderer; onPrepare later loads it unless useOriginalAlpha is set.
        this.beautyType = type;
        if (cacheEnabled) {
            RtEffectHelper.setCurrentMode(type);
        }
        if (renderer != null) {
            Runnable runnable = () -> {
                String configPath;
                // Type 5 always uses RtEffectHelper's cached config, whatever simpleMode says.
                if (type == 5) {
                    configPath = RtEffectHelper.getCachedConfig();
                } else if (!simpleMode) {
                    configPath = RtEffectHelper.getConfigPath(type, cacheEnabled);
                } else {
                    configPath = RtEffectHelper.getAiConfigPath(type);
                }
                // Also rechecks renderer, because a posted runnable may run after release.
                if (!Objects.equals(configPath, currentConfig) && renderer != null) {
                    currentConfig = configPath;
                    // Parameters are fetched and snapshotted only after loading and activating, so
                    // the snapshot holds the new config's values, and the replay below scales
                    // against them.
                    renderer.loadBeautyConfig(configPath);
                    renderer.activeEffect();
                    anattaParam = renderer.getAnattaParameter();
                    backupOriginalParam();
                    Debug.verbose(TAG, "\u8bbe\u7f6e\u7f8e\u989c\u914d\u7f6e\uff1a" + currentConfig);
                    // the new config resets the parameters, so apply the stored levels again
                    setFaceColorLevel(faceColorLevel);
                    // Levels still at their sentinel return early, leaving the new config's own
                    // values in place.
                    setBlurLevel(blurLevel);
                    setBrightEyeLevel(brightEyeLevel);
                    setRemovePouchLevel(removePouchLevel);
                    setTearTroughLevel(tearTroughLevel);
                    setLaughLineLevel(laughLineLevel);
                    setWhiteTeethLevel(whiteTeethLevel);
                    setSharpenLevel(sharpenLevel);
                    setShadowLightLevel(shadowLightLevel);
                    setShadowSmoothLevel(shadowSmoothLevel);
                    setAcneCleanEnabled(acneCleanEnabled);
                    setMidBrowProtect(midBrowProtect);
                }
            };
            // isSync runs the load on the calling thread; otherwise it is queued with post.
            if (isSync) {
                runnable.run();
            } else {
                post(runnable);
            }
        }
    }

    public void setAcneCleanEnabled(boolean enabled) {
        this.acneCleanEnabled = enabled;
        if (renderer != null && anattaParam != null) {
            // Both switches follow the one flag.
            anattaParam.fleckFlawSwitch = enabled;
            anattaParam.acneCleanSwitch = enabled;
            renderer.flushAnattaParameter();
            Debug.verbose(TAG, "\u795b\u75d8\u795b\u6591\u5f00\u5173\uff1a" + this.acneCleanEnabled);
        }
    }

    public void setTearTroughLevel(@FloatRange(from = 0.0, to = 1.0) float level) {
        if (level == -1) {
            return;
        }
        tearTroughLevel = level;
        // Scaling and switch rule are the same as in setWhiteTeethLevel, e.g. 0.5 × 0.4 = 0.2 with
        // the switch on.
        if (renderer != null && anattaParam != null) {
            float tempLevel = level;
            if (useOriginalAlpha && originalParam != null) {
                tempLevel *= originalParam.tearTroughAlpha;
            }
            anattaParam.tearTroughSwitch = tempLevel != 0;
            anattaParam.tearTroughAlpha = tempLevel;
            renderer.flushAnattaParameter();
            Debug.verbose(TAG, "\u53bb\u6cea\u6c9f\u7a0b\u5ea6\uff1a" + tempLevel);
        }
    }

    public void setShadowSmoothLevel(@FloatRange(from = 0.0, to = 1.0) float level) {
        if (level == -1) {
            return;
        }
        shadowSmoothLevel = level;
        // Only the alpha is written here; no switch is changed.
        if (renderer != null && anattaParam != null) {
            float tempLevel = level;
            if (useOriginalAlpha && originalParam != null) {
                tempLevel *= originalParam.shadowSmoothAlpha;
            }
            anattaParam.shadowSmoothAlpha = tempLevel;
            renderer.flushAnattaParameter();
            Debug.verbose(TAG, "\u9762\u90e8\u5e73\u6574\u7a0b\u5ea6\uff1a" + anattaParam.blurAlpha);
        }
    }

    /**
     * Unlike the other setters, the switch needs a scaled level above 0.01, e.g. 0.02 × 0.4 =
     * 0.008 leaves blur off.
     */
    public void setBlurLevel(float level) {
        if (level == -1) {
            return;
        }
        blurLevel = level;
        if (renderer != null && anattaParam != null) {
            float tempLevel = level;
            if (useOriginalAlpha && originalParam != null) {
                tempLevel *= originalParam.blurAlpha;
            }
            anattaParam.blurAlpha = tempLevel;
            anattaParam.blurSwitch = tempLevel > 0.01f;
            renderer.flushAnattaParameter();
            Debug.verbose(TAG, "\u78e8\u76ae\u7a0b\u5ea6\uff1a" + anattaParam.blurAlpha);
        }
    }

    public void setRemovePouchLevel(@FloatRange(from = 0.0, to = 1.0) float level) {
        if (level == -1) {
            return;
        }
        removePouchLevel = level;
        // Same scaling and non-zero switch rule as the other float levels.
        if (renderer != null && anattaParam != null) {
            float tempLevel = level;
            if (useOriginalAlpha && originalParam != null) {
                tempLevel *= originalParam.removePouchAlpha;
            }
            anattaParam.removePouchSwitch = tempLevel != 0;
            anattaParam.removePouchAlpha = tempLevel;
            renderer.flushAnattaParameter();
            Debug.verbose(TAG, "\u53bb\u9ed1\u773c\u5708\u7a0b\u5ea6\uff1a" + tempLevel);
        }
    }

    public void setShadowLightLevel(@FloatRange(from = 0.0, to = 1.0) float level) {
        if (level == -1) {
            return;
        }
        shadowLightLevel = level;
        // Same scaling and non-zero switch rule as the other float levels.
        if (renderer != null && anattaParam != null) {
            float tempLevel = level;
            if (useOriginalAlpha && originalParam != null) {
                tempLevel *= originalParam.shadowLightAlpha;
            }
            anattaParam.shadowLightSwitch = tempLevel != 0;
            anattaParam.shadowLightAlpha = tempLevel;
            renderer.flushAnattaParameter();
            Debug.verbose(TAG, "\u7acb\u4f53\u7a0b\u5ea6\uff1a" + anattaParam.blurAlpha);
        }
    }

    @Override
    public void onPrepare() {
        // The effect type is fixed when the renderer is created; changing easyEditorMode later
        // needs release and a new onPrepare.
        renderer = new MTRtEffectRender(easyEditorMode ?
                MTRtEffectRender.MLabRtEffectType.MLabRtEffectType_EasyEditor : MTRtEffectRender.MLabRtEffectType.MLabRtEffectType_BeautyPlus,
                MTRtEffectRender.MTRTDevicePlatformType.Others);
        renderer.init();
        renderer.setRtEffectListener(rtEffectListener);
        // With useOriginalAlpha set, no config is loaded here and the caller has to call
        // setBeautyType itself.
        if (!useOriginalAlpha) {
            setBeautyType(beautyType, true);
        }
    }

    @Override
    public void release() {
        if (renderer != null) {
            renderer.release();
            renderer = null;
            // Clearing the path lets the same config load again into a newly created renderer.
            currentConfig = null;
        }
    }

    public void setSharpenLevel(@IntRange(from = 0, to = 100) int level) {
        if (level == -1) {
            return;
        }
        sharpenLevel = level;
        if (renderer != null && anattaParam != null) {
            // The applied level is the scaled, truncated value, e.g. 80 × 0.6 = 48,
            // giving an alpha of 0.48. The switch needs a result above 1, so levels 0 and 1 leave
            // it off.
            int tempLevel = sharpenLevel;
            // Scaling uses the whole-number level, so 1 × 0.9 truncates to 0.
            if (useOriginalAlpha && originalParam != null) {
                tempLevel = (int) (sharpenLevel * originalParam.sharpenAlpha);
            }
            anattaParam.sharpenAlpha = tempLevel / 100f;
            renderer.flushAnattaParameter();
            anattaParam.sharpenSwitch = tempLevel > 1;
            renderer.flushAnattaParameter();
            Debug.verbose(TAG, "\u9c9c\u660e\u7a0b\u5ea6\uff1a" + tempLevel);
        }
    }

    public void setLaughLineLevel(@FloatRange(from = 0.0, to = 1.0) float level) {
        if (level == -1) {
            return;
        }
        laughLineLevel = level;
        // Same scaling and non-zero switch rule as the other float levels.
        if (renderer != null && anattaParam != null) {
            float tempLevel = level;
            if (useOriginalAlpha && originalParam != null) {
                tempLevel *= originalParam.laughLineAlpha;
            }
            anattaParam.laughLineSwitch = tempLevel != 0;
            anattaParam.laughLineAlpha = tempLevel;
            renderer.flushAnattaParameter();
            Debug.verbose(TAG, "\u53bb\u6cd5\u4ee4\u7eb9\uff1a" + tempLevel);
        }
    }

    /**
     * Applies the given alphas scaled by the original config's alphas.
     */
    public void applyParameter(AnattaParameter anattaParametTemp, boolean isAsync) {
        // isAsync queues the blend with post; otherwise it runs at once on the calling thread.
        if (isAsync) {
            post(() -> blendAlphas(anattaParametTemp));
        } else {
            blendAlphas(anattaParametTemp);
        }
    }

    public void setBrightEyeLevel(@FloatRange(from = 0.0, to = 1.0) float level) {
        if (level == -1) {
            return;
        }
        brightEyeLevel = level;
        // Same scaling and non-zero switch rule as the other float levels.
        if (renderer != null && anattaParam != null) {
            float tempLevel = level;
            if (useOriginalAlpha && originalParam != null) {
                tempLevel *= originalParam.brightEyeAlpha;
            }
            anattaParam.brightEyeSwitch = tempLevel != 0;
            anattaParam.brightEyeAlpha = tempLevel;
            renderer.flushAnattaParameter();
            Debug.verbose(TAG, "\u4eae\u773c\u7a0b\u5ea6\uff1a" + tempLevel);
        }
    }

    @Override
    public void onRenderDataChanged(RenderFrame data) {
        // Passes CPU-side pixels to the renderer; the byte array path uses the width as its
        // stride, the buffer path its own stride, and both run if both are present.
        super.onRenderDataChanged(data);
        if (renderer == null) {
            return;
        }
        if (data.byteFrame.data != null) {
            ByteFrame imageData = data.byteFrame;
            renderer.setImagePixelsData(imageData.data, 0, imageData.width, imageData.height,
                    imageData.width, imageData.format);
        }
        if (data.bufferFrame.buffer != null) {
            BufferFrame bufferData = data.bufferFrame;
            renderer.setImageWithByteBuffer(bufferData.buffer, 1, bufferData.width, bufferData.height, bufferData.stride, bufferData.format);
        }
    }

    @Override
    public int processFrame(int inputWidth, int inputHeight, int textureID, int nOutWidth, int nOutHeight, int nRotation, boolean flipY) {
        if (renderer == null || !isReady()) {
            return textureID;
        }
        // Each apply step ignores a null recognised value, leaving the renderer's earlier state;
        // the frame type is set last, just before rendering.
        applyFaceData(getRecognizedValue(FaceDetectResult.class));
        applyOrientation(getRecognizedValue(FaceRegionInfo.class));
        applyFrontCamera(getRecognizedValue(MTCamera.h_2.class));
        applySkinMask(getRecognizedValue(BitmapYuvFrame.class));
        applyExternalTexture(getRecognizedValue(GlTextureHolder.class));
        setFrameType(flipY);
        // Note the argument order: width, texture, height.
        return renderer.renderToTexture(inputWidth, textureID, inputHeight, nOutWidth,
                nOutHeight, nRotation);
    }

    private void applyOrientation(FaceRegionInfo regionInfo) {
        if (renderer != null && regionInfo != null) {
            renderer.setDeviceOrientation(regionInfo.getOrientation());
        }
    }

    private void applyFrontCamera(MTCamera.h_2 frameSizeChanged) {
        if (frameSizeChanged == null) {
            return;
        }
        // frontCamera is true only when a() returns exactly "FRONT_FACING".
        frontCamera = "FRONT_FACING".equals(frameSizeChanged.a());
        if (renderer != null) {
            renderer.getRtEffectConfig().isFrontCamera = frontCamera;
            renderer.flushRtEffectConfig();
        }
    }

    private void applyFaceData(FaceDetectResult result) {
        if (renderer == null || result == null) {
            return;
        }
        // The face index is chosen only when more than one face was found and a face list is
        // present.
        if (result.getFaceCount() > 1 && result.hasFaceDataList()) {
            renderer.setFaceIndex(result.getFaceIndex());
        }
        if (null != faceData) {
            // The same faceData object is refilled and handed over on every frame.
            result.applyToRtEffect(faceData, false);
            renderer.setFaceData(faceData);
        }
    }

    private void applySkinMask(BitmapYuvFrame bitmapYuvFrame) {
        if (renderer == null || bitmapYuvFrame == null) {
            return;
        }
        // Writes the mask texture id and size into the renderer's mask struct and flushes it
        // before passing the YUV buffer as skin-mask data.
        MTRtEffectRender.RtEffectMaskTexture maskTexture = renderer.getRtEffectMaskTexture();
        maskTexture.skinMaskTexture = bitmapYuvFrame.getTextureId();
        maskTexture.skinMaskTextureWidth = bitmapYuvFrame.getWidth();
        maskTexture.skinMaskTextureHeight = bitmapYuvFrame.getHeight();
        renderer.flushRtEffectMaskTexture();
        renderer.setExternalData(bitmapYuvFrame.getYuvBuffer(), bitmapYuvFrame.getWidth(),
                bitmapYuvFrame.getHeight(), MTRtEffectRender.RtEffectExternDataType.kExternDataType_SkinMask);
    }

    private void applyExternalTexture(GlTextureHolder holder) {
        if (renderer == null || holder == null) {
            return;
        }
        // Binds the holder's texture as the Common1 external input, then sets the two common
        // alphas and flushes them.
        renderer.setExternalTexture(holder.getTextureId(), holder.getWidth(), holder.getHeight(),
                MTRtEffectRender.RtEffectExternDataType.kExternDataType_Common1, 0);
        CommonParameter commonParameter = renderer.getCommonParameter();
        commonParameter.fAlpha1 = 1.0f;
        commonParameter.fAlpha3 = 0.0f;
        renderer.flushCommonParameter();
        Debug.info("zxb", "mRtEffectRender.flushCommonParameter()");
    }

    /**
     * Only face2DReconstruct does work; the other callbacks do nothing or return false.
     */
    private MTRtEffectRender.MTRtEffectListener rtEffectListener = new MTRtEffectRender.MTRtEffectListener() {

        @Override
        public void screenCapture(boolean b) {

        }

        @Override
        public boolean face2DReconstruct(int faceIndex, int faceID, long srcImageData, int width, int height, float srcScale_wh, float fScale) {
            if (null != renderer) {
                // Created lazily on the first callback and then reused.
                if (face2DInterface == null) {
                    face2DInterface = new MTFace2DInterface(BaseApplication.getApplication());
                }
                MTFace2DMesh mesh = face2DInterface.GetFace2DMesh(
                        srcImageData,
                        width, height,
                        srcScale_wh, MTFace2DInterface.Reconstruct2DMode.MT_FACE_25D);
                long standVerts = face2DInterface.GetStandVerts();
                // Returns true only after a mesh and a positive stand-vertex handle have been
                // passed to the renderer; otherwise false.
                if (mesh != null && standVerts > 0) {
                    renderer.setFace2DStructData(
                            faceIndex,
                            mesh.nVertex,
                            mesh.nTriangle,
                            standVerts,
                            mesh.ptrTriangleIndex,
                            faceID,
                            mesh.ptrVertexs,
                            mesh.ptrTextureCoordinates);
                    return true;
                }
            }
            return false;
        }

        @Override
        public void loadConfigFinish(boolean success, String configPath) {

        }

        @Override
        public void onError(int errorCode, String errorMsg) {

        }

        @Override
        public boolean face3DReconstruct(int faceIndex, int faceID, final int videoWidth, final int videoHeight, long videoFrameData, boolean isBGRAFrame, boolean isPortraitFrame) {
            return false;
        }
    };

}
