/*
 * Chooses camera facing, preview and picture sizes, flash mode and builder parameters for the
 * MTCamera base class through its overridden hooks, capping sizes by device memory, model-name
 * lists and DeviceTier. The settings and cameraInput fields are set from outside and must be in
 * place before the builder, flash and preview-size hooks run, because those use them without null
 * checks. The preview-size hook stores its pick in previewSize, pushes a scale factor into
 * cameraInput and then calls onSizesResolved.
 */
package com.telriren.twocamera.onefoto;

import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quarerio.cameraselfie.telriren.sweetcamera.CrashInfoCollector;
import com.elrovio.camera.size.CameraSizeHelper;
import com.elrovio.util.DeviceTier;
import com.renvozo.library.camera.MTCamera;
import com.renvozo.library.device.DeviceUtils;
import com.renvozo.library.renderarch.arch.input.camerainput.CameraInputManager;

import app.beauty.prefs.CameraConfig2;
import app.beauty.prefs.PictureQualityConfig;
import com.renvozo.global.billing.util.AppContext;

public class OneFotoCamera extends MTCamera.f_2 {
    private CameraParams settings;
    private CameraInputManager cameraInput;
    private MTCamera.s previewSize;

    public CameraParams getSettings() {
        return settings;
    }

    public CameraInputManager getCameraInput() {
        return cameraInput;
    }

    public MTCamera.s getPreviewSize() {
        return previewSize;
    }

    public void setCameraInput(CameraInputManager cameraInput) {
        this.cameraInput = cameraInput;
    }

    public void setSettings(CameraParams settings) {
        this.settings = settings;
    }

    @Override
    protected String a(boolean backCamera, boolean isVideo) {
        // Yields "FRONT_FACING" only when backCamera is true and CameraConfig2 reports id 1 for
        // it; every other case, including backCamera false, yields "BACK_FACING".
        if (CameraConfig2.getCameraId(AppContext.getContext(), backCamera) == 1 && backCamera) {
            return "FRONT_FACING";
        } else {
            return "BACK_FACING";
        }
    }



    @Override
    protected MTCamera.s a(@NonNull MTCamera.h_2 cameraStatus, @Nullable MTCamera.q requestedPictureSize) {
        // With no requested size, 640x480 is assumed, giving a width-to-height ratio of about
        // 1.333 for the searches below.
        if (requestedPictureSize == null) {
            requestedPictureSize = new MTCamera.q(640, 480);
        }
        boolean isFrontCamera = cameraStatus.e() == MTCamera.d_2.a;
        int maxPixelCount = getDecodeLimit(isFrontCamera);
        MTCamera.s bestSize = CameraSizeHelper.findPreviewSize(cameraStatus.d(),
                (1.0f * requestedPictureSize.a) / (requestedPictureSize.b), maxPixelCount);
        if (bestSize == null) {
            // No match leaves previewSize and the input scale as they were.
            return null;
        }

        CrashInfoCollector.getInstance().setCameraPreviewSize(bestSize);

        //预览长边超过640时按画面比例另取目标尺寸
        MTCamera.s targetSize;
        // Example: a 640x480 pick is its own target, so the scale below is 1; a 1280x720 pick gets
        // a new target from createPreviewSize at the same ratio.
        if (Math.max(bestSize.a, bestSize.b) <= 640) {
            targetSize = bestSize;
        } else {
            targetSize = CameraSizeHelper.createPreviewSize((1.0f * requestedPictureSize.a) / requestedPictureSize.b);
        }

        CrashInfoCollector.getInstance().setCameraTargetSize(targetSize);

        // Only the b fields are compared and the factor is capped at 1, so input is never scaled
        // up; a target b of 480 against a preview b of 720 gives about 0.667.
        float scale = Math.min((float)targetSize.b / bestSize.b, 1f);
        cameraInput.setInputScale(scale);
        previewSize = bestSize;
        // Runs after previewSize is stored, so an override can also read it through
        // getPreviewSize.
        onSizesResolved(targetSize, previewSize);
        return previewSize;
    }

