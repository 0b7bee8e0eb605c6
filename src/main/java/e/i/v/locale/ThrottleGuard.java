/*
 * Tells whether a call lands within a given number of milliseconds of the previous call, using one
 * static timestamp shared by all callers.
 */
package e.i.v.locale;

/**
 * @Description 连续调用拦截
 **/
public class ThrottleGuard {

    private static long lastCallTime = 0;

    public synchronized static boolean isRapidRepeat() {
        return isCalledWithin(300);
    }

    public synchronized static boolean isCalledWithin(int time) {
        long now = System.currentTimeMillis();
        boolean result = now - lastCallTime < time;
        // Every call resets the timestamp, including one that returns true.
        lastCallTime = now;
        return result;
    }
}
