package com.telriren.twocamera.onefoto

/**
 * Recording events of the camera's video recorder, as [BaseBpCameraViewModel] hands them on.
 */
interface IVideoRecordListener {

    fun onVideoStart()

    fun onUpdateVideoTime(t: Long)

    fun onVideoComplete(videoWidth: Int, videoHeight: Int, t: Long, path: String)

    fun onVideoError()
}
