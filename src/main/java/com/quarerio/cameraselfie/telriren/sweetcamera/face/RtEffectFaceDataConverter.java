/*
 * Fills MTRtEffectFaceData from either a detector MTFaceResult or a FaceData cache. Each path sets
 * the face count and detect size, then writes for each face its ID, a bounding rect rebuilt from
 * landmark points through FaceUtil, its 2D landmarks, gender, age, race and roll/yaw/pitch angles.
 * Gender and race are translated into RtEffectGender and RtEffectRace along the way. The fill
 * methods clear and reuse a caller-owned object, while toRtEffectFaceData builds a new one.
 */
package com.quarerio.cameraselfie.telriren.sweetcamera.face;

import android.graphics.PointF;

import com.renvozo.core.MTRtEffectFaceData;
import com.renvozo.core.MTRtEffectFaceData.RtEffectGender;
import com.renvozo.core.MTRtEffectFaceData.RtEffectRace;
import com.renvozo.core.types.FaceData;
import com.renvozo.core.types.FaceData.MTGender;
import com.renvozo.core.types.FaceData.MTRace;
import com.renvozo.library.application.BaseApplication;
import com.renvozo.mtlab.MTAiInterface.MTFaceModule.MTFace;
import com.renvozo.mtlab.MTAiInterface.MTFaceModule.MTFaceResult;

