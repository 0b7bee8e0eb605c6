/*
 * Makes camera size and feature decisions from the camera section of a StrategyConfig.
 * initStrategies must succeed first: it keeps the Camera1, Camera2 and common configs, creates a
 * picture and a preview size strategy, gives them the common config's size settings and registers
 * them. pickPictureSize chooses a target aspect ratio, checks it against the available preview
 * sizes, then lets PictureSizeStrategy pick. pickPreviewSize reuses the chosen picture's ratio.
 * The two boolean queries read the Camera2 and common configs for the current theme and scene.
 */
package com.renvozo.library.camera.strategy;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.renvozo.library.camera.MTCamera;
import com.renvozo.library.camera.strategy.settings.PictureRatioValue;
import com.renvozo.library.camera.strategy.settings.StrategyConfig;
import com.renvozo.library.camera.strategy.settings.camera.Camera1Config;
import com.renvozo.library.camera.strategy.settings.camera.Camera2Config;
import com.renvozo.library.camera.strategy.settings.camera.CameraCommonConfig;
import com.renvozo.library.camera.strategy.util.StrategyLogger;
import com.renvozo.library.camera.util.CameraSdkLog;

public class CoreStrategyAdapter extends IncentiveVideoAd {
    private PictureSizeStrategy pictureStrategy;
    private PreviewSizeStrategy previewStrategy;

    private Camera1Config deviceInfo;
    private Camera2Config featureConfig;
    private CameraCommonConfig deviceConfig;

    public CoreStrategyAdapter(IncentiveVideoAd.context context) {
        super(context);
    }

    /**
     * Must run after both strategies exist. With no common config, both strategies keep a null
     * config.
     */
    private void applyDeviceConfig(){
        if (deviceConfig == null) {
            return;
        }
        previewStrategy.setConfig(deviceConfig.getPreviewSize());
        pictureStrategy.setConfig(deviceConfig.getPictureSize());
    }

    @Override
    public MTCamera.q pickPictureSize(@NonNull MTCamera.h_2 params) {
        MTCamera.c_2 id = params.e();
        if (StrategyLogger.isEnabled()) {
            StrategyLogger.logDebug("MTCameraCoreStrategyAdapter", "pickPictureSize:"+id);
        }
        // Only MTCamera.d_2.a starts from 1.7777778 with the preview check on. Any other id starts
        // from 1.3333334 and may take its ratio and flag from the picture config instead.
        boolean match = id == MTCamera.d_2.a;
        float target = match ? 1.7777778f : 1.3333334f;
        boolean matchPreferentialRatio = match;
        if (!match) {
            PictureRatioValue ratio = pictureStrategy.getPictureConfig(id);
            // A missing entry, or a ratio of 0 or less, keeps 1.3333334 and leaves the preview
            // check below switched off.
            if (ratio != null && ratio.getRatio() > 0) {
                target = ratio.getRatio();
                matchPreferentialRatio = ratio.getFlag();
            }
        }

        // 预览尺寸比例与目标相差过大时回退到 4:3
        if (matchPreferentialRatio) {
            // Example: the target is 1.7777778 but the preview picked is 1440x1080 (1.3333). The
            // gap of 0.444 exceeds 0.05, so the picture is chosen at 1.3333334 to match the
            // preview.
            MTCamera.s preview = previewStrategy.pickPreviewSize(params.d(), target);
            if (preview != null) {
                if(Math.abs(target - (preview.a * 1f / preview.b)) > DEFAULT_DIFF_RATIO) {
                    target = 1.3333334f;
                }
            }
        }

        if (StrategyLogger.isEnabled()) {
            StrategyLogger.logDebug("MTCameraCoreStrategyAdapter", "pickPictureSize targetRadio:"+target);
        }

        MTCamera.q res = pictureStrategy.pickPictureSize(params.r(), target);

        if (res == null) {
            // Falling back to the a and b of MTCamera.q.c means this method never returns null.
            res = new MTCamera.q(MTCamera.q.c.a, MTCamera.q.c.b);
        }
        return res;
    }

    /**
     * The largest allowed gap between the target ratio and the chosen preview's a/b ratio.
     */
    private static final float DEFAULT_DIFF_RATIO = 0.05f;

    @Override
    public MTCamera.s pickPreviewSize(@NonNull MTCamera.h_2 params, @Nullable MTCamera.q picture) {
        if (CameraSdkLog.isEnabled()) {
            CameraSdkLog.d("MTCameraCoreStrategyAdapter", "pickPreviewSize");
        }
        // Without a picture there is no ratio to match, so the preview strategy's default size is
        // used, or 640x480.
        if (picture == null) {
            MTCamera.s size = previewStrategy.getDefaultSize();
            if (CameraSdkLog.isEnabled()) {
                CameraSdkLog.d("MTCameraCoreStrategyAdapter", "pickPreviewSize not found:" + size);
            }
            return size;
        } else {
            // Float division is needed here; integer division would truncate 4/3 to 1.
            float ratio = (picture.a * 1F) / picture.b;
            MTCamera.s temp = previewStrategy.pickPreviewSize(params.d(), ratio);
            if (StrategyLogger.isEnabled()) {
                StrategyLogger.logDebug("MTCameraCoreStrategyAdapter", "StrategyKey " + " pickPreviewSize picture:" + picture + " preview:" + temp);
            }
            return temp;
        }
    }

    @Override
    protected boolean initStrategies(StrategyConfig strategy) {
        // This only logs; an inactive adapter still goes on to initialise.
        if (!isEnabled()) {
            StrategyLogger.logDebug("MTCameraCoreStrategyAdapter", "it's not active");
        }
        // Returns false before touching any field, so a failed call leaves the strategies from an
        // earlier call in place.
        if (strategy == null || strategy.getCamera() == null) {
            if (CameraSdkLog.isEnabled()) {
                CameraSdkLog.w("MTCameraCoreStrategyAdapter", "init failed!");
            }
            return false;
        }

        if (CameraSdkLog.isEnabled()) {
            CameraSdkLog.d("MTCameraCoreStrategyAdapter", "init");
        }
        this.deviceInfo = strategy.getCamera().getCamera1();
        this.featureConfig = strategy.getCamera().getCamera2();
        this.deviceConfig = strategy.getCamera().getCameraCommon();
        this.pictureStrategy = new PictureSizeStrategy();
        // Creates fresh instances on every successful call; the ones from a previous call are not
        // reused.
        this.previewStrategy = new PreviewSizeStrategy();


        applyDeviceConfig();
        addStrategy(this.pictureStrategy);
        addStrategy(this.previewStrategy);
        return true;
    }

    @Override
    public Boolean isCamera2Supported() {
        // Null means no Camera2 config is present, which is different from an explicit false.
        if (featureConfig == null) {
            return null;
        }
        Boolean open = featureConfig.isNeedOpen(getTheme(), getScene());
        if (StrategyLogger.isEnabled()) {
            StrategyLogger.logDebug("MTCameraCoreStrategyAdapter","StrategyKey " + " isOpenCamera2:" + open);
        }
        return open;
    }

    @Override
    public boolean isOpenCameraFlag() {
        if (deviceConfig == null) {
            return false;
        }
        Boolean open = deviceConfig.isConfigEnable(getTheme(), getScene());
        // A null answer from the config is treated as false.
        return open != null? open : false;
    }
}
