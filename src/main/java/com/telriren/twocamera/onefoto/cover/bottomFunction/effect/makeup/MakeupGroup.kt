/*
 * Describes one makeup group, which Gson fills from JSON and Room saves in MAKEUP_GROUP. The style
 * lists and local counters are marked @Ignore, so only the scalar fields reach the table. As a
 * DiffableItem, a group fetched online is sorted by onlineId and compared with its stored copy
 * through onCompareLocal, which also carries over the local row id. Equality depends only on
 * onlineId, so two objects with the same onlineId count as the same group.
 */
package com.telriren.twocamera.onefoto.cover.bottomFunction.effect.makeup

import android.annotation.SuppressLint
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey
import com.elrovio.util.common.DiffableItem
import com.google.gson.annotations.SerializedName

@Entity(tableName = "MAKEUP_GROUP")
class MakeupGroup : DiffableItem<MakeupGroup> {
    @SerializedName("m_id")
    @ColumnInfo(name = "onlineId")
    var onlineId: String = ""

    @SerializedName("name")
    @ColumnInfo(name = "name")
    var name: String? = null

    @SerializedName("apply_model")
    @ColumnInfo(name = "applyModel")
    var applyModel: List<Int>? = null

    @SerializedName("more_style")
    @ColumnInfo(name = "moreStyle")
    var moreStyle = 0

    @SerializedName("sort")
    @ColumnInfo(name = "sort")
    var sort = 0

    @SerializedName("is_available")
    @ColumnInfo(name = "isAvailable")
    var isAvailable = 1

    @SerializedName("status")
    @ColumnInfo(name = "status")
    var status = 1

    @SerializedName("material_md5")
    @ColumnInfo(name = "materialMd5")
    var materialMd5: String? = null

    /**
     * Filled only from JSON; Room skips it, so a group read back from the database has this as
     * null.
     */
    @SerializedName("style")
    @Ignore
    var styleList: ArrayList<MakeupMaterial>? = null

    @SerializedName("single_makeup_list")
    @Ignore
    var singleMakeupList: ArrayList<MakeupMaterial>? = null

    @ColumnInfo(name = "isInside")
    var isInside = 0

    @Ignore
    var localCount = 0

    @Ignore
    var localIndex = 0

    @Ignore
    var localOrder = 0

    /**
     * Both lists start empty and are final, so callers add to them rather than replace them.
     */
    @Ignore
    val extraMaterials: ArrayList<MakeupEntity> = ArrayList()

    @Ignore
    val materials: ArrayList<MakeupEntity> = ArrayList()

    /**
     * With autoGenerate, an id of 0 makes Room assign a new row id on insert.
     */
    @ColumnInfo(name = "id")
    @PrimaryKey(autoGenerate = true)
    var id: Int = 0

    @Ignore
    constructor()

    constructor(
            id: Int,
            onlineId: String,
            name: String?,
            applyModel: List<Int>?,
            moreStyle: Int,
            sort: Int,
            isAvailable: Int,
            status: Int,
            materialMd5: String?,
            isInside: Int
    ) {
        this.id = id
        this.onlineId = onlineId
        this.name = name
        this.applyModel = applyModel
        this.moreStyle = moreStyle
        this.sort = sort
        this.isAvailable = isAvailable
        this.status = status
        this.materialMd5 = materialMd5
        this.isInside = isInside
    }

    /**
     * True once at least one extra material has been added.
     */
    fun hasExtraMaterials(): Boolean = !extraMaterials.isEmpty()

    /**
     * Same onlineId gives 0; otherwise the ids compare as strings, so "12" sorts before "9".
     */
    override fun onSortCompare(nextEntity: MakeupGroup): Int = when {
        this.equals(nextEntity) -> 0
        // onlineId may still be null when filled in by Gson
        onlineId != null && nextEntity.onlineId != null -> onlineId.compareTo(nextEntity.onlineId)
        else -> 0
    }

    /**
     * Copying the local id first makes a later save overwrite the existing row instead of
     * inserting a new one.
     */
    override fun onCompareLocal(localEntity: MakeupGroup): Boolean {
        id = localEntity.id

        // Every listed field must match, and applyModel equality is checked in order here.
        var isSame = onlineId == localEntity.onlineId &&
                name == localEntity.name &&
                applyModel == localEntity.applyModel &&
                moreStyle == localEntity.moreStyle &&
                sort == localEntity.sort &&
                isAvailable == localEntity.isAvailable &&
                status == localEntity.status

        val listA: List<Int>? = applyModel
        val listB: List<Int>? = localEntity.applyModel
        // If both lists exist, the sizes must match and each value in this list must appear in the
        // local list.
        if (listA != null && listB != null) {
            if (isSame) {
                isSame = listA.size == listB.size
            }
            if (isSame) {
                listA.forEach {
                    var same = false
                    listB.forEach { c -> if (it == c) {
                            same = true
                        }
                    }
                    isSame = same && isSame
                }
            }
        }

        // A local isInside of 1 always carries over, so an online copy never clears it.
        if (localEntity.isInside == 1) isInside = 1

        return isSame
    }

    override fun isNeedRemove(): Boolean = true

    @SuppressLint("HashCodeAndEquals")
    override fun equals(other: Any?): Boolean {
        if (other == null) {
            return false
        }
        // A MakeupGroup is equal by onlineId alone; any other type falls back to identity
        // equality.
        return other.takeIf { o -> o is MakeupGroup }?.let {
            return@let onlineId == (it as MakeupGroup).onlineId
        } ?: super.equals(other)
    }

    /**
     * The inner flag selects which MakeupIdHelper test runs; the method returns at the first match
     * and gives false when materials is empty.
     */
    fun containsMaterial(inner: Boolean): Boolean {
        materials.forEach {
            if (inner) {
                if (MakeupIdHelper.isFourGroupMaterial(it)) {
                    return true
                }
            } else {
                if (MakeupIdHelper.isTwoGroupMaterial(it)) {
                    return true
                }
            }
        }
        return false
    }
}
