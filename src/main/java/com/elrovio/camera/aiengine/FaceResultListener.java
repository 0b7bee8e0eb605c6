package com.elrovio.camera.aiengine;

import androidx.annotation.Nullable;

import com.renvozo.mtlab.MTAiInterface.MTFaceModule.MTFaceResult;

/**
 * A camera node that takes the face detector's result for each frame.
 */
public interface FaceResultListener extends com.renvozo.library.camera.o.CameraNode, MTAiReceiver {

    /** Whether this node needs faces detected now. */
    default boolean g0() {
        return false;
    }

    /** Whether the AI engine must detect faces for this node now (by default as g0). */
    default boolean hasFaceDetect() {
        return g0();
    }

    /** Whether this node needs the face recognize stub data now. */
    default boolean hasRecognizeStub() {
        return false;
    }

    /** Whether this node needs the full face data (landmarks) now, not just the face boxes. */
    default boolean F() {
        return false;
    }

    void onFaceResult(@Nullable MTFaceResult result);
}
