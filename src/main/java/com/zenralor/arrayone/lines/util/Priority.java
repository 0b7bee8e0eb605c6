/*
 * Fixed set of priority constants, levels 7 down to 3; the constructor is private, so each level
 * has one shared instance.
 */
package com.zenralor.arrayone.lines.util;

/**
 * 优先级
 */
public final class Priority {

    public static final Priority PRIORITY_7 = new Priority(7);
    public static final Priority PRIORITY_6 = new Priority(6);
    public static final Priority PRIORITY_5 = new Priority(5);
    public static final Priority PRIORITY_4 = new Priority(4);
    public static final Priority PRIORITY_3 = new Priority(3);

    public final int level;

    private Priority(int level) {
        this.level = level;
    }

}