import app.beauty.prefs.CameraConfig2;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class RtEffectFaceDataConverter {
    private static final String TAG = "h";

    /**
     * Does nothing when the cache, the result or its face array is null. The cache is cleared
     * before the new face count and the result's size are written.
     */
    public static void fillFromFaceResult(MTRtEffectFaceData faceDataCache, MTFaceResult faceResult) {
        if (faceDataCache != null && faceResult != null && faceResult.faces != null) {
            faceDataCache.clear();
            int faceCount = faceResult.faces.length;
            faceDataCache.setFaceCount(faceCount);
            faceDataCache.setDetectSize(faceResult.size.width, faceResult.size.height);
            for (int i = 0; i < faceCount; i++) {
                MTFace mtAiFace = faceResult.faces[i];
                faceDataCache.setFaceID(i, mtAiFace.ID);
                // The rect is the bounding box of the landmark points, not the detector's
                // faceBounds.
                faceDataCache.setFaceRect(i, FaceUtil.getFaceRectFromPoints(mtAiFace));
                List<PointF> pointfList = Arrays.asList(mtAiFace.facePoints);
                int pointCount = pointfList.size();
                // Landmarks are written only when the face has points, and visibility only when it
                // is present.
                if (pointCount > 0) {
                    faceDataCache.setFaceLandmark2D((PointF[]) pointfList.toArray(new PointF[pointCount]), i);
                }
                if (mtAiFace.visibility != null) {
                    faceDataCache.setFaceLandmark2DVisible(mtAiFace.visibility, i);
                }
                int gender = FaceUtil.getGender(mtAiFace);
                // With the selfie gender switch in CameraConfig2 off, every face is written as
                // FEMALE; with it on, getGender's 0, 1 and -1 map to FEMALE, MALE and undefined.
                if (!CameraConfig2.isSelfieGenderSwitch(BaseApplication.getApplication())) {
                    faceDataCache.setGender(i, RtEffectGender.FEMALE);
                } else if (gender == 0) {
                    faceDataCache.setGender(i, RtEffectGender.FEMALE);
                } else if (gender == 1) {
                    faceDataCache.setGender(i, RtEffectGender.MALE);
                } else {
                    faceDataCache.setGender(i, RtEffectGender.UNDEFINE_GENDER);
                }
                int age = FaceUtil.getAge(mtAiFace);
                // Only an age of 0 is skipped; a missing age comes back from getAge as -1 and is
                // still written.
                if (age != 0) {
                    faceDataCache.setAge(i, age);
                }
                int race = FaceUtil.getRace(mtAiFace);
                // getRace values 3, 4 and 5 land in UNDEFINE_SKIN_RACE here, whereas
                // FaceUtil.copyFaceResult maps them to YELLOW.
                if (race == 1) {
                    faceDataCache.setRace(i, RtEffectRace.YELLOW_SKIN_RACE);
                } else if (race == 2) {
                    faceDataCache.setRace(i, RtEffectRace.BLACK_SKIN_RACE);
                } else if (race == 0) {
                    faceDataCache.setRace(i, RtEffectRace.WHITE_SKIN_RACE);
                } else {
                    faceDataCache.setRace(i, RtEffectRace.UNDEFINE_SKIN_RACE);
                }
                faceDataCache.setRollAngle(i, mtAiFace.rollAngle);
                faceDataCache.setYawAngle(i, mtAiFace.yawAngle);
                faceDataCache.setPitchAngle(i, mtAiFace.pitchAngle);
            }
        }
    }

    /**
     * Uses the same field mapping as fillFromFaceResult, but reads from a FaceData cache, and
     * returns without touching anything when either argument is null. Gender is taken as stored,
     * with no gender-switch check. The rect comes from FaceUtil.getFaceRect over the same landmark
     * ratios that are copied next.
     */
    public static void fillFromFaceData(MTRtEffectFaceData faceDataCache, FaceData faceData) {
        if(faceData == null)
        {
            return;
        }

        if(faceDataCache == null)
        {
            return;
        }
        faceDataCache.clear();

        int faceCount = faceData.getFaceCount();
        faceDataCache.setFaceCount(faceCount);

        faceDataCache.setDetectSize(faceData.getDetectWidth(), faceData.getDetectHeight());

        for (int i = 0; i < faceCount; i++) {
            faceDataCache.setFaceID(i, faceData.getFaceID(i));

            faceDataCache.setFaceRect(i, FaceUtil.getFaceRect(faceData, i));

            ArrayList<PointF> ratioPoints = faceData.getFaceLandmarkRatio(i, 2);
            // Landmarks are copied even when the list is empty, unlike in fillFromFaceResult.
            faceDataCache.setFaceLandmark2D((PointF[])ratioPoints.toArray(new PointF[ratioPoints.size()]), i);

            if (faceData.getGender(i) == MTGender.FEMALE) {
                faceDataCache.setGender(i, RtEffectGender.FEMALE);
            } else if (faceData.getGender(i) == MTGender.MALE) {
                faceDataCache.setGender(i, RtEffectGender.MALE);
            } else {
                faceDataCache.setGender(i, RtEffectGender.UNDEFINE_GENDER);
            }

            int age = faceData.getAge(i);
            if (age != 0) {
                faceDataCache.setAge(i, age);
            }

            // FaceData races map one to one; anything other than yellow, black or white becomes
            // UNDEFINE_SKIN_RACE.
            if (faceData.getRace(i) == MTRace.YELLOW_SKIN_RACE) {
                faceDataCache.setRace(i, RtEffectRace.YELLOW_SKIN_RACE);
            } else if (faceData.getRace(i) == MTRace.BLACK_SKIN_RACE) {
                faceDataCache.setRace(i, RtEffectRace.BLACK_SKIN_RACE);
            } else if (faceData.getRace(i) == MTRace.WHITE_SKIN_RACE) {
                faceDataCache.setRace(i, RtEffectRace.WHITE_SKIN_RACE);
            } else {
                faceDataCache.setRace(i, RtEffectRace.UNDEFINE_SKIN_RACE);
            }

            faceDataCache.setRollAngle(i, faceData.getRollAngle(i));

            faceDataCache.setYawAngle(i, faceData.getYawAngle(i));

            faceDataCache.setPitchAngle(i, faceData.getPitchAngle(i));
        }
    }

    /**
     * Builds a new MTRtEffectFaceData with the same per-face mapping as fillFromFaceData, so no
     * clear is needed; returns null for a null input.
     */
    public static MTRtEffectFaceData toRtEffectFaceData(FaceData faceData) {

        MTRtEffectFaceData faceDataCache = new MTRtEffectFaceData();

        if(faceData == null)
        {
            return null;
        }

        int faceCount = faceData.getFaceCount();
        faceDataCache.setFaceCount(faceCount);

        faceDataCache.setDetectSize(faceData.getDetectWidth(), faceData.getDetectHeight());

        for (int i = 0; i < faceCount; i++) {
            faceDataCache.setFaceID(i, faceData.getFaceID(i));

            faceDataCache.setFaceRect(i, FaceUtil.getFaceRect(faceData, i));

            ArrayList<PointF> ratioPoints = faceData.getFaceLandmarkRatio(i, 2);
            faceDataCache.setFaceLandmark2D((PointF[])ratioPoints.toArray(new PointF[ratioPoints.size()]), i);

            if (faceData.getGender(i) == MTGender.FEMALE) {
                faceDataCache.setGender(i, RtEffectGender.FEMALE);
            } else if (faceData.getGender(i) == MTGender.MALE) {
                faceDataCache.setGender(i, RtEffectGender.MALE);
            } else {
                faceDataCache.setGender(i, RtEffectGender.UNDEFINE_GENDER);
            }

            int age = faceData.getAge(i);
            if (age != 0) {
                faceDataCache.setAge(i, age);
            }

            if (faceData.getRace(i) == MTRace.YELLOW_SKIN_RACE) {
                faceDataCache.setRace(i, RtEffectRace.YELLOW_SKIN_RACE);
            } else if (faceData.getRace(i) == MTRace.BLACK_SKIN_RACE) {
                faceDataCache.setRace(i, RtEffectRace.BLACK_SKIN_RACE);
            } else if (faceData.getRace(i) == MTRace.WHITE_SKIN_RACE) {
                faceDataCache.setRace(i, RtEffectRace.WHITE_SKIN_RACE);
            } else {
                faceDataCache.setRace(i, RtEffectRace.UNDEFINE_SKIN_RACE);
            }

            faceDataCache.setRollAngle(i, faceData.getRollAngle(i));

            faceDataCache.setYawAngle(i, faceData.getYawAngle(i));

            faceDataCache.setPitchAngle(i, faceData.getPitchAngle(i));
        }

        return faceDataCache;
    }
}
