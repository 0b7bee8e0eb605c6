package com.zenralor.arrayone.lines.base.events;

public interface ObserverSet<Observer> {
    /**
     * Something else will notify all the add observers of some subject of some change, so all you have to do
     * to subscribe to things is add yourself to the list
     */
    void add(Observer observer);

    /**
     * Something else will notify all the add observers of some subject of some change, so all you have to do
     * to unsubscribe to things is remove yourself from the list
     */

    void remove(Observer observer);

    /**
     * return proxy to help to notify all the add observers
     */
    Observer getProxy();

    /**
     * return observer count
     */
    int size();
}
