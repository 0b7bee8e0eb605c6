package com.zenralor.sweetphoto.plusone.util;

import java.io.Serializable;

/**
 * 预发布结果
 */
public class PreVerifyResult implements Serializable {

    /**
     * 状态： 未验证（0）, 通过（1）
     */
    int status = 0;

    /**
     * 认证过期时间
     */
    long expire_at = 0;

}
