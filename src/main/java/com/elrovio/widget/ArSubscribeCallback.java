package com.elrovio.widget;

/**
 * Handed to a StepChain step: onComplete() lets the chain go on with the next step.
 */
public interface ArSubscribeCallback {
    void onComplete();
}
