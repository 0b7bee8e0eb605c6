/*
 * A callable singleton that builds a fresh FilterItemDecoration on each invoke.
 */
package com.telriren.twocamera.onefoto.cover.bottomFunction.effect.filter

object ItemDecorationFactory : () -> FilterItemDecoration {
    override fun invoke(): FilterItemDecoration = FilterItemDecoration()
}
