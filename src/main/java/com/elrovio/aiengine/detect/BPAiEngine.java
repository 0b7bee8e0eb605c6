package com.elrovio.aiengine.detect;

import ai.engine.AiEngineManager;

/**
 * The camera's name for the AI engine manager: one engine with its face, hand, body, segment and
 * DL3D modules (see AiEngineManager).
 */
public class BPAiEngine extends AiEngineManager {
    public BPAiEngine(int callMode) {
        super(callMode);
    }
}
