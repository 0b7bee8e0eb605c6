package com.telriren.twocamera.onefoto.cover

import android.app.Application
import android.graphics.Rect
import android.hardware.Camera
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import app.beauty.prefs.CameraConfig2
import java.util.concurrent.CopyOnWriteArrayList

/**
 * The camera screen's layout and switch state shared by its covers and panels: where the camera
 * picture sits inside the screen, the picture ratio (1 is 4:3, 2 is 1:1, 3 is full screen),
 * the rear flash and the front fill light.
 */
class CameraConfigViewModel(application: Application) : AndroidViewModel(application) {

    interface Callback {
        fun onCameraVisibleSizeChange(cameraViewPort: Rect, scale: Float)

        fun onCoverSizeChange(fullRect: Rect, cameraViewPort: Rect)
    }

    private val callbacks = CopyOnWriteArrayList<Callback>()

    private val fullRect = Rect()

    private val cameraViewPort = Rect()

    private var scale = 1f

    val cameraRatioEvent: MutableLiveData<Int> = MutableLiveData(CameraConfig2.getPictureRatio(application))

    /** Rear flash mode; isEnabled is true when the user changed it (so a tip is shown). */
    val flashModeEvent: TimedLiveData<String> = TimedLiveData(Camera.Parameters.FLASH_MODE_OFF)

    val fillLightEvent: MutableLiveData<Boolean> = MutableLiveData(false)

    fun registerCallback(callback: Callback) {
        if (!callbacks.contains(callback)) {
            callbacks.add(callback)
        }
    }

    fun unregisterCallback(callback: Callback) {
        callbacks.remove(callback)
    }

    fun getCameraViewPort(): Rect = cameraViewPort

    fun getPreviewRect(): Rect = cameraViewPort

    fun getScale(): Float = scale

    /**
     * The screen area and the camera picture inside it changed: every cover hears of it.
     */
    fun updateViewPort(full: Rect, viewPort: Rect) {
        fullRect.set(full)
        cameraViewPort.set(viewPort)
        scale = if (full.height() > 0) viewPort.height().toFloat() / full.height() else 1f
        for (callback in callbacks) {
            callback.onCoverSizeChange(fullRect, cameraViewPort)
            callback.onCameraVisibleSizeChange(cameraViewPort, scale)
        }
    }

    fun setRatio(ratio: Int) {
        CameraConfig2.setPictureRatio(getApplication(), ratio)
        cameraRatioEvent.value = ratio
    }

    fun getRatio(): Int = cameraRatioEvent.value ?: CameraConfig2.getPictureRatio(getApplication())

    fun isFullScreen(): Boolean = getRatio() == 3

    fun isFullScreenRatio(): Boolean = isFullScreen()

    /** 1:1 pictures sit right under the top bar. */
    fun isAlignedToTop(): Boolean = getRatio() == 2

    /** 4:3 pictures start below a notch. */
    fun isNotchAligned(): Boolean = getRatio() == 1

    /**
     * The front camera has no flash: its switch turns the fill light on and off. The rear one
     * goes between off and torch.
     */
    fun toggleFlash(isFront: Boolean, byUser: Boolean) {
        if (isFront) {
            fillLightEvent.value = !isFillLightOn()
            return
        }
        flashModeEvent.isEnabled = byUser
        flashModeEvent.value = if (Camera.Parameters.FLASH_MODE_TORCH == flashModeEvent.value) {
            Camera.Parameters.FLASH_MODE_OFF
        } else {
            Camera.Parameters.FLASH_MODE_TORCH
        }
    }

    fun isFillLightOn(): Boolean = fillLightEvent.value == true

    fun isFillLightEnabled(): Boolean = isFillLightOn()
}
