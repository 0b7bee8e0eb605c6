/*
 * Keeps a map of named ElapsedTimer entities that StatisticsEvent instances use to time events,
 * sub-events and error durations. It also holds the switches that decide whether collecting and
 * reporting are allowed. A timer is created on its first start and reused on later starts. Ending
 * a timer returns the measured time and keeps the entry, so its total can still be read at report
 * time. Subclasses can change the collecting default through shouldCollectByDefault, observe each
 * ended event through onEventLogged, and force reporting with setForceCollect.
 */
package com.renvozo.library.camera.statistics.event;

import com.renvozo.library.camera.statistics.timing.ElapsedTimer;
import com.renvozo.library.camera.util.CameraLog;
import com.renvozo.library.renderarch.arch.input.camerainput.FpsSampler;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class EventStatisticsData implements EventDataStore {
    /**
     * A concurrent map, so unsynchronized readers such as getTotalTime can run alongside the
     * synchronized writers.
     */
    private Map<String, FpsSampler.AnalysisEntity> entities;
    private boolean collectEventsEnabled;
    /**
     * False until setCollectOpened(true) is called; until then StatisticsEvent refuses to start or
     * end any event.
     */
    private boolean collectOpened;
    /**
     * Lets canReport pass even when event collection is switched off; clear() resets it.
     */
    private boolean forceCollect;

    public EventStatisticsData() {
        entities = new ConcurrentHashMap<>(8);
        collectEventsEnabled = true;
    }

    /**
     * Returning true here makes collectEventOpened true whatever setCollectEventOpened was given;
     * subclasses override it to let that switch take effect.
     */
    protected boolean shouldCollectByDefault() {
        return true;
    }

    /**
     * Called after each endEventAt that found an entry, including one whose duration came out zero
     * or negative.
     */
    protected void onEventLogged(String eventName) {

    }

    @Override
    public final boolean collectOpened() {
        return collectOpened;
    }

    @Override
    public final void setCollectOpened(boolean enabled) {
        collectOpened = enabled;
    }

    @Override
    public boolean collectEventOpened() {
        return collectEventsEnabled || shouldCollectByDefault();
    }

    @Override
    public void setCollectEventOpened(boolean enabled) {
        collectEventsEnabled = enabled;
    }

    @Override
    public boolean canReport() {
        // Unlike collectEventOpened, this ignores shouldCollectByDefault and depends only on the
        // switch and forceCollect.
        return collectEventsEnabled || forceCollect;
    }

    @Override
    public void endCollect() {

    }

    protected void setForceCollect(boolean forceCollect) {
        this.forceCollect = forceCollect;
    }

    @Override
    public void endEvent(String eventName) {
        endEventAt(eventName, null);
    }

    @Override
    public void beginCollect() {

    }

    @Override
    public synchronized void logErrorTime(String tag, long error) {
        // For example, tag open_camera with error 12000 feeds 12000 into the timer stored under
        // open_camera_error_data. Values of zero or below are ignored.
        String errorKey = tag + "_error_data";
        if (error <= 0) {
            return;
        }
        FpsSampler.AnalysisEntity entity = entities.get(errorKey);
        if (entity == null) {
            entity = new ElapsedTimer();
            entity.generateReportKey(errorKey);
            entities.put(errorKey, entity);
        }
        ((ElapsedTimer) entity).refreshAndReset(error);
    }

    @Override
    public void clearEvent(String eventName) {
        // Empties the entity but keeps its map entry, so a later start reuses the same object.
        FpsSampler.AnalysisEntity entity = entities.get(eventName);
        if (entity != null) {
            entity.clearEntity();
        }
    }

    @Override
    public synchronized long endEventAt(String eventName, Long timeAssign) {
        FpsSampler.AnalysisEntity entity = entities.get(eventName);
        // An end without a matching start yields 0 and skips onEventLogged.
        if (entity == null) {
            if (CameraLog.isEnabled()) {
                CameraLog.warn("EventStatisticsData", "want to log event:" + eventName + ",but do not has a start tag");
            }
            return 0;
        }
        long timeConsuming = ((ElapsedTimer) entity).stop(timeAssign);
        // A non-positive duration resets the timer so the bad measurement is not kept. The value
        // is still returned to the caller.
        if (timeConsuming <= 0) {
            ((ElapsedTimer) entity).reset();
        } else if (CameraLog.isEnabled()) {
            CameraLog.debug("EventStatisticsData", "log a event:" + eventName + ",time consuming:" + timeConsuming);
        }
        entities.put(eventName, entity);
        onEventLogged(eventName);
        return timeConsuming;
    }

    /**
     * 新增一个事件的开始时间戳
     *
     * @param eventName
     * @param startTime
     */
    @Override
    public synchronized void startEventAt(String eventName, Long startTime) {
        // Reuses an existing timer so that its accumulated totals survive a restart. A null
        // startTime is passed through to the timer unchanged.
        FpsSampler.AnalysisEntity entity = entities.get(eventName);
        if (entity == null) {
            entity = new ElapsedTimer();
            entity.generateReportKey(eventName);
        }
        ((ElapsedTimer) entity).start(startTime);
        entities.put(eventName, entity);
        if (CameraLog.isEnabled()) {
            CameraLog.debug("EventStatisticsData", "log a event:" + eventName + " start");
        }
    }

    @Override
    public void startEvent(String eventName) {
        startEventAt(eventName, null);
    }

    @Override
    public final Map<String, FpsSampler.AnalysisEntity> getEntities() {
        // Returns the live map, not a copy; copyEntities gives a snapshot.
        return entities;
    }

    @Override
    public final Long getStartTime(String eventName) {
        // Null when the name was never started or was cleared out of the map by clear().
        FpsSampler.AnalysisEntity entity = entities.get(eventName);
        if (entity != null) {
            return ((ElapsedTimer) entity).getStartTime();
        }
        return null;
    }

    @Override
    public final void resetEvent(String eventName) {
        FpsSampler.AnalysisEntity entity = entities.get(eventName);
        if (entity != null) {
            ((ElapsedTimer) entity).reset();
        }
    }

    @Override
    public long getTotalTime(String eventName) {
        // Reads the accumulated sum from the entity; an unknown name gives 0 and a warning.
        FpsSampler.AnalysisEntity entity = entities.get(eventName);
        if (entity == null) {
            if (CameraLog.isEnabled()) {
                CameraLog.warn("EventStatisticsData", "want to get total time:" + eventName + ",but do not has a start tag");
            }
            return 0;
        }
        return entity.getSumTimeConsuming();
    }

    @Override
    public synchronized void logSubEvents(Map<String, Long> subEventMap) {
        for (Map.Entry<String, Long> entry : subEventMap.entrySet()) {
            String subEventName = entry.getKey();
            Long subEventStartTime = entry.getValue();
            // Null and negative durations are skipped, while zero is accepted and stored.
            if (entry.getValue() != null && entry.getValue() >= 0) {
                FpsSampler.AnalysisEntity entity = entities.get(subEventName);
                if (entity == null) {
                    entity = new ElapsedTimer();
                    entity.generateReportKey(subEventName);
                }
                ((ElapsedTimer) entity).refreshAndReset(subEventStartTime.longValue());
                entities.put(subEventName, entity);
            }
        }
    }

    @Override
    public synchronized Map<String, FpsSampler.AnalysisEntity> copyEntities() {
        // A shallow snapshot taken under the lock: the map is new, but the entity objects are
        // shared with the store.
        HashMap<String, FpsSampler.AnalysisEntity> map = new HashMap<>(8);
        map.putAll(entities);
        return map;
    }

    @Override
    public synchronized void clear() {
        // Drops every timer and the force flag; the collect switches keep their values.
        forceCollect = false;
        entities.clear();
    }
}
