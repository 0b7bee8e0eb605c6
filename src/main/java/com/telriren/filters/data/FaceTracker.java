/*
 * Tracks faces across repeated detections, keeping a reference set of faces and rects plus a
 * working set keyed by the same slots. Each update with two or more faces tries to match every new
 * face to a reference slot by mutual center containment. A complete match makes the matched faces
 * the new references. A different face count or an incomplete match calls reset, which restarts
 * from the new detection with slots in detection order. indexMap records which slot each new
 * detection index landed in, and FaceTrackState.syncFrom reads the working set through the
 * getters.
 */
package com.telriren.filters.data;

import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.SparseArray;
import android.util.SparseIntArray;

import com.elrovio.makeup.widget.MakeupFaceData;
import com.renvozo.core.types.FaceData;
import com.renvozo.library.util.Debug.Debug;

public class FaceTracker {

    private SparseArray<FaceData> originalFaces;
    private SparseArray<Rect> originalRects;
    private SparseArray<FaceData> faces;
    private SparseArray<Rect> faceRects;
    /**
     * Maps a detection index from the latest update to its slot; reset makes it the identity.
     */
    private SparseIntArray indexMap;

    private int imageWidth;
    private int imageHeight;
    private int selectedIndex = 0;

    public FaceTracker(FaceData data, int imageWidth, int imageHeight) {
        reset(data, imageWidth, imageHeight);
    }

    /**
     * Reference and working sets get separate single-face copies of the data but share one Rect
     * per slot, and the selection returns to slot 0.
     */
    private void reset(FaceData data, int imageWidth, int imageHeight) {
        this.imageWidth = imageWidth;
        this.imageHeight = imageHeight;

        originalFaces = new SparseArray<>();
        originalRects = new SparseArray<>();

        faces = new SparseArray<>();
        faceRects = new SparseArray<>();

        indexMap = new SparseIntArray();

        for (int i = 0; i < data.getFaceCount(); i++) {
            Rect rect = data.getFaceRect(i, imageWidth, imageHeight);
            originalRects.put(i, rect);
            originalFaces.put(i, data.copy(new int[]{i}));

            faceRects.put(i, rect);
            faces.put(i, data.copy(new int[]{i}));

            indexMap.put(i, i);
        }

        selectedIndex = 0;
    }

    public int getTrackedCount() {
        return originalFaces.size();
    }

    public void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
    }

    /**
     * Returns the live array, so callers see later updates, and any change they make affects this
     * tracker.
     */
    public SparseArray<FaceData> getFaces() {
        return faces;
    }

    public SparseArray<Rect> getFaceRects() {
        return faceRects;
    }

    public FaceData getSelectedFace() {
        return faces.get(selectedIndex);
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    public FaceData getFace(int index) {
        return faces.get(index);
    }

    public int getWidth() {
        return imageWidth;
    }

    // Maps the face rects into a view of the given size, with the image fitted and centered
    public SparseArray<MakeupFaceData> buildMakeupFaces(int displayW, int displayH) {
        // Same projection as in FaceTrackState: null for fewer than two rects, otherwise the image
        // is scaled to fit inside the view and centered, e.g. scale 1.08 and offsetY 690 for a
        // 1000x500 image in a 1080x1920 view.
        if (faceRects != null && faceRects.size() > 1) {
            int imageW = this.imageWidth;
            int imageH = this.imageHeight;
            float imageRatio = (float) imageW * 1.0F / (float) imageH;
            float displayRatio = (float) displayW * 1.0F / (float) displayH;
            int scaledW;
            int scaledH;
            float scale;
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
            Matrix matrix = new Matrix();
            matrix.setScale(scale, scale);
            matrix.postTranslate(offsetX, offsetY);

            SparseArray<MakeupFaceData> makupFaceList = new SparseArray<>(faceRects.size());

            for (int i = 0; i < faceRects.size(); i++) {
                Rect rect = faceRects.get(i);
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

                faceData.setIsSelected(i == selectedIndex);
                makupFaceList.put(i, faceData);
            }

            return makupFaceList;
        } else {
            return null;
        }
    }

    /**
     * Returns -1 for a negative index, but an index absent from the map yields SparseIntArray's
     * default of 0, which is also a valid slot.
     */
    public int getMappedIndex(int index) {
        return indexMap != null && index >= 0 ? indexMap.get(index) : -1;
    }

    public int getHeight() {
        return imageHeight;
    }

    // Matches new faces to the previous ones by mutual containment of their centers
    public boolean update(FaceData data, int imageWidth, int imageHeight) {
        // Returns true only when the new detection has the same count, at least two, and fills
        // every reference slot; with one face or none, nothing changes and the result is false.
        boolean match = false;

        if (data != null && data.getFaceCount() > 1) {

            // A different face count cannot be matched slot for slot, so tracking restarts from
            // this detection.
            if (originalFaces == null || originalFaces.size() != data.getFaceCount()) {
                this.reset(data, imageWidth, imageHeight);
                Debug.debug("zdf", "两次识别的人脸数据不一致要重置");
            } else {
                // The working set is rebuilt from scratch; slots left empty after the loop are how
                // a failed match shows up.
                faces.clear();
                faceRects.clear();

                for (int i = 0; i < data.getFaceCount(); i++) {
                    Rect rect = data.getFaceRect(i, imageWidth, imageHeight);
                    int cx = rect.centerX();
                    int cy = rect.centerY();

                    for (int j = 0; j < originalRects.size(); j++) {
                        Rect current = originalRects.get(j);
                        // If two new faces match the same slot, the later one wins and another
                        // slot stays empty, which sends the next check to reset.
                        if (rect.contains(current.centerX(), current.centerY()) && current.contains(cx, cy)) {
                            faceRects.put(j, rect);
                            faces.put(j, data.copy(new int[]{i}));
                            indexMap.put(i, j);
                        }
                    }
                }

                // With equal counts, a size below the reference size means at least one reference
                // slot got no match.
                if (faces == null || faces.size() != originalFaces.size()) {
                    this.reset(data, imageWidth, imageHeight);
                    Debug.debug("zdf", "两次识别的人脸数量相等，但不吻合");
                } else {
                    match = true;
                    this.imageWidth = imageWidth;
                    this.imageHeight = imageHeight;

                    // The matched faces become the references for the next update; copying by
                    // get(i) works because the slots are exactly 0 to n-1. The references now
                    // share the working set's FaceData and Rect objects.
                    originalFaces.clear();
                    for (int i = 0; i < faces.size(); i++) {
                        originalFaces.put(i, faces.get(i));
                    }

                    originalRects.clear();
                    for (int i = 0; i < faceRects.size(); i++) {
                        originalRects.put(i, faceRects.get(i));
                    }

                    Debug.debug("zdf", "两次识别的人脸数据吻合");
                }
            }
        }

        return match;
    }
}
