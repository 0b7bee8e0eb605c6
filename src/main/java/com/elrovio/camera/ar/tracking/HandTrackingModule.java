/*
 * Feeds hand results from the FaceDetectOutput recognizer into the AR kernel. In forced mode it
 * instead counts frames showing gesture 1 and reports a held gesture to the manager's listener.
 * onInitData enables recognizers by the data types the kernel requests, and setForceRecognition
 * switches modes. onDrawFrame routes each frame's FaceDetectOutput to one of the two paths.
 */
package com.elrovio.camera.ar.tracking;

import android.graphics.PointF;
import android.graphics.RectF;

import com.elrovio.camera.effect.MakeupRenderer;
import com.elrovio.camera.newrender.recognize.FaceDetectOutput;
import com.elrovio.camera.newrender.recognize.RecognizeStub;
import com.renvozo.mtlab.arkernelinterface.core.ARKernelHandInterfaceJNI;
import com.renvozo.mtlab.arkernelinterface.core.ARKernelPlistDataInterfaceJNI;

import java.util.Map;

public class HandTrackingModule extends BaseArHandler {

    /**
     * Run length of frames with a gesture-1 hand; reset when forced mode is switched or a frame
     * lacks such a hand.
     */
    private int frameCounter = 0;
    private boolean forceRecognition;

    @Override
    public void onInitData(Map<Integer, ARKernelPlistDataInterfaceJNI> plistDataInterfaceMap, MakeupRenderer.MakeupTask makeupTask) {
        // Forced mode keeps FaceDetectOutput enabled even when the kernel does not request data
        // type 17; data type 19 alone decides RecognizeStub.
        boolean used = forceRecognition || getManager().getKernel().needDataRequireType(17);
        getManager().setRecognizerFlag(used, FaceDetectOutput.class);

        used = getManager().getKernel().needDataRequireType(19);
        getManager().setRecognizerFlag(used, RecognizeStub.class);
    }

    public void setForceRecognition(boolean force) {
        forceRecognition = force;
        frameCounter = 0;
        getManager().setRecognizerFlag(force, FaceDetectOutput.class);
    }

    @Override
    public void onDrawFrame(int texture, int rotation, boolean flip) {
        final FaceDetectOutput faceData = getManager().getRecognizedValue(FaceDetectOutput.class);
        if(faceData==null || !getManager().isReady2()) {
            return;
        }
        if(forceRecognition) {
            countHandGesture(faceData.getFaceCount(), faceData.getFaceRects(), faceData.getFaceIds());
        } else {
            // Keypoints are passed as the gesture-center argument and contour points as the
            // per-hand key points.
            sendHandResults(faceData.getFaceCount(), faceData.getFaceRects(), faceData.getFaceIds(),
                    faceData.getScores(),faceData.getKeypoints(),faceData.getContourPoints());
        }
    }

    public void sendHandResults(int handCount, RectF[] rects, int[] ids, float[] scores,PointF[] handsGestureCenter, PointF[] keyPoints) {
        if (!getManager().isReady2()) {
            return;
        }
        // A new hand object per call; setHandCount uses the full count even when some hands are
        // skipped below for a null rect or center.
        ARKernelHandInterfaceJNI handData = new ARKernelHandInterfaceJNI();
        handData.setHandCount(handCount);
        // Precondition: rects, ids, handsGestureCenter and, when not null, scores hold at least
        // handCount entries.
        for (int i = 0; i < handCount; ++i) {
            RectF rect = rects[i];
            PointF handsGestureCen = handsGestureCenter[i];
            if (rect != null && handsGestureCen != null) {
                int mtGesture0;
                int gesture = ids[i];
                // Translates the recognizer's gesture id into the kernel's gesture number, for
                // example id 1 gives 3 and id 7 gives 0; any id outside 1 to 15 becomes -1.
                if (gesture == 1) {
                    mtGesture0 = 3;
                } else if (ids[i] == 2) {
                    mtGesture0 = 2;
                } else if (ids[i] == 3) {
                    mtGesture0 = 7;
                } else if (ids[i] == 4) {
                    mtGesture0 = 6;
                } else if (ids[i] == 5) {
                    mtGesture0 = 5;
                } else if (ids[i] == 6) {
                    mtGesture0 = 8;
                } else if (ids[i] == 7) {
                    mtGesture0 = 0;
                } else if (ids[i] == 8) {
                    mtGesture0 = 1;
                } else if (ids[i] == 9) {
                    mtGesture0 = 4;
                } else if (ids[i] == 10) {
                    mtGesture0 = 9;
                } else if (ids[i] == 11) {
                    mtGesture0 = 10;
                } else if (ids[i] == 12) {
                    mtGesture0 = 11;
                } else if (ids[i] == 13) {
                    mtGesture0 = 12;
                } else if (ids[i] == 14) {
                    mtGesture0 = 13;
                } else if (ids[i] == 15) {
                    mtGesture0 = 14;
                } else {
                    mtGesture0 = -1;
                }

                // 手的id使用索引顺序
                handData.setHandID(i, i);
                // The RectF is converted to left, top, width and height.
                handData.setHandRect(i, rect.left, rect.top, rect.width(), rect.height());
                handData.setHandPoint(i, handsGestureCen.x, handsGestureCen.y);
                handData.setHandGesture(i, mtGesture0);
                if(scores!=null) {
                    // One score fills both the hand score and the gesture score.
                    handData.setHandScore(i, scores[i]);
                    handData.setHandGestureScore(i, scores[i]);
                }
                if(keyPoints!=null) {
                    final int length = keyPoints.length;
                    // Flattens the points into interleaved x,y pairs, for example 3 points give 6
                    // floats x0,y0,x1,y1,x2,y2; the same array is built for every hand.
                    final float[] rawFloatArray = new float[length * 2];
                    for(int p = 0; p < length; ++p){
                        rawFloatArray[p * 2] = keyPoints[p].x;
                        rawFloatArray[p * 2 + 1] = keyPoints[p].y;
                    }
                    handData.setHandKeyPoints(i, rawFloatArray);
                }

                if (getManager().getListener() != null) {
                    // The listener receives the translated gesture number, not the recognizer's
                    // id.
                    getManager().getListener().onAreaSelected(mtGesture0, rect);
                }

                if (getManager().getKernel() != null) {
                    getManager().getKernel().setNativeData(handData);
                }
            }
        }
    }

    /**
     * 连续多帧检测到手势1时回调监听
     */
    public void countHandGesture(int handCount, RectF[] rectS, int[] idS) {
        int i = 0;
        boolean canCount = false;
        // Only the first non-null hand with id 1 counts, and break leaves i on that hand for the
        // listener call below.
        for (; i < handCount; ++i) {
            if (rectS[i] == null) {
                continue;
            }
            if (idS[i] == 1) {
                frameCounter++;
                canCount = true;
                break;
            }
        }
        // A frame without a gesture-1 hand resets the counter to 0; once it exceeds 15, the
        // listener fires on every further gesture-1 frame.
        frameCounter = canCount ? frameCounter + 1 : 0;
        if (frameCounter > 15) {
            getManager().getListener().onAreaSelected(idS[i], rectS[i]);
        }
    }

}
