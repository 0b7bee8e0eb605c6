package com.renvozo.library.camera.basecamera;

/**
 * Extra camera event callback.
 */
public interface CameraEventListener {
    /**
     * StateCamera passes key and value on only while previewing, focusing or capturing.
     */
    @Deprecated
    void onExtraEvent(String key, String value);
}
