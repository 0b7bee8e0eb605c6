/*
 * Caches what an ARCore Session reports about its camera: the facing as a string id, the distinct
 * texture sizes of its supported configs, and the current texture size. updateFromSession fills
 * these and must run before findCameraConfig, which maps a chosen preview size back to a
 * CameraConfig with the same facing and size. previewSizes is only ever appended to, with
 * duplicates skipped.
 */
package com.renvozo.library.arcore;

import android.annotation.TargetApi;
import android.os.Build;

import com.google.ar.core.CameraConfig;
import com.google.ar.core.Session;
import com.renvozo.library.camera.MTCamera;
import com.renvozo.library.camera.util.CameraLogger;

import java.util.ArrayList;
import java.util.List;

@TargetApi(Build.VERSION_CODES.LOLLIPOP)
public class ArCoreCameraInfoImpl implements ArCoreCamera.CameraInfo {
    /**
     * Used by findCameraConfig when facingName is null or is not one of the two known ids.
     */
    public static final CameraConfig.FacingDirection DEFAULT_FACING = CameraConfig.FacingDirection.FRONT;
    private String facingName = null;
    private List<MTCamera.PreviewSize> previewSizes = new ArrayList<>();
    private List<CameraConfig> cameraConfigList;
    private MTCamera.PreviewSize previewSize;
    private MTCamera.AspectRatio cameraCallback;

    /**
     * Leaves facingName unchanged when the facing is neither BACK nor FRONT, so it can stay null
     * after the first update.
     */
    private void updateFacing(Session session) {
        CameraConfig cameraConfig = session.getCameraConfig();
        if (cameraConfig.getFacingDirection() == CameraConfig.FacingDirection.BACK) {
            facingName = "BACK_FACING";
        } else if (cameraConfig.getFacingDirection() == CameraConfig.FacingDirection.FRONT) {
            facingName = "FRONT_FACING";
        }
    }

    private void updateSupportedSizes(Session session) {
        List<CameraConfig> cameraConfigList = session.getSupportedCameraConfigs();
        this.cameraConfigList = cameraConfigList;
        // Sizes are compared by texture width and height only, so configs that differ just in
        // facing add one entry; for example front 1920x1080, back 1920x1080 and front 640x480 give
        // [1920x1080, 640x480].
        if (cameraConfigList != null) {
            for (int i =0; i < cameraConfigList.size(); i++) {
                int width = cameraConfigList.get(i).getTextureSize().getWidth();
                int height = cameraConfigList.get(i).getTextureSize().getHeight();
                if (!containsSize(width, height)) {
                    previewSizes.add(new MTCamera.PreviewSize(width, height));
                }
            }
        }
    }

    private void updatePreviewSize(Session session) {
        previewSize = new MTCamera.PreviewSize(
                session.getCameraConfig().getTextureSize().getWidth(),
                session.getCameraConfig().getTextureSize().getHeight());
    }

    private boolean containsSize(int width, int height) {
        for (int i = 0; i < previewSizes.size(); i++) {
            MTCamera.PreviewSize old = previewSizes.get(i);
            if (old.height == height && old.width == width) {
                return true;
            }
        }
        return false;
    }

    @Override
    public String getCameraId() {
        return facingName;
    }

    @Override
    public MTCamera.PreviewSize getPreviewSize() {
        return previewSize;
    }

    @Override
    public List<MTCamera.PreviewSize> getPreviewSizes() {
        return previewSizes;
    }

    @Override
    public MTCamera.AspectRatio getCameraCallback() {
        return cameraCallback;
    }
    public void setCameraCallback(MTCamera.AspectRatio cameraCallback) {
        this.cameraCallback = cameraCallback;
    }

    /**
     * Records size as the current preview size before searching, so getPreviewSize returns it even
     * when null comes back. The first config with the same facing and exact width and height wins;
     * a null config list logs a warning and also yields null.
     */
    CameraConfig findCameraConfig(MTCamera.PreviewSize size) {
        this.previewSize = size;
        if (cameraConfigList != null) {
            CameraConfig.FacingDirection facingDirection = DEFAULT_FACING;
            if ("FRONT_FACING".equals(facingName)) {
                facingDirection = CameraConfig.FacingDirection.FRONT;
            } else if ("BACK_FACING".equals(facingName)) {
                facingDirection = CameraConfig.FacingDirection.BACK;
            }
            for (int i = 0; i < cameraConfigList.size(); i++) {
                CameraConfig cameraConfig = cameraConfigList.get(i);
                if (cameraConfig.getFacingDirection() == facingDirection
                        && cameraConfig.getTextureSize().getWidth() == size.width
                        && cameraConfig.getTextureSize().getHeight() == size.height) {
                    return cameraConfig;
                }
            }
        } else {
            if (CameraLogger.isEnabled()) {
                CameraLogger.warn("ArCoreCameraInfoImpl", "setCurrentPreviewSize mCameraConfigList is null");
            }
        }
        return null;
    }

    /**
     * All three values come from the same session, but the sizes list still holds entries added
     * from earlier sessions.
     */
    void updateFromSession(Session session) {
        updateFacing(session);
        updateSupportedSizes(session);
        updatePreviewSize(session);
    }
}
