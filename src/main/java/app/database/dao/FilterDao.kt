/*
 * Room DAO for the NEW_FILTER table, keyed by Int FilterId. Beside the BaseDao overrides it offers
 * List-typed and nullable-parameter variants of the same insert, update and delete operations. The
 * variants differ only in parameter type, not in what SQL runs.
 */
package app.database.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import com.zenralor.sweetphoto.bean.Filter

@Dao
interface FilterDao : BaseDao<Filter, Int> {

    @Query("select * from NEW_FILTER")
    fun getAll(): List<Filter>?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    override fun insert(`object`: Filter)

    /**
     * Runs the same REPLACE insert as insert, but accepts a nullable Filter where the override's
     * parameter is non-null.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertNullable(`object`: Filter?)

    @Update
    override fun update(`object`: Filter)

    /**
     * Updates each Filter by its FilterId in one call. Filters with no matching row are skipped
     * rather than inserted.
     */
    @Update
    fun updateList(objects: List<Filter>)

    @Update
    fun updateFilter(`object`: Filter?)

    @Delete
    override fun delete(`object`: Filter?)

    @Query("select * from NEW_FILTER where FilterId=:key")
    override fun findById(key: Int?): Filter?

    @Query("select FilterId from NEW_FILTER")
    override fun queryIds(): List<Int>?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    override fun insertAll(objects: Iterable<Filter>?)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertList(objects: List<Filter>)

    /**
     * Deletes rows by FilterId, the same as deleteAll, but takes a List instead of an Iterable.
     */
    @Delete
    fun deleteList(objects: List<Filter>)

    @Delete
    override fun deleteAll(objects: Iterable<Filter>?)

    @Update
    override fun updateAll(objects: Iterable<Filter>?)

}
