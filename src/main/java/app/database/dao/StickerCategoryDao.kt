/*
 * Room DAO for the STICKER_CATEGORY table, keyed by Int CategoryId. Room generates each method as
 * a single statement, and inserts use REPLACE, so inserting a category with an existing id updates
 * it in place.
 */
package app.database.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import com.zenralor.sweetphoto.bean.StickerCategory

@Dao
interface StickerCategoryDao : BaseDao<StickerCategory, Int> {
    /**
     * Reads all categories in no set order, and returns an empty list when the table has none.
     */
    @Query("select * from STICKER_CATEGORY")
    fun getAll(): List<StickerCategory>?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    override fun insert(`object`: StickerCategory?)

    @Update
    override fun update(`object`: StickerCategory?)

    @Delete
    override fun delete(`object`: StickerCategory?)

    /**
     * Null when no category has this CategoryId.
     */
    @Query("select * from STICKER_CATEGORY where CategoryId = :key")
    override fun findById(key: Int?): StickerCategory?

    @Query("select CategoryId from STICKER_CATEGORY")
    override fun queryIds(): List<Int>?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    override fun insertAll(objects: Iterable<StickerCategory>?)

    @Delete
    override fun deleteAll(objects: Iterable<StickerCategory>?)

    /**
     * Updates by CategoryId. Categories not yet stored stay absent, because update never inserts.
     */
    @Update
    override fun updateAll(objects: Iterable<StickerCategory>?)

}
