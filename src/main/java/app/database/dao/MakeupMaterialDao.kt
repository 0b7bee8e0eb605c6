/*
 * Room DAO for the makeup_material table, keyed by an Int id. getActive adds a read limited to
 * rows whose status column equals 1, and the other methods are one-statement BaseDao overrides.
 */
package app.database.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import com.telriren.twocamera.onefoto.cover.bottomFunction.effect.makeup.MakeupMaterial

/**
 * 美妆DAO接口
 */
@Dao
interface MakeupMaterialDao : BaseDao<MakeupMaterial, Int> {

    /**
     * REPLACE overwrites any row that already has this entity's id.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    override fun insert(entity: MakeupMaterial?)

    @Update
    override fun update(entity: MakeupMaterial?)

    @Delete
    override fun delete(entity: MakeupMaterial?)

    /**
     * An unknown or null key returns null rather than throwing.
     */
    @Query("select * from makeup_material where id = :key")
    override fun findById(key: Int?): MakeupMaterial?

    @Query("select * from makeup_material where status = 1")
    fun getActive(): List<MakeupMaterial>?

    @Query("select id from makeup_material")
    override fun queryIds(): List<Int>?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    override fun insertAll(entities: Iterable<MakeupMaterial>?)

    /**
     * Removes rows matched by primary key. A collection with no stored matches deletes nothing.
     */
    @Delete
    override fun deleteAll(entities: Iterable<MakeupMaterial>?)

    @Update
    override fun updateAll(entities: Iterable<MakeupMaterial>?)
}
