/*
 * Room DAO for the STICKER_MATERIAL_GROUP table, keyed by Int GroupId. Each method is a single
 * generated statement needing no call order, and inserts use REPLACE, so a repeated GroupId
 * overwrites the stored group.
 */
package app.database.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import com.zenralor.sweetphoto.bean.StickerGroup

@Dao
interface StickerGroupDao : BaseDao<StickerGroup, Int> {

    /**
     * Reads every group in no set order. An empty table gives an empty list.
     */
    @Query("select * from STICKER_MATERIAL_GROUP")
    fun getAll(): List<StickerGroup>?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    override fun insert(`object`: StickerGroup?)

    @Update
    override fun update(`object`: StickerGroup?)

    @Delete
    override fun delete(`object`: StickerGroup?)

    /**
     * Returns null when no row has this GroupId, or when key is null.
     */
    @Query("select * from STICKER_MATERIAL_GROUP where GroupId = :key")
    override fun findById(key: Int?): StickerGroup?

    @Query("select GroupId from STICKER_MATERIAL_GROUP")
    override fun queryIds(): List<Int>?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    override fun insertAll(`object`: Iterable<StickerGroup>?)

    @Delete
    override fun deleteAll(`object`: Iterable<StickerGroup>?)

    /**
     * Matches by GroupId and changes only rows that already exist.
     */
    @Update
    override fun updateAll(`object`: Iterable<StickerGroup>?)
}
