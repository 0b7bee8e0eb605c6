package com.quarerio.cameraselfie.telriren.sweetcamera.permission;

import androidx.annotation.DrawableRes;

/**
 * One permission the app asks for, as the permission dialog lists it: an icon, a title and why
 * the app needs it.
 */
public class PermissionBean {
    @DrawableRes
    private final int icon;
    private final String title;
    private final String message;

    public PermissionBean(@DrawableRes int icon, String title, String message) {
        this.icon = icon;
        this.title = title;
        this.message = message;
    }

    public int getIcon() {
        return icon;
    }

    public String getTitle() {
        return title;
    }

    public String getMessage() {
        return message;
    }
}
