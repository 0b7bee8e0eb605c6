/*
 * Contract giving a shop page its display title and page size.
 */
package com.telriren.twocamera.onefoto.cover.bottomFunction.effect.filter.shop.component

interface PageConfig  {
    val pageTitle: String
    val pageSize: Int
}
