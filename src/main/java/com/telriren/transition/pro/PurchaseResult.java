package com.telriren.transition.pro;

/**
 * 结果
 */
public class PurchaseResult {

}
