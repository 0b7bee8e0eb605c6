// Stand-in for the render engine's fps analyzer (not served by any registry): hands each frame's
// sampled timings to its listeners and keeps the last analysis results given back to it.
package com.renvozo.library.renderarch.arch.input.camerainput;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class FpsAnalyzer {

    public interface OnFpsAnalysisListener {
        void onAnalysis(long frameDataIndex, Map<String, FpsSampler.AnalysisEntity> items);
    }

    private final List<OnFpsAnalysisListener> listeners = new CopyOnWriteArrayList<>();
    private final Map<String, FpsSampler.AnalysisEntity> results = new HashMap<>();

    public void addListener(OnFpsAnalysisListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeListener(OnFpsAnalysisListener listener) {
        listeners.remove(listener);
    }

    /** Tells the listeners a frame's timings. */
    public void dispatch(long frameDataIndex, Map<String, FpsSampler.AnalysisEntity> items) {
        for (OnFpsAnalysisListener listener : listeners) {
            listener.onAnalysis(frameDataIndex, items);
        }
    }

    /** Keeps the analysis results that the statistics side worked out. */
    public synchronized void applyAnalysis(Map<String, FpsSampler.AnalysisEntity> items) {
        if (items != null) {
            results.putAll(items);
        }
    }

    public synchronized Map<String, FpsSampler.AnalysisEntity> getResults() {
        return new HashMap<>(results);
    }
}
