/*
 * Serializable view model for one beauty tool button. It is filled either from a
 * BeautySubModuleEnum through the second constructor or field by field through setters. It keeps
 * an icon-font id or a drawable id, with a flag saying which one to show, and resolves its title
 * text lazily from the application context.
 */
package com.telriren.filters.data;

import android.text.TextUtils;

import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;

import com.renvozo.global.billing.util.AppContext;

import java.io.Serializable;

public class BeautyModuleEntity implements Serializable {

    @StringRes
    private int titleId;
    private String title;
    @DrawableRes
    private int drawableResId;
    @DrawableRes
    private int drawableFullResId;
    @StringRes
    private int iconFontResId;
    private String id;
    private boolean showAsIconFont;
    private boolean showNewIcon;
    private int type;
    private boolean disable;

    public BeautyModuleEntity() {
    }


    public int getDrawableFullResId() {
        return drawableFullResId;
    }

    public int getDrawableResId() {
        return drawableResId;
    }

    public int getIconFontResId() {
        return iconFontResId;
    }

    public String getId() {
        return id;
    }

    /**
     * A non-empty explicit title wins. Otherwise a titleId of 0 yields null, and any other id is
     * looked up at call time, so the text follows the locale current at that moment rather than at
     * construction.
     */
    public String getTitle() {
        if (!TextUtils.isEmpty(title)) {
            return title;
        }
        if (titleId == 0) {
            return null;
        } else {
            return AppContext.getContext().getString(titleId);
        }
    }

    public int getTitleId() {
        return titleId;
    }

    public int getType() {
        return type;
    }

    public boolean isDisable() {
        return disable;
    }

    public boolean isShowAsIconFont() {
        return showAsIconFont;
    }

    public boolean isShowNewIcon() {
        return showNewIcon;
    }

    public void setDisable(boolean disable) {
        this.disable = disable;
    }

    public void setDrawableFullResId(@DrawableRes int selectedDrawId) {
        this.drawableFullResId = selectedDrawId;
    }

    public void setDrawableResId(@DrawableRes int drawableResId) {
        this.drawableResId = drawableResId;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setShowNewIcon(boolean showNewIcon) {
        this.showNewIcon = showNewIcon;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTitleId(@StringRes int titleId) {
        this.titleId = titleId;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * Copies either the icon-font id or the drawable id, never both, and leaves the other at 0;
     * showAsIconFont records which one was filled. drawableFullResId and id are not set here and
     * keep their defaults until their setters run.
     */
    public BeautyModuleEntity(BeautySubModuleEnum subModule) {
        this.titleId = subModule.getTitleId();
        if (subModule.isUseIconFontToShow()) {
            this.iconFontResId = subModule.getIconFontId();
        } else {
            this.drawableResId = subModule.getDrawableId();
        }
        this.showAsIconFont = subModule.isUseIconFontToShow();
        this.showNewIcon = subModule.isShowNewIcon();
        this.type = subModule.getType();
    }
}
