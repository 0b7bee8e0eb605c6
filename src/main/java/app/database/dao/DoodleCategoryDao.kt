/*
 * Room DAO for the DOODLE_CATEGORY table, keyed by the Int CategoryId column. Room generates the
 * implementation, each method runs one statement, and no call order is needed. Both inserts use
 * REPLACE, so an existing CategoryId is overwritten instead of failing.
 */
package app.database.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import com.zenralor.sweetphoto.bean.DoodleCategory

@Dao
interface DoodleCategoryDao : BaseDao<DoodleCategory, Int> {
    /**
     * Returns every row in no set order. When the table is empty, Room yields an empty list.
     */
    @Query("select * from DOODLE_CATEGORY")
    fun getAll(): List<DoodleCategory>?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    override fun insert(`object`: DoodleCategory?)

    @Update()
    override fun update(`object`: DoodleCategory?)

    @Delete
    override fun delete(`object`: DoodleCategory?)

    /**
     * A null key binds as SQL NULL, and "= NULL" never matches, so the result is null, the same as
     * for an unknown id.
     */
    @Query("select * from DOODLE_CATEGORY where CategoryId = :key")
    override fun findById(key: Int?): DoodleCategory?

    @Query("select CategoryId from DOODLE_CATEGORY")
    override fun queryIds(): List<Int>?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    override fun insertAll(objects: Iterable<DoodleCategory>?)

    @Delete
    override fun deleteAll(objects: Iterable<DoodleCategory>?)

    @Update
    override fun updateAll(objects: Iterable<DoodleCategory>?)

}
