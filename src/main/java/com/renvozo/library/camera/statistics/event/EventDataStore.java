package com.renvozo.library.camera.statistics.event;

import com.renvozo.library.renderarch.arch.input.camerainput.FpsSampler;

import java.util.Map;

/**
 * Where the camera's timed events (open, switch, capture...) keep their start times and measured
 * durations until they are reported.
 */
public interface EventDataStore {

    boolean collectOpened();

    void setCollectOpened(boolean enabled);

    boolean collectEventOpened();

    void setCollectEventOpened(boolean enabled);

    boolean canReport();

    void beginCollect();

    void endCollect();

    void startEvent(String eventName);

    void startEventAt(String eventName, Long startTime);

    void endEvent(String eventName);

    long endEventAt(String eventName, Long timeAssign);

    void clearEvent(String eventName);

    void resetEvent(String eventName);

    Long getStartTime(String eventName);

    long getTotalTime(String eventName);

    void logErrorTime(String tag, long error);

    void logSubEvents(Map<String, Long> subEventMap);

    Map<String, FpsSampler.AnalysisEntity> getEntities();

    Map<String, FpsSampler.AnalysisEntity> copyEntities();

    void clear();
}
