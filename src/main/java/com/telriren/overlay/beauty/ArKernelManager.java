/*
 * Drives a native AR kernel that applies face-lift and makeup effects to a texture. initialize
 * sets up the kernel once and registers the default face-lift configuration under type 12. Later
 * calls push face data, swap or rebuild makeup configurations, adjust slider intensity and draw
 * frames. Parsed configurations are kept in plistConfigs, keyed by type id, and each configuration
 * change sits between kernel.unloadPart and kernel.reloadPartControl. Gray copies of the source
 * bitmap go into imageData, which drawFrame hands to the kernel before each draw; release frees
 * every stored configuration and then the kernel.
 */
package com.telriren.overlay.beauty;

import android.graphics.Bitmap;
import android.graphics.PointF;
import android.graphics.RectF;

import androidx.annotation.NonNull;

import com.quarerio.cameraselfie.telriren.sweetcamera.TraceHelper;
import com.elrovio.camera.datas.BeautyDefaultConfigVaule;
import com.elrovio.camera.param.MakeupParam;
import com.elrovio.camera.support.BeautyConfigLoader;
import com.elrovio.util.ArParamUtils;
import com.renvozo.core.types.FaceData;
import com.renvozo.core.types.NativeBitmap;
import com.renvozo.library.application.BaseApplication;
import com.renvozo.library.camera.yuvutil.YuvUtils;
import com.renvozo.mtlab.arkernelinterface.core.ARKernelFaceInterfaceJNI;
import com.renvozo.mtlab.arkernelinterface.core.ARKernelGlobalInterfaceJNI;
import com.renvozo.mtlab.arkernelinterface.core.ARKernelImageDataInterfaceJNI;
import com.renvozo.mtlab.arkernelinterface.core.ARKernelInterfaceJNI;
import com.renvozo.mtlab.arkernelinterface.core.ARKernelPartControlInterfaceJNI;
import com.renvozo.mtlab.arkernelinterface.core.ARKernelPlistDataInterfaceJNI;
import com.renvozo.mtlab.arkernelinterface.core.ARKernelPreviewDataInterfaceJNI;
import com.renvozo.mtlab.arkernelinterface.core.ParamControl.ARKernelParamControlJNI;
import com.renvozo.mtlab.arkernelinterface.core.ParamControl.ARKernelParamSliderControlJNI;
import com.renvozo.mtlab.arkernelinterface.core.PartControl.ARKernelStaticPartControlInterfaceJNI;

import app.beauty.prefs.CameraConfig2;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * AR kernel 管理：加载美妆配置、传入人脸数据并绘制
 */
public class ArKernelManager {

    /**
     * Set once by initialize; drawing, face data, preview size and intensity calls do nothing
     * until it is true, and no method here sets it back to false.
     */
    private boolean initialized = false;
    private ARKernelPreviewDataInterfaceJNI previewData = new ARKernelPreviewDataInterfaceJNI();
    private ARKernelImageDataInterfaceJNI imageData = new ARKernelImageDataInterfaceJNI();

    /**
     * Parsed configurations keyed by type id (12 for the default face-lift, others from makeup
     * maps); a key may map to null, so every loop over the values skips nulls.
     */
    private HashMap<Integer, ARKernelPlistDataInterfaceJNI> plistConfigs = new HashMap<>(16);
    private ARKernelInterfaceJNI kernel = new ARKernelInterfaceJNI();

    /**
     * Reallocated at width*height bytes on each gray push and kept in a field, so the last pushed
     * array stays referenced by this manager.
     */
    private byte[] grayBuffer;

    public ArKernelManager() {
    }

    public void initialize() {
        // The flag is set before reloadDefaultMakeup runs, so the default configuration is loaded
        // only once, right after the public parameter configuration.
        if (!initialized) {
            TraceHelper.log("确认页初始化AR");
            ARKernelGlobalInterfaceJNI.setContext(BaseApplication.getApplication());
            ARKernelGlobalInterfaceJNI.setInternalLogLevel(0);
            ARKernelGlobalInterfaceJNI.setDirectory("SweetPhotoIng", 0);
            kernel.initialize();
            kernel.loadPublicParamConfiguration(ArParamUtils.getArKernelParamConfigPath(true));
            initialized = true;
            // 初始化完成后，默认加载美颜配置到 kernel 中
            reloadDefaultMakeup();
        }
    }

