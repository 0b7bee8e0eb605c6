/*
 * Parses a body detection result and keeps only the first body. The body is classed as none,
 * single or multi by its bound score. Its 52 points are split into 38 contour points and 14 key
 * points, each stored as interleaved x,y coordinates with a separate score array. The arrays are
 * allocated once and refilled in place on each successful parse, so arrays returned earlier by the
 * getters change with the next parse. When parsing returns None, the fields keep their earlier
 * values, including resultType.
 */
package com.elrovio.camera.newrender.recognize;

import android.graphics.PointF;
import android.graphics.RectF;

import com.renvozo.library.util.Debug.Debug;
import com.renvozo.mtlab.MTAiInterface.MTBodyModule.MTBody;
import com.renvozo.mtlab.MTAiInterface.MTBodyModule.MTBodyResult;

public class BodyData {

    public static final String TAG = "BodyData";


    private static final int FIRST_INDEX = 0;
    private static final int SECOND_INDEX = 1;

    /**
     * Contour and key points together must total 52, the exact length parseResult requires of
     * bodyPoints.
     */
    private static final int CONTOUR_POINT_COUNT = 38;

    private static final int KEY_POINT_COUNT = 14;

    /**
     * Bodies with a bound score below this value are discarded. Scores above 1.01 bypass this
     * check and count as multi.
     */
    private static final float MIN_BOUND_SCORE = 0.8f;

    public enum BpBodyResultEnum {
        BpBodyResult_None,
        BpBodyResult_Single,
        BpBodyResult_Multi
    }

    private BpBodyResultEnum resultType = BpBodyResultEnum.BpBodyResult_None;

    private RectF boundRect;
    private float boundScore;

    // 边缘特征
    private float[] contourCoords;
    private float[] contourScores;

    // 关键点
    private float[] keyPointCoords;
    private float[] keyPointScores;

    /**
     * Sizes: contourCoords holds 76 floats, contourScores 38, keyPointCoords 28 and keyPointScores
     * 14. Each array is created only when null, so repeated parses reuse it.
     */
    private void allocateBuffers() {
        if (contourCoords == null) {
            contourCoords = new float[CONTOUR_POINT_COUNT * 2];
        }
        if (contourScores == null) {
            contourScores = new float[CONTOUR_POINT_COUNT];
        }

        if (keyPointCoords == null) {
            keyPointCoords = new float[KEY_POINT_COUNT * 2];
        }
        if (keyPointScores == null) {
            keyPointScores = new float[KEY_POINT_COUNT];
        }

    }

    /**
     * 解析最新的人体操作数据
     *
     * @param result 最新的人体操作数据
     */
    public BpBodyResultEnum parseResult(MTBodyResult result) {
        BpBodyResultEnum bodyResultEnum = BpBodyResultEnum.BpBodyResult_None;
        if (result == null || result.contourBodys == null || result.contourBodys.length <= 0) {
            Debug.error(TAG, "No Body, result is empty");
            return BpBodyResultEnum.BpBodyResult_None;
        }

        //备注：只处理第一个人
        MTBody body = result.contourBodys[FIRST_INDEX];
        float boundrectScore = body.boundScore;

        // Examples: a score of 0.75 returns None, 0.9 gives Single and 1.5 gives Multi.
        if (boundrectScore > 1.01) {//多人
            bodyResultEnum = BpBodyResultEnum.BpBodyResult_Multi;
        } else if (boundrectScore < MIN_BOUND_SCORE) {//低于阈值
            Debug.error(TAG, "No Body, result had filter");
            return BpBodyResultEnum.BpBodyResult_None;
        } else {
            bodyResultEnum = BpBodyResultEnum.BpBodyResult_Single;
        }

        // The length is checked before buffers are allocated or fields written, so a malformed
        // body leaves the earlier data untouched.
        if (body.bodyPoints.length != CONTOUR_POINT_COUNT + KEY_POINT_COUNT) {
            Debug.info(TAG, "body result is illegal");
            return BpBodyResultEnum.BpBodyResult_None;
        }

        allocateBuffers();
        boundRect = body.boundRect;
        boundScore = body.boundScore;

        PointF[] total_points = body.bodyPoints;
        float[] total_scores = body.bodyScores;
        if (total_points.length != total_scores.length) {
            Debug.info(TAG, "body result is illegal...");
            return BpBodyResultEnum.BpBodyResult_None;
        }
        //添加点和点score
        int numTotal = total_points.length;
        int index_contour = 0;
        int index_keypoint = 0;

        // Indices 0–37 fill the contour arrays and indices 38–51 fill the key point arrays from
        // slot 0. For example, i = 40 writes keyPointCoords[4] and [5] and keyPointScores[2].
        for (int i = 0; i < numTotal; i++) {
            if (i < CONTOUR_POINT_COUNT) {
                contourCoords[index_contour * 2] = total_points[i].x;
                contourCoords[index_contour * 2 + 1] = total_points[i].y;
                contourScores[index_contour++] = total_scores[i];
            } else if (i < (CONTOUR_POINT_COUNT + KEY_POINT_COUNT)) {
                keyPointCoords[index_keypoint * 2] = total_points[i].x;
                keyPointCoords[index_keypoint * 2 + 1] = total_points[i].y;
                keyPointScores[index_keypoint++] = total_scores[i];
            }
        }
        // resultType is updated only here, after every check has passed.
        resultType = bodyResultEnum;

        return bodyResultEnum;
    }


    public BpBodyResultEnum getResultType() {
        return resultType;
    }

    public RectF getBoundRect() {
        return boundRect;
    }

    public float getBoundScore() {
        return boundScore;
    }

    public float[] getContourCoords() {
        return contourCoords;
    }

    public float[] getContourScores() {
        return contourScores;
    }

    public float[] getKeyPointCoords() {
        return keyPointCoords;
    }

    public float[] getKeyPointScores() {
        return keyPointScores;
    }

    /**
     * Always returns 1, because parseResult stores only the first body.
     */
    public int getBodyCount() {
        return 1;
    }

    public int getContourPointCount() {
        return CONTOUR_POINT_COUNT;
    }

    public int getKeyPointCount() {
        return KEY_POINT_COUNT;
    }
}
