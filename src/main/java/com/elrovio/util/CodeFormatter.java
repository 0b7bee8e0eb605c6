package com.elrovio.util;

/**
 * Formats an A/B test code as one self-delimited entry of a code summary, so that entries can be
 * appended one after another ("3700,3800,").
 */
public final class CodeFormatter {

    private CodeFormatter() {
    }

    public static String format(int code) {
        return code + ",";
    }
}
