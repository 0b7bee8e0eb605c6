package com.zenralor.arrayone.serviceone.onecore.provider;

interface AppAnalyzer {

    /**
     * Callbacks return one of these for the provider to apply. Only steps between neighbouring
     * values produce a notification.
     */
    int STATE_BACKGROUND = 0;

    int STATE_FOREGROUND = 1;  // All page are invisible, but some activities are still alive.

    int STATE_PAGE_VISIBLE = 2; // At least One Page is visible.

    /**
     * 收到 start 动作时触发
     *
     * @param pageInfo PageInfo
     */
    int onActivityStart(PageInfo pageInfo);

    /**
     * 收到 stop 动作时触发
     *
     * @param pageInfo PageInfo
     */
    int onActivityStop(PageInfo pageInfo);

    /**
     * 收到 create 动作时触发
     *
     * @param pageInfo PageInfo
     */

    int onPageVisible(PageInfo pageInfo);

    /**
     * 收到 destroy 动作时触发
     *
     * @param pageInfo PageInfo
     */
    int onPageHidden(PageInfo pageInfo);

    /**
     * Number of activities started and not yet stopped.
     */
    int getActivityCount();
}
