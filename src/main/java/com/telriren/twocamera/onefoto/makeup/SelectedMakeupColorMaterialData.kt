/*
 * Records a chosen makeup color material; as a data class, equality compares type, id and alpha.
 */
package com.telriren.twocamera.onefoto.makeup

data class SelectedMakeupColorMaterialData(
    val makeupType: Int,
    /**
     * 妆容素材 id
     */
    val id:String,
    /**
     * 透明度
     */
    val alpha:Int)
