package com.zenralor.arrayone.serviceone.sdk.device;

import com.zenralor.arrayone.serviceone.sdk.analytics.event.Event;
import com.zenralor.arrayone.serviceone.sdk.collector.EventCollector;
import com.zenralor.arrayone.serviceone.sdk.content.TeemoContext;

public class ContextChecker {

    /**
     * Returns whether the shared TeemoContext exists. When it is missing, an "exp_context_null"
     * event naming the caller is reported first, and the method does not throw.
     */
    public static boolean checkContext(String className, String methodName) {
        TeemoContext teemoContext = TeemoContext.getInstance();

        if (teemoContext == null) {
            String error = className + "." + methodName + ": TeemoContext.instance() == null";
            reportMissingContext(error);
        }

        return teemoContext != null;
    }

    private static void reportMissingContext(String error) {
        EventCollector collector = new EventCollector();
        Event.EventParam eventParam = new Event.EventParam("error_info", error);
        Event event = new Event(5, 1, "exp_context_null", 0L, 0, eventParam);
        collector.onResult(event);
    }
}
