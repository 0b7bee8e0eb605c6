/*
 * Holds the camera screen's mode and recording state in LiveData and reports page entries to
 * PageTracker. cameraCaptureModeEvent holds the mode, starting at MODE_DEFAULT; updateMode saves
 * the value it replaces in lastMode for restoreLastMode, and every mode check reads this value.
 * cameraVideoChangeEvent is only read here, by the recording checks. Values go through
 * LiveData.setValue, so calls belong on the main thread.
 */
package com.telriren.twocamera.onefoto.cover

import android.app.Application
import android.text.TextUtils
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import com.elrovio.camera.mvp.CameraConstants.ModeType
import com.zenralor.arrayone.serviceone.spm.PageTracker
import com.zenralor.arrayone.serviceone.spm.model.PositionModel

class CameraCaptureViewModel(application: Application) : AndroidViewModel(application) {

    companion object {
        /**
         * 普通模式的状态
         */
        val MODE_DEFAULT = 0
        val MODE_CAPTURE = 1
        val MODE_VIDEO = 2
        val MODE_MOVIE = 3

    }

    val cameraCaptureModeEvent:MutableLiveData<Int> by lazy { MutableLiveData<Int>() }

    val cameraVideoChangeEvent:MutableLiveData<Int> by lazy { MutableLiveData<Int>() }

    val cameraResetEvent:MutableLiveData<Boolean> by lazy { MutableLiveData<Boolean>() }

    var lastMode: Int? = null

    init {
        // 进来时，默认就是拍照
        lastMode = MODE_DEFAULT
        cameraCaptureModeEvent.value = lastMode
    }


    fun addSpm(obj: Any?, isSelfie: Boolean) {
        obj?.let {
            val positionModel = PositionModel()
            positionModel.pageId = obj!!::class.java.simpleName
            positionModel.ref = this
            // The page code depends only on isSelfie; a null obj records nothing.
            positionModel.page = if (isSelfie) "1002_01" else "1002_02"
            PageTracker.getInstance().onPageEnter(positionModel)
        }
    }

    fun addSpm(obj: Any, mode: Int) {
        val positionModel = PositionModel()
        positionModel.pageId = obj::class.java.simpleName
        positionModel.ref = this

        var pageStr = ""
        when (mode) {
            // Mode 6, set by saveIsInAppCaptureMode, shares the page code of MODE_DEFAULT;
            // MODE_CAPTURE and other values leave pageStr empty, so nothing is recorded.
            MODE_DEFAULT, 6 -> {
                pageStr = "1001_01"
            }

            MODE_MOVIE -> {
                pageStr = "1001_02"
            }

            MODE_VIDEO -> {
                pageStr = "1001_03"
            }
        }

        if (!TextUtils.isEmpty(pageStr)) {
            positionModel.page = pageStr
            PageTracker.getInstance().onPageEnter(positionModel)

        }
    }

    fun saveIsInAppCaptureMode(inAppCapture: Boolean) {
        if (inAppCapture) {
            // Only true changes the mode, and lastMode is left untouched, so restoreLastMode
            // returns to whatever updateMode last saved.
            cameraCaptureModeEvent.value = 6
        }
    }

    fun updateMode(@ModeType mode: Int) {
        // Example: from 0, updateMode(2) sets lastMode 0 and mode 2; restoreLastMode then calls
        // updateMode(0), leaving mode 0 and lastMode 2, so a second restore toggles back to 2.
        lastMode = cameraCaptureModeEvent.value
        cameraCaptureModeEvent.value = mode
    }

    fun getMode(): Int {
        // An unset value is treated as MODE_DEFAULT here, while isMode returns false for it.
        return cameraCaptureModeEvent.value ?: MODE_DEFAULT
    }

    fun getModeStatisticString(): String {
        return when (getMode()) {
            MODE_VIDEO -> "视频"
            MODE_MOVIE -> "电影"
            else -> "拍摄"
        }
    }

    fun isCaptureMode(): Boolean {
        return isMode(MODE_DEFAULT)
    }

    fun isCreateMontageMode(): Boolean {
        return isMode(5)
    }

    fun isInAppCaptureMode(): Boolean {
        return isMode(6)
    }

    fun isInMultiRecording(): Boolean {
        var value = cameraVideoChangeEvent.value
        // Unlike isRecording, this also counts MODE_MOVIE.
        return value != null && (value == MODE_CAPTURE || value == MODE_VIDEO || value == MODE_MOVIE)
    }

    fun isMovieMode(): Boolean {
        return isMode(MODE_MOVIE)
    }

    fun isRecording(): Boolean {
        var cameraVideoChange = cameraVideoChangeEvent.value

        return cameraVideoChange != null && (cameraVideoChange == MODE_CAPTURE || cameraVideoChange == MODE_VIDEO)
    }

    fun isVideoMode(): Boolean {
        return isMode(MODE_VIDEO)
    }

    fun restoreLastMode() {
        lastMode?.let {
            updateMode(it)
        }
    }

    private fun isMode(@ModeType mode: Int): Boolean {
        val value = cameraCaptureModeEvent.value
        return value != null && value == mode
    }


}
