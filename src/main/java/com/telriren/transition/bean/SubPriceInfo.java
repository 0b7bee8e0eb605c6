/*
 * Carries the monthly and yearly subscription prices, their full prices and discount texts, a
 * yearly discount number and free-trial periods, tied to a SubUserType. Values are gathered in the
 * nested Builder and copied once into final fields by the constructor, so a built instance never
 * changes afterwards. Two checks tell callers whether the price data can be shown: isPriceEmpty
 * flags a missing current price for either plan, while isFullPriceEmpty flags only when both full
 * prices are missing.
 */
package com.telriren.transition.bean;

import android.text.TextUtils;

import com.telriren.transition.SubUserType;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class SubPriceInfo {

    private final SubUserType userType;
    private final String monthlyPrice;
    private final String yearlyPrice;
    private final String monthlyFullPrice;
    private final String yearlyFullPrice;
    private final String monthlyDiscount;
    private final String yearlyDiscount;
    /**
     * Stored as an int, but getYearlyDiscountValue widens it to float, so a stored 30 reads back
     * as 30.0f.
     */
    private final int yearlyDiscountValue;
    private final int monthlyFreeTrialPeriod;
    private final int yearlyFreeTrialPeriod;

    /**
     * Copies every Builder field at this moment, so later setter calls on the same Builder only
     * affect instances built afterwards.
     */
    public SubPriceInfo(Builder builder) {
        this.userType = builder.userType;
        this.monthlyPrice = builder.monthlyPrice;
        this.yearlyPrice = builder.yearlyPrice;
        this.monthlyFullPrice = builder.monthlyFullPrice;
        this.yearlyFullPrice = builder.yearlyFullPrice;
        this.monthlyDiscount = builder.monthlyDiscount;
        this.yearlyDiscount = builder.yearlyDiscount;
        this.yearlyDiscountValue = builder.yearlyDiscountValue;
        this.monthlyFreeTrialPeriod = builder.monthlyFreeTrialPeriod;
        this.yearlyFreeTrialPeriod = builder.yearlyFreeTrialPeriod;
    }

    public String getMonthlyDiscount() {
        return monthlyDiscount;
    }

    public int getMonthlyFreeTrialPeriod() {
        return monthlyFreeTrialPeriod;
    }

    public String getMonthlyFullPrice() {
        return monthlyFullPrice;
    }

    public String getMonthlyPrice() {
        return monthlyPrice;
    }

    public SubUserType getUserType() {
        return userType;
    }

    public String getYearlyDiscount() {
        return yearlyDiscount;
    }

    public float getYearlyDiscountValue() {
        return yearlyDiscountValue;
    }

    public int getYearlyFreeTrialPeriod() {
        return yearlyFreeTrialPeriod;
    }

    public String getYearlyFullPrice() {
        return yearlyFullPrice;
    }

    public String getYearlyPrice() {
        return yearlyPrice;
    }

    /**
     * Uses AND: with monthlyFullPrice "9.99" and yearlyFullPrice null this returns false; it
     * returns true only when both are null or empty.
     */
    public boolean isFullPriceEmpty() {
        return TextUtils.isEmpty(monthlyFullPrice) && TextUtils.isEmpty(yearlyFullPrice);
    }

    /**
     * Uses OR: a null yearlyPrice makes this true even when monthlyPrice is set, so both plans
     * need a current price for it to return false.
     */
    public boolean isPriceEmpty() {
        return TextUtils.isEmpty(monthlyPrice) || TextUtils.isEmpty(yearlyPrice);
    }

    public static class Builder {
        SubUserType userType;
        String monthlyPrice;
        String yearlyPrice;
        String monthlyFullPrice;
        String yearlyFullPrice;
        String monthlyDiscount;
        String yearlyDiscount;
        int yearlyDiscountValue;
        /**
         * Both trial periods stay 0 unless their setters are called before build().
         */
        int monthlyFreeTrialPeriod = 0;
        int yearlyFreeTrialPeriod = 0;

        public SubPriceInfo build() {
            return new SubPriceInfo(this);
        }

        public Builder setMonthlyDiscount(String monthlyDiscount) {
            this.monthlyDiscount = monthlyDiscount;
            return this;
        }

        /**
         * Returns void, unlike most setters here, so it cannot sit inside a call chain and must be
         * called as its own statement.
         */
        public void setMonthlyFreeTrialPeriod(int monthlyFreeTrialPeriod) {
            this.monthlyFreeTrialPeriod = monthlyFreeTrialPeriod;
        }

        public Builder setMonthlyFullPrice(String monthlyFullPrice) {
            this.monthlyFullPrice = monthlyFullPrice;
            return this;
        }

        public Builder setMonthlyPrice(String monthlyPrice) {
            this.monthlyPrice = monthlyPrice;
            return this;
        }

        public Builder setUserType(SubUserType userType) {
            this.userType = userType;
            return this;
        }

        public Builder setYearlyDiscount(String yearlyDiscount) {
            this.yearlyDiscount = yearlyDiscount;
            return this;
        }

        public Builder setYearlyDiscountValue(int yearlyDiscountValue) {
            this.yearlyDiscountValue = yearlyDiscountValue;
            return this;
        }

        /**
         * Also returns void, so like the monthly trial setter it breaks a fluent chain.
         */
        public void setYearlyFreeTrialPeriod(int yearlyFreeTrialPeriod) {
            this.yearlyFreeTrialPeriod = yearlyFreeTrialPeriod;
        }

        public Builder setYearlyFullPrice(String yearlyFullPrice) {
            this.yearlyFullPrice = yearlyFullPrice;
            return this;
        }

        public Builder setYearlyPrice(String yearlyPrice) {
            this.yearlyPrice = yearlyPrice;
            return this;
        }
    }

    /**
     * Source-only marker for the PURCHASE_TYPE_ constants; it is dropped at compile time and
     * checks nothing at runtime.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface PurchaseType {
    }

    public static final int PURCHASE_TYPE_MONTHLY = 1;
    public static final int PURCHASE_TYPE_YEARLY = 2;
}
