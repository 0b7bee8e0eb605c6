/*
 * Fixed priority levels from LOW (3) to HIGH (7); the private constructor means only these five
 * instances exist.
 */
package com.zenralor.arrayone.serviceone;

public final class Priority {
    public static final Priority HIGH = new Priority(7);
    public static final Priority ABOVE_NORMAL = new Priority(6);
    public static final Priority NORMAL = new Priority(5);
    public static final Priority BELOW_NORMAL = new Priority(4);
    public static final Priority LOW = new Priority(3);

    final int value;

    private Priority(int value) {
        this.value = value;
    }
}
