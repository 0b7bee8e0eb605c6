/*
 * Declares an empty final class with a private constructor, so it cannot be instantiated.
 */
package com.renvozo.mtlab.reservedfirst.inner;

public final class ReservedCa {

    private ReservedCa() {

    }
}
