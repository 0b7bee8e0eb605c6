/*
 * Holds a per-face editing snapshot with three parts: a baseline set of face data and rects, a
 * current set that starts equal to the baseline, and a fresh FaceRegionState of point arrays for
 * each face slot. The baseline comes either from a FaceData detection or from syncFrom copying a
 * FaceTracker, and both paths discard earlier region states. detectFaces re-runs detection on a
 * bitmap and moves matched faces into the current set, keeping their slots. buildMakeupFaces and
 * the face getters read only the current set, and selectedIndex picks one slot.
 */
package com.telriren.filters.data;

import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.SparseArray;

import com.quarerio.cameraselfie.telriren.sweetcamera.face.FaceDetector;
import com.elrovio.makeup.widget.MakeupFaceData;
import com.renvozo.core.types.FaceData;
import com.renvozo.core.types.NativeBitmap;

public class FaceTrackState {

    /**
     * Baseline face data per slot; its size is what getFaceCount reports.
     */
    private SparseArray<FaceData> faces;
    /**
     * Baseline rects that detectFaces matches new detections against; detectFaces never changes
     * them.
     */
    private SparseArray<Rect> faceRects;
    private SparseArray<FaceRegionState> regionStates;
    /**
     * Current rects, which detectFaces may replace slot by slot; they start as the same Rect
     * objects as faceRects.
     */
    private SparseArray<Rect> currentRects;
    private SparseArray<FaceData> currentFaces;

    private int width;
    private int height;
    private int selectedIndex = 0;

    /**
     * Leaves every array null. getState, getSelectedState and hasActiveRegion check for that, and
     * syncFrom fills the arrays.
     */
    public FaceTrackState() {
    }

    public FaceTrackState(FaceData data, int width, int height) {

        this.width = width;
        this.height = height;

        faces = new SparseArray<>();
        faceRects = new SparseArray<>();
        regionStates = new SparseArray<>();

        currentFaces = new SparseArray<>();
        currentRects = new SparseArray<>();
        for (int i = 0; i < data.getFaceCount(); i++) {
            // The same Rect goes into faceRects and currentRects, so the two arrays start out
            // sharing one instance per slot, while faces and currentFaces each get their own
            // single-face copy.
            Rect rect = data.getFaceRect(i, width, height);
            faceRects.put(i, rect);
            faces.put(i, data.copy(new int[]{i}));
            regionStates.put(i, new FaceRegionState());

            currentRects.put(i, rect);
            currentFaces.put(i, data.copy(new int[]{i}));
        }

        selectedIndex = 0;
    }

    public int getFaceCount() {
        return faces.size();
    }

