/*
 * A single shared factory that builds a new FilterItemDecoration on every call.
 */
package com.telriren.easyfoto.sub

import com.telriren.twocamera.onefoto.cover.bottomFunction.effect.filter.FilterItemDecoration

internal object FilterItemDecorationFactory : (() -> FilterItemDecoration) {
    override fun invoke(): FilterItemDecoration {
        return FilterItemDecoration()
    }

}
