/*
 * Lists string constants for camera, editor, sharing and project event names, each used verbatim
 * as the reported text.
 */
package com.elrovio.statistics.events;

public interface CameraEventNames {
    /**
     * Unlike the other values here, this one is an upper-case identifier.
     */
    String purchasedEventName = "EVENT_NAME_PURCHASED";
    String homeSettingClick = "Home Setting Click";
    String sharedToFacebook = "Shared To Facebook";
    String sendFeedback = "Send Feedback";
    String ratingPopupClick = "Rating Popup Click";

    /**
     * The camera and editor group uses lower-case words with spaces, while the fb_ group below
     * uses snake_case.
     */
    String cameraLaunch = "camera launch";
    String cameraClickAr = "camera click ar";
    String cameraClickFilter = "camera click filter";
    String cameraClickAnime = "camera click anime";
    String cameraClickVideo = "camera click video";

    String editorLaunch = "editor launch";
    String cameraSave = "camera save";
    String editorSave = "editor save";
    String saveAndShareClickCamera = "save and share click camera";
    String saveAndShareClickEditor = "save and share click editor";
    String share = "share";
    String projectSave = "project save";
    String projectRepeat = "project repeat";

    String fbAppOpen = "fb_app_open";
    String fbPhotoTaken = "fb_photo_taken";
    String fbPhotoSave = "fb_photo_save";
}
