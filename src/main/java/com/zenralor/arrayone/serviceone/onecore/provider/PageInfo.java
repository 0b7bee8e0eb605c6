/*
 * Carries one lifecycle action's before-and-after snapshot, as immutable fields, from the provider
 * to the analyzer.
 */
package com.zenralor.arrayone.serviceone.onecore.provider;

import androidx.annotation.Nullable;

class PageInfo {
    /**
     * prevSize and nowSize are the total number of tracked entries before and after the action.
     * prevState and nowState are the entry's own state, and hashCode is the entry's inner table
     * key.
     */
    final int prevSize;
    final int nowSize;
    final int prevState;
    final int nowState;
    final int hashCode;
    @Nullable
    final String name;
    final String intent;
    final long time;

    public PageInfo(int prevSize, int nowSize, int prevState, int nowState, int hashCode, @Nullable String name, String intent, long time) {
        this.prevSize = prevSize;
        this.nowSize = nowSize;
        this.prevState = prevState;
        this.nowState = nowState;
        this.hashCode = hashCode;
        this.name = name;
        this.intent = intent;
        this.time = time;
    }

    @Override
    public String toString() {
        return "ActivityTaskParam{" +
                "mHashCode=" + hashCode +
                ", mName='" + name + '\'' +
                ", mTime=" + time +
                '}';
    }
}
