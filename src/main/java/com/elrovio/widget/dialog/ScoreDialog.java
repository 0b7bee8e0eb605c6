package com.elrovio.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.quarerio.cameraselfie.telriren.sweetcamera.R;

/**
 * Asks the user to score a feature with one to five stars. Submit (enabled once a star is chosen)
 * hands the choice (0 for one star ... 4 for five) to the listener; "not now" declines; close just
 * dismisses.
 */
public class ScoreDialog extends Dialog {

    public interface OnScoreListener {
        void onClose();

        void onSubmit(Context context, int rate);

        void onNotNow();
    }

    private static final int STAR_COUNT = 5;

    private final Builder builder;
    private int rate = -1;

    private ScoreDialog(@NonNull Context context, Builder builder) {
        super(context, R.style.arDialog);
        this.builder = builder;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_score);
        setCanceledOnTouchOutside(false);
        TextView title = findViewById(R.id.score_title);
        TextView message = findViewById(R.id.score_message);
        ImageView icon = findViewById(R.id.score_icon);
        TextView submit = findViewById(R.id.score_submit);
        LinearLayout stars = findViewById(R.id.score_stars);

        title.setText(builder.title);
        title.setVisibility(TextUtils.isEmpty(builder.title) ? View.GONE : View.VISIBLE);
        message.setText(builder.message);
        message.setVisibility(TextUtils.isEmpty(builder.message) ? View.GONE : View.VISIBLE);
        if (builder.iconRes != 0) {
            icon.setImageResource(builder.iconRes);
            icon.setVisibility(View.VISIBLE);
        }
        if (!TextUtils.isEmpty(builder.buttonText)) {
            submit.setText(builder.buttonText);
        }
        submit.setEnabled(false);

        for (int i = 0; i < STAR_COUNT; i++) {
            final int index = i;
            TextView star = new TextView(getContext());
            star.setText("\u2605");
            star.setTextSize(32);
            star.setPadding(8, 0, 8, 0);
            star.setTextColor(0xFFDDDDDD);
            star.setOnClickListener(v -> {
                rate = index;
                for (int s = 0; s < stars.getChildCount(); s++) {
                    ((TextView) stars.getChildAt(s)).setTextColor(s <= index ? 0xFFFFB300 : 0xFFDDDDDD);
                }
                submit.setEnabled(true);
            });
            stars.addView(star);
        }

        submit.setOnClickListener(v -> {
            dismiss();
            if (builder.listener != null && rate >= 0) {
                builder.listener.onSubmit(getContext(), rate);
            }
        });
        findViewById(R.id.score_not_now).setOnClickListener(v -> {
            dismiss();
            if (builder.listener != null) {
                builder.listener.onNotNow();
            }
        });
        findViewById(R.id.score_close).setOnClickListener(v -> {
            dismiss();
            if (builder.listener != null) {
                builder.listener.onClose();
            }
        });
    }

    public static class Builder {
        private String title;
        private String message;
        private String buttonText;
        private int iconRes;
        private int dialogType;
        private boolean beautyEnabled;
        private OnScoreListener listener;

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        public Builder setContent(String content) {
            return setMessage(content);
        }

        public Builder setButtonText(String buttonText) {
            this.buttonText = buttonText;
            return this;
        }

        public Builder setIcon(int iconRes) {
            this.iconRes = iconRes;
            return this;
        }

        /** The experiment's dialog style; the one layout serves every type. */
        public Builder setDialogType(int dialogType) {
            this.dialogType = dialogType;
            return this;
        }

        /** Whether the scored feature is the photo-edit (beauty) one rather than the camera one. */
        public Builder setBeautyEnabled(boolean beautyEnabled) {
            this.beautyEnabled = beautyEnabled;
            return this;
        }

        public Builder setListener(OnScoreListener listener) {
            this.listener = listener;
            return this;
        }

        /** A rating listener: close is its onDismiss. */
        public Builder setListener(RatingDialog.OnRatingListener listener) {
            return setListener(new OnScoreListener() {
                @Override
                public void onClose() {
                    listener.onDismiss();
                }

                @Override
                public void onSubmit(Context context, int rate) {
                    listener.onSubmit(context, rate);
                }

                @Override
                public void onNotNow() {
                    listener.onNotNow();
                }
            });
        }

        public ScoreDialog create(Context context) {
            return new ScoreDialog(context, this);
        }
    }
}
