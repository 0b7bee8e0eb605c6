package com.telriren.iconsticker.patchedworld;

import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Told by a PatchedWorldView when a patch is touched and when the world's gestures start and end.
 */
public interface PatchedWorldCallback {

    void onTouchPatch(@Nullable PatchView patchView, @NonNull MotionEvent event);

    void onWorldViewStart(@NonNull PatchedWorldView worldView);

    void onWorldViewEnd(@NonNull PatchedWorldView worldView);
}
