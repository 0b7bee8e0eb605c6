/*
 * Room DAO for the makeup_group table, keyed by an Int id. Each method maps to one generated
 * statement, and inserts use REPLACE, so a repeated id replaces the earlier row.
 */
package app.database.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import com.telriren.twocamera.onefoto.cover.bottomFunction.effect.makeup.MakeupGroup

@Dao
interface MakeupGroupDao : BaseDao<MakeupGroup, Int> {
    /**
     * Loads every group in no set order, giving an empty list rather than null when none are
     * stored.
     */
    @Query("select * from makeup_group")
    fun getAll(): List<MakeupGroup>?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    override fun insert(entity: MakeupGroup?)

    @Update
    override fun update(entity: MakeupGroup?)

    @Delete
    override fun delete(entity: MakeupGroup?)

    /**
     * Gives null when no row has this id, including when key is null.
     */
    @Query("select * from makeup_group where id = :key")
    override fun findById(key: Int?): MakeupGroup?

    @Query("select id from makeup_group")
    override fun queryIds(): List<Int>?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    override fun insertAll(entities: Iterable<MakeupGroup>?)

    /**
     * Deletes by primary key. Entities with no stored row are ignored, not reported as errors.
     */
    @Delete
    override fun deleteAll(entities: Iterable<MakeupGroup>?)

    @Update
    override fun updateAll(entities: Iterable<MakeupGroup>?)
}
