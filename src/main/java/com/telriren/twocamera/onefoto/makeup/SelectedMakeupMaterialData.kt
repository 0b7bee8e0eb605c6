/*
 * Records a chosen makeup material; alpha is var, so changing it alters equals and hashCode.
 */
package com.telriren.twocamera.onefoto.makeup

data class SelectedMakeupMaterialData(
    val makeupType: Int,
    /**
     * 妆容素材 id
     */
    val id:String,
    /**
     * 透明度
     */
    var alpha:Int)
