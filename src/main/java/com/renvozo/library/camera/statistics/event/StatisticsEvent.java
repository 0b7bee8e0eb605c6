/*
 * Tracks one named timing event through a fixed order of steps and turns it into a JSON metric
 * report. A start opens the event's timer in the shared EventDataStore. When a step count is set,
 * each later logStep and endEvent must carry the next expected sequence number, and any number out
 * of order clears the whole event. Each logStep stores the time since the previous step. endEvent
 * stops the timer and adds a final segment, then reportMetric builds the label, metric and baggage
 * objects, lets subclasses extend them through fillPayload, and hands the result to the
 * StatisticsCallback.
 */
package com.renvozo.library.camera.statistics.event;

import android.text.TextUtils;
import android.util.Pair;

import androidx.annotation.NonNull;

import com.renvozo.library.camera.statistics.StatisticsEventNames;
import com.renvozo.library.camera.util.CameraLog;
import com.renvozo.library.engine.core.statistics.StatisticsTracker;
import com.renvozo.library.engine.core.statistics.event.IEventCallback;
import com.renvozo.library.engine.core.statistics.event.IStatisticsEvent;
import com.renvozo.library.engine.util.TimeUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class StatisticsEvent implements IStatisticsEvent {

    protected static final String TAG = "StatisticsEvent";
    public static final String TOTAL_TIME = "total_time";
    private String eventName;
    private StatisticsCallback listener;
    private boolean slowLogEnabled = false;
    private boolean enabled = true;
    /**
     * Index of the last accepted step. -1 means no order is in force, which lets sequence 0 pass
     * checkSequence without advancing.
     */
    private int stepIndex = -1;
    /**
     * The sequence number that endEvent checks when it is called with 0; it is set by
     * setStepCount.
     */
    private int sequence;
    private String metricName;
    /**
     * Template that is copied for each report and never modified itself.
     */
    private JSONObject baseJson;
    private final EventDataStore dataStore;
    private String traceId;
    /**
     * The tag and absolute end time of each logged step, in order. The time in entry n-2 is where
     * step n starts.
     */
    private final List<Pair<String, Long>> timedSteps;
    /**
     * Maps each step tag to its duration in milliseconds. A repeated tag overwrites the earlier
     * duration, while timedSteps still gains an entry.
     */
    private final Map<String, Long> subEventTimes;
    /**
     * Tags started through startSubEvent. Their totals are read from the store at report time, and
     * their store entries are wiped whenever this event clears or restarts.
     */
    private List<String> pendingKeys;
    /**
     * Once set, endEvent marks pendingReport instead of reporting, and reportPending sends the
     * data later.
     */
    private boolean finishing;
    private boolean pendingReport;
    /**
     * When false, reportMetric builds nothing and only clears the event and flushes the listener.
     */
    private boolean reportEnabled = true;
    /**
     * Added to the baggage of each report until one is actually sent, after which it is dropped.
     */
    private JSONObject extData;

    public StatisticsEvent(String eventName, EventDataStore dataStore, StatisticsCallback listener) {
        this.eventName = eventName;
        this.listener = listener;
        this.dataStore = dataStore;
        this.timedSteps = new ArrayList<>();
        this.subEventTimes = new HashMap<>(4);
        pendingKeys = new ArrayList<>();
        // For example, eventName open_camera gives camera_sdk_op-open_camera.
        metricName = "camera_sdk_op-" + eventName;
        try {
            baseJson = new JSONObject("{\"category\":\"metric\",\"name\": \"camera_sdk_op\",\"actions\":[]}");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void markFinishing() {
        finishing = true;
    }

    @Override
    public void start() {
        startEvent(0);
    }

    /**
     * 清理全部缓存，重置
     * 1. 清理事件开关
     * 2. 清流程限制：序列、子事件
     */
    @Override
    public synchronized void close() {
        if (CameraLog.isEnabled()) {
            CameraLog.info(TAG, "[StatisticsLog]event:" + eventName + " close!");
        }
        // While enabled is false, startEvent and endEvent refuse every call until open() is
        // called.
        enabled = false;
        clearEvent();
    }

    /**
     * 打开，允许打点
     */
    @Override
    public synchronized void open() {
        if (CameraLog.isEnabled()) {
            CameraLog.info(TAG, "[StatisticsLog]event:" + eventName + " open!");
        }
        enabled = true;
    }

    /**
     * 获取打点事件 name
     *
     * @return 事件名称
     */
    protected String getEventName() {
        return eventName;
    }

    /**
     * 设置事件的 name，通常用于子类实现
     *
     * @param eventName 事件名称
     */
    protected void setEventName(String eventName) {
        this.eventName = eventName;
    }

    /**
     * 组装并上报事件的打点数据
     *
     * @return 打点结果。
     */
    private boolean reportMetric(long metricValue, Map<String, String> label,
                                 Map<String, Long> metric, Map<String, String> baggageMap) {
        if (reportEnabled) {
            // A non-positive duration returns false without clearing the event, so the step state
            // stays in place.
            if (metricValue <= 0) {
                return false;
            }
            try {
                final JSONObject reportJson = new JSONObject(baseJson.toString());
                final JSONObject action = new JSONObject();
                final JSONObject labelObject = new JSONObject();
                final JSONObject baggage = new JSONObject();
                labelObject.put("function", eventName);
                JSONObject metricObject = new JSONObject();
                long addTotalSum = 0L;
                // Step durations are summed into sub_event_total_time only; total_time is left
                // unchanged by them.
                if (subEventTimes.size() > 0) {
                    Iterator<Map.Entry<String, Long>> iterator = subEventTimes.entrySet().iterator();
                    while (iterator.hasNext()) {
                        Map.Entry<String, Long> entry = iterator.next();
                        String key = entry.getKey();
                        Long value = entry.getValue();
                        if (value != null && value >= 0) {
                            metricObject.put(key, value);
                            addTotalSum += value;
                        }
                    }
                }
                // Sub-event totals are included only when positive, and they count toward neither
                // sum.
                if (pendingKeys.size() > 0) {
                    for (int i = 0; i < pendingKeys.size(); i++) {
                        long time = dataStore.getTotalTime(pendingKeys.get(i));
                        if (time > 0) {
                            metricObject.put(pendingKeys.get(i), time);
                        }
                    }
                }
                // Extra metrics add to both totals. For example, metricValue 100, steps {a:30,
                // b:20} and metric {m:5} give total_time 105 and sub_event_total_time 55.
                if (metric != null && metric.size() > 0) {
                    for (Map.Entry<String, Long> entry : metric.entrySet()) {
                        String key = entry.getKey();
                        Long value = entry.getValue();
                        if (value != null && value >= 0) {
                            metricValue += value;
                            addTotalSum += value;
                            metricObject.put(key, value);
                        }
                    }
                }
                metricObject.put("sub_event_total_time", addTotalSum);
                metricObject.put("total_time", metricValue);
                if (label != null && label.size() > 0) {
                    for (Map.Entry<String, String> entry : label.entrySet()) {
                        String key = entry.getKey();
                        String value = entry.getValue();
                        if (!TextUtils.isEmpty(value)) {
                            labelObject.put(key, value);
                        }
                    }
                }
                if (baggageMap != null && baggageMap.size() > 0) {
                    for (Map.Entry<String, String> entry : baggageMap.entrySet()) {
                        String key = entry.getKey();
                        String value = entry.getValue();
                        if (!TextUtils.isEmpty(value)) {
                            baggage.put(key, value);
                        }
                    }
                }
                // A subclass returning false cancels the report and clears the event.
                if (!fillPayload(labelObject, metricObject, baggage)) {
                    clearEvent();
                    return false;
                }
                action.put("label", labelObject);
                action.put("metric", metricObject);
                reportJson.put("baggage", baggage);
                reportJson.getJSONArray("actions").put(action);

                //上报远端配置拉取的结果，之后重置
                int fetchRemoteResult = StatisticsTracker.getFetchRemoteResult();
                if (fetchRemoteResult == -1 || fetchRemoteResult == 0 || fetchRemoteResult == 1) {
                    Map<String, String> counterEvent = new HashMap<>(2);
                    counterEvent.put("result", "" + fetchRemoteResult);
                    if (listener != null) {
                        listener.reportEvent("camera_sdk_fetch_remote", counterEvent);
                    }
                }
                StatisticsTracker.setFetchRemoteResult(-2);

                // The JSON is built and the event cleared even when the store forbids reporting.
                // extData is dropped only after an actual send.
                if (dataStore.canReport() && listener != null) {
                    StatisticsTracker.recordTotalTime(eventName, metricValue);
                    listener.reportJson(reportJson, metricName);
                    extData = null;
                }
                clearEvent();
                return true;
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return false;
        } else {
            // With reporting off, the event is still cleared and the call reports success.
            clearEvent();
            if (dataStore.canReport() && listener != null) {
                listener.flushPending();
            }
            return true;
        }
    }

    /**
     * Resets and clears each sub-event's timer in the store, then forgets the tags.
     */
    private void clearPendingKeys() {
        if (pendingKeys.size() > 0) {
            for (int i = 0; i < pendingKeys.size(); i++) {
                dataStore.resetEvent(pendingKeys.get(i));
                dataStore.clearEvent(pendingKeys.get(i));
            }
            pendingKeys.clear();
        }
    }

    /**
     * Subclasses call this first and then add their own fields. Returning false makes reportMetric
     * drop the report.
     */
    protected boolean fillPayload(JSONObject labelObject, JSONObject metricObject, JSONObject baggage) throws JSONException {
        if (extData != null || !TextUtils.isEmpty(traceId)) {
            if (extData != null) {
                baggage.put("extData", extData);
            }
            if (!TextUtils.isEmpty(traceId)) {
                baggage.put("trace_id", traceId);
            }
        }
        return true;
    }

    @Override
    public synchronized void endSubEvent(String tag) {
        dataStore.endEvent(tag);
    }

    @Override
    public synchronized void setExtData(@NonNull JSONObject extData) {
        this.extData = extData;
    }

    /**
     * 开始事件打点，需满足以下条件：
     * 1. mEnable 判断事件是否开启
     * 2. mEventStatisticsData.collectOpened() 判断打点是否开启
     * 3. mEventStatisticsData.collectEventOpened() 判断事件打点是否开启
     *
     * @param sequence 序列号，通常传递 0
     */
    public synchronized void startEvent(int sequence) {
        if (enabled && dataStore.collectOpened() && dataStore.collectEventOpened()) {
            if (CameraLog.isEnabled()) {
                CameraLog.info(TAG, "[StatisticsLog]event:" + eventName + " start");
            }
            // A mismatched sequence clears the event (through checkSequence) and starts no timer.
            // A successful start discards steps and sub-event tags from any earlier run, then
            // restarts the event timer in the store.
            if (!advanceStep(sequence)) {
                return;
            }
            clearSteps();
            clearPendingKeys();
            StatisticsTracker.markState(eventName, "s");
            dataStore.startEvent(eventName);
        } else if (CameraLog.isEnabled()) {
            CameraLog.info(TAG, "[StatisticsLog]event:" + eventName + " start fail,mEnable:" + enabled
                    + ",mEventStatisticsData.collectOpened():" + dataStore.collectOpened()
                    + ",mEventStatisticsData.collectEventOpened():" + dataStore.collectEventOpened());
        }
    }

    @Override
    public boolean end() {
        return endEvent(0, null);
    }

    @Override
    public boolean logStep(@NonNull String tag, int sequence) {
        return logStep(tag, sequence, true, null, null);
    }

    @Override
    public boolean logStep(@NonNull String tag, int sequence, String side) {
        return logStep(tag, sequence, true, side, null);
    }

    @Override
    public boolean logStep(@NonNull String tag, int sequence, String side, Long timeAssign) {
        return logStep(tag, sequence, true, side, timeAssign);
    }

    public boolean isStarted() {
        return dataStore.getStartTime(eventName) != null;
    }

    /**
     * 开始一个单独计时的子事件，其耗时会在上报时一并带上
     */
    @Override
    public synchronized void startSubEvent(String tag) {
        // Starting a tag again restarts its timer without listing the tag twice.
        if (!pendingKeys.contains(tag)) {
            pendingKeys.add(tag);
        }
        dataStore.startEvent(tag);
    }

    @Override
    public synchronized boolean reportPending(Map<String, String> paramMap, Map<String, Long> metricMap, Map<String, String> baggageMap) {
        // Acts only after endEvent deferred a report while finishing. If the stored total is not
        // positive, the deferred flag is simply dropped.
        if (pendingReport) {
            long result = dataStore.getTotalTime(eventName);
            if (result > 0) {
                return reportMetric(result, paramMap, metricMap, baggageMap);
            }
            pendingReport = false;
        }
        return false;
    }

    @Override
    public synchronized void setStepCount(int sequence) {
        this.sequence = sequence;
        this.stepIndex = 0;
    }

    public synchronized boolean endEvent(int sequence, String side) {
        if (!enabled || !dataStore.collectOpened() || !dataStore.collectEventOpened()) {
            return false;
        }
        // Called with 0, it checks the step count without advancing; a mismatch clears the event.
        if (!checkSequence((sequence != 0) ? sequence : this.sequence, false)) {
            return false;
        }
        Long startTime = dataStore.getStartTime(eventName);
        if (startTime == null) {
            if (CameraLog.isEnabled()) {
                CameraLog.info(TAG, "[StatisticsLog]do not have a start time,event name:" + eventName);
            }
            clearEvent();
            return false;
        }
        long now = TimeUtils.now();
        long time = TimeUtils.toMillis(now - startTime);
        // Only when slow logging is on: a duration of 10000 ms or more is removed from the event
        // timer and stored as error time, and true is returned without a report.
        if (slowLogEnabled && time >= 10000L) {
            if (CameraLog.isEnabled()) {
                CameraLog.info(TAG, "[StatisticsLog]eventStatistics,log a error time consuming:" + time +
                        ",event name:" + eventName);
            }
            //测试
            if (CameraLog.isEnabled()) {
                CameraLog.warn("StatisticsEvent", "[StatisticTest]事件打点结束，超过最大时间:" + StatisticsEventNames.getDescription(eventName) + ",耗时:" + time);
            }

            dataStore.resetEvent(eventName);
            dataStore.clearEvent(eventName);
            dataStore.logErrorTime(eventName, time);
            clearEvent();
            return true;
        }
        StatisticsTracker.markState(eventName, "e");
        // The store timer stops at the same instant that ends the final segment, so the two
        // measurements agree.
        final long totalTimeConsuming = dataStore.endEventAt(eventName, now);
        //保存子事件打点数据
        if (subEventTimes.size() > 0) {
            // The time from the last step to now becomes one more step, named by side or eventName
            // + "_last" and numbered one past the recorded durations.
            logStep(TextUtils.isEmpty(side) ? (eventName + "_last") : side, (subEventTimes.size() + 1), true, null, now);
        }
        // Copies every step duration into the store under its tag.
        dataStore.logSubEvents(subEventTimes);
        if (CameraLog.isEnabled()) {
            CameraLog.info(TAG, "[StatisticsLog]eventStatistics,event:" + eventName + " end time consuming:" + time);
        }
        //测试
        if (CameraLog.isEnabled()) {
            CameraLog.debug("StatisticsEvent", "[StatisticTest]事件打点结束:" + StatisticsEventNames.getDescription(eventName) + ",耗时:" + time);
        }
        if (finishing) {
            pendingReport = true;
            return false;
        }
        return reportMetric(totalTimeConsuming, null, null, null);
    }

    @Override
    public synchronized boolean advanceStep(int sequence) {
        return checkSequence(sequence, true);
    }

    /**
     * Passes sequence 0 while no order is set, or exactly stepIndex + 1; in that case canForward
     * moves stepIndex up. Any other value clears the whole event, so one out-of-order call
     * discards the run.
     */
    public synchronized boolean checkSequence(int sequence, boolean canForward) {
        if (stepIndex < 0 && sequence == 0) {
            return true;
        }
        if (stepIndex + 1 == sequence) {
            if (canForward) {
                stepIndex++;
            }
            return true;
        }
        clearEvent();
        return false;
    }

    @Override
    public synchronized boolean logStep(@NonNull String tag, int sequence, boolean isStepNext, String side, Long timeAssign) {
        if (sequence <= 0){
            return false;
        }
        // Step n is accepted only while stepIndex is n. For example, right after start(),
        // stepIndex 1 admits only step 1.
        if (isStepNext && !advanceStep(sequence + 1)){
            return false;
        }
        // A non-empty side also becomes the trace id sent in baggage.
        setTraceId(side);
        Long startTime;
        // Step 1 is measured from the event start and every later step from the end of the step
        // before it. If the number of recorded steps is not n-1, the event is cleared.
        if (sequence == 1) {
            startTime = dataStore.getStartTime(eventName);
        } else {
            if (timedSteps.size() != sequence - 1) {
                clearEvent();
                return false;
            }
            startTime = timedSteps.get(sequence - 2).second;
        }
        if (startTime == null) {
            return false;
        }
        StatisticsTracker.recordStep(eventName, sequence);
        // A null or non-positive time means the step ends now.
        if (timeAssign == null || timeAssign <= 0) {
            timeAssign = TimeUtils.now();
        }
        long cost = TimeUtils.toMillis(timeAssign - startTime);
        subEventTimes.put(tag, cost);
        this.timedSteps.add(new Pair<>(tag, timeAssign));
        return true;
    }

    /**
     * 清理全部事件打点的内容，不关闭打点功能
     */
    @Override
    public synchronized void clearEvent() {
        if (CameraLog.isEnabled()) {
            CameraLog.info(TAG, "[StatisticsLog]event:" + eventName + " clear a start log");
        }
        dataStore.resetEvent(eventName);
        dataStore.clearEvent(eventName);
        pendingReport = false;
        StatisticsTracker.markState(eventName, "c");
        // This also drops the step count, so subclasses call setStepCount again before start(1)
        // can pass.
        resetSequence();
        clearSteps();
        clearPendingKeys();
    }

    private void resetSequence() {
        stepIndex = -1;
        sequence = 0;
    }

    private void clearSteps() {
        timedSteps.clear();
        subEventTimes.clear();
    }

    /**
     * 记录 trace id 数据
     */
    public void setTraceId(String traceId) {
        // An empty value keeps the previous trace id.
        if (!TextUtils.isEmpty(traceId)) {
            this.traceId = traceId;
        }
    }

    public void setReportEnabled(boolean enabled) {
        this.reportEnabled = enabled;
    }

    public interface StatisticsCallback extends IEventCallback {
        /**
         * 上报 json 数据（使用 listener 回调）
         */
        void reportJson(JSONObject reportJson, String tag);

        /**
         * 上报指定 eventID 数据（使用 listener 回调）
         */
        void reportEvent(String eventId, Map<String, String> counterEvent);

        /**
         * Called when reporting is disabled, after the event has been cleared.
         */
        void flushPending();

        /** The events the callback holds, one of each kind. */
        OpenCameraEvent getOpenCameraEvent();

        QuitCameraEvent getQuitCameraEvent();

        SwitchCameraEvent getSwitchCameraEvent();

        SwitchRatioEvent getSwitchRatioEvent();

        CaptureEvent getCaptureEvent();

        SessionEvent getSessionEvent();
    }

    protected EventDataStore getDataStore() {
        return dataStore;
    }
}
