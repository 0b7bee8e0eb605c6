package com.telriren.twocamera.onefoto.cover.selfieConfirm

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import com.elrovio.camera.fastcapture.SelfiePhotoData

/**
 * Hands a capture from the camera screen to its confirm page (photo or movie), scoped to the
 * activity: stateLiveData/photoLiveData carry the capture as soon as it is taken (for the
 * layout), receiveEvent/resultLiveData once its processing is ready to load.
 */
class ConfirmViewModel(application: Application) : AndroidViewModel(application) {

    val stateLiveData: MutableLiveData<SelfiePhotoData> = MutableLiveData()

    val receiveEvent: MutableLiveData<SelfiePhotoData> = MutableLiveData()

    val photoLiveData: MutableLiveData<SelfiePhotoData> = MutableLiveData()

    val resultLiveData: MutableLiveData<SelfiePhotoData> = MutableLiveData()

    /** The AI beauty button shows for camera pictures, not for album ones. */
    fun shouldShowGaldaRix(data: SelfiePhotoData): Boolean = !data.ismFromAlbum()

    fun hasFace(data: SelfiePhotoData): Boolean = data.faceCount > 0 || data.faceData != null

    /**
     * A new capture: the confirm page lays out at once and loads when processing is done. The
     * last capture's load signal is cleared first, so the new page does not load it again.
     */
    fun publish(data: SelfiePhotoData) {
        receiveEvent.value = null
        stateLiveData.value = data
        photoLiveData.value = data
    }

    fun publishResult(data: SelfiePhotoData) {
        receiveEvent.postValue(data)
        resultLiveData.postValue(data)
    }
}
