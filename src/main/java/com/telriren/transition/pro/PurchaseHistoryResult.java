package com.telriren.transition.pro;

/**
 * 订阅历史校验结果（GmsManager.verifyProState 的结果类型）
 */
public class PurchaseHistoryResult {

}
