package com.renvozo.countrylocation;

/**
 * One way of finding the country.
 */
public interface Localizer {

    /** The sources, in the order a locate tries them when asked for several. */
    enum Type {
        SIM,
        IP,
        TIMEZONE,
        GPS
    }

    /** Answers the country, or null when this source cannot tell. */
    LocationBean locate();
}
