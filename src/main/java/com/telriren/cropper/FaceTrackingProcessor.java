/*
 * Turns face detection results into an on-screen face box and a size ratio for a
 * FaceDetectionCallback. Two render callbacks fill shared state first: a(RenderFrame) stores the
 * frame rotation, turned by 180 degrees when MirrorRotation.isTurnedHalf says so, and a(RectF,
 * ...) stores the preview rectangle and, when it changed, its pixel bounds. onFaceResult picks the
 * face whose ID matches the FaceLiftProcessor's face ID, takes its landmark box in unit
 * coordinates, maps it into previewBounds and reports it with a width-to-height ratio. A missing
 * result, negative ID or unmatched face is reported as count 0 with a null rectangle.
 */
package com.telriren.cropper;

import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;

import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;

import com.elrovio.camera.aiengine.FaceResultListener;
import com.elrovio.camera.ar.tracking.FaceLiftProcessor;
import com.renvozo.library.camera.o.CameraNodesServer;
import com.renvozo.library.camera.o.i.t;
import com.renvozo.library.camera.o.i.w;
import com.renvozo.library.camera.util.RectUtils;
import com.renvozo.library.j.c.MirrorRotation;
import com.renvozo.mtlab.MTAiInterface.MTFaceModule.MTFace;
import com.renvozo.mtlab.MTAiInterface.MTFaceModule.MTFaceResult;

/**
 * 脸跟踪处理
 */
public class FaceTrackingProcessor implements FaceResultListener, w, t {


    //region 数据
    /**
     * 相机预览的矩形
     */
    private final RectF previewRect = new RectF();
    /**
     * Pixel bounds of the preview, copied from finalRect only when a(RectF, ...) reports a change;
     * while it is still empty, every mapped face rectangle collapses to (0, 0).
     */
    private final Rect previewBounds = new Rect();
    private final RectF mappedRect = new RectF();
    private final RectF faceBounds = new RectF();
    private final Matrix matrix = new Matrix();
    private FaceLiftProcessor cameraListener;
    private int rotation;
    private boolean enabled = false;
    private FaceDetectionCallback callback;
    /**
     * Output of mapFaceRect; the same instance goes to every callback and is overwritten on the
     * next result, so a receiver that keeps it must copy it.
     */
    private RectF faceRect = new RectF();
    //endregion

    /**
     * 创建脸检测的监听
     *
     * @param camera 摄像头的监听
     */
    public FaceTrackingProcessor(FaceLiftProcessor camera) {
        enabled = true;
        this.cameraListener = camera;
    }

