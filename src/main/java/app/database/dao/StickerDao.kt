/*
 * Room DAO for the STICKER_MATERIAL table, keyed by the Int stickerId column. Every method is one
 * generated statement, and inserts overwrite a sticker with the same id.
 */
package app.database.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import com.zenralor.sweetphoto.bean.Sticker

@Dao
interface StickerDao : BaseDao<Sticker, Int> {
    /**
     * Returns all stickers unordered, or an empty list when none are stored.
     */
    @Query("select * from STICKER_MATERIAL")
    fun getAll(): List<Sticker>?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    override fun insert(`object`: Sticker?)

    @Update
    override fun update(`object`: Sticker?)

    @Delete
    override fun delete(`object`: Sticker?)

    /**
     * Null when no stickerId matches, including for a null key.
     */
    @Query("select * from STICKER_MATERIAL where stickerId = :key")
    override fun findById(key: Int?): Sticker?

    @Query("select stickerId from STICKER_MATERIAL")
    override fun queryIds(): List<Int>?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    override fun insertAll(stickers: Iterable<Sticker>?)

    /**
     * Deletes by stickerId. Stickers missing from the table are skipped.
     */
    @Delete
    override fun deleteAll(stickers: Iterable<Sticker>?)

    @Update
    override fun updateAll(stickers: Iterable<Sticker>?)

}
