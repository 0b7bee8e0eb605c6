/*
 * Times camera opening as a 5-step StatisticsEvent and reports whether the start was cold or warm.
 * start() reads the startup state once per run. end() drops a warm-start measurement the first
 * time an end arrives with a running timer. fillPayload derives a GL setup time from two step
 * metrics when they are present.
 */
package com.renvozo.library.camera.statistics.event;

import com.renvozo.library.camera.CameraStartupState;
import com.renvozo.library.camera.util.CameraLog;

import org.json.JSONException;
import org.json.JSONObject;

public class OpenCameraEvent extends StatisticsEvent {
    private boolean coldBoot;
    private boolean coldStartWarned;
    /**
     * Not read anywhere in this class.
     */
    private String eventLabel = "open_camera";

    public OpenCameraEvent(EventDataStore dataStore, StatisticsCallback listener) {
        super("open_camera", dataStore, listener);
    }

    @Override
    public void start() {
        setStepCount(5);
        // The boot type is fixed at start time, so the value reported at the end reflects the
        // state before opening. A count of 5 means steps 1 to 3 must be logged before end().
        coldBoot = !CameraStartupState.getInstance().hasStartedBefore();
        startEvent(1);
    }

    @Override
    protected boolean fillPayload(JSONObject labelObject, JSONObject metricObject, JSONObject baggage) throws JSONException {
        super.fillPayload(labelObject, metricObject, baggage);
        labelObject.put("boot_type", coldBoot ? "cold" : "warm");
        // For example, after_render_prepare 120 and internal_init 45 give gl_resource_init 75. If
        // internal_init is missing, the whole after_render_prepare value is used.
        if (metricObject.has("after_render_prepare")) {
            long internalInit = metricObject.has("internal_init") ? metricObject.getLong("internal_init") : 0;
            metricObject.put("gl_resource_init", metricObject.getLong("after_render_prepare") - internalInit);
        }
        return true;
    }

    @Override
    public boolean end() {
        boolean hasStartTime = false;
        EventDataStore dataStore = getDataStore();
        if (dataStore != null && dataStore.getStartTime(getEventName()) != null) {
            hasStartTime = true;
        }
        // Only the first end that finds a running timer is checked. A warm boot then clears the
        // event and reports nothing, and the flag stays set, so later ends on this instance report
        // whatever the boot type.
        if (hasStartTime && !coldStartWarned) {
            coldStartWarned = true;
            if (!coldBoot) {
                if (CameraLog.isEnabled()) {
                    CameraLog.debug(TAG, "open_camera the current path has not cold-started. ignore");
                }
                clearEvent();
                return false;
            }
        }
        // The time from step 3 to the end is recorded as a step named open_preview.
        return endEvent(0, "open_preview");
    }
}
