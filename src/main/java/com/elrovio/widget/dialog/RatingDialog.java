package com.elrovio.widget.dialog;

import android.content.Context;

/**
 * The rating prompt: a {@link ScoreDialog} whose listener hears submit, "not now" and dismiss.
 */
public final class RatingDialog {

    public interface OnRatingListener {
        void onSubmit(Context context, int rating);

        void onNotNow();

        void onDismiss();
    }

    private RatingDialog() {
    }
}
