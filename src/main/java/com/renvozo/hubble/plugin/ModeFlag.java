/*
 * Two tokens that carry only identity. The private constructor keeps FIRST and SECOND the only
 * instances, so they compare by reference.
 */
package com.renvozo.hubble.plugin;

/**
 * Mode Flag
 */
public final class ModeFlag {
    public static final ModeFlag FIRST = new ModeFlag();
    public static final ModeFlag SECOND = new ModeFlag();

    private ModeFlag() {
    }
}
