package com.renvozo.crash.fingerprint;

public final class R {
    private R() {
    }

    public static final class string {
        public static final int crash_fingerprint_value;

        static {
            crash_fingerprint_value = 2131690191;
        }

        private string() {
        }
    }
}
