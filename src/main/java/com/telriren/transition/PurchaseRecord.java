package com.telriren.transition;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * Table PURCHASE: one store purchase as the store reported it (token, product, receipt and its
 * signature, item type).
 */
@Entity(tableName = "PURCHASE")
public class PurchaseRecord {

    @ColumnInfo(name = "_ID")
    @PrimaryKey(autoGenerate = true)
    private Long id;
    @ColumnInfo(name = "ACCESS_TOKEN")
    private String accessToken;
    @ColumnInfo(name = "SKU")
    private String sku;
    @ColumnInfo(name = "RECEIPT")
    private String receipt;
    @ColumnInfo(name = "SIGNATURE")
    private String signature;
    @ColumnInfo(name = "ITEM_TYPE")
    private String itemType;

    public PurchaseRecord(Long id, String accessToken, String sku, String receipt, String signature, String itemType) {
        this.id = id;
        this.accessToken = accessToken;
        this.sku = sku;
        this.receipt = receipt;
        this.signature = signature;
        this.itemType = itemType;
    }

    public Long getId() {
        return id;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public String getSku() {
        return sku;
    }

    public String getReceipt() {
        return receipt;
    }

    public String getSignature() {
        return signature;
    }

    public String getItemType() {
        return itemType;
    }
}
