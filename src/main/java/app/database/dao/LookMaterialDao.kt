/*
 * Room DAO for the look_material table. Unlike the other DAOs here, it is keyed by a Long id.
 * Besides the BaseDao overrides, getActive reads only the rows whose status column equals 1.
 * Inserts use REPLACE, so a clashing id overwrites the stored row.
 */
package app.database.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import com.zenralor.sweetphoto.bean.LookMaterial

@Dao
interface LookMaterialDao : BaseDao<LookMaterial, Long> {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    override fun insert(entity: LookMaterial?)

    @Update
    override fun update(entity: LookMaterial?)

    @Delete
    override fun delete(entity: LookMaterial?)

    /**
     * The Long key must match the id column's type. A key with no row gives null.
     */
    @Query("select * from look_material where id = :key")
    override fun findById(key: Long?): LookMaterial?

    @Query("select * from look_material where status = 1")
    fun getActive(): List<LookMaterial>?

    @Query("select id from look_material")
    override fun queryIds(): List<Long>?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    override fun insertAll(entities: Iterable<@JvmSuppressWildcards LookMaterial>?)

    @Delete
    override fun deleteAll(entities: Iterable<@JvmSuppressWildcards LookMaterial>?)

    @Update
    override fun updateAll(entities: Iterable<@JvmSuppressWildcards LookMaterial>?)
}