    /**
     * Unloads the current parts, registers the face-lift plist under type 12 when ArParamUtils
     * builds one, then reloads part control; a null param leaves only the reload.
     */
    private void reloadDefaultMakeup() {
        kernel.unloadPart();
        android.app.Application application = BaseApplication.getApplication();
        MakeupParam faceliftParam = ArParamUtils.buildFaceliftParam(application);
        if (faceliftParam != null) {
            ARKernelPlistDataInterfaceJNI plistDataInterface =
                    kernel.parserConfiguration(faceliftParam.getPlistPath());
            registerConfig(plistDataInterface, 12);
        }
        kernel.reloadPartControl();
    }

    public void setPreviewSize(int width, int height) {
        if (kernel == null || !initialized) return;
        previewData.setPreviewSize(width, height);
    }

    public void release() {
        // Each configuration is released and deleted from the kernel before kernel.release, the
        // reverse of the order in which they were created.
        for (ARKernelPlistDataInterfaceJNI plist : plistConfigs.values()) {
            if (plist == null) continue;
            plist.release();
            kernel.deleteConfiguration(plist);
        }
        kernel.release();
    }

    /**
     * Converts the detector's face data and pushes it to the kernel; for null input, no call to
     * the kernel is made.
     */
    public void setFaceData(FaceData currentFaceData) {
        if (!initialized) return;
        ARKernelFaceInterfaceJNI faceDataJNI = buildFaceData(currentFaceData);
        if (faceDataJNI != null) {
            kernel.setNativeData(faceDataJNI);
        }
    }

    /**
     * GL 线程绘制美颜
     *
     * @return outputTexture（AR 处理成功）或 inputTexture（初始化未完成时直通）
     */
    public int drawFrame(int inputTexture, int outputTexture, int previewWidth, int previewHeight, int cardWidth, int cardHeight) {
        // Before initialize, the input texture passes straight through; afterwards, imageData,
        // holding any pushed gray image, is set as native data and the cache is updated on every
        // frame before drawing, and onDrawFrame takes the card size before the preview size.
        if (!initialized) return inputTexture;
        kernel.setNativeData(imageData);
        kernel.updateCacheData();
        boolean result = kernel.onDrawFrame(inputTexture, outputTexture, cardWidth, cardHeight, previewWidth, previewHeight);
        return result ? outputTexture : inputTexture;
    }

    /**
     * Exposes the kernel itself, so callers can change its state outside the bookkeeping kept in
     * plistConfigs.
     */
    public ARKernelInterfaceJNI getKernel() {
        return kernel;
    }

    /**
     * Sets the slider with this flag to the raw intensity, not scaled by its default, in whichever
     * of the type 12 and type 147 configurations exist.
     */
    public void applyIntensity(int paramFlag, float intensity) {
        if (!initialized) return;
        ARKernelPlistDataInterfaceJNI config = plistConfigs.get(12);
        if (config != null) {
            applyParamSlider(config, paramFlag, intensity, false);
        }
        ARKernelPlistDataInterfaceJNI config1 = plistConfigs.get(147);
        if (config1 != null) {
            applyParamSlider(config1, paramFlag, intensity, false);
        }
    }

    /**
     * Copies each face's id, normalized rectangle as left, top, width and height, 2D landmark
     * ratios, gender and age into a new JNI face object; null input returns null.
     */
    private ARKernelFaceInterfaceJNI buildFaceData(FaceData cameraFaceData) {
        if (cameraFaceData != null) {
            ARKernelFaceInterfaceJNI faceDataJNI = new ARKernelFaceInterfaceJNI();
            faceDataJNI.setFaceCount(cameraFaceData.getFaceCount());
            for (int i = 0; i < cameraFaceData.getFaceCount(); i++) {
                faceDataJNI.setFaceID(i, cameraFaceData.getFaceID(i));
                RectF rect = cameraFaceData.getNormalizedFaceRect(i);
                faceDataJNI.setFaceRect(i, rect.left, rect.top, rect.width(), rect.height());

                // 人脸关键点
                ArrayList<PointF> landmarks = cameraFaceData.getFaceLandmarkRatio(i, 2);
                faceDataJNI.setPointCount2D(i, landmarks.size());
                if (landmarks.size() > 0) {
                    // Landmarks are flattened to x,y pairs, e.g. three points become [x0, y0, x1,
                    // y1, x2, y2]; with no landmarks, only the count 0 is set.
                    float[] points2f = new float[landmarks.size() * 2];
                    for (int j = 0; j < landmarks.size(); j++) {
                        points2f[j * 2] = landmarks.get(j).x;
                        points2f[j * 2 + 1] = landmarks.get(j).y;
                    }
                    faceDataJNI.setFacialLandmark2D(i, points2f);
                }

                // 性别
                if (!CameraConfig2.isSelfieGenderSwitch(BaseApplication.getApplication())) {
                    faceDataJNI.setGender(i, 2);
                } else {
                    if (cameraFaceData.getGender(i) == FaceData.MTGender.FEMALE) {
                        faceDataJNI.setGender(i, 2);
                    } else if (cameraFaceData.getGender(i) == FaceData.MTGender.MALE) {
                        faceDataJNI.setGender(i, 1);
                    } else {
                        faceDataJNI.setGender(i, 3);
                    }
                }

                // 年龄
                if (cameraFaceData.getAge(i) != 0) {
                    faceDataJNI.setAge(i, cameraFaceData.getAge(i));
                }
            }
            return faceDataJNI;
        }
        return null;
    }

