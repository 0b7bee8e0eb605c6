package com.elrovio.camera.mvp;

import android.content.Context;
import android.hardware.Camera;

import app.beauty.prefs.CameraConfig2;
import com.renvozo.global.billing.util.AppContext;

/**
 * 相机当前的拍摄参数：镜头（0 后置，1 前置）、拍摄模式（CameraConstants 的模式，0 拍照、2 视频…）、
 * 闪光灯、画面比例，以及本次拍摄的人脸数等状态。镜头与比例从上次保存的设置开始。
 */
public class CameraParamsModel {

    private int cameraId;
    private int cameraMode;
    private String flashMode = Camera.Parameters.FLASH_MODE_OFF;
    private int pictureRatio;
    private int faceCount;
    private boolean addLighten;
    private boolean hasArGiphyPicture;
    private int gifNumberInCamera;

    public CameraParamsModel() {
        Context context = AppContext.getContext();
        cameraId = CameraConfig2.getCameraId(context, true);
        pictureRatio = CameraConfig2.getPictureRatio(context);
    }

    public int getCameraId() { return cameraId; }
    public void setCameraId(int cameraId) { this.cameraId = cameraId; }
    public int getCameraMode() { return cameraMode; }
    public void setCameraMode(int cameraMode) { this.cameraMode = cameraMode; }
    public String getFlashMode() { return flashMode; }
    public void setFlashMode(String flashMode) { this.flashMode = flashMode; }
    public int getPictureRatio() { return pictureRatio; }
    public void setPictureRatio(int pictureRatio) { this.pictureRatio = pictureRatio; }
    public int getFaceCount() { return faceCount; }
    public void setFaceCount(int faceCount) { this.faceCount = faceCount; }
    /** Whether the front fill light is on. */
    public boolean isAddLighten() { return addLighten; }
    public void setAddLighten(boolean addLighten) { this.addLighten = addLighten; }
    public boolean isHasArGiphyPicture() { return hasArGiphyPicture; }
    public void setHasArGiphyPicture(boolean hasArGiphyPicture) { this.hasArGiphyPicture = hasArGiphyPicture; }
    public int getGifNumberInCamera() { return gifNumberInCamera; }
    public void setGifNumberInCamera(int gifNumberInCamera) { this.gifNumberInCamera = gifNumberInCamera; }
}
