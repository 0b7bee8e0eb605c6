package com.zenralor.arrayone.serviceone.sdk.dispatch;

/**
 * Task Delegate Switch
 */
interface DelegateSwitch {
    /**
     * Hands every pending task to dispatcher before dispatcher replaces this one.
     */
    void migrateTo(TaskDispatcher dispatcher);
}
