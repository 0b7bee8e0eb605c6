/*
 * Wraps the Doodle cache around a repository that must also be a DoodleDao; setDao swaps that dao,
 * and lockCache and clearCache read it back.
 */
package com.renvozo.room.daowrapper

import app.database.dao.BaseDao
import app.database.dao.DoodleDao
import com.zenralor.sweetphoto.bean.Doodle

class DoodleDaoWrapper(
    sessionType: Int,
    insertStrategy: Int,
    repository: BaseDao<Doodle, Int>
) : AbstractCacheWrapper<Doodle, Int>(sessionType, insertStrategy, repository) {
    private var dao: DoodleDao? = repository as DoodleDao

    fun setDao(dao: DoodleDao?) {
        this.dao = dao
    }

    fun lockCache(): DoodleDao? {
        return dao
    }

    fun clearCache(): List<Doodle>? {
        return dao?.getAll()
    }

    override fun getKey(doodle: Doodle?): Int {
        // A null doodle gets key 0, the same key as a doodle whose doodleId is 0.
        return doodle?.doodleId ?: 0
    }
}
