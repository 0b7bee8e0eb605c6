/*
 * Describes a sticker category that is stored as a Room row in STICKER_CATEGORY and filled by Gson
 * from server JSON. Its sticker packs are kept in memory only. Equality, hashing and ordering use
 * categoryId. During a diff, onCompareLocal keeps the stored lock state and compares name and
 * sort. isNeedRemove then spares categories whose lock state is 1.
 */
package com.zenralor.sweetphoto.bean

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey
import com.elrovio.util.common.DiffableItem
import com.google.gson.annotations.SerializedName

@Entity(tableName = "STICKER_CATEGORY")
class StickerCategory : DiffableItem<StickerCategory> {

    @ColumnInfo(name = "CategoryId")
    @SerializedName("m_id")
    @PrimaryKey
    var categoryId: Int = 0

    @ColumnInfo(name = "CategorySort")
    var categorySort = 0

    @ColumnInfo(name = "LockLocalState")
    var lockLocalState = 0

    @ColumnInfo(name = "CategoryName")
    @SerializedName("name")
    var categoryName: String? = null

    @Ignore
    @SerializedName("sticker_pack")
    var stickerPacks: List<StickerGroup>? = null

    override fun equals(other: Any?): Boolean {
        return other is StickerCategory && this.categoryId == other.categoryId
    }

    override fun hashCode(): Int {
        return categoryId
    }

    override fun toString(): String {
        return categoryId.toString()
    }

    /**
     * Categories sort by ascending categoryId. Unequal categories always differ in id, so they
     * never compare as 0.
     */
    override fun onSortCompare(nextEntity: StickerCategory): Int {
        if (this == nextEntity) {
            return 0
        }

        return if (this.categoryId < nextEntity.categoryId) {
            -1
        } else {
            1
        }
    }

    /**
     * The stored lockLocalState is copied over first, so it is preserved and does not affect the
     * result. Only categoryName and categorySort decide equality.
     */
    override fun onCompareLocal(localEntity: StickerCategory): Boolean {
        lockLocalState = localEntity.lockLocalState
        var isEquals = categoryName == localEntity.categoryName
        isEquals = isEquals and (categorySort == localEntity.categorySort)

        return isEquals
    }

    /**
     * For example, lockLocalState 1 returns false and the category is kept, while 0 or any other
     * value returns true.
     */
    override fun isNeedRemove(): Boolean {
        return lockLocalState != 1
    }
}
