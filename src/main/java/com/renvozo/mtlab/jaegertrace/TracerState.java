package com.renvozo.mtlab.jaegertrace;

/** Tracing state shared by the tracer's helpers: whether finished spans are logged. */
public class TracerState {
    public static boolean logSpans;
}
