/*
 * Lists string constants for app event names; the values mix snake_case, spaces and capitalised
 * words, and each is used verbatim as the reported text.
 */
package com.elrovio.statistics.events;

public interface AppEventNames {
    String videoTaken = "video_taken";
    String photoTaken = "photo_taken";
    /**
     * Values in this group contain spaces and digits, so any text compared against them must match
     * including the spaces.
     */
    String active3Times7Days = "active 3 times_7days";
    String photoSave3Times7Days = "photo save 3 times_7days";
    String photoSave3Times1Day = "photo save 3 times_1day";
    String sanrioPurchase = "sanrio_purchase";
    String astroboyPurchase = "astroboy_purchase";
    String sanrioIncentiveVideo = "sanrio_IncentiveVideo";
    String astroboyIncentiveVideo = "astroboy_IncentiveVideo";
    String arid = "ARID";
    String saveAndShare = "save_and_share";
    String saveAndShareLoyal1Day = "save_and_share_loyal_1day";
    String loyalUserAchieved = "Loyal_user_achieved";
    String loyalUserOneDay = "loyal_user_one_day";


    String selfPortrait = "self_protrait";
    String skin = "skin";
    String imageShareLine = "image_share_line";
    String imageShareInstagram = "image_share_instagram";
    String imageShareFacebook = "image_share_facebook";
    String imageShareTwitter = "image_share_twitter";
    String videoShareLine = "video_share_line";
    String videoShareInstagram = "video_share_instagram";
    String videoShareFacebook = "video_share_facebook";
    String videoShareCChannel = "video_share_c_channel";
    String saveAndBack = "save_and_back";
    String threeLoyalAchieved = "3_loyal_achieved";


    /**
     * This group uses capitalised words separated by spaces.
     */
    String selfiePhotoTaken = "Selfie Photo Taken";
    String beautifySaved = "Beautify Saved";
    String beautifyAutoretouchConfirm = "Beautify Autoretouch Confirm";
    String adsClick = "Ads Click";
    /**
     * ratingPopupClick has the same name and value as in CameraEventNames, so a class implementing
     * both interfaces must qualify the name to avoid an ambiguous reference.
     */
    String ratingPopupClick = "Rating Popup Click";

    /**
     * These snake_case names cover ad clicks and photo and video saves and shares.
     */
    String adClick = "ad_click";
    String photoSave = "photo_save";
    String videoShare = "video_share";
    String photoShare = "photo_share";
    String videoSave = "video_save";


}
