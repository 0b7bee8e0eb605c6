/*
 * Caches LookMaterial entities under Long keys; the constructor casts repository to
 * LookMaterialDao, throwing ClassCastException if it is not one, and setDao may later replace or
 * null it.
 */
package com.renvozo.room.daowrapper

import app.database.dao.BaseDao
import app.database.dao.LookMaterialDao
import com.zenralor.sweetphoto.bean.LookMaterial

class LookMaterialDaoWrapper(
    sessionType: Int,
    insertStrategy: Int,
    repository: BaseDao<LookMaterial, Long>
) : AbstractCacheWrapper<LookMaterial, Long>(sessionType, insertStrategy, repository) {
    private var dao: LookMaterialDao? = repository as LookMaterialDao

    fun setDao(dao: LookMaterialDao?) {
        this.dao = dao
    }

    fun lockCache(): LookMaterialDao? {
        return dao
    }

    fun clearCache(): List<LookMaterial>? {
        // Yields null after setDao(null); otherwise it returns the dao's getActive result.
        return dao?.getActive()
    }

    override fun getKey(material: LookMaterial?): Long {
        return material?.id ?: 0L
    }
}
