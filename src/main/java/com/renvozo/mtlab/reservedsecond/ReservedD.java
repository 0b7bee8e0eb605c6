/*
 * Declares an empty final class with a private constructor, so it cannot be instantiated.
 */
package com.renvozo.mtlab.reservedsecond;

public final class ReservedD {

    private ReservedD() {

    }
}