    public void setCallback(FaceDetectionCallback callback) {
        this.callback = callback;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    @Override
    public boolean hasFaceDetect() {
        return enabled;
    }

    /**
     * Treats src as unit coordinates: the rotation plus translation keeps the unit square in
     * place, for example (x, y) becomes (y, 1 - x) at 90, and angles other than 0, 90, 180 and 270
     * get no translation. Scaling by previewBounds' size and offsetting by its top-left then gives
     * pixels: (0.5, 0.25) at rotation 0 with previewBounds (0, 100, 1080, 1540) lands at (540,
     * 460).
     */
    @WorkerThread
    private void mapFaceRect(RectF src, RectF dst, int rotation) {
        if (src != null) {
            RectUtils.rotateRect(rotation, previewRect, mappedRect);

            //处理旋转角度。
            Matrix matrix = this.matrix;
            matrix.reset();

            matrix.setRotate(-rotation);

            switch (rotation) {
                case 90:
                    matrix.postTranslate(0f, 1f);
                    break;
                case 180:
                    matrix.postTranslate(1f, 1f);
                    break;
                case 270:
                    matrix.postTranslate(1f, 0f);
                    break;
            }

            matrix.postScale(previewBounds.width() / 1f, previewBounds.height() / 1f);
            matrix.postTranslate(previewBounds.left, previewBounds.top);

            dst.set(src);
            matrix.mapRect(dst);
        }
    }

    private RectF computeFaceRect(MTFace mFace) {
        // Starting at 1 for the minimums and 0 for the maximums, landmarks inside the unit square
        // push the bounds outward, giving the smallest box around all facePoints; the result is
        // the shared faceBounds, overwritten on each call.
        float left = 1, right = 0, top = 1, bottom = 0;
        for (PointF point : mFace.facePoints) {
            if (point.x <= left) {
                left = point.x;
            }
            if (point.x >= right) {
                right = point.x;
            }
            if (point.y <= top) {
                top = point.y;
            }
            if (point.y >= bottom) {
                bottom = point.y;
            }
        }
        faceBounds.left = left;
        faceBounds.right = right;
        faceBounds.top = top;
        faceBounds.bottom = bottom;
        return faceBounds;
    }

    /**
     * 计算两点之间的距离
     */
    private float distance(PointF firstPoint, PointF secondP) {
        double x = firstPoint.x - secondP.x;
        double y = firstPoint.y - secondP.y;
        return (float) (Math.sqrt(Math.pow(x, 2) + Math.pow(y, 2)));

    }

    /**
     * 人脸检测结果回调，计算人脸区域和比例后通知回调
     */
    @Override
    public void onFaceResult(@Nullable MTFaceResult mtFaceResult) {
        if (callback == null) return;

        // Shifts the stored rotation back by 90 degrees, adding 360 before the modulo so the
        // result is not negative: 0 becomes 270, 90 becomes 0.
        int rotation = (this.rotation - 90 + 360) % 360;

        int faceId = cameraListener.getFaceId();

        if (mtFaceResult == null || mtFaceResult.faces == null || faceId < 0) {
            callback.onFaceDetected(0, null, 0, 0, rotation);
            return;
        }

        MTFace mFace = findFaceById(mtFaceResult, faceId);

        if (mFace != null) {
            mapFaceRect(computeFaceRect(mFace), faceRect, rotation);

            float rollDegrees = mFace.rollAngle;

            // Requires facePoints to hold at least 90 landmarks, or these reads throw.
            PointF point89 = mFace.facePoints[89];
            PointF point72 = mFace.facePoints[72];

            //拿到人脸的宽度
            double faceWidth = distance(point89, point72);
            //根据人脸的旋转角度修正宽度
            if (rollDegrees != 0) {
                // Multiplying by cos(roll) projects the distance: with a roll of 60 degrees a
                // width of 0.3 becomes 0.15.
                faceWidth = faceWidth * Math.cos(Math.toRadians(rollDegrees));
            }

            // Width and box height are both in unit coordinates, so the ratio needs no pixel
            // conversion; abs keeps it positive when cos(roll) turns negative beyond 90 degrees.
            float scale = (float) (Math.abs(faceWidth) / faceBounds.height());

            // The count passed on is the number of all detected faces, not only the tracked one.
            callback.onFaceDetected(mtFaceResult.faces.length, faceRect, scale, rollDegrees, rotation);
        } else {
            callback.onFaceDetected(0, null, 0, 0, rotation);
        }
    }

    private MTFace findFaceById(MTFaceResult mtFaceResult, int id) {
        if (mtFaceResult == null || mtFaceResult.faces == null || mtFaceResult.faces.length <= 0) {
            return null;
        }
        for (MTFace face : mtFaceResult.faces) {
            if (face.ID == id) {
                return face;
            }
        }
        return null;
    }

    @Override
    public void a(CameraNodesServer nodesServer) {

    }

    @Override
    public CameraNodesServer getNodesServer() {
        return null;
    }

    /**
     * 在这里记录旋转的方向。
     *
     * @param confInfo 渲染管线的配置
     */
    @Override
    public void a(com.renvozo.library.renderarch.arch.data.b.RenderFrame confInfo) {
        // Stays within 0..359 when confInfo.rotationDegrees does.
        this.rotation = confInfo.rotationDegrees;
        // The front-camera flag decides, through MirrorRotation.isTurnedHalf, whether to turn the
        // rotation by 180 degrees, so 90 becomes 270.
        boolean cameraChanged = !confInfo.camera.isBackCamera;
        if (MirrorRotation.isTurnedHalf(cameraChanged)) {
            this.rotation = (confInfo.rotationDegrees + 180) % 360;
        }
    }

    /**
     * 记录预览区域
     *
     * @param previewRect    预览区域
     * @param previewChanged 预览是否变了
     * @param finalRect      最终预览区域
     */
    @Override
    public void a(RectF previewRect, boolean previewChanged, Rect finalRect, boolean drawRenderView, Rect renderViewRect) {
        if (previewChanged) {
            previewBounds.set(finalRect);
        }
        this.previewRect.set(previewRect);
    }

    @Override
    public void q() {
    }

    @Override
    public void w() {
    }

    /**
     * 人脸变化的回调
     */
    interface FaceDetectionCallback {
        void onFaceDetected(int count, RectF faceRect, float sc, float faceDegree, int camDegree);
    }
}
