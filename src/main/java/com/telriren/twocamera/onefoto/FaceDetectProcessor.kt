/*
 * Turns face detection results into a face rectangle in preview coordinates, a roll angle and a
 * point-distance ratio, and passes them to a single callback. Frame rotation arrives through
 * a(RenderFrame) and preview geometry through the five-argument a. Both are stored in fields that
 * onFaceResult reads later, so they should arrive before results do. If they do not, rotation is 0
 * and the preview bounds are empty, which scales every mapped rectangle to zero size. Only the
 * first detected face is measured, and the rectangle passed to the callback is the reused
 * mappedFaceRect field, which each later result overwrites.
 */
package com.telriren.twocamera.onefoto

import android.graphics.Matrix
import android.graphics.PointF
import android.graphics.Rect
import android.graphics.RectF
import androidx.annotation.WorkerThread
import com.renvozo.library.camera.o.i.t
import com.renvozo.library.camera.o.i.w
import com.renvozo.mtlab.MTAiInterface.MTFaceModule.MTFace
import com.renvozo.mtlab.MTAiInterface.MTFaceModule.MTFaceResult
import kotlin.math.cos
import kotlin.math.pow
import kotlin.math.sqrt

/**
 * 人脸检测数据处理器。
 *
 * 接收人脸检测结果，计算人脸框在预览画面中的位置、旋转角度和比例，
 * 通过 [setFaceDetectCallback] 设置的回调通知外部。
 * 通过 [setFaceDetectEnabled] 动态控制启用/禁用状态。
 */
class FaceDetectProcessor : com.elrovio.camera.aiengine.FaceResultListener, t, w {
    // 画面旋转角度（度）
    private var rotation = 0
    // 人脸检测是否启用（由 setFaceDetectEnabled 控制）
    private var faceDetectEnabled = false



    // 外部回调：(faceCount, faceRect, rollAngle, wordHBiLi)
    // faceCount: 人脸数，0=无脸
    // faceRect: 人脸框在预览画面坐标系中的位置（null=无脸）
    // rollAngle: 人脸相对画面的旋转角度
    // wordHBiLi: 两个人脸点的距离与人脸框高度之比

    private var faceDetectCallback: ((Int, RectF?, Float, Float) -> Unit)? = null

    // ===== 坐标转换工具 =====
    private val previewRect = RectF()
    private val previewBounds = Rect()
    private val tempRect = RectF()
    private val faceBounds = RectF()
    private val mappedFaceRect = RectF()
    private val transformMatrix = Matrix()


    /**
     * Replaces any earlier callback; it is invoked for every non-null result, including the
     * disabled and no-face cases, which report count 0 and a null rectangle.
     */
    fun setFaceDetectCallback(callback: (Int, RectF?, Float, Float) -> Unit) {
        this.faceDetectCallback = callback
    }

    /**
     * Read on every result; while false, every result is reported as no face, whatever it
     * contains.
     */
    fun setFaceDetectEnabled(enabled: Boolean) {
        faceDetectEnabled = enabled
    }

    /**
     * Throws on null. When the MirrorRotation check passes, the frame rotation is shifted by 180, e.g. 270
     * becomes 90.
     */
    override fun a(frameData: com.renvozo.library.renderarch.arch.data.b.RenderFrame?) {
        if (frameData == null) {
            throw NullPointerException()
        }
        this.rotation = frameData.rotationDegrees
        // The argument is true when the frame does not come from the back camera, so the half-turn
        // check is asked about the front camera.
        if (com.renvozo.library.j.c.MirrorRotation.isTurnedHalf(!frameData.camera.isBackCamera)) {
            this.rotation = (frameData.rotationDegrees + 180) % 360
        }
    }

    override fun a(previewArea: RectF?, boundsChanged: Boolean, bounds: Rect?, otherChanged: Boolean, otherBounds: Rect?) {
        // previewBounds, which sets the scale and offset in mapFaceRect, is replaced only when
        // boundsChanged is true; previewRect is refreshed on every call.
        if (boundsChanged) {
            this.previewBounds.set(bounds)
        }
        this.previewRect.set(previewArea)
    }

    override fun onFaceResult(faceResult: MTFaceResult?) {
        if (faceResult == null) return

        if (!faceDetectEnabled) {
            // 检测禁用时通知外部无脸状态
            faceDetectCallback?.invoke(0, null, 0f, 0f)
            return
        }

        // Shifts the stored rotation back by 90 and wraps it into 0..359: rotation 0 gives 270, 90
        // gives 0, and 270 gives 180.
        val adjustedRotation = (-90 + rotation + 360) % 360

        val faceArray = faceResult.faces

        // The reported face count is the full array size, but all geometry comes from faces[0].
        if (faceArray != null && faceArray.size > 0) {
            val mtFace = faceArray[0]

            // 计算人脸框在预览画面中的位置
            val faceRect = computeFaceBounds(mtFace)


            // rollAngle then subtracts the adjusted rotation without wrapping, so roll 10 with
            // adjusted 270 gives -260. The ratio uses facePoints 89 and 72, so a face needs at
            // least 90 points. Example: a distance of 0.1 at roll 60 gives 0.1 × 0.5 = 0.05, and a
            // box height of 0.4 gives 0.125; a roll of 0 skips the cosine, which equals
            // multiplying by 1.
            mapFaceRect(faceRect, mappedFaceRect, adjustedRotation)

            // 人脸相对画面的旋转角度
            var rollAngle = mtFace.rollAngle - adjustedRotation

            // 按旋转角度投影后的点距与人脸框高度之比
            val wordHBiLi =
                (Math.abs(
                    rollAngle.takeIf { it != 0f }
                        ?.let { (distance(mtFace.facePoints[89], mtFace.facePoints[72]) * cos(Math.toRadians(it.toDouble()))) }
                        ?: distance(mtFace.facePoints[89], mtFace.facePoints[72]).toDouble()) / faceBounds.height()).toFloat()

            // 通知外部
            faceDetectCallback?.invoke(faceArray.size, mappedFaceRect, rollAngle, wordHBiLi)
        } else {
            // 没检测到人脸
            faceDetectCallback?.invoke(0, null, 0f, 0f)
        }
    }

