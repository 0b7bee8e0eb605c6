/*
 * Mutable key/value pair, one entry in an event's parameter list.
 */
package com.zenralor.arrayone.serviceone.migrate.model;

public class EventParam {
    public String key;
    public String value;

}
