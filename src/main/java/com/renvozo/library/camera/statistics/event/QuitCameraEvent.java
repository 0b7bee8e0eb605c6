/*
 * Times camera shutdown as a 4-step StatisticsEvent and derives a GL release time from its step
 * metrics. An optional ReleaseListener is told about the release either when end() succeeds or
 * when notifyReleased is called directly.
 */
package com.renvozo.library.camera.statistics.event;

import androidx.annotation.RestrictTo;

import org.json.JSONException;
import org.json.JSONObject;

public class QuitCameraEvent extends StatisticsEvent {
    private ReleaseListener releaseListener;

    public interface ReleaseListener {
        void onReleased();
    }

    public QuitCameraEvent(EventDataStore dataStore, StatisticsCallback listener) {
        super("quit_camera", dataStore, listener);
    }

    @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
    public void setReleaseListener(ReleaseListener listener) {
        releaseListener = listener;
    }

    @Override
    protected boolean fillPayload(JSONObject labelObject, JSONObject metricObject, JSONObject baggage) throws JSONException {
        super.fillPayload(labelObject, metricObject, baggage);
        // For example, before_render_release 80 and internal_release 30 give gl_resource_release
        // 50. If internal_release is missing, 0 is subtracted.
        if (metricObject.has("before_render_release")) {
            long add = metricObject.has("internal_release") ? metricObject.getLong("internal_release") : 0;
            metricObject.put("gl_resource_release", metricObject.getLong("before_render_release") - add);
        }
        return true;
    }

    @Override
    public void start() {
        // A count of 4 means steps 1 and 2 must be logged before end().
        setStepCount(4);
        startEvent(1);
    }

    @Override
    public boolean end() {
        boolean result = endEvent(0, "after_camera_release");
        // The listener runs only when endEvent returns true. That includes the case where
        // reporting is disabled, and the slow-event path where the timing is kept as error time
        // instead of being reported.
        if (result && releaseListener != null) {
            releaseListener.onReleased();
        }
        return result;
    }

    /**
     * Notifies the listener without ending or reporting the event.
     */
    public void notifyReleased() {
        if (releaseListener != null) {
            releaseListener.onReleased();
        }
    }
}
