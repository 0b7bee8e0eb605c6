package com.telriren.twocamera.onefoto

//拍摄回调
interface RecordCallback {
    /**
     * 拍摄的录制状态回调
     */
    fun onRecordSaved(code: Int, type: Int, duration: Long, path: String)

    /**
     * 拍摄的录制进度回调
     */
    fun onRecordProgress(process: Long)

    /**
     * 拍摄的录制结束回调
     */
    fun onRecordStop()

    /**
     * 拍摄开始
     */
    fun onVideoStart()


}
