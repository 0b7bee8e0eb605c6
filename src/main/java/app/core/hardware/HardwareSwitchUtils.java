/*
 * Non-instantiable class with a private constructor and no members.
 */
package app.core.hardware;

public final class HardwareSwitchUtils {
    private HardwareSwitchUtils() {}
}
