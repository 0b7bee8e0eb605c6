package com.zenralor.col.api;

/**
 * Result codes of the store server's answers.
 */
public final class ResultCodes {
    public static final int SUCCESS = 200;

    private ResultCodes() {
    }
}
