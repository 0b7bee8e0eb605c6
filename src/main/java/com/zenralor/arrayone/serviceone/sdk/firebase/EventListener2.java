/*
 * Callback contract that receives an integer event code and a message string.
 */
package com.zenralor.arrayone.serviceone.sdk.firebase;

public interface EventListener2 {
    public static final int CODE_ONE = 101;
    public static final int CODE_TWO = 102;
    public static final int CODE_THREE = 103;
    void onEvent(int code,String msg);
}