    public void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
    }

    /**
     * Rebuilds all arrays from the tracker and gives every slot a new, all-zero FaceRegionState.
     * It stores the tracker's own FaceData and Rect objects rather than copies, and reading by
     * position with get(i) relies on the tracker's keys running from 0 to size minus one.
     */
    public void syncFrom(FaceTracker tracker) {

        this.width = tracker.getWidth();
        this.height = tracker.getHeight();

        faces = new SparseArray<>();
        faceRects = new SparseArray<>();
        regionStates = new SparseArray<>();

        currentFaces = new SparseArray<>();
        currentRects = new SparseArray<>();
        for (int i = 0; i < tracker.getFaces().size(); i++) {
            faces.put(i, tracker.getFaces().get(i));
            regionStates.put(i, new FaceRegionState());
            currentFaces.put(i, tracker.getFaces().get(i));
        }

        for (int i = 0; i < tracker.getFaceRects().size(); i++) {
            faceRects.put(i, tracker.getFaceRects().get(i));
            currentRects.put(i, tracker.getFaceRects().get(i));
        }

        selectedIndex = tracker.getSelectedIndex();
    }

    public FaceData getFace(int index) {
        return currentFaces.get(index);
    }

    public FaceData getSelectedFace() {
        return currentFaces.get(selectedIndex);
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    /**
     * The size check turns an index at or above the size into null; a negative index passes the
     * check, and SparseArray.get then returns null for the missing key.
     */
    public FaceRegionState getSelectedState() {
        if (regionStates != null && regionStates.size() > selectedIndex) {
            return regionStates.get(selectedIndex);
        } else {
            return null;
        }
    }

    /**
     * True as soon as any slot holds a non-zero point; a state fresh from the constructor or
     * syncFrom is all zeros and counts as inactive.
     */
    public boolean hasActiveRegion() {

        if (regionStates != null && regionStates.size() > 0) {

            for (int i = 0; i < regionStates.size(); i++) {
                if (regionStates.get(i).hasPoints()) {
                    return true;
                }
            }
        }

        return false;
    }

    public FaceRegionState getState(int index) {
        if (regionStates != null && regionStates.size() > index) {
            return regionStates.get(index);
        } else {
            return null;
        }
    }

    /**
     * Only replaces an existing slot: an index at or above the size is ignored, so this cannot add
     * states.
     */
    public void setState(int index, FaceRegionState state) {
        if (regionStates != null && regionStates.size() > index) {
            regionStates.put(index, state);
        }
    }

    // Maps the current face rects into a view of the given size, with the image fitted and centered
    public SparseArray<MakeupFaceData> buildMakeupFaces(int displayW, int displayH) {

        // Returns null unless there are at least two current rects. Example: a 1000x500 image
        // (ratio 2.0) in a 1080x1920 view takes the else branch, giving scale 1.08, scaled height
        // 540 and offsetY (1920 - 540) / 2 = 690, so rect (100,100,200,200) maps to
        // (108,798,216,906).
        if (currentRects != null && currentRects.size() > 1) {
            int imageW = this.width;
            int imageH = this.height;
            float imageRatio = (float) imageW * 1.0F / (float) imageH;
            float displayRatio = (float) displayW * 1.0F / (float) displayH;
            int scaledW;
            int scaledH;
            float scale;
            // When the view is relatively wider, height is the limiting side: a 500x1000 image in
            // a 1080x1920 view gets scale 1.92, width 960 and offsetX 60.
            if (displayRatio >= imageRatio) {
                scaledW = (int) ((float) displayH * imageRatio);
                scaledH = displayH;
                scale = (float) displayH * 1.0F / (float) imageH;
            } else {
                scaledW = displayW;
                scaledH = (int) ((float) displayW / imageRatio);
                scale = (float) displayW * 1.0F / (float) imageW;
            }

            float offsetX = (float) (displayW - scaledW) / 2.0F;
            float offsetY = (float) (displayH - scaledH) / 2.0F;
            // Scale first, then translate, so the offsets stay in view pixels and are not scaled.
            Matrix matrix = new Matrix();
            matrix.setScale(scale, scale);
            matrix.postTranslate(offsetX, offsetY);

            SparseArray<MakeupFaceData> makupFaceList = new SparseArray<>(currentRects.size());

            for (int i = 0; i < currentRects.size(); i++) {
                Rect rect = currentRects.get(i);
                RectF rectF = new RectF(rect);
                matrix.mapRect(rectF);
                MakeupFaceData faceData = makupFaceList.get(i);
                if (faceData == null) {
                    faceData = new MakeupFaceData(rectF);
                    faceData.setIndex(i);
                    faceData.setIsSelected(false);
                } else {
                    faceData.setFaceRect(rectF);
                }

                // Exactly one entry is flagged when selectedIndex is a valid slot, and none when
                // it is not.
                faceData.setIsSelected(i == selectedIndex);
                makupFaceList.put(i, faceData);
            }

            return makupFaceList;
        } else {
            return null;
        }
    }

    /**
     * For each new face, looks for baseline slots whose rect and the new rect each contain the
     * other's center; a match overwrites that slot's current rect and face. Fewer than two
     * detected faces changes nothing, and slots without a match keep their previous current
     * values. Rects are computed with this state's width and height.
     */
    public void detectFaces(NativeBitmap nativeBitmap) {

        FaceData data = FaceDetector.getInstance().detectFaceData(nativeBitmap);

        if (data != null && data.getFaceCount() > 1) {

            for (int i = 0; i < data.getFaceCount(); i++) {
                Rect rect = data.getFaceRect(i, width, height);
                int cx = rect.centerX();
                int cy = rect.centerY();

                for (int j = 0; j < faceRects.size(); j++) {
                    Rect current = faceRects.get(j);
                    // Both containment tests are required, so a small rect inside a large one
                    // matches only if the large one's center also falls inside the small one.
                    if (rect.contains(current.centerX(), current.centerY()) && current.contains(cx, cy)) {
                        currentRects.put(j, rect);
                        currentFaces.put(j, data.copy(new int[]{i}));
                    }
                }
            }
        }

    }

    /**
     * Point arrays for one face slot. There are no setters, so callers fill the arrays returned by
     * the getters, which are the live internal arrays.
     */
    public static class FaceRegionState {

        private float[] outerPoints;
        private float[] innerPoints;
        private float[] upperPoints;
        private float[] lowerPoints;

        public float[] getInnerPoints() {
            return innerPoints;
        }

        public float[] getOuterPoints() {
            return outerPoints;
        }

        public float[] getLowerPoints() {
            return lowerPoints;
        }

        public float[] getUpperPoints() {
            return upperPoints;
        }

        public boolean hasPoints() {
            return containsNonZero(outerPoints) || containsNonZero(innerPoints)
                    || containsNonZero(upperPoints) || containsNonZero(lowerPoints);
        }

        /**
         * Null or empty arrays count as all zero; since -0.0F equals 0.0F, negative zero also
         * counts as zero.
         */
        private boolean containsNonZero(float[] points) {
            if (points != null && points.length > 0) {
                for (int i = 0; i < points.length; i++) {
                    if (points[i] != 0.0F) {
                        return true;
                    }
                }
            }

            return false;
        }

        public FaceRegionState() {

            // Fixed lengths of 5, 4, 5 and 4 floats, all starting at zero, so hasPoints stays
            // false until a caller writes into them.
            outerPoints = new float[5];
            innerPoints = new float[4];
            upperPoints = new float[5];
            lowerPoints = new float[4];
        }

    }

}
