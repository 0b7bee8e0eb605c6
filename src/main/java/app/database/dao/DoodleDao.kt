/*
 * Room DAO for the DOODLE_MATERIAL table, keyed by the Int DoodleId. Each method is one generated
 * statement, and none depends on another being called first.
 */
package app.database.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import com.zenralor.sweetphoto.bean.Doodle

@Dao
interface DoodleDao : BaseDao<Doodle, Int> {
    /**
     * With REPLACE, a row whose DoodleId already exists is removed and rewritten from this entity,
     * so the insert does not abort.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    override fun insert(entity: Doodle?)

    /**
     * Matches rows by primary key only. An entity whose key has no row changes nothing.
     */
    @Update()
    override fun update(entity: Doodle?)

    @Delete
    override fun delete(entity: Doodle?)

    @Query("select * from DOODLE_MATERIAL")
    fun getAll(): List<Doodle>?

    @Query("select DoodleId from DOODLE_MATERIAL")
    override fun queryIds(): List<Int>?
    @Query("select * from DOODLE_MATERIAL where DoodleId = :key")
    override fun findById(key: Int?): Doodle?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    override fun insertAll(entities: Iterable<Doodle>?)

    @Delete
    override fun deleteAll(entities: Iterable<Doodle>?)

    @Update
    override fun updateAll(entities: Iterable<Doodle>?)

}