    //按设备情况决定预览尺寸上限
    private int getDecodeLimit(boolean frontCamera) {
        // Checks run in order and the first match wins, so a listed model above this DeviceUtils.getTotalMemoryMb()
        // threshold still gets the larger limit.
        if (DeviceUtils.getTotalMemoryMb() > 3700L) {
            // Above 3700 MB the cap is the larger of the quality-2 resolution and the screen's
            // longest side.
            return Math.max(PictureQualityConfig.resolutionForQuality(2), DeviceUtils.getScreenMaxSide());
        } else if (isLowTierModel()) {
            return 720;
        } else if (isMidTierModel()) {
            return 1280;
        } else if (isSamsungG610()) {
            return 960;
        } else {
            return PictureQualityConfig.resolutionForQuality(2);
        }
    }

    private boolean isMidTierModel() {
        if (TextUtils.isEmpty(Build.MODEL)){
            return false;
        }
        // The SM-J codes match case-sensitively against the raw model string, while the last two
        // checks lower-case it first.
        return Build.MODEL.contains("SM-J530")
                || Build.MODEL.contains("SM-J510")
                || Build.MODEL.contains("SM-J701")
                || Build.MODEL.contains("SM-J330")
                || Build.MODEL.toLowerCase().contains("redmi 6")
                || Build.MODEL.toLowerCase().contains("infinix");
    }

    private boolean isLowTierModel() {
        if (TextUtils.isEmpty(Build.MODEL)){
            return false;
        }
        // Every check lower-cases the model first, so these codes match in any letter case; an
        // empty or null model counts as no match.
        return Build.MODEL.toLowerCase().contains("j250")
                || Build.MODEL.toLowerCase().contains("j260")
                || Build.MODEL.toLowerCase().contains("sm-j200")
                || Build.MODEL.toLowerCase().contains("sm-g532")
                || Build.MODEL.toLowerCase().contains("sm-j210")
                || Build.MODEL.toLowerCase().contains("sm-g530")
                || Build.MODEL.toLowerCase().contains("tecno");
    }

    private boolean isSamsungG610() {
        if (TextUtils.isEmpty(Build.MODEL)){
            return false;
        }
        return Build.MODEL.contains("SM-G610");
    }

    public void onSizesResolved(MTCamera.s targetSize, MTCamera.s previewSize) {

    }

    @Override
    protected MTCamera.r a(@NonNull MTCamera.r builder) {
        // Needs settings set beforehand; the same builder instance is returned, so applyModeParams
        // must make its changes on it.
        settings.applyModeParams(builder, settings.getPictureRatio());
        return builder;
    }

    //仅后置摄像头使用设置的闪光灯模式
    @Override
    public String a(MTCamera.h_2 cameraStatus) {
        if ("BACK_FACING".equals(cameraStatus.a())) {
            return settings.getFlashMode();
        }
        return "off";
    }

    @Override
    public MTCamera.q c(@NonNull MTCamera.h_2 cameraStatus) {
        boolean isFrontCamera = cameraStatus.e() == MTCamera.d_2.a;
        // 1.3333334 is 4:3 and 1.7777778 is 16:9; the front camera starts from 16:9.
        float defaultRatio = 1.3333334f;
        if (isFrontCamera) {
            defaultRatio = 1.7777778f;
        }

        // 前置摄像头找不到接近16:9的预览尺寸时改用4:3
        if (isFrontCamera) {
            MTCamera.t size = CameraSizeHelper.findPreviewSize(cameraStatus.d(), defaultRatio, getDecodeLimit(true));
            if (size != null) {
                float ratio = 1.0f * size.a / size.b;
                // Example: a 1920x1080 result (1.778) keeps 16:9, while 1280x768 (about 1.667, off
                // by 0.11) switches to 4:3; a null result keeps 16:9.
                if (Math.abs(defaultRatio - ratio) > 0.05f) {
                    defaultRatio = 1.3333334f;
                }
            }
        }

        MTCamera.q pictureSize = CameraSizeHelper.findPictureSize(cameraStatus.r(), defaultRatio);

        if (pictureSize == null) {
            // Falls back to the same 640x480 default the preview-size hook assumes.
            return new MTCamera.q(640, 480);
        }
        return pictureSize;
    }

    @Override
    protected Boolean d() {
        // False on low- or mid-end devices per DeviceTier, true on all others.
        boolean isLowResDevice = DeviceTier.isLowEnd() || DeviceTier.isMidEnd();
        return !isLowResDevice;
    }
}
