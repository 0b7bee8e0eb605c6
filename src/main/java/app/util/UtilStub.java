/*
 * Empty class that cannot be instantiated; it holds no members.
 */
package app.util;

public final class UtilStub {
    private UtilStub() {}
}
