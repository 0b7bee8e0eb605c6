/*
 * Wraps the process-wide OpenTracing GlobalTracer with a two-level session model. A root span is
 * kept in tracer, and at most one current child span is kept in span. Construction registers a
 * Jaeger tracer globally unless tracing is disabled or one is already registered. Callers start a
 * session, then start and stop child spans under it, then stop the session. Every operation
 * returns immediately when disabled.
 */
package com.renvozo.mtlab.jaegertrace;

import io.opentracing.Span;
import io.opentracing.propagation.Format;
import io.opentracing.propagation.TextMapAdapter;
import io.opentracing.util.GlobalTracer;

import io.jaegertracing.Configuration;

import java.util.HashMap;
import java.util.Map;

public class JaegerTracer {


    private String agentHost;
    private String serviceName;
    private int port;
    private int samplingParam;
    private boolean logSpans;
    private boolean enabled = true;
    private String samplerType;
    private Number samplerValue;

    /**
     * Root span of the current session; child spans started by startSpan* are parented to it.
     */
    private Span tracer;
    /**
     * Current child span; injectHeaders reads its context.
     */
    private Span span;

    public JaegerTracer(TracerConfigBuilder builder) {
        this.serviceName = builder.serviceName;
        this.agentHost = builder.agentHost;
        this.port = builder.port;
        this.samplingParam = builder.samplingParam;
        this.logSpans = builder.logSpans;
        // Also copied into a static on TracerState, so the last tracer built sets it for all code
        // reading that value.
        TracerState.logSpans = builder.logSpans;
        this.samplerType = builder.samplerType;
        this.samplerValue = builder.samplerValue;
        this.enabled = builder.enabled;
        initTracer();
    }

    /**
     * Returns early when a global tracer already exists, so only the first registration's
     * configuration takes effect. Later instances share that tracer whatever their own settings.
     */
    private void initTracer() {
        if (!enabled) {
            return;
        }
        if (GlobalTracer.isRegistered()) {
            return;
        }
        Configuration config = new Configuration(serviceName);
        Configuration.SenderConfiguration reporterConfig =
                new Configuration.SenderConfiguration();
        reporterConfig.withAgentHost(agentHost);
        reporterConfig.withAgentPort(Integer.valueOf(port));
        config.withReporter(new Configuration.ReporterConfiguration().withSender(reporterConfig)
                .withFlushInterval(Integer.valueOf(samplingParam)).withLogSpans(Boolean.valueOf(logSpans)));

        config
                .withSampler(new Configuration.SamplerConfiguration().withType(samplerType).
                        withParam(samplerValue));
        GlobalTracer.registerIfAbsent(config.getTracer());
    }


    /**
     * Finishes any previous root span before starting the new one, so sessions never overlap on
     * one instance.
     */
    public void startSessionTrace(String spanName, String userId, String userName, int picSource) {
        if (!isEnabled()) {
            return;
        }
        if (this.tracer != null) {
            this.tracer.finish();
            this.tracer = null;
        }
        this.tracer = GlobalTracer.get().buildSpan(spanName)
                .start();
        this.tracer.setTag("", "" + userId);
        this.tracer.setTag("uid", "" + userName);
        // The picSource tag value is chosen by the chain of cases 0, 1, 2 and any other value.
        this.tracer.setTag("picSource", "" + (picSource == 0 ? "" : picSource == 1 ? "" : picSource == 2 ? "" : ""));
    }

    /**
     * Same as startSessionTrace but with caller-supplied tags; null tags add none.
     */
    public void startTrace(String spanName, Map<String, String> tags) {
        if (!isEnabled()) {
            return;
        }
        if (this.tracer != null) {
            this.tracer.finish();
            this.tracer = null;
        }
        this.tracer = GlobalTracer.get().buildSpan(spanName)
                .start();

        if (tags != null) {
            for (Map.Entry<String, String> entry : tags.entrySet()) {
                this.tracer.setTag(entry.getKey(), entry.getValue());
            }
        }
    }

