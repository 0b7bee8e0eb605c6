/*
 * Declares an empty final class with a private constructor, so it cannot be instantiated.
 */
package com.renvozo.mtlab.reservedthird;

public final class ReservedE {

    private ReservedE() {

    }
}
