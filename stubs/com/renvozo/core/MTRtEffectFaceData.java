// Stand-in for the vendor real-time effect library (MTRtEffect, native, not served by any registry; no .so here).
// Holds the face data handed to the real-time effect renderer, in Java arrays.
package com.renvozo.core;

import android.graphics.PointF;
import android.graphics.RectF;

public class MTRtEffectFaceData {
    public enum RtEffectGender { UNDEFINE_GENDER, FEMALE, MALE }

    public enum RtEffectRace { UNDEFINE_SKIN_RACE, WHITE_SKIN_RACE, YELLOW_SKIN_RACE, BLACK_SKIN_RACE }

    public static final int MAX_FACE_COUNT = 10;

    private int faceCount;
    private int detectWidth;
    private int detectHeight;
    private final int[] faceIds = new int[MAX_FACE_COUNT];
    private final RectF[] faceRects = new RectF[MAX_FACE_COUNT];
    private final PointF[][] landmarks = new PointF[MAX_FACE_COUNT][];
    private final float[][] landmarkVisible = new float[MAX_FACE_COUNT][];
    private final RtEffectGender[] genders = new RtEffectGender[MAX_FACE_COUNT];
    private final RtEffectRace[] races = new RtEffectRace[MAX_FACE_COUNT];
    private final int[] ages = new int[MAX_FACE_COUNT];
    private final float[] rollAngles = new float[MAX_FACE_COUNT];
    private final float[] yawAngles = new float[MAX_FACE_COUNT];
    private final float[] pitchAngles = new float[MAX_FACE_COUNT];

    private static boolean valid(int index) {
        return index >= 0 && index < MAX_FACE_COUNT;
    }

    public void clear() {
        faceCount = 0;
        for (int i = 0; i < MAX_FACE_COUNT; i++) {
            faceIds[i] = 0;
            faceRects[i] = null;
            landmarks[i] = null;
            landmarkVisible[i] = null;
            genders[i] = null;
            races[i] = null;
            ages[i] = 0;
            rollAngles[i] = yawAngles[i] = pitchAngles[i] = 0;
        }
    }

    public void setFaceCount(int count) {
        faceCount = Math.max(0, Math.min(count, MAX_FACE_COUNT));
    }

    public int getFaceCount() {
        return faceCount;
    }

    public void setDetectSize(int width, int height) {
        detectWidth = width;
        detectHeight = height;
    }

    public int getDetectWidth() {
        return detectWidth;
    }

    public int getDetectHeight() {
        return detectHeight;
    }

    public void setFaceID(int index, int id) {
        if (valid(index)) faceIds[index] = id;
    }

    public int getFaceID(int index) {
        return valid(index) ? faceIds[index] : 0;
    }

    public void setFaceRect(int index, RectF rect) {
        if (valid(index)) faceRects[index] = rect == null ? null : new RectF(rect);
    }

    public RectF getFaceRect(int index) {
        return valid(index) ? faceRects[index] : null;
    }

    public void setFaceLandmark2D(PointF[] points, int index) {
        if (valid(index)) landmarks[index] = points;
    }

    public PointF[] getFaceLandmark2D(int index) {
        return valid(index) ? landmarks[index] : null;
    }

    public void setFaceLandmark2DVisible(float[] visible, int index) {
        if (valid(index)) landmarkVisible[index] = visible;
    }

    public void setGender(int index, RtEffectGender gender) {
        if (valid(index)) genders[index] = gender;
    }

    public RtEffectGender getGender(int index) {
        return valid(index) && genders[index] != null ? genders[index] : RtEffectGender.UNDEFINE_GENDER;
    }

    public void setRace(int index, RtEffectRace race) {
        if (valid(index)) races[index] = race;
    }

    public RtEffectRace getRace(int index) {
        return valid(index) && races[index] != null ? races[index] : RtEffectRace.UNDEFINE_SKIN_RACE;
    }

    public void setAge(int index, int age) {
        if (valid(index)) ages[index] = age;
    }

    public int getAge(int index) {
        return valid(index) ? ages[index] : 0;
    }

    public void setRollAngle(int index, float angle) {
        if (valid(index)) rollAngles[index] = angle;
    }

    public void setYawAngle(int index, float angle) {
        if (valid(index)) yawAngles[index] = angle;
    }

    public void setPitchAngle(int index, float angle) {
        if (valid(index)) pitchAngles[index] = angle;
    }
}
