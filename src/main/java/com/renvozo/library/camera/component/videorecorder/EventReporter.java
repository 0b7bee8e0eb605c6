/*
 * Forwards recording events to an optional ReportHandler and drops them while none is set.
 */
package com.renvozo.library.camera.component.videorecorder;

import com.renvozo.library.core.base.report.ReportHandler;

import org.json.JSONObject;

/**
 * 将录制相关的事件转发给设置的上报回调
 */
public class EventReporter {

    private volatile ReportHandler reporter;

    public void setReporter(ReportHandler reporter) {
        this.reporter = reporter;
    }

    public void report(final String eventName, final JSONObject eventData, final String source) {
        // Reads the volatile field once, so a setReporter(null) from another thread between the
        // check and the call cannot cause a null call.
        ReportHandler reporter = this.reporter;
        if (reporter == null) {
            return;
        }
        reporter.onReport(eventName, eventData, source);
    }
}
