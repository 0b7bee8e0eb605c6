/*
 * Reports whether the shared TeemoContext singleton exists. When it is missing, it sends an
 * "exp_context_null" error event through a new EventCollector, naming the caller's class and
 * method.
 */
package com.zenralor.arrayone.serviceone.sdk.device;

import com.zenralor.arrayone.serviceone.sdk.collector.EventCollector;
import com.zenralor.arrayone.serviceone.sdk.content.TeemoContext;
import com.zenralor.arrayone.serviceone.sdk.event.Event2;

public class ContextChecker {

    public static boolean checkContext(String className, String methodName) {
        TeemoContext teemoContext = TeemoContext.getInstance();

        if (teemoContext == null) {
            // For example, checkContext("Foo", "bar") reports "Foo.bar: TeemoContext.instance() ==
            // null".
            String error = className + "." + methodName + ": TeemoContext.instance() == null";
            reportMissingContext(error);
        }

        return teemoContext != null;
    }

    private static void reportMissingContext(String error) {
        EventCollector collector = new EventCollector();
        Event2.EventParam eventParam = new Event2.EventParam("error_info", error);
        Event2 event = new Event2(5, 1, "exp_context_null", 0L, 0, eventParam);
        collector.onResult(event);
    }
}
