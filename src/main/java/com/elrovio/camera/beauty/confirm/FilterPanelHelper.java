/*
 * Adapts the photo-confirm filter panel to a full-screen or a normal style. The style comes from
 * the photo data's full-screen flag and, on landscape screens, from the device rotation in
 * degrees. isFullScreenAngle makes that decision, and applyIconLayout feeds it to the inherited
 * theme call and to applyIconColors. applyViewLayout passes the raw full-screen flag to the
 * inherited animated layout call. The photo data given at construction is read on every call, so
 * its current state is used each time.
 */
package com.elrovio.camera.beauty.confirm;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quarerio.cameraselfie.telriren.sweetcamera.R;
import com.elrovio.camera.beauty.ShareHelper;
import com.elrovio.camera.fastcapture.SelfiePhotoData;
import com.elrovio.widget.IconFrontLayout;
import com.elrovio.widget.PressStrokeTextView;

public class FilterPanelHelper extends ShareHelper {
    /**
     * Held for the helper's lifetime and only read; it must be non-null before any public method
     * runs.
     */
    private SelfiePhotoData photoData;

    public FilterPanelHelper(Activity activity, SelfiePhotoData data) {
        super(activity);
        photoData = data;
    }


    public void applyViewLayout(@NonNull View mutualLayout, @Nullable View containerLayout,
                                @NonNull View clLayoutPanelMovie, float degrees) {
        // Uses the stored full-screen flag directly, so this layout does not follow the rotation
        // the way applyIconLayout does.
        super.applyLayoutStateAnimated(photoData.ismIsFullScreen(), mutualLayout, containerLayout, clLayoutPanelMovie, false);
    }

    public void applyIconLayout(@NonNull IconFrontLayout mutualLayout,
                                @NonNull IconFrontLayout containerLayout,
                                @NonNull ImageView backTextView, @NonNull IconFrontLayout mFilterIcon,
                                @NonNull IconFrontLayout mBlurIcon, float degrees) {
        // isFullScreenAngle is evaluated once for the theme and again for the icon colors; both
        // read the same photo data, so they agree unless it changes in between.
        super.applyTheme(isFullScreenAngle(degrees), mutualLayout, containerLayout, backTextView, null);
        applyIconColors(isFullScreenAngle(degrees), mFilterIcon, mBlurIcon);

    }

    /**
     * Full-screen style picks the full-screen variants of the filter and blur top drawables. Each
     * is sized to its minimum width and height, because setCompoundDrawables needs bounds already
     * set, and the text stroke is switched off in both styles.
     */
    private void applyTextDrawables(boolean isFullScreenStyle,
                                    PressStrokeTextView mFilterText, PressStrokeTextView mBlurText) {
        if (isFullScreenStyle) {
            Drawable movieFilter = mFilterText.getResources().getDrawable(R.drawable.movie_filter_full_sel);
            movieFilter.setBounds(0, 0, movieFilter.getMinimumWidth(), movieFilter.getMinimumHeight());
            mFilterText.setCompoundDrawables(null, movieFilter, null, null);
            mFilterText.setStroke(false);
            Drawable blurFilter = mFilterText.getResources().getDrawable(R.drawable.camera_blur_btn_full_ic_sel);
            blurFilter.setBounds(0, 0, blurFilter.getMinimumWidth(), blurFilter.getMinimumHeight());
            mBlurText.setCompoundDrawables(null, blurFilter, null, null);
            mBlurText.setStroke(false);
        } else {
            Drawable movieFilter = mFilterText.getResources().getDrawable(R.drawable.movie_filter_sel);
            movieFilter.setBounds(0, 0, movieFilter.getMinimumWidth(), movieFilter.getMinimumHeight());
            mFilterText.setCompoundDrawables(null, movieFilter, null, null);
            mFilterText.setStroke(false);
            Drawable blurFilter = mFilterText.getResources().getDrawable(R.drawable.camera_blur_btn_ic_sel);
            blurFilter.setBounds(0, 0, blurFilter.getMinimumWidth(), blurFilter.getMinimumHeight());
            mBlurText.setCompoundDrawables(null, blurFilter, null, null);
            mBlurText.setStroke(false);
        }
    }

    /**
     * White icons and labels over the full-screen preview, black ones otherwise.
     */
    private void applyIconColors(boolean isFullScreen, IconFrontLayout mFilterIcon, IconFrontLayout mBlurIcon) {
        if (isFullScreen) {
            mFilterIcon.setIconColor(Color.WHITE);
            mFilterIcon.setTextColor(Color.WHITE);
            mBlurIcon.setTextColor(Color.WHITE);
            mBlurIcon.setIconColor(Color.WHITE);
        } else {
            int minimumWidth = mFilterIcon.getResources().getDrawable(R.drawable.camera_movie_ic_normal).getMinimumWidth();
            mFilterIcon.setIconColor(Color.BLACK);
            mFilterIcon.setTextColor(Color.BLACK);
            mBlurIcon.setIconColor(Color.BLACK);
            mBlurIcon.setTextColor(Color.BLACK);
        }
    }


    /**
     * On a 90 or 270 degree screen, full-screen style holds only when the photo is full screen and
     * the rotation falls in 45 to 135 or 225 to 315 inclusive; for example 100 gives true and 180
     * gives false. Any other screen orientation uses the full-screen flag alone, whatever the
     * rotation.
     */
    public boolean isFullScreenAngle(float degrees) {
        boolean isFullScreenStyle;
        if (photoData.getScreenOrientation() == 90 || photoData.getScreenOrientation() == 270) {
            if (photoData.ismIsFullScreen() && ((degrees >= 45 && degrees <= 135)
                    || (degrees >= 225 && degrees <= 315))) {
                isFullScreenStyle = true;
            } else {
                isFullScreenStyle = false;
            }
        } else {
            isFullScreenStyle = photoData.ismIsFullScreen();
        }
        return isFullScreenStyle;
    }
}
