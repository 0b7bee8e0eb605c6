/*
 * Callback that receives a timestamped string; MdidTrigger implements it to start identifier
 * lookup.
 */
package com.zenralor.arrayone.lines.base.events;

/**
 * 说明：接收带时间戳的字符串结果的回调
 */
public interface DeviceIdCallback {

    void onResult(Timestamped<String> timestamped);

}
