/*
 * Shows a tip in a TextView, choosing the text size by tip length and fading the view in over one
 * second.
 */
package com.quarerio.cameraselfie.telriren.sweetcamera.util;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import com.quarerio.cameraselfie.telriren.sweetcamera.R;

public class TipTextHelper {
    public static void showTip(Context context, TextView view, String tip) {
        // An empty or null tip leaves the view untouched, including its visibility.
        if (TextUtils.isEmpty(tip)) return;
        view.setVisibility(View.VISIBLE);
        int textSize;
        // A seven-character tip gets the small size and a six-character tip gets the large size.
        if (tip.length() > 6) {
            textSize = context.getResources().getDimensionPixelSize(R.dimen.tip_small_text_size);
        } else {
            textSize = context.getResources().getDimensionPixelSize(R.dimen.tip_large_text_size);
        }
        int horizonPadding = context.getResources().getDimensionPixelSize(R.dimen.tip_horizon_padding);
        int bottomPadding = context.getResources().getDimensionPixelSize(R.dimen.tip_bottom_padding);
        view.setPadding(horizonPadding, view.getPaddingTop(), horizonPadding, bottomPadding);
        // Pixel units match getDimensionPixelSize, which has already converted the dimension.
        view.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        view.setText(tip);
        ObjectAnimator oa = ObjectAnimator.ofFloat(view, "alpha", 0, 1f);
        oa.setDuration(1000);
        oa.start();
    }
}
