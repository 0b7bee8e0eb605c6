/*
 * Caches MakeupMaterial entities keyed by entityId, holding a MakeupMaterialDao cast from the
 * repository at construction; setDao replaces it and lockCache hands it out.
 */
package com.renvozo.room.daowrapper

import app.database.dao.BaseDao
import app.database.dao.MakeupMaterialDao
import com.telriren.twocamera.onefoto.cover.bottomFunction.effect.makeup.MakeupMaterial

class MakeupEffectDaoWrapper(
    sessionType: Int,
    insertStrategy: Int,
    repository: BaseDao<MakeupMaterial, Int>
) : AbstractCacheWrapper<MakeupMaterial, Int>(
    sessionType,
    insertStrategy,
    repository
) {
    private var dao: MakeupMaterialDao? = repository as MakeupMaterialDao

    fun setDao(dao: MakeupMaterialDao?) {
        this.dao = dao
    }

    fun lockCache(): MakeupMaterialDao? {
        return dao
    }

    fun clearCache(): List<MakeupMaterial>? {
        // Reads through getActive, not getAll, and is null whenever dao is null.
        return dao?.getActive()
    }

    override fun getKey(material: MakeupMaterial?): Int {
        return material?.entityId ?: 0
    }
}
