/*
 * Keys that queryStatusWithKey switches on to choose the subscription or in-app lookup.
 */
package com.zenralor.col.core;

/**
 * 封装对应订阅、购买对应的订阅商品、或者物品的类型
 */

public class PurchaseType {
    public static final String INAPP = "inapp";
    public static final String SUBS = "subs";
}
