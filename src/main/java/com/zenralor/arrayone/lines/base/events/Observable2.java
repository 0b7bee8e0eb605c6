/*
 * A source registers its observers by subscribing them into a given ObserverSet.
 */
package com.zenralor.arrayone.lines.base.events;

public interface Observable2<Observer> {
    void subscribe(ObserverSet<Observer> observerSet);
}
