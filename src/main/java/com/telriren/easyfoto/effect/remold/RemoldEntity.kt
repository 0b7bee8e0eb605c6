/*
 * Pairs a reshape type with its current strength value, starting at 0.
 */
package com.telriren.easyfoto.effect.remold

class RemoldEntity(remoldTypeEnum: RemoldEnum){
    var remoldEnum= remoldTypeEnum
    var value=0f
}
