package com.elrovio.camera.aiengine;

/**
 * A camera node that takes results of the AI engine (MTAiEngineDetectorManager asks each one what
 * it needs before detecting and hands it the results after).
 */
public interface MTAiReceiver {
}
