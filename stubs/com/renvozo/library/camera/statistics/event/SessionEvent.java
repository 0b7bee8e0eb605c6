// Stand-in for the camera SDK's camera-session statistics event (not served by any registry): the
// event that spans one camera session, timed like the SDK's other events.
package com.renvozo.library.camera.statistics.event;

public class SessionEvent extends StatisticsEvent {

    public SessionEvent(EventDataStore dataStore, StatisticsCallback listener) {
        super("camera_session", dataStore, listener);
    }
}
