/*
 * Plain holder of two public flags, visible and enabled.
 */
package com.zenralor.browone.mtscript;

public class ScriptFlags {
    public boolean visible;
    public boolean enabled;
}
