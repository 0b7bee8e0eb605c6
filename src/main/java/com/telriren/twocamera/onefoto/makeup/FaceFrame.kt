/*
 * Bundles one frame's source and result bitmaps with its face data, face-detection result and
 * orientation in a single mutable object.
 */
package com.telriren.twocamera.onefoto.makeup

import android.graphics.Bitmap
import com.renvozo.core.types.FaceData
import com.renvozo.mtlab.MTAiInterface.MTFaceModule.MTFaceResult

class FaceFrame(
    sourceBitmap: Bitmap?,
    resultBitmap: Bitmap?,
    faceData: FaceData?,
    faceResult: MTFaceResult?,
    orientation: Int
) {
    var sourceBitmap: Bitmap? = null
    var resultBitmap: Bitmap? = null
    var faceData: FaceData? = null
    var faceResult: MTFaceResult? = null
    var orientation = 0

    /**
     * Copies each constructor argument into its property, replacing the defaults above, so a null
     * argument leaves that property null and orientation takes the passed value.
     */
    init {
        this.sourceBitmap = sourceBitmap
        this.resultBitmap = resultBitmap
        this.faceData = faceData
        this.faceResult = faceResult
        this.orientation = orientation
    }
}