    /**
     * Always returns a new map. It is empty when tracing is disabled or no child span is active,
     * and otherwise holds the child span's context in HTTP header format.
     */
    public Map<String, String> injectHeaders() {
        Map<String, String> headers = new HashMap<String, String>();
        if (!isEnabled()) {
            return headers;
        }
        if (span == null) {
            return headers;
        }
        GlobalTracer.get().inject(span.context(), Format.Builtin.HTTP_HEADERS,
                new TextMapAdapter(headers));
        return headers;
    }

    public boolean isEnabled() {
        return enabled;
    }

    /**
     * Does nothing without an active session. A child already held in span is replaced without
     * being finished, so call stopSpan first.
     */
    public void startSpan(String spanName) {
        if (!isEnabled()) {
            return;
        }
        if (tracer == null) {
            return;
        }
        span =
                GlobalTracer.get().buildSpan(spanName).asChildOf(tracer).start();
    }

    /**
     * Starts a new root span with no tags, finishing any previous one first.
     */
    public void startSession(String spanName) {
        if (!isEnabled()) {
            return;
        }
        if (tracer != null) {
            tracer.finish();
            tracer = null;
        }
        tracer = GlobalTracer.get().buildSpan(spanName)
                .start();
    }

    public void startSpanWithTag(String spanName, String tagValue) {
        if (!isEnabled()) {
            return;
        }
        if (tracer == null) {
            return;
        }
        span =
                GlobalTracer.get().buildSpan(spanName).asChildOf(tracer).start();
        // The span name is reused as the tag key.
        span.setTag(spanName, tagValue);
    }

    /**
     * Finishes only the root span; a current child span stays referenced until stopSpan.
     */
    public void stopSession() {
        if (!isEnabled()) {
            return;
        }
        if (this.tracer != null) {
            this.tracer.finish();
            this.tracer = null;
        }
    }

    /**
     * Creates a child span under the session and copies each map entry as a tag; a null map adds
     * none.
     */
    public void startSpanWithTags(String spanName, Map<String, String> tags) {
        if (!isEnabled()) {
            return;
        }
        if (tracer == null) {
            return;
        }
        span =
                GlobalTracer.get().buildSpan(spanName).asChildOf(tracer).start();
        if (tags != null) {
            for (Map.Entry<String, String> entry : tags.entrySet()) {
                span.setTag(entry.getKey(), entry.getValue());
            }
        }
    }

    /**
     * Finishes and clears the child span; a second call is a no-op.
     */
    public void stopSpan() {
        if (!isEnabled()) {
            return;
        }
        if (span != null) {
            span.finish();
            span = null;
        }
    }

    /**
     * Collects settings for JaegerTracer. The defaults are service name "service", flush interval
     * 100, a probabilistic sampler at 1.0 and tracing enabled. agentHost and port have no default.
     */
    public static class TracerConfigBuilder {
        private String agentHost;
        private String serviceName = "service";
        private int port;
        private int samplingParam = 100;
        private boolean logSpans;
        private boolean enabled = true;
        private String samplerType = "probabilistic";
        private Number samplerValue = 1.0f;

        public TracerConfigBuilder setAgentHost(String agentHost) {
            this.agentHost = agentHost;
            return this;
        }

        public TracerConfigBuilder setSamplingParam(int samplingParam) {
            this.samplingParam = samplingParam;
            return this;
        }

        public TracerConfigBuilder setServiceName(String serviceName) {
            this.serviceName = serviceName;
            return this;
        }

        public TracerConfigBuilder setPort(int port) {
            this.port = port;
            return this;
        }

        public TracerConfigBuilder setSamplerType(String samplerType) {
            this.samplerType = samplerType;
            return this;
        }

        public TracerConfigBuilder setLogSpans(boolean logSpans) {
            this.logSpans = logSpans;
            return this;
        }

        public TracerConfigBuilder setEnabled(boolean enabled) {
            this.enabled = enabled;
            return this;
        }

        public TracerConfigBuilder setSamplerValue(Number samplerValue) {
            this.samplerValue = samplerValue;
            return this;
        }

        public JaegerTracer build() {
            return new JaegerTracer(this);
        }
    }

}
