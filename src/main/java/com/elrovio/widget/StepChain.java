package com.elrovio.widget;

import java.util.ArrayList;
import java.util.List;

/**
 * Runs steps one after another in the order they were added. Each step gets a callback whose
 * onComplete() starts the next step; a step that never calls it ends the chain.
 */
public class StepChain {

    public interface Step {
        void run(ArSubscribeCallback next);
    }

    private final List<Step> steps = new ArrayList<>();

    public StepChain addStep(Step step) {
        steps.add(step);
        return this;
    }

    public void start() {
        runStep(0);
    }

    private void runStep(int index) {
        if (index >= steps.size()) {
            return;
        }
        steps.get(index).run(() -> runStep(index + 1));
    }
}
