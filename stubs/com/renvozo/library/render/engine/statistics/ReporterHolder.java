// Stand-in for the render engine's statistics holder (not served by any registry): the camera
// statistics reporter in use, shared by the engine's parts.
package com.renvozo.library.render.engine.statistics;

import com.renvozo.library.camera.statistics.event.ApmEventReporter;

public class ReporterHolder {

    private static volatile ApmEventReporter reporter;

    public static void set(ApmEventReporter apmEventReporter) {
        reporter = apmEventReporter;
    }

    public static ApmEventReporter get() {
        return reporter;
    }
}
