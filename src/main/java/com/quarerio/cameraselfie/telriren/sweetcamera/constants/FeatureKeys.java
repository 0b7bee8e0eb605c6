/*
 * Shared string key constants; each value is its field name written in camel case, for example
 * "isChina".
 */
package com.quarerio.cameraselfie.telriren.sweetcamera.constants;

public interface FeatureKeys {

    String OPTIMIZATION = "optimization";

    String IS_CHINA = "isChina"; //是否为中国区域


    String IS_IAP_SALE_OFF_SWITCH = "isIapSaleOffSwitch";
}
