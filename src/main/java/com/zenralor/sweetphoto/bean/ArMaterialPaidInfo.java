package com.zenralor.sweetphoto.bean;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * Purchase state of a paid AR material (table AR_MATERIAL_PAID_INFO).
 */
@Entity(tableName = "AR_MATERIAL_PAID_INFO")
public class ArMaterialPaidInfo {

    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "_id")
    private Long id;
    @ColumnInfo(name = "NUMBER")
    private int number;
    @ColumnInfo(name = "CATEGORY_NUMBER")
    private int categoryNumber;
    @ColumnInfo(name = "GOODS_ID")
    private String goodsId;
    @ColumnInfo(name = "ITEMS")
    private String items;
    @ColumnInfo(name = "IS_PAID")
    private int isPaid;

    public ArMaterialPaidInfo() {
    }

    public ArMaterialPaidInfo(Long id, int number, int categoryNumber, String goodsId, String items, int isPaid) {
        this.id = id;
        this.number = number;
        this.categoryNumber = categoryNumber;
        this.goodsId = goodsId;
        this.items = items;
        this.isPaid = isPaid;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public int getNumber() {
        return number;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    public int getCategoryNumber() {
        return categoryNumber;
    }

    public String getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }

    public String getItems() {
        return items;
    }

    public void setItems(String items) {
        this.items = items;
    }

    public int getIsPaid() {
        return isPaid;
    }

    public void setIsPaid(int isPaid) {
        this.isPaid = isPaid;
    }

    /** The server copy takes the row id of its number, so INSERT OR REPLACE overwrites the local row. */
    public void strikeBox() {
        id = (long) number;
    }
}
