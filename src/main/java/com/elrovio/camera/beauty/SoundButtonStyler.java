/*
 * Switches the sound toggle and the save bar between two looks chosen by isV. When isV is true, it
 * uses the full-screen sound drawable, stroked text, a light text selector and a transparent bar.
 * Otherwise it uses the inset drawable, plain text and a white bar. updateSoundState() styles
 * these two views itself and hands the remaining views to ShareHelper.applyTheme with the same
 * flag.
 */
package com.elrovio.camera.beauty;

import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.quarerio.cameraselfie.telriren.sweetcamera.R;
import com.elrovio.widget.IconFrontLayout;
import com.elrovio.widget.wheelview.CheckStrokeTextView;
import com.renvozo.library.kit.res.ResourceUtils;

/**
 * 声音按钮及底栏的样式调整
 */
public class SoundButtonStyler {
    /**
     * Must be non-null, because updateSoundState() calls it without a check.
     */
    private ShareHelper dialogHelper;

    public SoundButtonStyler(ShareHelper dialogHelper) {
        this.dialogHelper = dialogHelper;
    }

    public void updateSoundState(boolean isV, View saveBar, IconFrontLayout mHome, IconFrontLayout mCamera, ImageView seekCover, CheckStrokeTextView soundTextView, ProgressBar mProgressBar) {
        applyStyle(isV, saveBar, soundTextView);
        dialogHelper.applyTheme(isV, mHome, mCamera, seekCover, mProgressBar);
    }

    /**
     * Both branches set the same four properties (drawable, text colour, stroke and bar
     * background), so switching back and forth leaves nothing over from the other look.
     */
    private void applyStyle(boolean isV, View saveBar, CheckStrokeTextView soundTextView) {
        if (isV) {
            Resources resources = soundTextView.getContext().getResources();
            Drawable drawable = resources.getDrawable(R.drawable.sel_arvideo_sound_full);
            soundTextView.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);
            // The colour list comes from the save bar's resources and the drawable from the text
            // view's context, both within the same app.
            ColorStateList textColor = saveBar.getResources().getColorStateList(R.color.save_bottom_bar_text_full_selector);
            soundTextView.setTextColor(textColor);
            soundTextView.setStroke(true);
            saveBar.setBackgroundColor(Color.TRANSPARENT);
        } else {
            Resources resources = soundTextView.getContext().getResources();
            Drawable drawableIn = resources.getDrawable(R.drawable.arvideo_sound_in_b_sel);
            soundTextView.setCompoundDrawablesWithIntrinsicBounds(null, drawableIn, null, null);
            ColorStateList textColor = saveBar.getResources().getColorStateList(R.color.save_bottom_bar_text_selector);
            soundTextView.setStroke(false);
            soundTextView.setTextColor(textColor);
            saveBar.setBackgroundColor(ResourceUtils.getColor(com.seltezo.R.color.white));
        }
    }
}
