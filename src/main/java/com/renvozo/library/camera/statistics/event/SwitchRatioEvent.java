/*
 * Times an aspect-ratio switch as a 3-step StatisticsEvent. Its report carries the old and new
 * ratio in baggage and a flag for whether the size changed. The ISwitchRatioStatistics setter and
 * setSizeChanged store those values before end() reports them.
 */
package com.renvozo.library.camera.statistics.event;

import com.renvozo.library.camera.MTCamera;
import com.renvozo.library.engine.core.statistics.event.ISwitchRatioStatistics;

import org.json.JSONException;
import org.json.JSONObject;

public class SwitchRatioEvent extends StatisticsEvent implements ISwitchRatioStatistics {
    private String changeFrom;
    private String changeAfter;

    /**
     * True when either dimension changed, as set by setSizeChanged.
     */
    private boolean ratioSizeChanged;

    public SwitchRatioEvent(EventDataStore dataStore, StatisticsCallback listener) {
        super("switch_ratio", dataStore, listener);
    }

    @Override
    public void start() {
        // A count of 3 means only step 1 is logged before end(), and the remainder becomes the
        // switch_ratio_sdk step.
        setStepCount(3);
        startEvent(1);
    }

    @Override
    protected boolean fillPayload(JSONObject labelObject, JSONObject metricObject, JSONObject baggage) throws JSONException {
        super.fillPayload(labelObject, metricObject, baggage);
        labelObject.put("switch_ratio_change_size", ratioSizeChanged);
        baggage.put("change_from", changeFrom);
        baggage.put("change_after", changeAfter);
        return true;
    }

    @Override
    public void setRatioChange(MTCamera.AspectRatio newRatio, MTCamera.AspectRatio oldRatio) {
        // String.valueOf turns a null ratio into the text "null" rather than leaving the key out.
        changeFrom = String.valueOf(oldRatio);
        changeAfter = String.valueOf(newRatio);
    }

    public void setSizeChanged(boolean widthResized, boolean heightResized) {
        // For example, a width change alone (true, false) still marks the size as changed.
        ratioSizeChanged = widthResized || heightResized;
    }

    @Override
    public boolean end() {
        return endEvent(0, "switch_ratio_sdk");
    }
}
