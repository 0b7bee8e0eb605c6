/*
 * Overrides MTCamera.f_2 methods to choose a size, a matching preview size, a facing string, a
 * flash mode and a picture-ratio layout. c picks a size at a target ratio. a(config, optimalSize)
 * turns the ratio of the size it receives into a preview size capped by resolveMaxSize, records
 * the sizes with CrashInfoCollector, scales cameraInput and stores the result for getPreviewSize.
 * The two-argument constructor supplies the CameraParamsModel that the flash and ratio overrides
 * read. setCameraInput must run before the preview-size override is reached.
 */
package com.elrovio.camera.mvp;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quarerio.cameraselfie.telriren.sweetcamera.CrashInfoCollector;
import com.elrovio.camera.size.CameraSizeHelper;
import com.elrovio.util.DeviceTier;
import com.renvozo.library.camera.MTCamera;
import com.renvozo.library.device.DeviceUtils;
import com.fentelio.camera.R;

import app.beauty.prefs.CameraConfig2;
import app.beauty.prefs.PictureQualityConfig;
import com.renvozo.global.billing.util.AppContext;

public class CameraPresenter extends MTCamera.f_2 {

    private MTCamera.s previewSize;

    private MTCamera.q defaultSize;

    private Context context;

    private CameraParamsModel cameraParams;

    private com.renvozo.library.renderarch.arch.input.camerainput.CameraInputManager cameraInput;

    private Runnable callback;

    public CameraPresenter() {
    }

    /**
     * Exact-case substring matches for four model codes, then lowercase matches for two names; a
     * null or empty Build.MODEL yields false.
     */
    private boolean isLegacyDevice() {
        if (TextUtils.isEmpty(Build.MODEL)) {
            return false;
        }
        return Build.MODEL.contains("SM-J530")
                || Build.MODEL.contains("SM-J510")
                || Build.MODEL.contains("SM-J701")
                || Build.MODEL.contains("SM-J330")
                || Build.MODEL.toLowerCase().contains("redmi 6")
                || Build.MODEL.toLowerCase().contains("infinix");
    }

    private boolean isBudgetDevice() {
        if (TextUtils.isEmpty(Build.MODEL)) {
            return false;
        }
        return Build.MODEL.toLowerCase().contains("j250")
                || Build.MODEL.toLowerCase().contains("j260")
                || Build.MODEL.toLowerCase().contains("sm-j200")
                || Build.MODEL.toLowerCase().contains("sm-g532")
                || Build.MODEL.toLowerCase().contains("sm-j210")
                || Build.MODEL.toLowerCase().contains("sm-g530")
                || Build.MODEL.toLowerCase().contains("tecno");
    }

    private boolean isSamsungG610Model() {
        if (TextUtils.isEmpty(Build.MODEL)) {
            return false;
        }
        return Build.MODEL.contains("SM-G610");
    }

    public void setCallback(Runnable callback) {
        this.callback = callback;
    }

    @Override
    public MTCamera.q c(@NonNull MTCamera.h_2 config) {

        boolean front = config.e() == MTCamera.d_2.a;

        // 设置一个默认的兜底比例
        float targetRatio = front ? 16f / 9f : 4f / 3f;

        // For the case where config.e() equals MTCamera.d_2.a, probe a preview size at 16:9 under
        // resolveMaxSize(true), and switch to 4:3 if its a/b ratio is more than 0.05 away from
        // 16/9. Example: a probe of 1280x960 gives 1.333, which is 0.444 off 1.778, so 4:3 wins; a
        // null probe keeps 16:9.
        if (front) {
            MTCamera.s baseSize = CameraSizeHelper.findPreviewSize(config.d(), targetRatio, resolveMaxSize(true));
            if (baseSize != null && Math.abs(targetRatio - baseSize.a * 1.0f / baseSize.b ) > 0.05f ) {
                targetRatio = 4f / 3f;
            }
        }

        MTCamera.q optimalSize =  CameraSizeHelper.findPictureSize(config.r(), targetRatio);

        if (optimalSize == null) {
            optimalSize = new MTCamera.q(640, 480);
        }

        return optimalSize;

    }

    @Override
    protected Boolean d() {

        // Returns true only when DeviceTier reports neither low end nor mid end.
        if ( DeviceTier.isLowEnd() || DeviceTier.isMidEnd()) {
            return false;
        }

        return true;
    }

    public MTCamera.s getPreviewSize() {
        return previewSize;
    }

    public CameraPresenter(Context context, CameraParamsModel cameraParamsModel) {
        this.context = context;
        this.cameraParams = cameraParamsModel;
    }

    public void setCameraInput(com.renvozo.library.renderarch.arch.input.camerainput.CameraInputManager cameraInput) {
        this.cameraInput = cameraInput;
    }

