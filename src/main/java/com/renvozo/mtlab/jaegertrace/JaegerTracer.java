package com.renvozo.mtlab.jaegertrace;

import h.b.d_2;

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

    private d_2 tracer;
    private d_2 span;

    public JaegerTracer(TracerConfigBuilder builder) {
        this.serviceName = builder.serviceName;
        this.agentHost = builder.agentHost;
        this.port = builder.port;
        this.samplingParam = builder.samplingParam;
        this.logSpans = builder.logSpans;
        TracerState.logSpans = builder.logSpans;
        this.samplerType = builder.samplerType;
        this.samplerValue = builder.samplerValue;
        this.enabled = builder.enabled;
    }

    private void initTracer() {
        if (!enabled) {
            return;
        }
        if (h.b.k.c_2.c()) {
            return;
        }
        Configuration config = new Configuration(serviceName);
        Configuration.e_2 reporterConfig =
                new Configuration.e_2();
        reporterConfig.a(agentHost);
        reporterConfig.a(Integer.valueOf(port));
        config.a(new Configuration.c_2().a(reporterConfig)
                .a(Integer.valueOf(samplingParam)).a(Boolean.valueOf(logSpans)));

        config
                .a(new Configuration.d_2().b(samplerType).
                        a(samplerValue));
        h.b.k.c_2.a(config.g());
    }


    public void startSessionTrace(String spanName, String userId, String userName, int picSource) {
        if (!isEnabled()) {
            return;
        }
        if (this.tracer != null) {
            this.tracer.a();
            this.tracer = null;
        }
        this.tracer = h.b.k.c_2.a().a(spanName)
                .start();
        this.tracer.a("", "" + userId);
        this.tracer.a("uid", "" + userName);
        this.tracer.a("picSource", "" + (picSource == 0 ? "" : picSource == 1 ? "" : picSource == 2 ? "" : ""));
    }

    public void startTrace(String spanName, Map<String, String> tags) {
        if (!isEnabled()) {
            return;
        }
        if (this.tracer != null) {
            this.tracer.a();
            this.tracer = null;
        }
        this.tracer = h.b.k.c_2.a().a(spanName)
                .start();

        if (tags != null) {
            for (Map.Entry<String, String> entry : tags.entrySet()) {
                this.tracer.a(entry.getKey(), entry.getValue());
            }
        }
    }

    public Map<String, String> injectHeaders() {
        Map<String, String> headers = new HashMap<String, String>();
        if (!isEnabled()) {
            return headers;
        }
        if (span == null) {
            return headers;
        }
        h.b.k.c_2.a().a(span.b(), h.b.i.a.a_2.c,
                new h.b.i.d_2(headers));
        return headers;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void startSpan(String spanName) {
        if (!isEnabled()) {
            return;
        }
        if (tracer == null) {
            return;
        }
        span =
                h.b.k.c_2.a().a(spanName).a(tracer).start();
    }

    public void startSession(String spanName) {
        if (!isEnabled()) {
            return;
        }
        if (tracer != null) {
            tracer.a();
            tracer = null;
        }
        tracer = h.b.k.c_2.a().a(spanName)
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
                h.b.k.c_2.a().a(spanName).a(tracer).start();
        span.a(spanName, tagValue);
    }

    public void stopSession() {
        if (!isEnabled()) {
            return;
        }
        if (this.tracer != null) {
            this.tracer.a();
            this.tracer = null;
        }
    }

    public void startSpanWithTags(String spanName, Map<String, String> tags) {
        if (!isEnabled()) {
            return;
        }
        if (tracer == null) {
            return;
        }
        span =
                h.b.k.c_2.a().a(spanName).a(tracer).start();
        if (tags != null) {
            for (Map.Entry<String, String> entry : tags.entrySet()) {
                span.a(entry.getKey(), entry.getValue());
            }
        }
    }

    public void stopSpan() {
        if (!isEnabled()) {
            return;
        }
        if (span != null) {
            span.a();
            span = null;
        }
    }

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
