package com.renvozo.library.engine.core.statistics.event;

/**
 * Receiver of a statistics event's reports (the camera's StatisticsEvent.StatisticsCallback names
 * what it gets).
 */
public interface IEventCallback {
}
