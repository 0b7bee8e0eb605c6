// Stand-in for the vendor cloud-beauty SDK (mtaibeautysdk, not served by any registry): its helper classes, written from the callers.
// Times one named step of a request; end() logs its duration.
package com.renvozo.mtlab.mtaibeautysdk.core;

import android.os.SystemClock;

import com.renvozo.mtlab.mtaibeautysdk.config.SdkLogger;

public class ProcessTrace {
    private final String name;
    private final boolean networkLog;
    private final boolean report;
    private final long start = SystemClock.elapsedRealtime();
    private long duration = -1;

    private ProcessTrace(Builder builder) {
        name = builder.name;
        networkLog = builder.networkLog;
        report = builder.report;
    }

    public boolean isNetworkLogEnabled() {
        return networkLog;
    }

    public long end() {
        duration = SystemClock.elapsedRealtime() - start;
        SdkLogger.log(name + ": " + duration + "ms");
        return duration;
    }

    public static class Builder {
        private String name = "";
        private boolean networkLog;
        private boolean report;

        public Builder setName(String name) {
            this.name = name;
            return this;
        }

        public Builder enableNetworkLog(boolean enable) {
            networkLog = enable;
            return this;
        }

        public Builder enableReport(boolean enable) {
            report = enable;
            return this;
        }

        public ProcessTrace build() {
            return new ProcessTrace(this);
        }
    }
}