    /**
     * Returns FRONT_FACING only when cameraOpenFront is true and CameraConfig2 reports facing 1
     * for it; takeBackPicture is not read.
     */
    @Override
    protected String a(boolean cameraOpenFront, boolean takeBackPicture) {
        if (CameraConfig2.getCameraFacing(AppContext.getContext(), cameraOpenFront) == 1 && cameraOpenFront) {
            return "FRONT_FACING";
        } else {
            return "BACK_FACING";
        }
    }

    /**
     * Only a BACK_FACING config uses the stored flash setting, normalised so that unknown values
     * become off; any other value gets off.
     */
    @Override
    protected String a(@NonNull MTCamera.h_2 config) {
        if ("BACK_FACING".equals(config.a())) {
            return CameraUtils.normalizeFlashMode(cameraParams.getFlashMode());
        } else {
            return "off";
        }
    }

    /**
     * The same cap limits both the front-camera probe in c and the preview search in the
     * preview-size override.
     */
    private int resolveMaxSize(boolean front) {
        // Above the DeviceUtils.getTotalMemoryMb() threshold the limit is at least the quality-2 resolution. Below it the
        // device lists are checked in order, so a model matching two lists gets the first value.
        if (DeviceUtils.getTotalMemoryMb() > 3700L) {
            return Math.max(PictureQualityConfig.resolutionForQuality(2), DeviceUtils.getScreenMaxSide());
        } else {
            if (isBudgetDevice()) {
                return 720;
            } else if (isLegacyDevice()) {
                return 1280;
            } else if (isSamsungG610Model()) {
                return 960;
            } else {
                return PictureQualityConfig.resolutionForQuality(2);
            }
        }
    }

    @Override
    protected MTCamera.s a(@NonNull MTCamera.h_2 config, @Nullable MTCamera.q optimalSize ) {

        // A null size falls back to 640x480, so the ratio below becomes 4/3.
        if (optimalSize == null) {
            optimalSize = new MTCamera.q(640, 480);
        }

        float ratio = optimalSize.a * 1.0f / optimalSize.b;

        boolean front = config.e() == MTCamera.d_2.a;

        final MTCamera.s previewSize = CameraSizeHelper.findPreviewSize(config.d(), ratio, resolveMaxSize(front));
        // Returning before any assignment leaves the previewSize field, the input scale and the
        // crash info as they were.
        if (previewSize == null) {
            return null;
        }

        CrashInfoCollector.getInstance().setCameraPreviewSize(previewSize);

        // If the larger side of the preview is at most 640, the preview itself is the target;
        // otherwise createPreviewSize(ratio) builds one at the same ratio.
        MTCamera.s targetSize;
        // 640 x 480
        if (Math.max(previewSize.a, previewSize.b) <= 640) {
            targetSize = previewSize;
        } else {
            targetSize = CameraSizeHelper.createPreviewSize(ratio);
        }

        CrashInfoCollector.getInstance().setCameraTargetSize(targetSize);

        // 选出预览尺寸，回传调整预览尺寸
        float scale = Math.min((float) targetSize.b / previewSize.b, 1.0f);
        // The scale is target b over preview b, capped at 1.0. A target b of 480 against a preview
        // b of 960 gives 0.5, and a larger target gives 1.0.
        cameraInput.setInputScale(scale);

        this.previewSize = previewSize;

        // Runs after the field is set, so an override can already read the new size through
        // getPreviewSize.
        onSizesChanged(targetSize, previewSize);

        return this.previewSize;
    }

    public void onSizesChanged(MTCamera.s targetSize, MTCamera.s previewSize) {

    }

    @Override
    protected MTCamera.r a(@NonNull MTCamera.r config) {
        // useFullScreenPreview forces case 1 whatever the stored ratio is; config is changed in
        // place and returned.
        applyPictureRatio(config, CameraConstants.useFullScreenPreview ? 1 : cameraParams.getPictureRatio());
        return config;
    }

    /**
     * A null config, or a ratio other than 1, 2 or 3, leaves config unchanged. Each case sets i, d
     * and h together: case 1 uses a dimension offset only on ultra-wide screens, case 2 offsets by
     * getNavBarHeight, and case 3 zeroes d and h. The i values match what CameraUtils.toCameraMode
     * returns for 1, 2 and 3.
     */
    public void applyPictureRatio(MTCamera.r config, int pictureRatio) {
        if (config == null) {
            return;
        }
        switch (pictureRatio) {
            case 1: {
                int verticalOffset = DeviceUtils.isUltraWideScreen()
                        ? (int) com.renvozo.library.k.d.ResourceUtils.getDimension(R.dimen.collapseActionView)
                        : 0;
                config.i = MTCamera.d_2.e;
                config.d = verticalOffset;
                config.h = 1;
                break;
            }
            case 2: {
                int verticalOffset = CameraConstants.getNavBarHeight();
                config.i = MTCamera.d_2.g;
                config.d = verticalOffset;
                config.h = 1;
                break;
            }
            case 3: {
                config.i = MTCamera.d_2.a;
                config.d = 0;
                config.h = 0;
            }
            break;
        }
    }

}
