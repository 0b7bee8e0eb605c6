package com.renvozo.library.engine.core.statistics.event;

import androidx.annotation.NonNull;

import org.json.JSONObject;

import java.util.Map;

/**
 * One timed operation reported in numbered steps.
 */
public interface IStatisticsEvent {

    void start();

    boolean end();

    void open();

    void close();

    void markFinishing();

    void clearEvent();

    void setStepCount(int sequence);

    boolean advanceStep(int sequence);

    boolean logStep(@NonNull String tag, int sequence);

    boolean logStep(@NonNull String tag, int sequence, String side);

    boolean logStep(@NonNull String tag, int sequence, String side, Long timeAssign);

    boolean logStep(@NonNull String tag, int sequence, boolean isStepNext, String side, Long timeAssign);

    void startSubEvent(String tag);

    void endSubEvent(String tag);

    void setExtData(@NonNull JSONObject extData);

    boolean reportPending(Map<String, String> paramMap, Map<String, Long> metricMap, Map<String, String> baggageMap);
}