    /**
     * Walks every part of the configuration and every slider control (param type 1). A matching
     * flag sets the value to ratio, or to ratio times the control's default when isDefault is
     * true, e.g. a default of 0.8 and a ratio of 0.5 give 0.4. dispatch runs for every slider,
     * matching or not.
     */
    private void applyParamSlider(@NonNull ARKernelPlistDataInterfaceJNI plistConfig, int flag, float ratio, boolean isDefault) {
        ARKernelPartControlInterfaceJNI[] partControls = plistConfig.getPartControl();
        if (partControls != null && partControls.length > 0) {
            for (int i = 0; i < partControls.length; i++) {
                ARKernelPartControlInterfaceJNI partControl = partControls[i];
                ARKernelParamControlJNI[] paramControls = partControl.getParamControl();
                if (paramControls != null && paramControls.length > 0) {
                    for (int j = 0; j < paramControls.length; j++) {
                        if (paramControls[j].getParamType() == 1) {
                            ARKernelParamSliderControlJNI paramControl = (ARKernelParamSliderControlJNI) paramControls[j];
                            if (paramControl.getParamFlag() == flag) {
                                float defaultRatio = 1;
                                if (isDefault) {
                                    defaultRatio = paramControl.getDefaultValue();
                                }
                                paramControl.setCurrentValue(defaultRatio * ratio);
                            }
                            paramControl.dispatch();
                        }
                    }
                }
            }
        }
    }

