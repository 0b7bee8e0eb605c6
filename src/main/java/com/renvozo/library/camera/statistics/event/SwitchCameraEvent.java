/*
 * Times a front/back camera switch as a 3-step StatisticsEvent and labels its direction. The
 * report is sent only after setFrontToBack has given a direction.
 */
package com.renvozo.library.camera.statistics.event;

import org.json.JSONException;
import org.json.JSONObject;

public class SwitchCameraEvent extends StatisticsEvent {
    /**
     * Null means the direction is unknown. The value is not reset after a report, so it carries
     * over to later switches.
     */
    private Boolean frontToBack;
    public SwitchCameraEvent(EventDataStore dataStore, StatisticsCallback listener) {
        super("switch_camera", dataStore, listener);
    }

    public void setFrontToBack(Boolean front) {
        frontToBack = front;
    }

    @Override
    public void start() {
        // A count of 3 means only step 1 is logged before end(), and the rest of the time becomes
        // the switch_camera_sdk step.
        setStepCount(3);
        startEvent(1);
    }

    @Override
    protected boolean fillPayload(JSONObject labelObject, JSONObject metricObject, JSONObject baggage) throws JSONException {
        super.fillPayload(labelObject, metricObject, baggage);
        // With no direction known, returning false makes reportMetric clear the event and send
        // nothing.
        if (frontToBack == null) {
            return false;
        }
        labelObject.put("switch_camera_type", frontToBack ? "front_to_back" : "back_to_font");
        return true;
    }

    @Override
    public boolean end() {
        return endEvent(0, "switch_camera_sdk");
    }


}
