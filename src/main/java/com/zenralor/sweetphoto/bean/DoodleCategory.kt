/*
 * Room entity and Gson model for a doodle category, keyed by categoryId, with its doodle list
 * filled from JSON only. Through OnlineCompareEntity, equality and ordering use the id, and
 * onCompareLocal keeps the local lock state while checking whether the name or sort changed.
 */
package com.zenralor.sweetphoto.bean

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey
import com.elrovio.util.common.OnlineCompareEntity
import com.google.gson.annotations.SerializedName

@Entity(tableName = "DOODLE_CATEGORY")
class DoodleCategory : OnlineCompareEntity<DoodleCategory> {

    /**
     * 涂鸦分类id
     */
    @ColumnInfo(name = "CategoryId")
    @SerializedName("m_id")
    @PrimaryKey
    var categoryId: Int = 0

    /**
     * 涂鸦分类名称
     */
    @ColumnInfo(name = "CategoryName")
    @SerializedName("name")
    var categoryName: String? = null

    /**
     * 离线锁状态
     * 0 当获取列表时，直接能获取到的素材
     *
     * 1 初始直接是不在列表中出现，但本地有资源，需要主动锁定的素材（收藏）
     */
    @ColumnInfo(name = "LockLocalState")
    var lockLocalState: Int = 0

    /**
     * 涂鸦分类排序
     */
    @ColumnInfo(name = "CategorySort")
    var categorySort: Int = 0

    /**
     * 涂鸦分类下的涂鸦列表
     */
    @Ignore
    @SerializedName("doodle_pen")
    var doodleList: List<Doodle>? = null

    /**
     * Identity is the category id alone, so two instances with different names still count as
     * equal; hashCode returns that same id.
     */
    override fun equals(other: Any?): Boolean {
        return other is DoodleCategory && other?.categoryId == categoryId
    }

    override fun hashCode(): Int {
        return categoryId
    }

    override fun toString(): String {
        return "${categoryId}--doodleList-->$doodleList"
    }

    /**
     * Only a locally locked entry (state 1) reports false; 0 or any other value reports true.
     */
    override fun isNeedRemove(): Boolean {
        return lockLocalState != 1
    }
    override fun onSortCompare(nextEntity: DoodleCategory): Int {
        return if (equals(nextEntity)) {
            0
        } else {
            if (categoryId < nextEntity.categoryId) {
                -1
            } else {
                1
            }
        }
    }

    /**
     * Copies the lock state from localEntity onto this instance first, so it carries over even
     * when the result is false.
     */
    override fun onCompareLocal(localEntity: DoodleCategory): Boolean {
        lockLocalState = localEntity.lockLocalState

        return (categoryName == localEntity.categoryName) and
                (categorySort == localEntity.categorySort)
    }

}