    private void registerConfig(ARKernelPlistDataInterfaceJNI plistInterface, int typeId) {
        // The map entry is written even when parsing returned null, replacing any earlier entry
        // under this type id.
        plistConfigs.put(typeId, plistInterface);
        if (plistInterface != null) {
            plistInterface.prepare();
            plistInterface.setApply(true);
            ARKernelPartControlInterfaceJNI[] partControlInterfaceJNIS = plistInterface.getPartControl();
            if (partControlInterfaceJNIS != null && partControlInterfaceJNIS.length > 0) {
                for (int i = 0; i < partControlInterfaceJNIS.length; i++) {
                    // Each part is placed on a layer equal to the type id.
                    partControlInterfaceJNIS[i].setPartControlLayer(typeId);
                }
            }
            BeautyDefaultConfigVaule beautyDefaultConfig = BeautyConfigLoader.loadDefaultConfig(BaseApplication.getApplication());
            // When the default beauty config has its makeup switch off, static parts (part type 1)
            // with MU type 1 or 4 in type 12 or type 146 configurations are switched off again
            // after the setApply(true) above.
            if (beautyDefaultConfig != null && !beautyDefaultConfig.makeupDefault.makeupSwitch) {
                if (typeId == 12 || typeId == 146) {
                    if (partControlInterfaceJNIS != null && partControlInterfaceJNIS.length > 0) {
                        for (ARKernelPartControlInterfaceJNI partControl : partControlInterfaceJNIS) {
                            if (partControl.getPartType() == 1) {
                                ARKernelStaticPartControlInterfaceJNI controlInterfaceJNI =
                                        (ARKernelStaticPartControlInterfaceJNI) partControl;
                                int mUType = controlInterfaceJNI.getMUType();
                                if (mUType == 1 || mUType == 4) {
                                    partControl.setApply(false);
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Merges the given type-to-makeup entries into the current set: other stored configurations
     * stay, while a successful parse replaces and frees the previous configuration under the same
     * key. A null or empty map returns before unloadPart, so nothing changes.
     */
    public void applyMakeupWithBitmap(NativeBitmap currentBitmap, HashMap<Integer, MakeupParam> setMakeupMap, boolean shouldPushGray) {
        if (setMakeupMap == null || setMakeupMap.isEmpty()) {
            return;
        }
        kernel.unloadPart();
        for (Map.Entry<Integer, MakeupParam> setMakeupEntry : setMakeupMap.entrySet()) {
            MakeupParam makeupParam = setMakeupEntry.getValue();
            ARKernelPlistDataInterfaceJNI plistDataInterface = kernel.parserConfiguration(makeupParam.getPlistPath());
            // When parsing fails, the previous configuration under this key stays registered.
            if (plistDataInterface != null) {
                ARKernelPlistDataInterfaceJNI previous = plistConfigs.get(setMakeupEntry.getKey());
                if (previous != null) {
                    previous.release();
                    kernel.deleteConfiguration(previous);
                }
                registerConfig(plistDataInterface, setMakeupEntry.getKey());
                if (makeupParam.getAlpha() != -1) {
                    // The slider with flag 4106 is set to alpha times its default; an alpha of -1
                    // skips this and keeps the defaults.
                    applyParamSlider(plistDataInterface, 4106, makeupParam.getAlpha(), true);
                }

            }
            // A gray copy is pushed for makeup type 3, or for every entry when shouldPushGray is
            // set, so the same bitmap may be converted several times in one call.
            if (makeupParam.getMakeupType() == 3 || shouldPushGray) {
                if (currentBitmap != null) {
                    int bitmapWidth = currentBitmap.getWidth();
                    int bitmapHeight = currentBitmap.getHeight();
                    // A zero size skips only the gray push for this entry, because its
                    // configuration is already registered.
                    if (bitmapWidth == 0 || bitmapHeight == 0) {
                        continue;
                    }
                    grayBuffer = new byte[bitmapWidth * bitmapHeight];
                    Bitmap bitmap = currentBitmap.getImage();
                    if (bitmap != null) {
                        // The direct buffer is sized at 4 bytes per pixel, so the bitmap must use
                        // a 4-byte pixel format for copyPixelsToBuffer to fit; e.g. 1080x1440
                        // needs 6,220,800 bytes here and 1,555,200 in grayBuffer, and the row
                        // stride passed on is width*4.
                        ByteBuffer buffer = ByteBuffer.allocateDirect(bitmapWidth * bitmapHeight * 4);
                        bitmap.copyPixelsToBuffer(buffer);
                        YuvUtils.b(buffer, bitmapWidth * 4, grayBuffer, bitmapWidth, bitmapHeight);
                        imageData.pushSourceGrayImageData(grayBuffer, bitmapWidth, bitmapHeight, bitmapWidth, 1);
                    }
                }
            }
        }
        kernel.reloadPartControl();
    }

    /**
     * Unlike applyMakeupWithBitmap, first drops every stored configuration, so only the given
     * entries remain afterwards; a null or empty map leaves no makeup or default face-lift
     * configuration at all. The gray push here happens only for makeup type 3 and reads a plain
     * Bitmap.
     */
    public void resetMakeup(Bitmap currentBitmap, HashMap<Integer, MakeupParam> setMakeupMap) {
        kernel.unloadPart();
        for (ARKernelPlistDataInterfaceJNI plistDataInterfaceJNI : plistConfigs.values()) {
            if (plistDataInterfaceJNI == null) continue;
            plistDataInterfaceJNI.release();
            kernel.deleteConfiguration(plistDataInterfaceJNI);
        }
        // Cleared after freeing, so later calls cannot release or delete the same configurations
        // again.
        plistConfigs.clear();
        if (setMakeupMap == null || setMakeupMap.isEmpty()) {
            kernel.reloadPartControl();
            return;
        }

        for (Map.Entry<Integer, MakeupParam> setMakeupEntry : setMakeupMap.entrySet()) {
            MakeupParam makeupParam = setMakeupEntry.getValue();
            ARKernelPlistDataInterfaceJNI plistDataInterface = kernel.parserConfiguration(makeupParam.getPlistPath());
            if (plistDataInterface != null) {
                registerConfig(plistDataInterface, setMakeupEntry.getKey());
                if (makeupParam.getAlpha() != -1) {
                    applyParamSlider(plistDataInterface, 4106, makeupParam.getAlpha(), true);
                }
            }
            if (makeupParam.getMakeupType() == 3) {
                if (currentBitmap != null) {
                    int bitmapWidth = currentBitmap.getWidth();
                    int bitmapHeight = currentBitmap.getHeight();
                    if (bitmapWidth == 0 || bitmapHeight == 0) {
                        continue;
                    }
                    grayBuffer = new byte[bitmapWidth * bitmapHeight];
                    ByteBuffer byteBuffer = ByteBuffer.allocateDirect(4 * bitmapWidth * bitmapHeight);
                    currentBitmap.copyPixelsToBuffer(byteBuffer);
                    YuvUtils.b(byteBuffer, bitmapWidth * 4, grayBuffer, bitmapWidth, bitmapHeight);
                    imageData.pushSourceGrayImageData(grayBuffer, bitmapWidth, bitmapHeight, bitmapWidth, 1);
                }
            }
        }
        kernel.reloadPartControl();
    }
}