    /**
     * 将归一化的人脸矩形映射到预览区域坐标系。
     *
     * 映射流程：
     * 1. 计算旋转后的预览矩形
     * 2. 构建旋转变换矩阵（不同角度有不同的平移修正）
     * 3. 缩放到预览区域尺寸并平移到其左上角
     * 4. 应用矩阵将人脸矩形映射到预览坐标
     *
     * @param faceRect 归一化坐标系中的人脸矩形
     * @param mappedRect 输出参数：映射到预览坐标系后的人脸矩形
     * @param rotation 旋转角度（度）
     */
    @WorkerThread
    private fun mapFaceRect(faceRect: RectF?, mappedRect: RectF, rotation: Int) {
        // A null rectangle returns early and leaves mappedRect holding the previous result.
        if (faceRect == null) {
            return
        }
        com.renvozo.library.camera.util.RectUtils.rotateRect(rotation, this.previewRect, this.tempRect)

        val matrix = transformMatrix
        matrix.reset()
        // Rotating by -rotation about the origin and then shifting by one unit keeps the
        // normalized square inside 0..1. At 90, (x, y) maps to (y, 1 - x); at 180, to (1 - x, 1 -
        // y); at 270, to (1 - y, x). Any other angle, including 0, gets no shift.
        matrix.setRotate(-rotation.toFloat())
        if (rotation == 90) {
            matrix.postTranslate(0f, 1f)
        } else if (rotation == 180) {
            matrix.postTranslate(1f, 1f)
        } else if (rotation == 270) {
            matrix.postTranslate(1f, 0f)
        }
        // The source space is the unit square, so dividing by 1 leaves the scale equal to the
        // preview bounds size.
        val width = 1f
        val height = 1f
        matrix.postScale(
            this.previewBounds.width().toFloat() / width,
            this.previewBounds.height().toFloat() / height
        )
        // Example at rotation 0 with bounds left 0, top 100, width 1080 and height 1920: a face
        // from (0.2, 0.3) to (0.6, 0.7) maps to left 216, top 676, right 648 and bottom 1444.
        matrix.postTranslate(this.previewBounds.left.toFloat(), this.previewBounds.top.toFloat())
        mappedRect.set(faceRect)
        matrix.mapRect(mappedRect)
    }

    /**
     * 从 MTFace 的人脸轮廓点计算边界矩形。
     *
     * 遍历 facePoints 找出 x/y 的最小最大值，
     * 构成人脸的最小包围矩形。
     *
     * @param mtFace 人脸检测数据
     * @return 人脸边界矩形（归一化坐标）
     */
    private fun computeFaceBounds(mtFace: MTFace): RectF {
        // Minimums start at 1 and maximums at 0, so coordinates are expected in 0..1; with no
        // points the result is the inverted rectangle (1, 1, 0, 0).
        var minX = 1f
        var minY = 1f
        var maxX = 0f
        var maxY = 0f
        for (facePoint in mtFace.facePoints) {
            val x: Float = facePoint.x
            if (x <= minX) {
                minX = x
            }
            val x2: Float = facePoint.x
            if (x2 >= maxX) {
                maxX = x2
            }
            val y: Float = facePoint.y
            if (y <= minY) {
                minY = y
            }
            val y2: Float = facePoint.y
            if (y2 >= maxY) {
                maxY = y2
            }
        }
        // Writes the shared faceBounds field, whose height the ratio in onFaceResult reads after
        // this call.
        faceBounds.left = minX
        faceBounds.right = maxX
        faceBounds.top = minY
        faceBounds.bottom = maxY
        return faceBounds
    }


    /**
     * 两点间距离
     */
    private fun distance(p1: PointF, p2: PointF): Float {
        // Computed in double precision and narrowed to Float only at the end.
        return sqrt(
            (p1.x.toDouble() - p2.x.toDouble()).pow(2.0) + (p1.y.toDouble() - p2.y.toDouble()).pow(2.0)
        ).toFloat()
    }


    /**
     * The remaining overrides are empty or return fixed values: g0 gives true and getNodesServer
     * gives null.
     */
    override fun q() {

    }


    override fun w() {

    }

    override fun a(server: com.renvozo.library.camera.o.CameraNodesServer?) {

    }

    override fun g0(): Boolean {
        return true
    }

    override fun getNodesServer(): com.renvozo.library.camera.o.CameraNodesServer? = null


}
