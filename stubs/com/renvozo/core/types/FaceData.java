// Stand-in for the vendor's native face-data holder (libmttypes, not served by any registry; no .so here).
// It keeps the faces added to it in Java lists, in the detection image's pixel units (detect width x height).
package com.renvozo.core.types;

import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicLong;

public class FaceData {
    public enum MTGender {
        UNDEFINE_GENDER(-1), FEMALE(0), MALE(1);
        public final int id;

        MTGender(int id) {
            this.id = id;
        }
    }

    public enum MTRace {
        UNDEFINE_SKIN_RACE(-1), WHITE_SKIN_RACE(0), YELLOW_SKIN_RACE(1), BLACK_SKIN_RACE(2);
        public final int id;

        MTRace(int id) {
            this.id = id;
        }
    }

    private static final class Face {
        int id;
        RectF rect;
        float[] points;
        float roll, yaw, pitch;
        int gender, age, race;

        Face copy() {
            Face f = new Face();
            f.id = id;
            f.rect = new RectF(rect);
            f.points = points == null ? null : points.clone();
            f.roll = roll;
            f.yaw = yaw;
            f.pitch = pitch;
            f.gender = gender;
            f.age = age;
            f.race = race;
            return f;
        }
    }

    private static final AtomicLong sNextHandle = new AtomicLong(1);

    private final long mNativeInstance = sNextHandle.getAndIncrement();
    private final ArrayList<Face> mFaces = new ArrayList<>();
    private int mDetectWidth;
    private int mDetectHeight;

    public long nativeInstance() {
        return mNativeInstance;
    }

    /** Adds one face; the instance argument names the holder (kept for the native call's form). */
    public void addMTFaceFeatureToFaceData(long instance, int width, int height, int faceId, float left, float top,
                                           float faceWidth, float faceHeight, float[] landmarks, float roll,
                                           float yaw, float pitch, int gender, int age, int race) {
        mDetectWidth = width;
        mDetectHeight = height;
        Face f = new Face();
        f.id = faceId;
        f.rect = new RectF(left, top, left + faceWidth, top + faceHeight);
        f.points = landmarks == null ? null : landmarks.clone();
        f.roll = roll;
        f.yaw = yaw;
        f.pitch = pitch;
        f.gender = gender;
        f.age = age;
        f.race = race;
        mFaces.add(f);
    }

    public int getFaceCount() {
        return mFaces.size();
    }

    public void clear() {
        mFaces.clear();
    }

    public int getDetectWidth() {
        return mDetectWidth;
    }

    public void setDetectWidth(int width) {
        mDetectWidth = width;
    }

    public int getDetectHeight() {
        return mDetectHeight;
    }

    public void setDetectHeight(int height) {
        mDetectHeight = height;
    }

    private Face face(int index) {
        return index >= 0 && index < mFaces.size() ? mFaces.get(index) : null;
    }

    public int getFaceID(int index) {
        Face f = face(index);
        return f == null ? -1 : f.id;
    }

    public int getAge(int index) {
        Face f = face(index);
        return f == null ? 0 : f.age;
    }

    public MTGender getGender(int index) {
        Face f = face(index);
        if (f != null) {
            for (MTGender g : MTGender.values()) {
                if (g.id == f.gender) return g;
            }
        }
        return MTGender.UNDEFINE_GENDER;
    }

    public MTRace getRace(int index) {
        Face f = face(index);
        if (f != null) {
            for (MTRace r : MTRace.values()) {
                if (r.id == f.race) return r;
            }
        }
        return MTRace.UNDEFINE_SKIN_RACE;
    }

    public float getRollAngle(int index) {
        Face f = face(index);
        return f == null ? 0 : f.roll;
    }

    public float getYawAngle(int index) {
        Face f = face(index);
        return f == null ? 0 : f.yaw;
    }

    public float getPitchAngle(int index) {
        Face f = face(index);
        return f == null ? 0 : f.pitch;
    }

    /** The face rectangle scaled from the detection size to width x height. */
    public Rect getFaceRect(int index, int width, int height) {
        RectF r = getNormalizedFaceRect(index);
        if (r == null) return null;
        return new Rect(Math.round(r.left * width), Math.round(r.top * height),
                Math.round(r.right * width), Math.round(r.bottom * height));
    }

    /** The face rectangle as fractions of the detection size. */
    public RectF getNormalizedFaceRect(int index) {
        Face f = face(index);
        if (f == null) return null;
        float w = mDetectWidth > 0 ? mDetectWidth : 1;
        float h = mDetectHeight > 0 ? mDetectHeight : 1;
        return new RectF(f.rect.left / w, f.rect.top / h, f.rect.right / w, f.rect.bottom / h);
    }

    /** Landmarks in detection pixels. */
    public ArrayList<PointF> getFaceLandmark(int index, int type) {
        ArrayList<PointF> list = new ArrayList<>();
        Face f = face(index);
        if (f != null && f.points != null) {
            for (int i = 0; i + 1 < f.points.length; i += 2) {
                list.add(new PointF(f.points[i], f.points[i + 1]));
            }
        }
        return list;
    }

    /** Landmarks as fractions of the detection size. */
    public ArrayList<PointF> getFaceLandmarkRatio(int index, int type) {
        float[] ratio = getFaceLandmarkRatioFloatArray(index, type);
        ArrayList<PointF> list = new ArrayList<>();
        if (ratio != null) {
            for (int i = 0; i + 1 < ratio.length; i += 2) {
                list.add(new PointF(ratio[i], ratio[i + 1]));
            }
        }
        return list;
    }

    public float[] getFaceLandmarkRatioFloatArray(int index, int type) {
        Face f = face(index);
        if (f == null || f.points == null) return null;
        float w = mDetectWidth > 0 ? mDetectWidth : 1;
        float h = mDetectHeight > 0 ? mDetectHeight : 1;
        float[] out = new float[f.points.length];
        for (int i = 0; i + 1 < out.length; i += 2) {
            out[i] = f.points[i] / w;
            out[i + 1] = f.points[i + 1] / h;
        }
        return out;
    }

    /** A holder with only the faces at the given indices (in that order). */
    public FaceData copy(int[] indices) {
        FaceData data = new FaceData();
        data.mDetectWidth = mDetectWidth;
        data.mDetectHeight = mDetectHeight;
        if (indices != null) {
            for (int index : indices) {
                Face f = face(index);
                if (f != null) data.mFaces.add(f.copy());
            }
        }
        return data;
    }

    /** Same as copy(indices): all attributes of the chosen faces are kept. */
    public FaceData allCopy(int[] indices) {
        return copy(indices);
    }
}
