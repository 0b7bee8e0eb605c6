package com.telriren.twocamera.onefoto.bean

import android.graphics.Bitmap
import com.telriren.twocamera.onefoto.TakePictureInfo

/**
 * What one capture hands back: the frame as the camera saw it, the frame with the live effects,
 * the device orientation at capture, and how the capture was asked for.
 */
class CaptureResultBean(
    val oriBitmap: Bitmap?,
    val effectBitmap: Bitmap?,
    val orientation: Int,
    val takePictureInfo: TakePictureInfo?
)
