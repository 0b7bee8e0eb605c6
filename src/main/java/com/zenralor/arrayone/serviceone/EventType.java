package com.zenralor.arrayone.serviceone;

/**
 * Kinds of analytics events: a user action, an automatic event, a debug event, an image event.
 */
public enum EventType {
    ACTION,
    AUTO,
    DEBUG,
    IMAGE
}
