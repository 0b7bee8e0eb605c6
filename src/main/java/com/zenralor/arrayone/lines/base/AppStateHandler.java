/*
 * Contract for a tracker that maps activity lifecycle changes onto one of three app states, with
 * each callback returning the resulting state.
 */
package com.zenralor.arrayone.lines.base;

interface AppStateHandler {
    int STATE_NONE = 0;
    int STATE_BACKGROUND = 1;
    int STATE_FOREGROUND = 2;

    int onCreated(AppStateChange s);

    int onStopped(AppStateChange s);

    int onStarted(AppStateChange s);

    int onBackground(AppStateChange s);

    /**
     * Return the active activity count
     */
    int getActiveCount();
}
