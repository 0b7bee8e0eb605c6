/*
 * Lists the user segments used to choose a subscription offer. Each constant also carries a
 * mutable discount deadline and the segment the user had before subscribing. Enum constants are
 * single shared instances, so a value set through a setter is seen by all code holding that
 * constant until it is set again.
 */
package com.telriren.transition;

/**
 *
 * 用户细分类型
 */

public enum SubUserType {
    /**
     * 无任何优惠
     */
    USER_TYPE_NORMAL(-1L),
    /**
     * 老用户折扣
     */
    USER_TYPE_DISCOUNT(-1L),
    /**
     * 新用户折扣
     */
    USER_TYPE_NEW_DISCOUNT(-1L),
    /**
     * 节日促销用户
     */
    USER_TYPE_FEAST_DISCOUNT(-1L),
    /**
     * 端内下单优惠
     */
    USER_TYPE_ONLINE_DISCOUNT(-1L),
    /**
     * 已订阅
     */
    USER_TYPE_SUBSCRIBER(-1L);

    /**
     * Every constant starts with -1L here. The value changes only through setDiscountDeadLine.
     */
    private long mDiscountDeadLine;
    /**
     * This stays null until setUserTypeBeforeSubscribed is called.
     */
    private SubUserType mUserTypeBeforeSubscribed;

    SubUserType(long deadLine) {
        this.mDiscountDeadLine = deadLine;
    }

    /**
     * 获取折扣截止时间
     * @return 折扣截止时间戳
     */
    public long getDiscountDeadLine() {
        return mDiscountDeadLine;
    }

    /**
     * 返回订阅前的用户状态
     * @return 订阅前的用户状态
     */
    public SubUserType getUserTypeBeforeSubscribed() {
        return mUserTypeBeforeSubscribed;
    }

    /**
     * 判断是否为节日促销用户
     * @return 是否为节日促销用户
     */
    public boolean isFeastUser() {
        // Example: USER_TYPE_SUBSCRIBER returns true only after
        // setUserTypeBeforeSubscribed(USER_TYPE_FEAST_DISCOUNT). While that field is still null it
        // returns false.
        return this == USER_TYPE_FEAST_DISCOUNT ||
                (this == USER_TYPE_SUBSCRIBER
                        && getUserTypeBeforeSubscribed() == USER_TYPE_FEAST_DISCOUNT);
    }

    /**
     * 设置折扣截止日期
     * @param deadLine 折扣截止时间戳
     */
    public void setDiscountDeadLine(long deadLine) {
        mDiscountDeadLine = deadLine;
    }

    /**
     * 设置订阅前的用户状态
     * @param userType 订阅前的用户状态
     */
    public void setUserTypeBeforeSubscribed(SubUserType userType) {
        mUserTypeBeforeSubscribed = userType;
    }
}
