package com.renvozo.crash.fingerprint;

/**
 * Whether the crash fingerprint code logs what it does.
 */
final class DebugConfig {
    static volatile boolean enabled = false;

    private DebugConfig() {
    }
}
