package com.renvozo.mtlab.jaegertrace;

import static org.junit.Assert.assertTrue;

import io.opentracing.util.GlobalTracer;

import org.junit.Test;

public class JaegerTracerTest {

    @Test
    public void builtTracerIsRegisteredForSessions() {
        JaegerTracer tracer = new JaegerTracer.TracerConfigBuilder()
                .setAgentHost("localhost").setPort(6831).build();
        tracer.startSession("session");

        assertTrue(GlobalTracer.isRegistered());
    }
}
