/*
 * Holds the subscription product id strings as interface constants, in a yearly and a monthly id
 * for each pricing tier: full price, discount, new-user discount and festival.
 */
package com.telriren.transition;

public interface SkuIds {

    String YEARLY_FULL_PRICE_SKU = "com.quarerio.cameraselfie.telriren.sweetcamera.subscribtion.1year.fullprice";

    String MONTHLY_FULL_PRICE_SKU = "com.quarerio.cameraselfie.telriren.sweetcamera.subscribtion.1month.fullprice";

    String YEARLY_DISCOUNT_SKU = "com.quarerio.cameraselfie.telriren.sweetcamera.subscribtion.1year.25discount";

    String MONTHLY_DISCOUNT_SKU = "com.quarerio.cameraselfie.telriren.sweetcamera.subscribtion.1month.25discount";

    /**
     * Each new-user id begins with the full matching discount id. A prefix or startsWith test
     * against YEARLY_DISCOUNT_SKU would therefore also match this id, so ids have to be compared
     * whole.
     */
    String YEARLY_NEW_USER_DISCOUNT_SKU = "com.quarerio.cameraselfie.telriren.sweetcamera.subscribtion.1year.25discount.new.users";

    String MONTHLY_NEW_USER_DISCOUNT_SKU = "com.quarerio.cameraselfie.telriren.sweetcamera.subscribtion.1month.25discount.new.users";

    String YEARLY_FESTIVAL_SKU = "com.quarerio.cameraselfie.telriren.sweetcamera.subscribtion.1year.festival";

    String MONTHLY_FESTIVAL_SKU = "com.quarerio.cameraselfie.telriren.sweetcamera.subscribtion.1month.festival";

}
