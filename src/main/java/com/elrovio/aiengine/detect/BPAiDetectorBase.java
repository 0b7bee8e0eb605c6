package com.elrovio.aiengine.detect;

import ai.engine.AiEngineModule;

import com.renvozo.mtlab.MTAiInterface.MTAiEngineResult;
import com.renvozo.mtlab.MTAiInterface.MeituAiEngine;
import com.renvozo.mtlab.MTAiInterface.common.MTAiEngineEnableOption;
import com.renvozo.mtlab.MTAiInterface.common.MTAiEngineFrame;

/**
 * Base of the detectors written against the camera's names: registerModule/unregisterModule,
 * setEngineConfig and beforeDetect/afterDetect, with needsUpdate marking a changed registration.
 */
public abstract class BPAiDetectorBase extends AiEngineModule {
    protected MTAiEngineEnableOption detectOption;
    protected boolean needsUpdate = true;
    protected boolean enabled = false;
    protected boolean debug = false;

    public BPAiDetectorBase(MeituAiEngine engine, int mode, MTAiEngineEnableOption detectOption) {
        super(engine, mode, detectOption);
        this.detectOption = detectOption;
    }

    @Override
    public abstract boolean registerModule();

    @Override
    public abstract boolean unregisterModule();

    @Override
    public abstract void setEngineConfig(String key, Object config);

    @Override
    public abstract void syncRegisterToDetect();

    public abstract void beforeDetect(MTAiEngineFrame engineFrame);

    public abstract void afterDetect(MTAiEngineFrame engineFrame, MTAiEngineResult engineResult);

    @Override
    public boolean register() {
        return registerModule();
    }

    @Override
    public boolean unregister() {
        return unregisterModule();
    }

    @Override
    protected void prepareFrame(MTAiEngineFrame frame) {
        beforeDetect(frame);
    }

    @Override
    protected void processResult(MTAiEngineFrame frame, MTAiEngineResult result) {
        afterDetect(frame, result);
    }
}
