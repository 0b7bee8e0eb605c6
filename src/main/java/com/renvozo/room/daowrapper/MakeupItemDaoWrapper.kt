/*
 * Caches MakeupGroup entities keyed by id; the repository must also be a MakeupGroupDao, which
 * setDao can swap and lockCache and clearCache read.
 */
package com.renvozo.room.daowrapper

import app.database.dao.BaseDao
import app.database.dao.MakeupGroupDao
import com.telriren.twocamera.onefoto.cover.bottomFunction.effect.makeup.MakeupGroup

class MakeupItemDaoWrapper(
    sessionType: Int,
    insertStrategy: Int,
    repository: BaseDao<MakeupGroup, Int>
) : AbstractCacheWrapper<MakeupGroup, Int>(
    sessionType,
    insertStrategy,
    repository
) {
    private var dao: MakeupGroupDao? = repository as MakeupGroupDao

    fun setDao(dao: MakeupGroupDao?) {
        this.dao = dao
    }

    fun lockCache(): MakeupGroupDao? {
        return dao
    }

    fun clearCache(): List<MakeupGroup>? {
        return dao?.getAll()
    }

    override fun getKey(group: MakeupGroup?): Int {
        // A null group and a group with id 0 both get key 0.
        return group?.id ?: 0
    }
}
